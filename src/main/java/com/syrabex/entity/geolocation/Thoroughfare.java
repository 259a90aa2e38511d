/*
 * Persistent street entry with a name, a locality that many thoroughfares may share, and a
 * one-to-one postal code; no accessors are declared.
 */
package com.syrabex.entity.geolocation;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;

@Entity
public class Thoroughfare implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue
	private Long id;

	@ManyToOne
	private Locality locality;

	private String name;

	@OneToOne
	private PostalCode postalCode;

}

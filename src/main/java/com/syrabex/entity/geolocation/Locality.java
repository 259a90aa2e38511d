/*
 * Persistent named place referencing a postal code, which other localities may share, and a single
 * administrative area; it declares no accessors.
 */
package com.syrabex.entity.geolocation;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;

@Entity
public class Locality implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue
	private Long id;

	private String name;

	@ManyToOne
	private PostalCode postalCode;

	@OneToOne
	private AdministrativeArea AdministrativeArea;

}

/*
 * Persistent address record linking a country and an administrative area, either of which other
 * records may share, plus a single thoroughfare; it declares no accessors.
 */
package com.syrabex.entity.geolocation;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;

@Entity
public class AddressDetails implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue
	private Long id;

	@ManyToOne
	private Country country;

	@ManyToOne
	private AdministrativeArea administrativeArea;

	@OneToOne
	private Thoroughfare thoroughfare;
}

/*
 * Persistent postal address stored as text fields plus a country that many addresses may share; it
 * declares no accessors.
 */
package com.syrabex.entity.geolocation;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

@Entity
public class Adresse implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue
	private Long id;

	/**
	 * The street is mandatory and may hold up to 512 characters.
	 */
	@Column(nullable = false, length = 512)
	private String rue;

	@Column(nullable = true, length = 255)
	private String quartier;

	@Column(nullable = false, length = 255)
	private String ville;

	private String etat;

	@ManyToOne
	private Country country;

	private String postCode;

}

/*
 * Persistent postal code holding only a generated id and its code text, with no accessors.
 */
package com.syrabex.entity.geolocation;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

@Entity
public class PostalCode implements Serializable {

	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue
	private Long id;

	private String code;
}

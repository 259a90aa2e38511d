/*
 * Extends Person into a legal entity with a required legal name and an optional Byte type, stored
 * in its own table joined to the person table through the inheritance declared on Person.
 */
package com.syrabex.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Une personne morale, identifiée par son nom légal.
 */
@Entity(name = Corporation.ENTITY_NAME)
@Table(name = Corporation.ENTITY_NAME)
public class Corporation extends Person {

    private static final long serialVersionUID = 1L;
    public static final String ENTITY_NAME = "COM_CORPORATION";

    @Column(nullable = false)
    private String nomLegale;

    private Byte type;

    public Corporation() {
    }

    /**
     * Leaves every inherited Person field null.
     */
    public Corporation(String nomLegale, Byte type) {
        this.nomLegale = nomLegale;
        this.type = type;
    }

    public String getNomLegale() {
        return nomLegale;
    }

    public void setNomLegale(String nomLegale) {
        this.nomLegale = nomLegale;
    }

    public Byte getType() {
        return type;
    }

    public void setType(Byte type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Corporation)) {
            return false;
        }
        // Identity is the legal name alone; inherited person fields and the type are ignored, so
        // two corporations with the same nomLegale are equal.
        return new EqualsBuilder().append(this.nomLegale, ((Corporation) obj).nomLegale).isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares, keeping the two consistent.
        return new HashCodeBuilder(17, 37).append(this.nomLegale).toHashCode();
    }
}

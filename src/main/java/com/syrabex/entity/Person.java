/*
 * Maps a person with civility, first and last name, an optional birthday and free-text notes, as
 * the root of a joined-table hierarchy so that subclasses such as Corporation add their own table
 * keyed on this one. The birthday is kept as a Calendar for persistence and exposed as a Date,
 * converting on each get and set. Equality and hashing use the names and the birthday, leaving out
 * the id, civility and notes.
 */
package com.syrabex.entity;

import com.syrabex.EntityJPA;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.Lob;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Une personne : donateur, titulaire de compte ou, sous la forme d'une Corporation, partenaire.
 */
@Entity(name = Person.ENTITY_NAME)
@Table(name = Person.ENTITY_NAME)
@Inheritance(strategy = InheritanceType.JOINED)
public class Person extends EntityJPA<Long> {

    private static final long serialVersionUID = 1L;
    public static final String ENTITY_NAME = "COM_PERSON";

    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;

    /**
     * Stored by constant name rather than ordinal, so reordering the enum's constants does not
     * change the meaning of stored values.
     */
    @Enumerated(EnumType.STRING)
    private Civilite civilite;

    private String firstName;

    private String lastName;

    /**
     * Mapped as a DATE column, so the time of day carried by a Date passed to setAnniversary is
     * not kept in the database.
     */
    @Temporal(TemporalType.DATE)
    private Calendar anniversaryInternal;

    /**
     * Texte libre sur la personne.
     */
    @Lob
    private String commentaire;

    public Person() {
    }

    public Person(Civilite civilite, String firstName, String lastName) {
        this.civilite = civilite;
        this.firstName = firstName;
        this.lastName = lastName;
    }

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    public Civilite getCivilite() {
        return civilite;
    }

    public void setCivilite(Civilite civilite) {
        this.civilite = civilite;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public Date getAnniversary() {
        if (anniversaryInternal == null) {
            return null;
        }
        // Calendar.getTime builds a new Date on each call, so changing the returned value leaves
        // the stored birthday untouched.
        return anniversaryInternal.getTime();
    }

    /**
     * Une date nulle efface l'anniversaire.
     */
    public void setAnniversary(Date anniversary) {
        if (anniversary == null) {
            this.anniversaryInternal = null;
        } else {
            this.anniversaryInternal = new GregorianCalendar();
            this.anniversaryInternal.setTime(anniversary);
        }
    }

    public String getCommentaire() {
        return commentaire;
    }

    public void setCommentaire(String commentaire) {
        this.commentaire = commentaire;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Person)) {
            return false;
        }
        Person rhs = (Person) obj;
        // Two persons whose names and birthday are all null compare equal, since EqualsBuilder
        // treats a pair of nulls as matching; for example two new Person() instances are equal.
        return new EqualsBuilder()
                .append(this.firstName, rhs.firstName)
                .append(this.lastName, rhs.lastName)
                .append(this.anniversaryInternal, rhs.anniversaryInternal)
                .isEquals();
    }

    @Override
    public int hashCode() {
        // Built from the same three fields as equals, so equal persons share a hash code.
        return new HashCodeBuilder(17, 37)
                .append(this.firstName)
                .append(this.lastName)
                .append(this.anniversaryInternal)
                .toHashCode();
    }
}

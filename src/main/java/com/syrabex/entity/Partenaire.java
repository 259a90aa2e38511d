/*
 * Persists a partnership record for a corporation, with registration, start and end dates, a
 * stored Type and a computed Etat. The dates are Calendar fields mapped to DATE columns and
 * exposed through Date accessors. The registration date is filled at construction, at its first
 * read, or just before insert. Two named queries select active partner rows and corporations
 * without a current partnership. Equality and hashing follow the corporation and the registration
 * date.
 */
package com.syrabex.entity;

import com.syrabex.EntityJPA;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToOne;
import javax.persistence.PrePersist;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

@Entity(name = Partenaire.ENTITY_NAME)
@NamedQueries({
              // Active rows have a type other than aValider and have not ended: permanent, no end
              // date, or an end date not before today.
              // Potential partners are corporations with no partner row that has not ended.
              @NamedQuery(name = Partenaire.FIND_ALL_ACTIF, query = "SELECT p FROM PARTNER_PARTENAIRE p WHERE p.type <> com.syrabex.entity.Partenaire.Type.aValider AND (p.type = com.syrabex.entity.Partenaire.Type.permanent OR p.dateFinInternal IS NULL OR p.dateFinInternal >= CURRENT_DATE) "),
              @NamedQuery(name = Partenaire.POTENTIAL_PARTENAIRE, query = "SELECT c FROM COM_CORPORATION c WHERE c.id NOT IN (SELECT p.person.id FROM PARTNER_PARTENAIRE p WHERE p.type = com.syrabex.entity.Partenaire.Type.permanent OR p.dateFinInternal IS NULL OR p.dateFinInternal >= CURRENT_DATE )")
})
@Table(name = Partenaire.ENTITY_NAME)
public class Partenaire extends EntityJPA<Long> {


    private static final long serialVersionUID = 1L;
    public static final String ENTITY_NAME = "PARTNER_PARTENAIRE";
    // Name to pass to createNamedQuery for the active-partner query.
    public static final String FIND_ALL_ACTIF = "FIND_ALL_ACTIF";

    // The query is registered under this constant's value, which differs from the field name.
    public static final String POTENTIAL_PARTENAIRE = "CORPO_NOT_PARTENAIRE";
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;
    // Persisting or merging a partner cascades to its corporation, so a new corporation is saved
    // along with it; removal does not cascade.
    @OneToOne(cascade = {CascadeType.MERGE, CascadeType.PERSIST})
    private Corporation person;
    @Temporal(TemporalType.DATE)
    @Column(name = "dateEnregistrement")
    private Calendar dateEnregistrementInternal = null;
    @Temporal(TemporalType.DATE)
    @Column(name = "dateDebut")
    private Calendar dateDebutInternal = null;
    // Column names drop the Internal suffix, but the named queries use dateFinInternal because
    // JPQL addresses fields, not columns.
    @Temporal(TemporalType.DATE)
    @Column(name = "dateFin")
    private Calendar dateFinInternal = null;
    // Not stored; getEtat recomputes it on each call, so the field only keeps the last result.
    @Transient
    private Etat etat;
    // Stored by constant name, so renaming a Type constant breaks existing rows and the named
    // queries that refer to aValider and permanent.
    @Enumerated(EnumType.STRING)
    private Type type;

    public static enum Etat {

        aVenir, actif, inactif
    }

    public static enum Type {

        aValider, temporaire, permanent;
        /**
         * Null for every constant, since all use the no-argument constructor, so toString gives
         * the name.
         */
        private String toString;

        /**
         * Returns a fixed-size list backed by a new array, in declaration order; add or remove
         * throws UnsupportedOperationException.
         */
        public static List<Type> listValues() {
            return Arrays.asList(Type.values());
        }

        Type(String aStringKey) {
            toString = aStringKey;
        }

        Type() {
        }

        @Override
        public String toString() {
            return toString != null ? toString : super.toString();
        }
    }

    // The registration date stays null until its first read or persist.
    public Partenaire() {
    }

    // Copies the given instant into a new calendar; a null date throws NullPointerException.
    public Partenaire(Date dateEnregistrement) {
        this.dateEnregistrementInternal = new GregorianCalendar();
        this.dateEnregistrementInternal.setTime(dateEnregistrement);
    }

    @PrePersist
    private void initDateEnregistrement() {
        // Keeps a date already set by the constructor or setter; only an unset one becomes now.
        if (dateEnregistrementInternal == null) {
            this.dateEnregistrementInternal = new GregorianCalendar();
        }
    }

    protected Calendar getDateDebutInternal() {
        return dateDebutInternal;
    }

    public Date getDateDebut() {
        if (dateDebutInternal == null) {
            return null;
        }
        return getDateDebutInternal().getTime();
    }

    protected void setDateDebutInternal(Calendar dateDebut) {
        this.dateDebutInternal = dateDebut;
    }

    public void setDateDebut(Date dateDebut) {
        // Accepts null to clear the start date, which makes getEtat report aVenir.
        if (dateDebut == null) {
            this.dateDebutInternal = null;
        } else {
            this.dateDebutInternal = new GregorianCalendar();
            getDateDebutInternal().setTime(dateDebut);
        }
    }

    protected Calendar getDateFinInternal() {
        return dateFinInternal;
    }

    public Date getDateFin() {
        if (dateFinInternal == null) {
            return null;
        }
        return getDateFinInternal().getTime();
    }

    protected void setDateFinInternal(Calendar dateFin) {
        this.dateFinInternal = dateFin;
    }

    public void setDateFin(Date dateFin) {
        // A null end date throws NullPointerException here, so clearing it needs the protected
        // setDateFinInternal(null).
        Calendar cal = new GregorianCalendar();
        cal.setTime(dateFin);
        setDateFinInternal(cal);
    }

    @Override
    public Long getId() {
        return this.id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    public Corporation getPerson() {
        return person;
    }

    public void setPerson(Corporation person) {
        this.person = person;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    protected Calendar getDateEnregistrementInternal() {
        // An unsaved partner's registration date becomes fixed at its first read, which equals and
        // hashCode also trigger.
        if (dateEnregistrementInternal == null) {
            initDateEnregistrement();
        }
        return this.dateEnregistrementInternal;
    }

    public Date getDateEnregistrement() {
        return getDateEnregistrementInternal().getTime();
    }

    protected void setDateEnregistrementInternal(Calendar dateEnregistrement) {
        this.dateEnregistrementInternal = dateEnregistrement;
    }

    // aVenir when there is no start date or it lies ahead. actif once started, when the type is
    // permanent, there is no end date or the end date is still ahead. Otherwise inactif. A now
    // equal to the start to the millisecond falls to inactif.
    public Etat getEtat() {
        // Example: start yesterday, end tomorrow, type temporaire gives actif. With the end date
        // yesterday it gives inactif, or actif if the type is permanent. Type aValider does not
        // change the result here, unlike in FIND_ALL_ACTIF.
        Date actuelle = new Date();
        if (getDateDebut() == null || actuelle.before(getDateDebut())) {
            etat = Etat.aVenir;
        } else if (actuelle.after(getDateDebut()) && (type == Type.permanent || getDateFin() == null || actuelle.before(getDateFin()))) {
            etat = Etat.actif;
        } else {
            etat = Etat.inactif;
        }
        return this.etat;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Partenaire)) {
            return false;
        }
        Partenaire rhs = (Partenaire) obj;
        // The getter assigns now to either side that still lacks a registration date. Two new
        // partners for the same corporation therefore differ unless both dates were taken in the
        // same millisecond.
        return new EqualsBuilder()
                .append(this.person, rhs.person)
                .append(this.getDateEnregistrement(), rhs.getDateEnregistrement())
                .isEquals();
    }

    @Override
    public int hashCode() {
        // Also triggers the registration date fill, so the hash stays stable once first computed.
        return new HashCodeBuilder(17, 37)
                .append(this.person)
                .append(this.getDateEnregistrement())
                .toHashCode();
    }
}

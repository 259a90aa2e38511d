/*
 * Persists a donation pledge with a required donor and amount, a donor comment, a beneficiary
 * comment, a pledge date, a confirmation date and a validity flag. The pledge date is set by a
 * callback just before the first insert. Both dates are held as Calendar fields mapped to DATE
 * columns and exposed through Date getters and setters that convert on each call. The Client and
 * Receveur accessors read and write the donor and beneficiary comment fields.
 */
package com.syrabex.entity;

import com.syrabex.EntityJPA;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.PrePersist;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;


@Entity(name = Don.ENTITY_NAME)
@Table(name = Don.ENTITY_NAME)
public class Don extends EntityJPA<Long> {

    private static final long serialVersionUID = 1L;
    /**
     * Serves as both entity name and table name, so JPQL must use this name rather than the class
     * name.
     */
    public static final String ENTITY_NAME = "DONNATION_DON";
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;
    /**
     * Each pledge belongs to exactly one donor, and nullable = false makes person_fk NOT NULL in
     * the generated schema.
     */
    @ManyToOne
    @JoinColumn(name = "person_fk", nullable = false)
    private Person donateur;
    @Column(nullable = false)
    private Long montant;
    private String commentaireDonateur;
    private String commentaireBeneficiaire;
    /**
     * DATE mapping keeps only the day, so the time of day set at persist is gone after a reload.
     */
    @Temporal(TemporalType.DATE)
    private Calendar datePromesseInternal;
    @Temporal(TemporalType.DATE)
    private Calendar dateConfirmInternal;
    /**
     * Primitive, so a new pledge starts as not valid.
     */
    private boolean valide;


    /**
     * No-argument constructor that JPA uses to build instances when loading rows.
     */
    protected Don() {
        super();
    }



    /**
     * Leaves the pledge and confirmation dates null until persist and later updates.
     */
    public Don(Person person, Long montant, String commentaireDonateur) {
        this.donateur = person;
        this.montant = montant;
        this.commentaireDonateur = commentaireDonateur;
    }

    /**
     * Leaves the donor comment null.
     */
    public Don(Person person, Long montant) {
        this.donateur = person;
        this.montant = montant;
    }

    @PrePersist
    @edu.umd.cs.findbugs.annotations.SuppressWarnings("UPM_UNCALLED_PRIVATE_METHOD")
    private void initDatePromess() {
        this.datePromesseInternal = Calendar.getInstance();
    }

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    public String getCommentaireClient() {
        return commentaireDonateur;
    }

    public void setCommentaireClient(String commentaireClient) {
        this.commentaireDonateur = commentaireClient;
    }

    public String getCommentaireReceveur() {
        return commentaireBeneficiaire;
    }

    public void setCommentaireReceveur(String commentaireReceveur) {
        this.commentaireBeneficiaire = commentaireReceveur;
    }

    public Calendar getDateConfirmInternal() {
        return dateConfirmInternal;
    }

    public void setDateConfirmInternal(Calendar dateConfirm) {
        this.dateConfirmInternal = dateConfirm;
    }

    public Date getDateConfirm() {
        // Null while no confirmation date has been set.
        if (getDateConfirmInternal() == null) {
            return null;
        }
        return getDateConfirmInternal().getTime();
    }

    public void setDateConfirm(Date dateConfirm) {
        // A null argument makes setTime throw NullPointerException, so clearing the date has to go
        // through setDateConfirmInternal(null).
        Calendar cal = new GregorianCalendar();
        cal.setTime(dateConfirm);
        setDateConfirmInternal(cal);
    }

    public Calendar getDatePromesseInternal() {
        return datePromesseInternal;
    }

    public void setDatePromesseInternal(Calendar datePromesse) {
        this.datePromesseInternal = datePromesse;
    }

    public Date getDatePromesse() {
        if (getDatePromesseInternal() == null) {
            return null;
        }
        return getDatePromesseInternal().getTime();
    }

    public void setDatePromesse(Date datePromesse) {
        // The same null rule as setDateConfirm applies.
        Calendar cal = new GregorianCalendar();
        cal.setTime(datePromesse);
        setDatePromesseInternal(cal);
    }

    public Long getMontant() {
        return montant;
    }

    public void setMontant(Long montant) {
        this.montant = montant;
    }

    public Person getPerson() {
        return donateur;
    }

    public void setPerson(Person person) {
        this.donateur = person;
    }

    public boolean isValide() {
        return valide;
    }

    public void setValide(boolean valide) {
        this.valide = valide;
    }

    /**
     * Equality uses donor and pledge date, not id or amount. Before persist the date is null, so a
     * new pledge equals only itself. After reload, two pledges by that donor on the same day are
     * equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Don)) {
            return false;
        }
        Don rhs = (Don) obj;
        // Checked on both sides, so comparing a saved pledge with an unsaved one also gives false.
        if (this.datePromesseInternal == null || rhs.datePromesseInternal == null) {
            return false;
        }
        return new EqualsBuilder()
                .append(this.donateur, rhs.donateur)
                .append(this.getDatePromesseInternal(), rhs.datePromesseInternal)
                .isEquals();
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal pledges hash alike. Changing the donor or
        // the date after adding the pledge to a hash set changes its hash.
        return new HashCodeBuilder(17, 37)
                .append(this.donateur)
                .append(this.getDatePromesseInternal())
                .toHashCode();
    }

    @Override
    public String toString() {
        // Dates go through the Date getters, so unset ones print as null.
        return getClass().getName() + "[id=" + id + " person=" + donateur + " montant=" + montant + " commentaireClient=" + commentaireDonateur + " commentaireReceveur=" + commentaireBeneficiaire + " datePromesse="
                + getDatePromesse() + " dateConfirm=" + getDateConfirm() + "]";
    }
}

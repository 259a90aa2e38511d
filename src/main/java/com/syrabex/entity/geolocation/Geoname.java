package com.syrabex.entity.geolocation;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Référence l'identifiant de geoname, nous ne pouvons pas directement consulter geoname, il est une référence, ce qui veut dire que;
 * il se peut que les données ne soient plus cohérent entre notre base et geoname.org
 *
 *
 */
@Embeddable
public class Geoname implements Serializable {

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 1L;

    /**
     * Id d'interrogation de geoname
     */

    @Column(unique = true, nullable = true)
    private int geonameId;
    /**
     * Derniere date de modification de geoname
     */
    @Temporal(value = TemporalType.DATE)
    private Calendar modDateInternal;

    /**
     * Constructeur requis par jpa
     */
    public Geoname() {

    }

    /**
     * Constructeur d'évasion
     *
     * @param geonameId
     * @param modDate
     */
    public Geoname(final int geonameId, final Date modDate) {
        this.geonameId = geonameId;
        // The date is copied into a new calendar; a null modDate makes Calendar.setTime throw.
        final Calendar cal = new GregorianCalendar();
        cal.setTime(modDate);
        this.modDateInternal = cal;
    }

    /**
     * Interrogation de la valeur du geonameId
     *
     * @return
     */
    public int getGeonameId() {
        return geonameId;
    }

    /**
     * Changer la valeur de geonameId
     *
     * @param geonameId
     */
    public void setGeonameId(int geonameId) {
        this.geonameId = geonameId;
    }

    /**
     * Récupérer la date en format date
     *
     * @return
     */
    public Date getModDate() {
        // Returns null when no modification date was ever set, because this getter does not create
        // one lazily.
        if (getModDateInternal() == null)
            return null;
        return getModDateInternal().getTime();
    }

    /**
     * Changer la valeur de la date
     *
     * @param modDate
     */
    public void setModDate(final Date modDate) {
        // Always replaces the calendar with a new one instead of changing it in place; a null
        // argument throws.
        final Calendar cal = new GregorianCalendar();
        cal.setTime(modDate);
        setModDateInternal(cal);

    }

    /**
     * Recupérer le format calendar
     *
     * @return
     */
    protected Calendar getModDateInternal() {
        return modDateInternal;
    }

    /**
     * Changer la valeur de Calendar
     *
     * @param modDateInternal
     */
    protected void setModDateInternal(Calendar modDateInternal) {
        this.modDateInternal = modDateInternal;
    }

    /**
     * Identity is the geoname id alone, so two references with different modification dates are
     * equal.
     */
    @Override
    /*
    * Surcharge de equals, basé sur le geonameId
    */
    public boolean equals(Object obj) {
        if (obj == null)
            return false;
        if (this == obj)
            return true;
        if (!(obj instanceof Geoname))
            return false;
        Geoname rhs = (Geoname) obj;
        // geonameId is a primitive int, so an unset value is 0 and all such instances are equal.
        return new EqualsBuilder().append(this.geonameId, rhs.geonameId).isEquals();
    }

    @Override
    /*
    * Surcharge de hachcode, basé sur le geonameId
    */
    public int hashCode() {
        // Fixed seeds 17 and 37; equal geonameIds always give the same hash.
        return new HashCodeBuilder(17, 37).append(this.geonameId).toHashCode();
    }

    @Override
    public String toString() {
        // The class name and brackets are added as plain values on top of the builder's own
        // prefix.
        return new ToStringBuilder(this).append(getClass().getName()).append("["). //
                append("geonameId=", this.geonameId). //
                append("lastModDate", this.modDateInternal).
                append("]").toString();
    }
}

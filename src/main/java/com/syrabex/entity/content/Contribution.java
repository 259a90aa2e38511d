/*
 * Maps a contribution with a required title of up to 150 characters, an unbounded description
 * stored as a large object, and a registration timestamp taken when the object is built. The
 * timestamp has no setter and is exposed only as a Date; identity combines title and timestamp.
 */
package com.syrabex.entity.content;

import com.syrabex.EntityJPA;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Une contribution (titre, description), datée de sa création.
 */
@Entity(name = Contribution.ENTITY_NAME)
@Table(name = Contribution.ENTITY_NAME)
public class Contribution extends EntityJPA<Long> {

    private static final long serialVersionUID = 1L;
    public static final String ENTITY_NAME = "CMS_CONTRIBUTION";

    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;

    @Column(nullable = false, length = 150)
    private String titre;

    @Lob
    private String description;

    /**
     * Set to the current time by the field initializer, which also runs for the no-argument
     * constructor used by the persistence provider; the provider then replaces it with the stored
     * value.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "dateEnregistrement")
    private Calendar dateEnregistrementInternal = new GregorianCalendar();

    protected Contribution() {
    }

    public Contribution(String titre, String description) {
        this.titre = titre;
        this.description = description;
    }

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    public String getTitre() {
        return titre;
    }

    public void setTitre(String titre) {
        this.titre = titre;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Date getDateEnregistrement() {
        // A new Date on each call, so callers cannot shift the stored instant through it.
        return dateEnregistrementInternal.getTime();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Contribution)) {
            return false;
        }
        Contribution rhs = (Contribution) obj;
        // Title plus timestamp: two contributions with the same title made at different instants
        // are not equal, while the id plays no part.
        return new EqualsBuilder().append(this.titre, rhs.titre)
                .append(this.dateEnregistrementInternal, rhs.dateEnregistrementInternal).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37).append(this.titre).append(this.dateEnregistrementInternal).toHashCode();
    }
}

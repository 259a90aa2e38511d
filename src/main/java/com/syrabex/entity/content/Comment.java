/*
 * Maps a comment attached to exactly one Contribution, holding a required text and the moment the
 * object was built. The text has no setter, so it is fixed at construction, and the date is read
 * only as a Date copy.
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
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Un commentaire sur une contribution.
 */
@Entity(name = Comment.ENTITY_NAME)
@Table(name = Comment.ENTITY_NAME)
public class Comment extends EntityJPA<Long> {

    private static final long serialVersionUID = 1L;
    public static final String ENTITY_NAME = "CMS_COMMENT";

    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;

    /**
     * Required, and limited to 1000 characters by the column.
     */
    @Column(nullable = false, length = 1000)
    private String texte;

    /**
     * Initialised when the object is created, not when it is saved; on load the provider
     * overwrites it with the timestamp stored under column dateComment.
     */
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "dateComment")
    private Calendar dateInternal = new GregorianCalendar();

    /**
     * Required: setContribution must be called before the comment is persisted.
     */
    @ManyToOne(optional = false)
    private Contribution contribution;

    protected Comment() {
    }

    public Comment(String texte) {
        this.texte = texte;
    }

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    public String getTexte() {
        return texte;
    }

    public Date getDate() {
        return dateInternal.getTime();
    }

    public Contribution getContribution() {
        return contribution;
    }

    public void setContribution(Contribution contribution) {
        this.contribution = contribution;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Comment)) {
            return false;
        }
        Comment rhs = (Comment) obj;
        return new EqualsBuilder().append(this.texte, rhs.texte).append(this.dateInternal, rhs.dateInternal)
                .append(this.contribution, rhs.contribution).isEquals();
    }

    @Override
    public int hashCode() {
        // Leaves out the contribution that equals also checks; comments equal under equals still
        // share text and date, so their hashes still agree.
        return new HashCodeBuilder(17, 37).append(this.texte).append(this.dateInternal).toHashCode();
    }
}

/*
 * Stores an editable content page with a title, a large body, an optional description, the name of
 * the user who saved it and a last-update timestamp. One named query returns every page, the other
 * only the body of one page chosen by id. The timestamp is kept as a Calendar and offered as a
 * Date, and equality rests on title and user name.
 */
package com.syrabex.entity.content;

import com.syrabex.EntityJPA;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

@Entity(name = StaticPage.ENTITY_NAME)
@Table(name = StaticPage.ENTITY_NAME)
@NamedQueries(value = {
        @NamedQuery(name = StaticPage.FIND_ALL, query = "SELECT p FROM " + StaticPage.ENTITY_NAME + " p"),
        @NamedQuery(name = "findpage", query = "SELECT p.corps FROM " + StaticPage.ENTITY_NAME + " " + 
        "p WHERE p.id = ?1")})
public class StaticPage extends EntityJPA<Long> {

    private static final long serialVersionUID = 1L;
    
    public static final String ENTITY_NAME = "CMS_STATIC_PAGE";
    
    public static final String FIND_ALL = "findAllStaticPage";
    
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;

    // Title is required and capped at 150 characters; description below is optional and capped at
    // 500.
    @Column(nullable = false, length = 150)
    private String titre;
    
    // Lazy fetching of this LOB is a hint the persistence provider may ignore; selecting p.corps
    // directly, as findpage does, reads the body alone.
    @Basic(fetch = FetchType.LAZY)
    @Lob
    @Column(nullable = false)
    private String corps;
    
    @Column(length = 500)
    private String description;
    
    @Column(nullable = false)
    private String userName;
    
    // Set to the current time for every instance, including those from the no-arg constructor; the
    // column is named dateMaj.
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "dateMaj")
    private Calendar dateMajInternal = new GregorianCalendar();


    public StaticPage() {
        
    }
    
    public StaticPage(String titre, String corps, String description, String userName) {
        this.titre = titre;
        this.corps = corps;
        this.description = description;
        this.userName = userName;
        
        // Resets the timestamp to the construction moment, replacing the value the field
        // initializer just set.
        this.dateMajInternal = new GregorianCalendar();
    }
    
    // ================================================================================================================
    // GETTEURS / SETTEURS

    public String getCorps() {
        return corps;
    }

    public void setCorps(String corps) {
        this.corps = corps;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public Long getId() {
        return id;
    }

    /**
     * Initialisation et mise à jour d'un id.
     */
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
    
    protected Calendar getDateMajInternal() {
        return dateMajInternal;
    }

    protected void setDateMajInternal(Calendar dateMajInternal) {
        this.dateMajInternal = dateMajInternal;
    }
    
    public Date getDateMaj() {
        // A null calendar, after setDateMajInternal(null) or loading a null column, yields null
        // rather than an exception.
        if (dateMajInternal == null) {
            return null;
        }
        return dateMajInternal.getTime();
    }
    
    public void setDateMaj(Date dateMaj) {
        // A null date fails inside Calendar.setTime, so only setDateMajInternal can clear the
        // timestamp.
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(dateMaj);
        this.dateMajInternal = calendar;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
    
    // ================================================================================================================
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StaticPage)) {
            return false;
        }
        StaticPage rhs = (StaticPage) obj;
        // Only title and user name are compared, so two pages with the same title saved by the
        // same user are equal whatever their body or id.
        return new EqualsBuilder()
            .append(this.titre, rhs.titre)
            .append(this.userName, rhs.userName)
            .isEquals();
    }

    // ================================================================================================================
    @Override
    public int hashCode() {
        // Uses the same two fields as equals, keeping equal pages on equal hashes.
        return new HashCodeBuilder()
                .append(titre)
                .append(userName)
                .toHashCode();
    }
}

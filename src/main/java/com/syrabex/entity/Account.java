/*
 * Maps a user account row: a username that must be unique and non-null, an email, a password, an
 * optional link to a Person, and two timestamps. The timestamps are held as Calendar fields for
 * persistence but exposed as Date through getters and setters that convert in both directions,
 * with null passing through unchanged. The creation time is stamped by a persist callback, and
 * equality rests on the username alone.
 */
package com.syrabex.entity;

import com.syrabex.EntityJPA;
import com.syrabex.module.common.entity.IAccount;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.PrePersist;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Un compte d'utilisateur, identifié par son nom d'utilisateur.
 */
@Entity(name = Account.ENTITY_NAME)
@Table(name = Account.ENTITY_NAME)
public class Account extends EntityJPA<Long> implements IAccount {

    private static final long serialVersionUID = 1L;
    public static final String ENTITY_NAME = "COM_ACCOUNT";

    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;

    @Column(unique = true, nullable = false, length = DEFAULT_STRING_LENGTH)
    private String username;

    private String email;

    private String password;

    @ManyToOne
    private Person person;

    /**
     * Set by initCreationDate when the entity is first persisted; until then it stays null unless
     * setCreationDate was called.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Calendar creationDateInternal;

    @Temporal(TemporalType.TIMESTAMP)
    private Calendar lastLoginInternal;

    /**
     * La date de création est celle de l'enregistrement.
     */
    @PrePersist
    private void initCreationDate() {
        // Runs just before the provider inserts the row, so any date given earlier through
        // setCreationDate is replaced by the current time.
        this.creationDateInternal = new GregorianCalendar();
    }

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public String getUsername() {
        return username;
    }

    @Override
    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    @Override
    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public Person getPerson() {
        return person;
    }

    @Override
    public void setPerson(Person person) {
        this.person = person;
    }

    @Override
    public Date getCreationDate() {
        return creationDateInternal == null ? null : creationDateInternal.getTime();
    }

    public void setCreationDate(Date date) {
        this.creationDateInternal = toCalendar(date);
    }

    @Override
    public Date getLastLogin() {
        return lastLoginInternal == null ? null : lastLoginInternal.getTime();
    }

    public void setLastLogin(Date date) {
        this.lastLoginInternal = toCalendar(date);
    }

    /**
     * Shared by both date setters: a null Date yields a null Calendar, clearing the field,
     * otherwise a new calendar in the default time zone holds the same instant.
     */
    private static Calendar toCalendar(Date date) {
        if (date == null) {
            return null;
        }
        Calendar cal = new GregorianCalendar();
        cal.setTime(date);
        return cal;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Account)) {
            return false;
        }
        // Only the username counts, matching its unique column; two new accounts whose usernames
        // are both null compare equal.
        return new EqualsBuilder().append(this.username, ((Account) obj).username).isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37).append(this.username).toHashCode();
    }
}

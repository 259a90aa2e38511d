/*
 * Serializable account holder whose fields are set and read only through plain accessors, with no
 * checks or defaults: every field starts null until a setter fills it. It implements IAccount, so
 * code typed on that interface can pass it around. The common module's createAccount hands back a
 * copy whose creation date has been filled in.
 */
package com.syrabex.module.common.entity;

import com.syrabex.entity.Person;

import java.io.Serializable;
import java.util.Date;

/**
 * Plain copy of an account handed to and from the common module.
 */
public class AccountDTO implements IAccount, Serializable {

    /**
     * A fixed version id keeps serialized copies readable across recompiles, as long as the field
     * layout stays compatible.
     */
    private static final long serialVersionUID = 1L;

    private Long id;
    private String username;
    private String email;
    private String password;
    /**
     * The Person is held by reference, so a change made through getPerson() is seen by every
     * holder of this object.
     */
    private Person person;
    private Date creationDate;
    private Date lastLogin;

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
        // The stored Date itself is returned, not a copy, so a caller that mutates it changes this
        // DTO's value too.
        return creationDate;
    }

    public void setCreationDate(Date creationDate) {
        this.creationDate = creationDate;
    }

    @Override
    public Date getLastLogin() {
        return lastLogin;
    }

    public void setLastLogin(Date lastLogin) {
        this.lastLogin = lastLogin;
    }
}

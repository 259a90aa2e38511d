/*
 * Contract for an account record holding an id, email, linked Person, username, and creation and
 * last-login dates.
 */
package com.syrabex.module.common.entity;

import com.syrabex.entity.Person;

import java.util.Date;

public interface IAccount {
    
    Long getId();
    void setId(Long id);

    String getEmail();
    void setEmail(String email);

    Person getPerson();
    void setPerson(Person person);

    /**
     * Both dates have getters but no setters here.
     */
    Date getCreationDate();
    Date getLastLogin();

    /**
     * The password can be set but is never exposed by a getter.
     */
    void setPassword(String password);
    String getUsername();
    void setUsername(String username);
    
}

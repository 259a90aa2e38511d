/*
 * Local contract to create, update and delete Person records.
 */
package com.syrabex.ejb.local;

import com.syrabex.entity.Person;

public interface PersonManagerLocal {

    Person createPerson(Person person);

    void deletePerson(Person person);

    Person updatePerson(Person person);
}

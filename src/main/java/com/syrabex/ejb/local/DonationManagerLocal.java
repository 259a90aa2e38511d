/*
 * Local contract to record a person's pledge, returning its id, and to validate a donation by id.
 */
package com.syrabex.ejb.local;

import com.syrabex.entity.Person;
import com.syrabex.exception.PersistenceViolationException;

public interface DonationManagerLocal {

    Long savePromesse(Person person, Long montant, String commentaire) throws PersistenceViolationException;

    void validDon(Long donId);
}

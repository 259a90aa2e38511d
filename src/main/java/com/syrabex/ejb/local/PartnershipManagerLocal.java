/*
 * Local contract to save a partnership and to list partners: active ones, all of them, and
 * corporations with no current partnership. Saving may raise PersistenceViolationException.
 */
package com.syrabex.ejb.local;

import com.syrabex.entity.Corporation;
import com.syrabex.entity.Partenaire;
import com.syrabex.exception.PersistenceViolationException;

import java.util.List;

public interface PartnershipManagerLocal {

    Partenaire savePartnership(Partenaire partenaire) throws PersistenceViolationException;

    List<Partenaire> listActivePartenaires();

    List<Partenaire> listAllPartenaires();

    List<Corporation> listPotentialPartenaires();
}

/*
 * Stateless bean that stores partners and lists all partners, the active ones and the corporations
 * returned by a named query defined on Partenaire; storing goes through Entities.save and turns a
 * refused row into PersistenceViolationException.
 */
package com.syrabex.ejb;

import com.syrabex.ejb.local.PartnershipManagerLocal;
import com.syrabex.ejb.remote.PartnershipManagerRemote;
import com.syrabex.entity.Corporation;
import com.syrabex.entity.Partenaire;
import com.syrabex.exception.PersistenceViolationException;

import java.util.List;

import javax.ejb.Local;
import javax.ejb.Remote;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.PersistenceException;

/**
 * Partners and the corporations that could become partners.
 */
@Stateless
@Local(PartnershipManagerLocal.class)
@Remote(PartnershipManagerRemote.class)
public class PartnershipManager implements PartnershipManagerLocal, PartnershipManagerRemote {

    @PersistenceContext
    private EntityManager em;

    @Override
    public Partenaire savePartnership(Partenaire partenaire) throws PersistenceViolationException {
        try {
            // A partner without id is persisted, one with id merged; the flush inside
            // Entities.save makes a rejected row fail within this try, not at commit.
            return Entities.save(em, partenaire);
        } catch (PersistenceException e) {
            throw new PersistenceViolationException("Partner refused", e);
        }
    }

    @Override
    public List<Partenaire> listActivePartenaires() {
        return em.createNamedQuery(Partenaire.FIND_ALL_ACTIF, Partenaire.class).getResultList();
    }

    @Override
    public List<Partenaire> listAllPartenaires() {
        return em.createQuery("SELECT p FROM PARTNER_PARTENAIRE p", Partenaire.class).getResultList();
    }

    @Override
    public List<Corporation> listPotentialPartenaires() {
        // This named query is declared on Partenaire but yields Corporation rows, hence the result
        // class.
        return em.createNamedQuery(Partenaire.POTENTIAL_PARTENAIRE, Corporation.class).getResultList();
    }
}

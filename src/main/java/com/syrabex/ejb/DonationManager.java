/*
 * Stateless bean that records a pledge for a person and later marks a stored pledge as confirmed
 * with the current time.
 */
package com.syrabex.ejb;

import com.syrabex.ejb.local.DonationManagerLocal;
import com.syrabex.ejb.remote.DonationManagerRemote;
import com.syrabex.entity.Don;
import com.syrabex.entity.Person;
import com.syrabex.exception.PersistenceViolationException;

import java.util.Date;

import javax.ejb.Local;
import javax.ejb.Remote;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.PersistenceException;

/**
 * Pledges (Don) and their validation.
 */
@Stateless
@Local(DonationManagerLocal.class)
@Remote(DonationManagerRemote.class)
public class DonationManager implements DonationManagerLocal, DonationManagerRemote {

    @PersistenceContext
    private EntityManager em;

    @Override
    public Long savePromesse(Person person, Long montant, String commentaire) throws PersistenceViolationException {
        Don don = new Don(person, montant, commentaire);
        try {
            em.persist(don);
            // Flushing here makes the insert run now, so a rejected row becomes
            // PersistenceViolationException in this method rather than failing at commit.
            em.flush();
        } catch (PersistenceException e) {
            throw new PersistenceViolationException("Pledge refused", e);
        }
        return don.getId();
    }

    @Override
    public void validDon(Long donId) {
        // The id must name a stored pledge; the changes to the managed Don are written when the
        // transaction commits.
        Don don = em.find(Don.class, donId);
        don.setValide(true);
        don.setDateConfirm(new Date());
    }
}

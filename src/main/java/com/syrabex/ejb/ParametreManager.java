/*
 * Stateless bean over Parametre rows keyed by name: it inserts or conditionally overwrites a
 * value, deletes a key and reads a value, with null standing for a missing key.
 */
package com.syrabex.ejb;

import com.syrabex.ejb.local.ParametreManagerLocal;
import com.syrabex.ejb.remote.ParametreManagerRemote;
import com.syrabex.entity.Parametre;

import javax.ejb.Local;
import javax.ejb.Remote;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

/**
 * Key/value parameter store.
 */
@Stateless
@Local(ParametreManagerLocal.class)
@Remote(ParametreManagerRemote.class)
public class ParametreManager implements ParametreManagerLocal, ParametreManagerRemote {

    @PersistenceContext
    private EntityManager em;

    @Override
    public Boolean saveParametre(String key, String value) {
        // The two-argument form always overwrites an existing value.
        return saveParametre(key, value, Boolean.TRUE);
    }

    /**
     * A new key is stored; an existing one takes the new value only when replaceIfExists is TRUE.
     * Returns whether the value was written.
     */
    @Override
    public Boolean saveParametre(String key, String value, Boolean replaceIfExists) {
        Parametre parametre = em.find(Parametre.class, key);
        if (parametre == null) {
            em.persist(new Parametre(key, value));
            return Boolean.TRUE;
        }
        // A null replaceIfExists counts as FALSE: a stored key then keeps its value and FALSE is
        // returned.
        if (Boolean.TRUE.equals(replaceIfExists)) {
            // The managed Parametre is changed in place, so the new value is written at commit.
            parametre.setValeur(value);
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }

    @Override
    public void deleteParametre(String valueKey) {
        Parametre parametre = em.find(Parametre.class, valueKey);
        // An unknown key is a no-op.
        if (parametre != null) {
            em.remove(parametre);
        }
    }

    @Override
    public String getProperty(String key) {
        Parametre parametre = em.find(Parametre.class, key);
        // GeolocEJB reads this null as no import timer.
        return parametre == null ? null : parametre.getValeur();
    }
}

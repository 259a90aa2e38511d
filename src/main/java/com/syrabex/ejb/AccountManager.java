/*
 * Stateless bean that stores, changes, deletes and lists Account rows through its
 * container-managed EntityManager; creation first counts accounts with the same username and
 * refuses a duplicate.
 */
package com.syrabex.ejb;

import com.syrabex.ejb.local.AccountManagerLocal;
import com.syrabex.ejb.remote.AccountManagerRemote;
import com.syrabex.entity.Account;
import com.syrabex.exception.PersistenceViolationException;

import java.util.List;

import javax.ejb.Local;
import javax.ejb.Remote;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

/**
 * User accounts.
 */
@Stateless
@Local(AccountManagerLocal.class)
@Remote(AccountManagerRemote.class)
public class AccountManager implements AccountManagerLocal, AccountManagerRemote {

    @PersistenceContext
    private EntityManager em;

    @Override
    public Account createAccount(Account entity) throws PersistenceViolationException {
        // COUNT yields 0, not null, when no account has the name; one or more matches stop the
        // creation before anything is persisted.
        Long taken = em.createQuery("SELECT COUNT(a) FROM COM_ACCOUNT a WHERE a.username = :username", Long.class)
                .setParameter("username", entity.getUsername()).getSingleResult();
        if (taken > 0) {
            throw new PersistenceViolationException("Username already taken: " + entity.getUsername());
        }
        em.persist(entity);
        return entity;
    }

    @Override
    public void deleteAccount(Account account) {
        // Looking the account up again by id gives em.remove the managed instance it requires; the
        // id must name a stored account.
        em.remove(em.find(Account.class, account.getId()));
    }

    @Override
    public Account updateAccount(Account account) {
        return em.merge(account);
    }

    @Override
    public List<Account> listAllAccount() {
        return em.createQuery("SELECT a FROM COM_ACCOUNT a", Account.class).getResultList();
    }
}

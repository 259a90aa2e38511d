/*
 * Stateless bean for static pages: create, save, delete, list and fetch by id; creation and saving
 * share savePage, which turns a refused row into PersistenceViolationException.
 */
package com.syrabex.ejb;

import com.syrabex.ejb.local.StaticPageManagerLocal;
import com.syrabex.ejb.remote.StaticPageManagerRemote;
import com.syrabex.entity.content.StaticPage;
import com.syrabex.exception.PersistenceViolationException;

import java.util.List;

import javax.ejb.Local;
import javax.ejb.Remote;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.PersistenceException;

/**
 * Static pages.
 */
@Stateless
@Local(StaticPageManagerLocal.class)
@Remote(StaticPageManagerRemote.class)
public class StaticPageManager implements StaticPageManagerLocal, StaticPageManagerRemote {

    @PersistenceContext
    private EntityManager em;

    @Override
    public StaticPage savePage(StaticPage staticPage) throws PersistenceViolationException {
        try {
            // A page without id is persisted, otherwise merged, then flushed.
            return Entities.save(em, staticPage);
        } catch (PersistenceException e) {
            throw new PersistenceViolationException("Page refused", e);
        }
    }

    @Override
    public void deletePage(StaticPage staticPage) {
        // The id must name a stored page, so that em.remove receives the managed instance found
        // here.
        em.remove(em.find(StaticPage.class, staticPage.getId()));
    }

    /**
     * @param id the author's user name
     */
    @Override
    public StaticPage createPage(StaticPage staticPage, String id) throws PersistenceViolationException {
        staticPage.setUserName(id);
        // Clearing the id makes Entities.save persist a new page even when a copy of a stored one
        // is passed.
        staticPage.setId(null);
        return savePage(staticPage);
    }

    @Override
    public List<StaticPage> listAll() {
        return em.createNamedQuery(StaticPage.FIND_ALL, StaticPage.class).getResultList();
    }

    @Override
    public StaticPage getStaticPage(Long id) {
        // Null for an unknown id.
        return em.find(StaticPage.class, id);
    }
}

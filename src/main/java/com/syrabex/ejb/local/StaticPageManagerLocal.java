/*
 * Local contract for static pages: save, create under a given id, delete, list all, and fetch by
 * numeric id. Save and create may raise PersistenceViolationException.
 */
package com.syrabex.ejb.local;

import com.syrabex.entity.content.StaticPage;
import com.syrabex.exception.PersistenceViolationException;

import java.util.List;

public interface StaticPageManagerLocal {

    StaticPage savePage(StaticPage staticPage) throws PersistenceViolationException;

    void deletePage(StaticPage staticPage);

    StaticPage createPage(StaticPage staticPage, String id) throws PersistenceViolationException;

    List<StaticPage> listAll();

    StaticPage getStaticPage(Long id);
}

package com.syrabex.ejb;

import com.syrabex.EntityJPA;

import javax.persistence.EntityManager;

/**
 * Persistence steps that several beans share.
 */
final class Entities {

    private Entities() {
    }

    /**
     * Stores a new entity (no id) or merges a stored one, then flushes, so that a refused row
     * raises PersistenceException here.
     *
     * @return the managed entity
     */
    static <T extends EntityJPA<?>> T save(EntityManager em, T entity) {
        T saved = entity;
        // A null id is the only test for a new entity.
        if (entity.getId() == null) {
            em.persist(entity);
        } else {
            // merge returns another managed instance, while persist manages the argument itself;
            // hence the separate saved.
            saved = em.merge(entity);
        }
        em.flush();
        return saved;
    }
}

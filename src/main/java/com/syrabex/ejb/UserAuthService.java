/*
 * Stateless bean that lists, creates, finds by username, updates and deletes users and lists
 * groups; creation refuses a username that findUserByUserName already finds.
 */
package com.syrabex.ejb;

import com.syrabex.ejb.local.UserAuthServiceLocal;
import com.syrabex.ejb.remote.UserAuthServiceRemote;
import com.syrabex.entity.security.GroupSec;
import com.syrabex.entity.security.User;
import com.syrabex.exception.PersistenceViolationException;

import java.util.List;

import javax.ejb.Local;
import javax.ejb.Remote;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

/**
 * Users and groups.
 */
@Stateless
@Local(UserAuthServiceLocal.class)
@Remote(UserAuthServiceRemote.class)
public class UserAuthService implements UserAuthServiceLocal, UserAuthServiceRemote {

    @PersistenceContext
    private EntityManager em;

    @Override
    public List<User> listUsers() {
        return em.createQuery("SELECT u FROM User u", User.class).getResultList();
    }

    @Override
    public User createUser(User user) throws PersistenceViolationException {
        // Duplicate names are caught before persist, so nothing is written for a refused user.
        if (findUserByUserName(user.getUsername()) != null) {
            throw new PersistenceViolationException("Username already taken: " + user.getUsername());
        }
        em.persist(user);
        return user;
    }

    @Override
    public User findUserByUserName(String username) {
        List<User> users = em.createNamedQuery(User.FIND_BY_USERNAME, User.class)
                .setParameter("username", username).getResultList();
        // Null when no user has the name; with several matches the first is returned.
        return users.isEmpty() ? null : users.get(0);
    }

    @Override
    public void deleteUser(User user) {
        // Found again by id so em.remove gets a managed instance; the id must name a stored user.
        em.remove(em.find(User.class, user.getId()));
    }

    @Override
    public User updateUser(User user) {
        // merge returns the managed copy; the argument itself stays detached.
        return em.merge(user);
    }

    @Override
    public List<GroupSec> listGroups() {
        return em.createQuery("SELECT g FROM GroupSec g", GroupSec.class).getResultList();
    }
}

/*
 * Stateless bean that creates, updates and deletes persons and corporations; saveIndividual both
 * creates and edits a person from single fields.
 */
package com.syrabex.ejb;

import com.syrabex.ejb.local.PersonManagerLocal;
import com.syrabex.ejb.remote.PersonManagerRemote;
import com.syrabex.entity.Civilite;
import com.syrabex.entity.Corporation;
import com.syrabex.entity.Person;

import java.util.Date;

import javax.ejb.Local;
import javax.ejb.Remote;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

/**
 * Persons and corporations.
 */
@Stateless
@Local(PersonManagerLocal.class)
@Remote(PersonManagerRemote.class)
public class PersonManager implements PersonManagerLocal, PersonManagerRemote {

    @PersistenceContext
    private EntityManager em;

    @Override
    public Person createPerson(Person person) {
        em.persist(person);
        return person;
    }

    @Override
    public void deletePerson(Person person) {
        // The person is found again by id so em.remove gets a managed instance; the id must name a
        // stored person.
        em.remove(em.find(Person.class, person.getId()));
    }

    @Override
    public Person updatePerson(Person person) {
        return em.merge(person);
    }

    /**
     * Creates the person when idPerson is null or unknown, else updates the stored one.
     */
    @Override
    public Long saveIndividual(Long idPerson, Civilite civilite, String firstName, String lastName, Date anniversary,
            String commentaire) {
        // The passed id is not reused: idPerson 42 with no stored row takes the create branch and
        // a fresh Person is made.
        Person person = idPerson == null ? null : em.find(Person.class, idPerson);
        if (person == null) {
            person = new Person();
            // Persisting before the setters is enough: the fields set on the managed person are
            // written at flush or commit.
            em.persist(person);
        }
        person.setCivilite(civilite);
        person.setFirstName(firstName);
        person.setLastName(lastName);
        person.setAnniversary(anniversary);
        person.setCommentaire(commentaire);
        return person.getId();
    }

    @Override
    public void saveCorporation(String aNomLegale, Byte aType, String commentaire) {
        Corporation corporation = new Corporation(aNomLegale, aType);
        corporation.setCommentaire(commentaire);
        // Always a new corporation; nothing checks for one with the same legal name.
        em.persist(corporation);
    }
}

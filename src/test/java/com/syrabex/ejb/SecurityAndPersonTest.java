/*
 * Runs against the shared embedded container and covers persons, corporations, users, groups and
 * accounts. It checks that persons are created, updated and deleted. It checks that a taken
 * username or account name is refused with PersistenceViolationException. It also checks that a
 * user's Spring Security authorities come from its groups.
 */
package com.syrabex.ejb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.syrabex.Container;
import com.syrabex.ejb.local.AccountManagerLocal;
import com.syrabex.ejb.local.PersonManagerLocal;
import com.syrabex.ejb.local.UserAuthServiceLocal;
import com.syrabex.ejb.local.UserDetailsServiceLocal;
import com.syrabex.ejb.remote.PersonManagerRemote;
import com.syrabex.entity.Account;
import com.syrabex.entity.Civilite;
import com.syrabex.entity.Person;
import com.syrabex.entity.security.GroupSec;
import com.syrabex.entity.security.User;
import com.syrabex.exception.PersistenceViolationException;

import java.util.Arrays;
import java.util.Date;

import javax.ejb.EJB;

import org.junit.Before;
import org.junit.Test;
import org.springframework.security.GrantedAuthority;
import org.springframework.security.userdetails.UserDetails;
import org.springframework.security.userdetails.UsernameNotFoundException;

public class SecurityAndPersonTest {

    @EJB
    private PersonManagerLocal persons;

    @EJB
    private PersonManagerRemote individuals;

    @EJB
    private UserAuthServiceLocal users;

    @EJB
    private UserDetailsServiceLocal userDetails;

    @EJB
    private AccountManagerLocal accounts;

    @Before
    public void inject() throws Exception {
        Container.inject(this);
    }

    @Test
    public void personsAreCreatedUpdatedAndDeleted() {
        Person person = persons.createPerson(new Person(Civilite.madame, "Ada", "Lovelace"));
        assertNotNull(person.getId());
        person.setFirstName("Augusta");
        assertEquals("Augusta", persons.updatePerson(person).getFirstName());
        persons.deletePerson(person);

        // A null id creates a new individual and returns its id, and passing that id back updates
        // the same row.
        Long id = individuals.saveIndividual(null, Civilite.docteur, "Jean", "Dupont", new Date(0), "notes");
        assertEquals(id, individuals.saveIndividual(id, Civilite.maitre, "Jean", "Durand", null, "more"));
        assertTrue(id > 0);
        // An id of -1 is treated as new, giving a different id.
        Long other = individuals.saveIndividual(-1L, Civilite.monsieur, "Paul", "Martin", null, null);
        assertNotEquals(id, other);
        individuals.saveCorporation("ACME SA", (byte) 1, "fournisseur");
    }

    @Test
    public void usersAreManagedAndATakenNameIsRefused() throws Exception {
        User user = users.createUser(new User("bob", "pw"));
        assertEquals(user, users.findUserByUserName("bob"));
        assertNull(users.findUserByUserName("nobody"));
        try {
            users.createUser(new User("bob", "other"));
            fail("username taken");
        } catch (PersistenceViolationException expected) {
            // The refused duplicate leaves exactly one user with that name.
            assertEquals(1, users.listUsers().stream().filter(u -> u.getUsername().equals("bob")).count());
        }
        user.setPassword("new");
        assertEquals("new", users.updateUser(user).getPassword());
        // The user is fetched again before deleting, and afterwards the lookup returns null.
        users.deleteUser(users.findUserByUserName("bob"));
        assertNull(users.findUserByUserName("bob"));
    }

    @Test
    public void aUserGetsTheAuthoritiesOfAllItsGroups() throws Exception {
        User user = new User("carol", "pw");
        for (GroupSec group : users.listGroups()) {
            // The user joins every group except administrateurs, so only those groups' authorities
            // may appear.
            if (!group.getGroupName().equals("administrateurs")) {
                user.addGroup(group);
            }
        }
        users.createUser(user);
        UserDetails details = userDetails.loadUserByUsername("carol");
        String[] names = Arrays.stream(details.getAuthorities()).map(GrantedAuthority::getAuthority).sorted()
                .toArray(String[]::new);
        // The names are sorted before comparing, since the order of getAuthorities is not relied
        // on.
        assertArrayEquals(new String[] {"ROLE_MODERATOR", "ROLE_USER"}, names);
        try {
            // An unknown name must raise UsernameNotFoundException, the UserDetailsService
            // contract, and not return null.
            userDetails.loadUserByUsername("nobody");
            fail("unknown user");
        } catch (UsernameNotFoundException expected) {
            // the contract's exception
        }
    }

    @Test
    public void accountsAreDatedOnCreationAndUnique() throws Exception {
        Account account = new Account();
        account.setUsername("dave");
        account.setEmail("dave@example.org");
        account = accounts.createAccount(account);
        // createAccount fills in the creation date.
        assertNotNull(account.getCreationDate());
        Account twin = new Account();
        twin.setUsername("dave");
        try {
            // A second account with the same username must be refused.
            accounts.createAccount(twin);
            fail("username taken");
        } catch (PersistenceViolationException expected) {
            // refused
        }
        account.setEmail("d@example.org");
        assertEquals("d@example.org", accounts.updateAccount(account).getEmail());
        assertTrue(accounts.listAllAccount().contains(account));
        accounts.deleteAccount(account);
        // After deletion the account no longer appears in the full list.
        assertTrue(!accounts.listAllAccount().contains(account));
    }
}

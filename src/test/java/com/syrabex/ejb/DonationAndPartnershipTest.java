/*
 * Runs against the shared embedded container and covers donations and partnerships. A pledge is
 * stored, then validated, and one without an amount is refused. Partners are saved with date
 * windows, and the test checks the state each window yields. Then it checks how those states sort
 * partners into the all, active and potential lists. The helper partner() builds and saves each
 * partnership around a new Corporation.
 */
package com.syrabex.ejb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.syrabex.Container;
import com.syrabex.ejb.local.DonationManagerLocal;
import com.syrabex.ejb.local.PartnershipManagerLocal;
import com.syrabex.ejb.local.PersonManagerLocal;
import com.syrabex.ejb.remote.PersonManagerRemote;
import com.syrabex.entity.Civilite;
import com.syrabex.entity.Corporation;
import com.syrabex.entity.Don;
import com.syrabex.entity.Partenaire;
import com.syrabex.entity.Person;
import com.syrabex.exception.PersistenceViolationException;

import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

import javax.ejb.EJB;

import org.junit.Before;
import org.junit.Test;

public class DonationAndPartnershipTest {

    /**
     * One day in milliseconds: 24 * 3600 * 1000 = 86,400,000.
     */
    private static final long DAY = 24L * 3600 * 1000;

    @EJB
    private DonationManagerLocal donations;

    @EJB
    private PartnershipManagerLocal partnerships;

    @EJB
    private PersonManagerLocal persons;

    @EJB
    private PersonManagerRemote individuals;

    @Before
    public void inject() throws Exception {
        Container.inject(this);
    }

    @Test
    public void aPledgeIsStoredAndValidatedAndOneWithoutAmountRefused() throws Exception {
        Person donor = persons.createPerson(new Person(Civilite.monsieur, "Victor", "Hugo"));
        // Two gifts from one donor with different amounts must not be equal under equals/hashCode,
        // or the set would hold one.
        assertEquals(2, new HashSet<>(Arrays.asList(new Don(donor, 10L), new Don(donor, 20L))).size());
        Long id = donations.savePromesse(donor, 100L, "pour la bibliothèque");
        assertNotNull(id);
        donations.validDon(id);
        try {
            // A null amount must be refused with PersistenceViolationException.
            donations.savePromesse(donor, null, "sans montant");
            fail("no amount");
        } catch (PersistenceViolationException expected) {
            // refused by the database
        }
    }

    @Test
    public void partnersThroughTheThreeLists() throws Exception {
        Date now = new Date();
        // The windows relative to now: Running spans yesterday to tomorrow, Permanent began
        // yesterday with no end, Coming starts tomorrow, and Over ran from ten days ago to
        // yesterday.
        Partenaire running = partner("Running", Partenaire.Type.temporaire, now.getTime() - DAY, now.getTime() + DAY);
        Partenaire permanent = partner("Permanent", Partenaire.Type.permanent, now.getTime() - DAY, null);
        Partenaire coming = partner("Coming", Partenaire.Type.aValider, now.getTime() + DAY, null);
        Partenaire over = partner("Over", Partenaire.Type.temporaire, now.getTime() - 10 * DAY, now.getTime() - DAY);
        // The state is derived from the dates on save: inside the window is actif, a future start
        // is aVenir and a past end is inactif.
        assertEquals(Partenaire.Etat.actif, running.getEtat());
        assertEquals(Partenaire.Etat.actif, permanent.getEtat());
        assertEquals(Partenaire.Etat.aVenir, coming.getEtat());
        assertEquals(Partenaire.Etat.inactif, over.getEtat());
        // A corporation that was never a partner must still show up as a potential partner.
        individuals.saveCorporation("Solo", (byte) 2, "pas encore partenaire");

        assertTrue(names(partnerships.listAllPartenaires()).containsAll(
                Arrays.asList("Running", "Permanent", "Coming", "Over")));
        List<String> active = names(partnerships.listActivePartenaires());
        assertTrue(active.containsAll(Arrays.asList("Running", "Permanent")));
        assertFalse(active.contains("Coming") || active.contains("Over"));
        List<String> potential = partnerships.listPotentialPartenaires().stream()
                .map(Corporation::getNomLegale).collect(Collectors.toList());
        // Potential partners are corporations with no running or upcoming partnership: Solo never
        // had one, and Over has ended.
        assertTrue(potential.containsAll(Arrays.asList("Solo", "Over")));
        assertFalse(potential.contains("Running") || potential.contains("Coming") || potential.contains("Permanent"));

        // Switching to temporaire with no end date still leaves the partnership active, and it
        // stays out of the potential list.
        permanent.setType(Partenaire.Type.temporaire);
        partnerships.savePartnership(permanent);
        assertEquals(Partenaire.Etat.actif, permanent.getEtat());
        assertTrue(names(partnerships.listActivePartenaires()).contains("Permanent"));
        assertFalse(partnerships.listPotentialPartenaires().stream().anyMatch(c -> c.getNomLegale().equals("Permanent")));
        try {
            // A corporation with a null legal name must be refused on save.
            partner(null, Partenaire.Type.permanent, now.getTime(), null);
            fail("corporation without legal name");
        } catch (PersistenceViolationException expected) {
            // refused by the database
        }
    }

    /**
     * Builds the partnership around a new corporation and returns the saved copy, whose state the
     * test then reads. A null end leaves dateFin unset.
     */
    private Partenaire partner(String name, Partenaire.Type type, long start, Long end) throws Exception {
        Partenaire partenaire = new Partenaire();
        partenaire.setPerson(new Corporation(name, (byte) 1));
        partenaire.setType(type);
        partenaire.setDateDebut(new Date(start));
        if (end != null) {
            partenaire.setDateFin(new Date(end));
        }
        return partnerships.savePartnership(partenaire);
    }

    private static List<String> names(List<Partenaire> partenaires) {
        // Maps each partner to its corporation's legal name, keeping the list's order.
        return partenaires.stream().map(p -> p.getPerson().getNomLegale()).collect(Collectors.toList());
    }
}

/*
 * Exercises the travel module through beans that the container injects before each test. The first
 * test imports sample places, creates books while signed in, then adds road maps and a comment and
 * checks listings, archives and steps against them. The second checks that unknown ids raise the
 * service exception. The third checks that plugin registration writes a module property into the
 * parameter store.
 */
package com.syrabex.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.syrabex.Container;
import com.syrabex.IModule;
import com.syrabex.ejb.local.ParametreManagerLocal;
import com.syrabex.ejb.remote.GeolocEJBRemote;
import com.syrabex.ejb.remote.PluginManagerRemote;
import com.syrabex.entity.booktravel.BookTravel;
import com.syrabex.entity.booktravel.Itinerary;
import com.syrabex.entity.booktravel.RoadMap;
import com.syrabex.entity.booktravel.exception.BookTravelCreateException;
import com.syrabex.entity.booktravel.exception.BookTravelServiceException;
import com.syrabex.entity.content.Comment;
import com.syrabex.entity.content.Contribution;
import com.syrabex.entity.geolocation.Location;
import com.syrabex.module.travel.ITravelModule;
import com.syrabex.module.travel.ITravelStep;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.ejb.EJB;
import javax.naming.Context;

import org.junit.Before;
import org.junit.Test;

public class TravelModuleTest {

    /**
     * Milliseconds in a day: 24 × 3600 × 1000 = 86,400,000, computed as a long because of the L.
     */
    private static final long DAY = 24L * 3600 * 1000;

    @EJB
    private ITravelModule travel;

    @EJB(beanName = "TravelModule")
    private IModule module;

    @EJB
    private GeolocEJBRemote geoloc;

    @EJB
    private PluginManagerRemote plugins;

    @EJB
    private ParametreManagerLocal parametres;

    @Before
    public void inject() throws Exception {
        // Fills the @EJB fields; without it every bean field stays null.
        Container.inject(this);
    }

    @Test
    public void aBookWithRoadMapsStepsAndComments() throws Exception {
        // Loads the sample places so the searches below find a first match; get(0) throws if a
        // search finds none.
        geoloc.importData(new File(getClass().getResource("/geonames").toURI()).getPath(), "sample.txt");
        Location lyon = geoloc.searchFullTextLocation("lyon").get(0);
        Location marseille = geoloc.searchFullTextLocation("marseille").get(0);
        BookTravel book = new BookTravel("Vers le sud", "De Lyon à Marseille");
        book.setDateDepart(new Date(System.currentTimeMillis() - 3 * DAY));
        // The book is created under the name jules, which is what lets
        // findBooktravelForUser("jules") return it; finally closes the sign-in even if creation
        // throws.
        Context signedIn = Container.signIn("jules");
        try {
            book = travel.createOrUpdateBookTravel(book);
        } finally {
            signedIn.close();
        }
        BookTravel later = new BookTravel("Plus tard", "...");
        // Owned by kim, so jules's map holds only the first book and its size is 1.
        later.setUsername("kim");
        later.setDateDepart(new Date(System.currentTimeMillis() + DAY));
        travel.createOrUpdateBookTravel(later);
        try {
            // Reuses the name "Plus tard" with another description; the create must still be
            // refused.
            travel.createOrUpdateBookTravel(new BookTravel("Plus tard", "même nom"));
            fail("name taken");
        } catch (BookTravelCreateException expected) {
            // refused
        }
        Map<Long, String> byJules = travel.findBooktravelForUser("jules");
        assertEquals("Vers le sud", byJules.get(book.getId()));
        assertEquals(1, byJules.size());
        // Expects the book that departed three days ago as the latest, not the one departing
        // tomorrow.
        assertEquals(book.getId(), travel.lastBookTravel(1).keySet().iterator().next());

        travel.createRoadMap(book.getId(), new Contribution("Départ", "Lyon"), new Itinerary(lyon, marseille));
        // Gives the second road map a later creation time so the newest-first order is fixed.
        Thread.sleep(20);
        travel.createRoadMap(book.getId(), new Contribution("Arrivée", "Marseille"), new Itinerary(marseille, marseille));
        List<RoadMap> newest = travel.findNewestRoadMap(book.getId(), 1);
        assertEquals(2, newest.size());
        assertEquals("Arrivée", newest.get(0).getContribution().getTitre());
        long now = System.currentTimeMillis();
        // One day either side of now holds both road maps, while the window three to two days ago,
        // around the book's departure, holds none.
        assertEquals(2, travel.getArchiveRoadMapBetweenDate(book.getId(), new Date(now - DAY), new Date(now + DAY)).size());
        assertTrue(travel.getArchiveRoadMapBetweenDate(book.getId(), new Date(now - 3 * DAY), new Date(now - 2 * DAY)).isEmpty());
        List<ITravelStep> steps = travel.getBookTravelStep(book.getId());
        assertEquals("Départ", steps.get(0).getTitle());
        assertEquals(lyon, steps.get(0).getStart());
        assertEquals(marseille, steps.get(0).getEnd());
        // The first step matches newest.get(1), the older road map, so steps run in the opposite
        // order to findNewestRoadMap.
        assertEquals(newest.get(1).getId(), steps.get(0).getRoadmapId());

        RoadMap first = travel.findRoadMapById(steps.get(0).getRoadmapId());
        Comment comment = new Comment("Superbe étape");
        assertTrue(travel.createCommentOnRoadMap(first, comment));
        assertNotNull(comment.getId());
        // A RoadMap built here and never created is refused with false rather than an exception.
        assertFalse(travel.createCommentOnRoadMap(new RoadMap(first.getContribution(), null, book), new Comment("?")));
    }

    @Test
    public void unknownIdsRaiseTheServiceException() throws Exception {
        try {
            travel.findBooktravelWithoutRoadMap(-1L);
            fail();
        } catch (BookTravelServiceException expected) {
            // unknown book
        }
        try {
            travel.findRoadMapById(-1L);
            fail();
        } catch (BookTravelServiceException expected) {
            // unknown road map
        }
        try {
            // The unknown book id fails before the null itinerary matters.
            travel.createRoadMap(-1L, new Contribution("x", "y"), null);
            fail();
        } catch (BookTravelServiceException expected) {
            // unknown book
        }
    }

    @Test
    public void registerPluginWritesModulePropertiesToTheStore() {
        module.setModuleProperty("travel.max.steps", 12);
        // Removes any stored value so only registerPlugin can make the read below pass; the int 12
        // comes back as the string "12".
        parametres.deleteParametre("travel.max.steps");
        plugins.registerPlugin();
        assertEquals("12", parametres.getProperty("travel.max.steps"));
    }
}

/*
 * Runs against the shared embedded container to check geolocation. Two imports of sample files
 * must update the same rows, and the imported location must be found by full-text search and by
 * id. A second test checks that the import timer picks up its folder, file and period from the
 * parameter store. The folder is the test resource directory resolved before each test.
 */
package com.syrabex.ejb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.syrabex.Container;
import com.syrabex.common.TimerInterface;
import com.syrabex.ejb.local.ParametreManagerLocal;
import com.syrabex.ejb.remote.GeolocEJBRemote;
import com.syrabex.entity.geolocation.Location;
import com.syrabex.exception.EvasionException;

import java.io.File;
import java.util.List;

import javax.ejb.EJB;

import org.junit.Before;
import org.junit.Test;

public class GeolocTest {

    @EJB
    private GeolocEJBRemote geoloc;

    /**
     * The name needs beanName because the injection rule, which strips only a leading I, a
     * trailing Local or Remote, would leave TimerInterface unchanged.
     */
    @EJB(beanName = "GeolocEJB")
    private TimerInterface timer;

    @EJB
    private ParametreManagerLocal parametres;

    private String folder;

    @Before
    public void inject() throws Exception {
        Container.inject(this);
        // Resolving the resource to a File path needs the test resources on disk, not inside a
        // jar.
        folder = new File(getClass().getResource("/geonames").toURI()).getPath();
    }

    @Test
    public void importTwiceUpdatesRowsAndLookupAndSearchFindThem() throws Exception {
        assertTrue(geoloc.importData(folder, "sample.txt"));
        // After the second import, search still finds one Paris, so the import updated the row
        // instead of adding a copy.
        assertTrue(geoloc.importData(folder, "sample-updated.txt"));
        List<Location> found = geoloc.searchFullTextLocation("PAR");
        assertEquals(1, found.size());
        Location paris = found.get(0);
        assertEquals("Paris", paris.getName());
        assertEquals(48.8566, paris.getLatitude(), 1e-9);
        assertEquals(2988507, paris.getGeoname().getGeonameId());
        assertEquals(paris, geoloc.getLocationByid(paris.getId()));
        // "PAR" and "marseille" both match, so the search ignores letter case.
        assertEquals(1, geoloc.searchFullTextLocation("marseille").size());
        assertNull(geoloc.getLocationByid(-1L));
        // A missing file makes importData return false instead of throwing.
        assertFalse(geoloc.importData(folder, "missing.txt"));
        try {
            // Blank text must raise EvasionException.
            geoloc.searchFullTextLocation("  ");
            fail("blank text");
        } catch (EvasionException expected) {
            // refused
        }
    }

    @Test
    public void theTimerImportsTheFileThatTheStoreNames() throws Exception {
        parametres.saveParametre(GeolocEJB.IMPORT_PATH, folder);
        parametres.saveParametre(GeolocEJB.IMPORT_FILE, "timer.txt");
        parametres.saveParametre(GeolocEJB.IMPORT_PERIOD, "200");
        // The timer reads the path, the file and the 200 period just stored, so it must be called
        // after the three saves.
        timer.updateImportTimer();
        try {
            // Polls up to 50 times at 100 ms, about 5 s in all, until the timer's import makes the
            // row searchable.
            for (int i = 0; i < 50 && geoloc.searchFullTextLocation("tombouctou").isEmpty(); i++) {
                Thread.sleep(100);
            }
            assertEquals(1, geoloc.searchFullTextLocation("tombouctou").size());
        } finally {
            // Removing the period and rescheduling stops further timed imports from reaching the
            // other tests.
            parametres.deleteParametre(GeolocEJB.IMPORT_PERIOD);
            timer.updateImportTimer();
        }
    }
}

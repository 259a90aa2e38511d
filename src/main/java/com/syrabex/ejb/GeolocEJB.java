/*
 * Stateless bean that loads GeoNames rows into Location entities and finds them by id or by a name
 * fragment. A row whose geoname id is already stored updates that Location in place; any other row
 * becomes a new one. The import runs on demand or from an interval timer that updateImportTimer
 * rebuilds from the parameter store, and each timeout reads the folder and file name from the same
 * store; import failures in a timeout are logged and not rethrown.
 */
package com.syrabex.ejb;

import com.syrabex.common.TimerInterface;
import com.syrabex.ejb.local.ParametreManagerLocal;
import com.syrabex.ejb.remote.GeolocEJBRemote;
import com.syrabex.entity.geolocation.Geoname;
import com.syrabex.entity.geolocation.Location;
import com.syrabex.exception.EvasionException;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

import javax.annotation.Resource;
import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Remote;
import javax.ejb.Stateless;
import javax.ejb.Timeout;
import javax.ejb.Timer;
import javax.ejb.TimerConfig;
import javax.ejb.TimerService;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * GeoNames import, on demand or on a timer, and lookup of the imported locations.
 */
@Stateless
@Local(TimerInterface.class)
@Remote(GeolocEJBRemote.class)
public class GeolocEJB implements GeolocEJBRemote, TimerInterface {

    /** Import period in milliseconds; no timer without it. */
    public static final String IMPORT_PERIOD = "geoloc.import.period";
    /** Folder of the GeoNames dump that the timer imports. */
    public static final String IMPORT_PATH = "geoloc.import.path";
    /** File name of the GeoNames dump that the timer imports. */
    public static final String IMPORT_FILE = "geoloc.import.file";

    private static final Logger LOGGER = LoggerFactory.getLogger(GeolocEJB.class);

    @PersistenceContext
    private EntityManager em;

    @Resource
    private TimerService timerService;

    @EJB
    private ParametreManagerLocal parametres;

    /**
     * Reads a GeoNames dump (tab-separated: geonameid, name, ..., latitude, longitude, ...,
     * modification date yyyy-MM-dd last) and stores or updates one Location per row.
     *
     * @return false when the file does not exist
     */
    @Override
    public boolean importData(String path, String fileName) throws EvasionException {
        File file = new File(path, fileName);
        if (!file.isFile()) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // The whole file is read into memory as UTF-8 before any row is handled; blank lines
            // are skipped.
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                if (line.trim().isEmpty()) {
                    continue;
                }
                // The -1 limit keeps trailing empty fields, so row.length - 1 is always the file's
                // last column; an empty last column then fails to parse and aborts the import.
                String[] row = line.split("\t", -1);
                Geoname geoname = new Geoname(Integer.parseInt(row[0]), format.parse(row[row.length - 1]));
                List<Location> found = em.createNamedQuery(Location.FIND_BY_GEONAME_ID, Location.class)
                        .setParameter("geonameId", geoname.getGeonameId()).getResultList();
                // An existing Location is managed, so its setters are written at commit without
                // persist; only a new one needs em.persist below.
                Location stored = found.isEmpty() ? new Location() : found.get(0);
                stored.setName(row[1]);
                stored.setLatitude(Double.parseDouble(row[4]));
                stored.setLongitude(Double.parseDouble(row[5]));
                stored.setGeoname(geoname);
                if (found.isEmpty()) {
                    em.persist(stored);
                }
            }
        } catch (IOException | ParseException | RuntimeException e) {
            // A bad number, a bad date or a short row on any line ends the whole import here with
            // EvasionException.
            throw new EvasionException("Can't import " + file, e);
        }
        return true;
    }

    @Override
    public void updateImportTimer() throws EvasionException {
        // Every timer of this bean is cancelled first, so a removed period leaves no timer and a
        // changed one never runs twice.
        for (Timer timer : timerService.getTimers()) {
            timer.cancel();
        }
        String period = parametres.getProperty(IMPORT_PERIOD);
        if (period != null) {
            try {
                long millis = Long.parseLong(period.trim());
                // Period "3600000" gives a first run one hour from now and one every hour after;
                // the timer is not persistent. A non-numeric value raises NumberFormatException,
                // which is an IllegalArgumentException.
                timerService.createIntervalTimer(millis, millis, new TimerConfig(null, false));
            } catch (IllegalArgumentException e) {
                throw new EvasionException("Bad import period: " + period, e);
            }
        }
    }

    @Timeout
    @Override
    public void timeout(Timer timer) {
        try {
            // A false return for a missing file is ignored.
            importData(parametres.getProperty(IMPORT_PATH), parametres.getProperty(IMPORT_FILE));
        } catch (EvasionException e) {
            LOGGER.error("GeoNames import", e);
        }
    }

    @Override
    public Location getLocationByid(long locationId) {
        return em.find(Location.class, locationId);
    }

    @Override
    public List<Location> searchFullTextLocation(String fullText) throws EvasionException {
        if (fullText == null || fullText.trim().isEmpty()) {
            throw new EvasionException("Empty search text");
        }
        // " Par " becomes "%par%", matching the text anywhere in the name.
        return em.createNamedQuery(Location.FIND_BY_NAME, Location.class)
                .setParameter("text", "%" + fullText.trim().toLowerCase() + "%").getResultList();
    }
}

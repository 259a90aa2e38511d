/*
 * Remote geolocation contract: import data from a path and file name, reschedule the import timer,
 * fetch a location by id, and run full-text location searches.
 */
package com.syrabex.ejb.remote;

import com.syrabex.entity.geolocation.Location;
import com.syrabex.exception.EvasionException;

import java.util.List;

public interface GeolocEJBRemote {

    boolean importData(String path, String fileName) throws EvasionException;

    void updateImportTimer() throws EvasionException;

    Location getLocationByid(long locationId);

    List<Location> searchFullTextLocation(String fullText) throws EvasionException;
}

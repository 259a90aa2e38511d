/*
 * Maps a named point with latitude and longitude in double precision plus an embedded geoname
 * record whose columns live in the same table. Two named queries look a location up by geoname
 * identifier or by a name pattern, and equality rests only on the embedded geoname.
 */
package com.syrabex.entity.geolocation;

import com.syrabex.EntityJPA;

import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Un lieu nommé et ses coordonnées, importé de geoname.
 */
@Entity(name = Location.ENTITY_NAME)
@Table(name = Location.ENTITY_NAME)
@NamedQueries({
        // The name query lowercases the stored name before LIKE, so the text argument must already
        // be lowercase and carry its own wildcards; for example par% matches Paris, while Par%
        // matches nothing. Results come back ordered by name.
        @NamedQuery(name = Location.FIND_BY_GEONAME_ID,
                query = "SELECT l FROM GEO_LOCATION l WHERE l.geoname.geonameId = :geonameId"),
        @NamedQuery(name = Location.FIND_BY_NAME,
                query = "SELECT l FROM GEO_LOCATION l WHERE LOWER(l.name) LIKE :text ORDER BY l.name")
})
public class Location extends EntityJPA<Long> {

    private static final long serialVersionUID = 1L;
    public static final String ENTITY_NAME = "GEO_LOCATION";
    public static final String FIND_BY_GEONAME_ID = "findLocationByGeonameId";
    public static final String FIND_BY_NAME = "findLocationByName";

    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;

    private String name;

    // Primitive double, so an unset coordinate reads as 0.0 rather than null.
    private double latitude;

    private double longitude;

    @Embedded
    private Geoname geoname;

    public Location() {
    }

    public Location(String name, double latitude, double longitude, Geoname geoname) {
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
        this.geoname = geoname;
    }

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public Geoname getGeoname() {
        return geoname;
    }

    public void setGeoname(Geoname geoname) {
        this.geoname = geoname;
    }

    /**
     * Deux lieux sont égaux quand ils référencent le même geoname.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Location)) {
            return false;
        }
        // Delegates to Geoname's own equality; locations whose geoname is null on both sides count
        // as equal, as EqualsBuilder treats two nulls as a match.
        return new EqualsBuilder().append(this.geoname, ((Location) obj).geoname).isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes the geoname alone, consistent with equals; name and coordinates can change
        // without moving the object in a hash set.
        return new HashCodeBuilder(17, 37).append(this.geoname).toHashCode();
    }
}

/*
 * Maps a route from one Location to another, both many-to-one references that may be shared by
 * many itineraries. Equality is the ordered pair of endpoints.
 */
package com.syrabex.entity.booktravel;

import com.syrabex.EntityJPA;
import com.syrabex.entity.geolocation.Location;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Un itinéraire, d'un lieu de départ à un lieu d'arrivée.
 */
@Entity(name = Itinerary.ENTITY_NAME)
@Table(name = Itinerary.ENTITY_NAME)
public class Itinerary extends EntityJPA<Long> {

    private static final long serialVersionUID = 1L;
    public static final String ENTITY_NAME = "TRAVEL_ITINERARY";

    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;

    @ManyToOne
    private Location start;

    @ManyToOne
    private Location end;

    public Itinerary() {
    }

    /**
     * Takes the endpoints as given, including null or the same location twice.
     */
    public Itinerary(Location start, Location end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    public Location getStart() {
        return start;
    }

    public void setStart(Location start) {
        this.start = start;
    }

    public Location getEnd() {
        return end;
    }

    public void setEnd(Location end) {
        this.end = end;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Itinerary)) {
            return false;
        }
        Itinerary rhs = (Itinerary) obj;
        // Direction matters: an itinerary from A to B is not equal to one from B to A. Endpoints
        // are compared with Location.equals, which looks only at the geoname, so two itineraries
        // pointing at distinct Location rows carrying the same geoname are equal.
        return new EqualsBuilder().append(this.start, rhs.start).append(this.end, rhs.end).isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes start then end, matching the order equals uses.
        return new HashCodeBuilder(17, 37).append(this.start).append(this.end).toHashCode();
    }
}

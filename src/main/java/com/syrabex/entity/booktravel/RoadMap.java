/*
 * Persists one stage of a travel book, tying a contribution (title, text, registration date) and
 * an itinerary (start and end locations) to the BookTravel it belongs to, plus the time the stage
 * is run. The ITravelStep methods read through to the itinerary and contribution and return null
 * when either is absent. The execution time is stored as a Calendar and exposed as a Date through
 * converting accessors. Equality and hashing rest on the three associations, not on the generated
 * id.
 */
package com.syrabex.entity.booktravel;

import com.syrabex.EntityJPA;
import com.syrabex.entity.content.Contribution;
import com.syrabex.entity.geolocation.Location;
import com.syrabex.module.travel.ITravelStep;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

@Entity(name = RoadMap.ENTITY_NAME)
@Table(name = RoadMap.ENTITY_NAME)
public class RoadMap extends EntityJPA<Long> implements ITravelStep {

    private static final long serialVersionUID = 1L;
    
    public static final String ENTITY_NAME = "TRAVEL_ROAD_MAP";
    
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    private Long id;

    /**
     * Persisting or refreshing the road map cascades to its contribution; REMOVE is not listed, so
     * deleting the road map leaves the contribution in place.
     */
    @OneToOne(cascade = { CascadeType.PERSIST, CascadeType.REFRESH })
    private Contribution contribution;

    @OneToOne(cascade = { CascadeType.PERSIST, CascadeType.REFRESH })
    private Itinerary itinerary;

    /**
     * Holds the field name bookTravel as text, so it must be renamed along with that field.
     */
    public static final String BOOKTRAVEL = "bookTravel";

    @ManyToOne
    private BookTravel bookTravel;

    /**
     * Names the Calendar field, not the Date accessors, and must stay equal to that field's name.
     */
    public static final String EXECUTION_DATE = "executionDateInternal";

    @Temporal(TemporalType.TIMESTAMP)
    private Calendar executionDateInternal;

    /**
     * Constructeur par defaut.
     */
    protected RoadMap() {
    }

    /**
     * Constructeur initialisant.
     * 
     * @param contrib  la contribution (titre, description)
     * @param itin     l'itineraire propose par la contribution
     * @param bkTravel le voyage comprenant cette contribution et cet
     *                 itineraire
     */
    public RoadMap(Contribution contrib, Itinerary itin, BookTravel bkTravel) {

        // Starts the execution time at the moment of construction, in the default time zone;
        // setExecutionDate can replace it.
        this.executionDateInternal = Calendar.getInstance();
        this.contribution = contrib;
        this.itinerary = itin;
        this.bookTravel = bkTravel;
    }

    // ================================================================================================================
    // GETTEURS / SETTEURS
    @Override
    public Long getId() {
        return id;
    }

    /**
     * Initialisation et mise à jour d'un id.
     */
    @Override
    public void setId(Long id) {
        this.id = id;
    }

    // ================================================================================================================
    public Contribution getContribution() {
        return contribution;
    }

    public void setContribution(Contribution contribution) {
        this.contribution = contribution;
    }

    // ================================================================================================================
    public Itinerary getItinerary() {
        return itinerary;
    }

    public void setItinerary(Itinerary itinerary) {
        this.itinerary = itinerary;
    }

    /**
     * @return the bookTravel
     */
    public BookTravel getBookTravel() {
        return bookTravel;
    }

    /**
     * @param bookTravel the bookTravel to set
     */
    public void setBookTravel(BookTravel bookTravel) {
        this.bookTravel = bookTravel;
    }

    /**
     * @return the executionDateInternal
     */
    protected Calendar getExecutionDateInternal() {
        // The no-arg constructor leaves the date null; the current time is then stored in the
        // field, so later reads return the same instant.
        if (this.executionDateInternal == null) {
            this.executionDateInternal = new GregorianCalendar();
        }
        return executionDateInternal;
    }

    /**
     * @param creationDate the executionDateInternal to set
     */
    protected void setExecutionDateInternal(final Calendar creationDate) {
        this.executionDateInternal = creationDate;
    }

    /**
     * @return the execution date
     */
    public Date getExecutionDate() {
        // Calendar.getTime builds a new Date on each call, so changing the returned Date leaves
        // the stored time unchanged.
        return getExecutionDateInternal().getTime();
    }

    /**
     * @param date the date to set
     */
    public void setExecutionDate(Date date) {
        // Copies the instant into a fresh calendar instead of keeping the caller's Date; a null
        // date fails inside Calendar.setTime.
        final Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        this.executionDateInternal = calendar;
    }

    // ================================================================================================================
    // ETAPE DE VOYAGE (ITravelStep)
    @Override
    public Location getStart() {
        return itinerary == null ? null : itinerary.getStart();
    }

    @Override
    public Location getEnd() {
        return itinerary == null ? null : itinerary.getEnd();
    }

    @Override
    public String getTitle() {
        return contribution == null ? null : contribution.getTitre();
    }

    /**
     * Returns the same id as getId, which is null until one is assigned.
     */
    @Override
    public Long getRoadmapId() {
        return id;
    }

    // ================================================================================================================
    public Date getCreationDate() {
        // The creation date is the contribution's registration date, separate from the execution
        // date, and null when no contribution is set.
        if (getContribution() == null) {
            return null;
        } else {
            return getContribution().getDateEnregistrement();
        }
    }

    // ================================================================================================================
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (!(obj instanceof RoadMap)) {
            return false;
        }

        RoadMap other = (RoadMap) obj;
        // The id is left out, so two road maps with equal itinerary, contribution and travel book
        // compare equal even before either is saved; nulls on both sides count as equal.
        return new EqualsBuilder()
            .append(this.itinerary, other.itinerary)
            .append(this.contribution, other.contribution)
            .append(this.bookTravel, other.bookTravel)
            .isEquals();
    }

    // ================================================================================================================
    @Override
    public int hashCode() {
        // Hashes the same three fields as equals; changing one through a setter changes the hash,
        // so an instance held in a hash-based collection must not be modified.
        return new HashCodeBuilder()
                .append(itinerary)
                .append(contribution)
                .append(bookTravel)
                .toHashCode();
    }

}

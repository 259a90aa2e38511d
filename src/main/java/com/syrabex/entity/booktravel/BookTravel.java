package com.syrabex.entity.booktravel;

import com.syrabex.EntityJPA;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Représente le livre de voyage, Il est composé de Roadmap, qui sont eux mêmes composé de itinéraire
 *
 */
@Entity(name = BookTravel.ENTITY_NAME)
@Table(name = BookTravel.ENTITY_NAME)
@NamedQueries({
        // chercher les bookTravel P:Auteur
        @NamedQuery(name = BookTravel.QUERY_BOOKTRAVEl_BY_AUTHOR,
                query = "select b from TRAVEL_BOOKTRAVEL b where b.username=?1"),
        @NamedQuery(name=BookTravel.QUERY_BOOKTRAVEL_ORDER_BY_DATE_DEPART,
                query="select b from TRAVEL_BOOKTRAVEL b order by b.dateDepartInternal")
})
public class BookTravel extends EntityJPA<Long> {

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 1L;
    /**
     * Nom de l'entité
     */
    public static final String ENTITY_NAME = "TRAVEL_BOOKTRAVEL";
    /**
     * Nom de la requête
     */
    public static final String QUERY_BOOKTRAVEl_BY_AUTHOR = "BOOKTRAVEL_BY_AUTHOR";
    // Named query that returns every BookTravel ordered by departure date; the query sorts on the
    // mapped field dateDepartInternal.
    public static final String QUERY_BOOKTRAVEL_ORDER_BY_DATE_DEPART = "BOOKTRAVEL_ORDER_BY_DATE_DEPART";

    /**
     * Id
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "TRAVEL_SEQ")
    private Long id;

    /**
     * Titre du bookTravel (Par ex: Mon voyage en Italie)
     */
    @Column(unique = true, nullable = false)
    private String nom;

    /**
     * Introduction
     */
    @Lob
    @Column(nullable = false)
    private String introduction;

    // Field name used both as the column name of the departure date and inside the ordering query,
    // so renaming the field means changing this constant too.
    public static final String ATTR_DATE_DEPART = "dateDepartInternal";

    // Only the date part is stored (TemporalType.DATE), so any time of day set through
    // setDateDepart is lost after a reload.
    @Temporal(value = TemporalType.DATE)
    @Column(name=ATTR_DATE_DEPART)
    private Calendar dateDepartInternal;
    /**
     * Date de fin de voyage
     */
    @Temporal(value = TemporalType.DATE)
    private Calendar dateFinInternal;

    /**
     * Liste des feuilles de routes
     */
    @OneToMany(mappedBy = "bookTravel", fetch = FetchType.LAZY)
    private Set<RoadMap> roadMapsInternal;
    /**
     * Itinéraire de base
     */
    @OneToOne
    private Itinerary itineraryBase;

    /**
     * Nom d'utilisateur de l'auteur
     */
    public static final String PARAM_USERNAME="username";
    // The column name matches the positional parameter used by QUERY_BOOKTRAVEl_BY_AUTHOR; a
    // BookTravel cannot be persisted without an author username.
    @Column(name=PARAM_USERNAME,nullable=false)
    private String username;



    /**
     * Constructeur par défaut, requis par jpa
     */
    public BookTravel() {

    }

    /**
     * Constructeur utilisé pour initialisé les valeurs essentielles
     * @param nom
     * @param intro
     */
    public BookTravel(String nom,String intro){
        // settage des valeurs essentielles:
        this.introduction=intro;
        // The username is not set here, so setUsername must be called before persisting because
        // the column is non-nullable.
        this.nom=nom;
    }



    /**
     * getId
     */
    @Override
    public Long getId() {
        return id;
    }

    /**
     * set id
     */
    @Override
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Permet d'avoir un acces à la valeur de date depart
     *
     * @return Calendar
     */
    protected Calendar getDateDepartInternal() {
        // Lazy creation means a BookTravel with no stored departure date reports the current date
        // and time rather than null.
        if (this.dateDepartInternal == null) {
            this.dateDepartInternal = new GregorianCalendar();
        }
        return this.dateDepartInternal;
    }

    /**
     * Changement de la valeur de date depart
     *
     * @param dateDepart
     */
    protected void setDateDepartInternal(Calendar dateDepart) {
        this.dateDepartInternal = dateDepart;
    }

    /**
     * Point d'accès à la date de départ
     *
     * @return Date
     */
    public Date getDateDepart() {
        // Returns a new Date taken from the calendar, so changing the returned value does not
        // change the entity.
        return getDateDepartInternal().getTime();
    }

    /**
     * Changer de date depart
     *
     * @param date
     */
    public void setDateDepart(final Date date) {
        // Updates the existing calendar in place instead of replacing it; a null date is passed on
        // to Calendar.setTime.
        getDateDepartInternal().setTime(date);
    }

    /**
     * Permet d'accéder à la date de fin
     *
     * @return
     */
    protected Calendar getDateFinInternal() {
        // Like the departure date, a missing end date defaults to the moment it is first read.
        if (this.dateFinInternal == null) {
            this.dateFinInternal = new GregorianCalendar();
        }
        return this.dateFinInternal;
    }

    /**
     * Changement de la valeur de dateFinInternal
     *
     * @param dateFin
     */
    protected void setDateFinInternal(Calendar dateFin) {
        this.dateFinInternal = dateFin;
    }

    /**
     * Point d'accès à la date de fin du voyage
     *
     * @return
     */
    public Date getDateFin() {
        return getDateFinInternal().getTime();
    }

    /**
     * Changement de la date
     *
     * @param date
     */
    public void setDateFin(final Date date) {
        // Changes the shared calendar in place; a Calendar given earlier to setDateFinInternal is
        // changed as well.
        getDateFinInternal().setTime(date);
    }

    /**
     * Introduction du BookTravel
     *
     * @return
     */
    public String getIntroduction() {
        return introduction;
    }

    /**
     * Changer la valeur de l'introduction
     *
     * @param introduction
     */
    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    /**
     * Acces à l'itinéraire de base
     *
     * @return
     */
    public Itinerary getItineraryBase() {
        return itineraryBase;
    }

    /**
     * Changer la valeur de l'itinéraire de base
     *
     * @param itineraryBase
     */
    public void setItineraryBase(Itinerary itineraryBase) {
        this.itineraryBase = itineraryBase;
    }

    /**
     * Accès dans au set des roadMaps
     *
     * @return
     */
    protected Set<RoadMap> getRoadMapsInternal() {
        // Lazy creation lets callers add roadmaps to a new instance without a null check.
        if (this.roadMapsInternal == null) {
            this.roadMapsInternal = new HashSet<RoadMap>();
        }
        return this.roadMapsInternal;
    }

    /**
     * Changer la valeur du roadMaps
     * @param roadMaps
     */
    protected void setRoadMapsInternal(Set<RoadMap> roadMaps) {
        this.roadMapsInternal = roadMaps;
    }

    /**
     * Point d'accès au roadMaps, il est in-modifiable.
     *
     * @return
     */
    public Set<RoadMap> getRoadMaps() {
        // Read-only view backed by the live set: it shows later additions, but adding through it
        // throws UnsupportedOperationException.
        return Collections.unmodifiableSet(getRoadMapsInternal());
    }

    /**
     * Ajout d'une road à la collection
     *
     * @param roadMap
     * @return
     */
    public boolean addRoadMap(RoadMap roadMap) {
        // Only this side is updated; the RoadMap owns the relation (mappedBy "bookTravel"), so its
        // bookTravel must also be set or the link is not saved.
        return getRoadMapsInternal().add(roadMap);
    }

    /**
     * Nom du bookTravel
     *
     * @return
     */
    public String getNom() {
        return nom;
    }

    /**
     * Changer de nom
     *
     * @param nom
     */
    public void setNom(String nom) {
        this.nom = nom;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    // Equality uses nom and username, not id, so two unsaved instances with the same title and
    // author are equal.
    @Override
    public boolean equals(Object obj) {
        if(obj==null){
            return false;
        }
        if(this==obj){
            return true;
        }
        if(!(obj instanceof BookTravel)){
            return false;
        }
        BookTravel rhs=(BookTravel)obj;
        // If nom or username changes while the object is in a HashSet, it can no longer be found
        // there.
        return new EqualsBuilder().append(this.nom,rhs.nom).append(this.username,rhs.username).isEquals();

    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals so that equal objects share a hash code.
        return new HashCodeBuilder().append(this.nom).append(this.username).toHashCode();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("id", this.id).append("nom", this.nom).append("auteur", this.username).toString();
    }

}

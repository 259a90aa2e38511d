/*
 * A singleton EJB serving travel books and their road maps: most calls pass straight through to
 * the injected BookTravelManagerLocal. Three lookups query the EntityManager directly instead. Two
 * of them turn BookTravel rows into an ordered id-to-name map through names(), and one returns a
 * book's road maps ordered by execution date. A book saved without an author gets the caller's
 * principal name, taken from the inherited AbstractEJBModule.
 */
package com.syrabex.module.travel;

import com.syrabex.AbstractEJBModule;
import com.syrabex.IModule;
import com.syrabex.ejb.local.BookTravelManagerLocal;
import com.syrabex.entity.booktravel.BookTravel;
import com.syrabex.entity.booktravel.Itinerary;
import com.syrabex.entity.booktravel.RoadMap;
import com.syrabex.entity.content.Comment;
import com.syrabex.entity.content.Contribution;
import com.syrabex.exception.EvasionException;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.ejb.EJB;
import javax.ejb.Local;
import javax.ejb.Singleton;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.TypedQuery;

/**
 * Book travels and their road maps; one instance, since its properties live in memory.
 */
@Singleton
@Local({ITravelModule.class, IModule.class})
public class TravelModule extends AbstractEJBModule implements ITravelModule {

    // Delegate for every operation except the three direct queries below.
    @EJB
    private BookTravelManagerLocal bookTravelManager;

    // Used only by findBooktravelForUser, lastBookTravel and getBookTravelStep.
    @PersistenceContext
    private EntityManager em;

    @Override
    public BookTravel findBooktravelWithoutRoadMap(Long bookTravelId) throws EvasionException {
        return bookTravelManager.findBooktravelWithoutRoadMap(bookTravelId);
    }

    @Override
    public Map<Long, String> findBooktravelForUser(String username) throws EvasionException {
        // The named query takes the username as positional parameter 1, and its rows are reduced
        // to an id-to-name map in query order.
        return names(em.createNamedQuery(BookTravel.QUERY_BOOKTRAVEl_BY_AUTHOR, BookTravel.class)
                .setParameter(1, username));
    }

    @Override
    public Map<Long, String> lastBookTravel(int nbMaxResult) {
        // setMaxResults caps the row count, so the named query's own ordering decides which books
        // are kept; a cap of 3 returns at most the first three rows.
        return names(em.createNamedQuery(BookTravel.QUERY_BOOKTRAVEL_ORDER_BY_DATE_DEPART, BookTravel.class)
                .setMaxResults(nbMaxResult));
    }

    /**
     * A book with no author gets the caller's name.
     */
    @Override
    public BookTravel createOrUpdateBookTravel(BookTravel book) throws EvasionException {
        // Only a null username is replaced; an empty string is kept as the author.
        if (book.getUsername() == null) {
            book.setUsername(getPrinciaplUserName());
        }
        // Every book, new or already stored, goes to the manager's createBookTravel.
        return bookTravelManager.createBookTravel(book);
    }

    @Override
    public void createRoadMap(Long bookTravelId, Contribution contribution, Itinerary it) throws EvasionException {
        bookTravelManager.createRoadMap(bookTravelId, contribution, it);
    }

    @Override
    public List<RoadMap> findNewestRoadMap(Long bookTravelId, int nbDays) {
        return bookTravelManager.findNewestRoadMap(bookTravelId, nbDays);
    }

    @Override
    public RoadMap findRoadMapById(Long roadMapId) throws EvasionException {
        return bookTravelManager.findRoadMapById(roadMapId);
    }

    @Override
    public boolean createCommentOnRoadMap(RoadMap rm, Comment comment) throws EvasionException {
        return bookTravelManager.createCommentOnRoadMap(rm, comment);
    }

    @Override
    public List<RoadMap> getArchiveRoadMapBetweenDate(Long bookTravelId, Date from, Date to) {
        return bookTravelManager.getArchiveRoadMapBetweenDate(bookTravelId, from, to);
    }

    @Override
    public List<ITravelStep> getBookTravelStep(Long bookId) {
        // The JPQL concatenates the field name held in RoadMap.EXECUTION_DATE into ORDER BY. The
        // result is copied into an ArrayList because a List<RoadMap> cannot be returned as a
        // List<ITravelStep> under Java generics. A book with no road maps gives an empty list.
        return new ArrayList<ITravelStep>(em.createQuery("SELECT r FROM TRAVEL_ROAD_MAP r WHERE r.bookTravel.id = :id"
                + " ORDER BY r." + RoadMap.EXECUTION_DATE, RoadMap.class).setParameter("id", bookId).getResultList());
    }

    private static Map<Long, String> names(TypedQuery<BookTravel> query) {
        // LinkedHashMap keeps the query's row order. A repeated id would overwrite the earlier
        // name but keep its original position.
        Map<Long, String> names = new LinkedHashMap<>();
        for (BookTravel book : query.getResultList()) {
            names.put(book.getId(), book.getNom());
        }
        return names;
    }
}

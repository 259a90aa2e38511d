/*
 * Stateless bean for book travels and their road maps: it finds, stores or merges a book, attaches
 * new road maps to a stored book, lists one book's road maps by execution date and files comments
 * on a road map's contribution. Lookups of a book or road map that find nothing throw
 * BookTravelServiceException, and road map creation goes through the book lookup, so an unknown
 * book id stops it before anything is persisted.
 */
package com.syrabex.ejb;

import com.syrabex.ejb.local.BookTravelManagerLocal;
import com.syrabex.ejb.remote.BookTravelManagerRemote;
import com.syrabex.entity.booktravel.BookTravel;
import com.syrabex.entity.booktravel.Itinerary;
import com.syrabex.entity.booktravel.RoadMap;
import com.syrabex.entity.booktravel.exception.BookTravelCreateException;
import com.syrabex.entity.booktravel.exception.BookTravelServiceException;
import com.syrabex.entity.content.Comment;
import com.syrabex.entity.content.Contribution;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.ejb.Local;
import javax.ejb.Remote;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.PersistenceException;
import javax.persistence.TemporalType;

/**
 * Book travels and their road maps.
 */
@Stateless
@Local(BookTravelManagerLocal.class)
@Remote(BookTravelManagerRemote.class)
public class BookTravelManager implements BookTravelManagerLocal, BookTravelManagerRemote {

    /**
     * Query prefix that ends on the road map's execution date field, so each caller appends its
     * own comparison and ORDER BY; the book id is bound as :id.
     */
    private static final String ROADMAPS = "SELECT r FROM TRAVEL_ROAD_MAP r WHERE r.bookTravel.id = :id AND r."
            + RoadMap.EXECUTION_DATE;

    @PersistenceContext
    private EntityManager em;

    @Override
    public BookTravel findBooktravelWithoutRoadMap(Long bookTravelId) throws BookTravelServiceException {
        BookTravel book = em.find(BookTravel.class, bookTravelId);
        if (book == null) {
            throw new BookTravelServiceException();
        }
        return book;
    }

    /**
     * Stores a new book or updates a stored one; a refused one raises BookTravelCreateException.
     */
    @Override
    public BookTravel createBookTravel(BookTravel bookTravel) throws BookTravelServiceException {
        try {
            // Entities.save persists a book without id or merges one with id, then flushes, so a
            // rejected row fails inside this try.
            return Entities.save(em, bookTravel);
        } catch (PersistenceException e) {
            throw new BookTravelCreateException();
        }
    }

    @Override
    public void createRoadMap(Long bookTravelId, Contribution contribution, Itinerary itinerary)
            throws BookTravelServiceException {
        BookTravel book = findBooktravelWithoutRoadMap(bookTravelId);
        RoadMap roadMap = new RoadMap(contribution, itinerary, book);
        em.persist(roadMap);
        // The road map is also added to the managed book's own collection, so the book in this
        // persistence context sees it without reloading.
        book.addRoadMap(roadMap);
    }

    /**
     * @param nbDays number of days back from now
     */
    @Override
    public List<RoadMap> findNewestRoadMap(Long bookTravelId, int nbDays) {
        Calendar since = new GregorianCalendar();
        // nbDays = 7 moves the current moment back seven days at the same time of day; the query
        // then keeps road maps executed at or after it, newest first.
        since.add(Calendar.DAY_OF_MONTH, -nbDays);
        return em.createQuery(ROADMAPS + " >= :since ORDER BY r." + RoadMap.EXECUTION_DATE + " DESC", RoadMap.class)
                .setParameter("id", bookTravelId).setParameter("since", since, TemporalType.TIMESTAMP)
                .getResultList();
    }

    @Override
    public RoadMap findRoadMapById(Long id) throws BookTravelServiceException {
        RoadMap roadMap = em.find(RoadMap.class, id);
        if (roadMap == null) {
            throw new BookTravelServiceException();
        }
        return roadMap;
    }

    /**
     * The comment goes to the road map's contribution; false when the road map is not stored.
     */
    @Override
    public boolean createCommentOnRoadMap(RoadMap roadMap, Comment comment) {
        // A road map never stored has no id, and em.find rejects a null id, so that case is
        // answered false without a lookup.
        RoadMap stored = roadMap.getId() == null ? null : em.find(RoadMap.class, roadMap.getId());
        if (stored == null) {
            return false;
        }
        comment.setContribution(stored.getContribution());
        em.persist(comment);
        return true;
    }

    @Override
    public List<RoadMap> getArchiveRoadMapBetweenDate(Long bookTravelId, Date startDate, Date endDate) {
        // BETWEEN includes both bounds; results come oldest first, unlike findNewestRoadMap.
        return em.createQuery(ROADMAPS + " BETWEEN :start AND :end ORDER BY r." + RoadMap.EXECUTION_DATE, RoadMap.class)
                .setParameter("id", bookTravelId).setParameter("start", startDate, TemporalType.TIMESTAMP)
                .setParameter("end", endDate, TemporalType.TIMESTAMP).getResultList();
    }
}

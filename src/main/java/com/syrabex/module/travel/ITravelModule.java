/*
 * Contract for travel books and their road maps: finding books by id or user, listing recent ones,
 * creating or updating them, adding road maps and comments, reading road maps by recency, id or
 * date range, and listing a book's travel steps.
 */
package com.syrabex.module.travel;

import com.syrabex.entity.booktravel.BookTravel;
import com.syrabex.entity.booktravel.Itinerary;
import com.syrabex.entity.booktravel.RoadMap;
import com.syrabex.entity.content.Comment;
import com.syrabex.entity.content.Contribution;
import com.syrabex.exception.EvasionException;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface ITravelModule {

    BookTravel findBooktravelWithoutRoadMap(Long bookTravelId) throws EvasionException;

    /**
     * Returns a map keyed by book id with String values rather than full BookTravel entities.
     */
    Map<Long,String> findBooktravelForUser(String username) throws EvasionException;

    Map<Long, String> lastBookTravel(int nbMaxResult);

    BookTravel createOrUpdateBookTravel(BookTravel book) throws EvasionException;

    void createRoadMap(Long bookTravelId, Contribution contribution, Itinerary it) throws EvasionException;

    List<RoadMap> findNewestRoadMap(Long bookTravelId, int nbDays);

    RoadMap findRoadMapById(Long roadMapId) throws EvasionException;

    boolean createCommentOnRoadMap(RoadMap rm, Comment comment) throws EvasionException;

    List<RoadMap> getArchiveRoadMapBetweenDate(Long bookTravelId, Date from, Date to);

    /**
     * Each step is returned as an ITravelStep view.
     */
    List<ITravelStep> getBookTravelStep(Long bookId);
    
}

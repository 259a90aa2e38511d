/*
 * Declares the local operations on book travels: loading one without its road map, creating one,
 * and adding, fetching, commenting on and listing its road maps by recency or by date range. Most
 * of these declare BookTravelServiceException for failures.
 */
package com.syrabex.ejb.local;

import com.syrabex.entity.booktravel.BookTravel;
import com.syrabex.entity.booktravel.Itinerary;
import com.syrabex.entity.booktravel.RoadMap;
import com.syrabex.entity.booktravel.exception.BookTravelServiceException;
import com.syrabex.entity.content.Comment;
import com.syrabex.entity.content.Contribution;

import java.util.Date;
import java.util.List;

public interface BookTravelManagerLocal {

    /**
     * Find a {@link BookTravel}.<br>
     * The roadmap isn't returned.
     *
     * @param bookTravelId the bookTravel id.
     * @return a bookTravel.
     */
    BookTravel findBooktravelWithoutRoadMap(Long bookTravelId) throws BookTravelServiceException;

    BookTravel createBookTravel(BookTravel bookTravel) throws BookTravelServiceException;

    void createRoadMap(Long bookTravelId, Contribution contribution, Itinerary itinerary) throws BookTravelServiceException;

    List<RoadMap> findNewestRoadMap(Long bookTravelId, int nbDays);

    RoadMap findRoadMapById(Long id) throws BookTravelServiceException;

    /**
     * Unlike the creation methods above, this one reports its outcome as a boolean and declares no
     * checked exception.
     */
    boolean createCommentOnRoadMap(RoadMap roadMap, Comment comment);

    List<RoadMap> getArchiveRoadMapBetweenDate(Long bookTravelId, Date startDate, Date endDate);
}

package com.syrabex.entity.booktravel.exception;

import com.syrabex.exception.EvasionException;

/**
 * Exception pour le service BookTravel.
 */
public class BookTravelServiceException extends EvasionException {

    /**
     * Constructeur.
     */
    public BookTravelServiceException() {
        // Carries no message or cause.
        super();
    }

}

package com.syrabex.entity.booktravel.exception;

/**
 * Exception pour la creation d'un voyage.
 */
public class BookTravelCreateException extends BookTravelServiceException {

    /**
     * Constructeur.
     */
    public BookTravelCreateException() {
        // Carries no message or cause.
        super();
    }
}

package com.syrabex.exception;

/**
 * Se déclenche à chaque fois qu'une contrainte ou de unicité est violé
 *
 */
public class PersistenceViolationException extends EvasionException {
    /**
     * Créer une exception levé
     */
    public PersistenceViolationException() {
        // No message or cause is set; getMessage returns null.
        super();
    }

    /**
     * Générer une expcetion levé avec un message
     *
     * @param msg
     */
    public PersistenceViolationException(final String msg) {
        super(msg);
    }

    /**
     * Générer un message à partir d'une exception
     *
     * @param msg
     * @param root
     */
    public PersistenceViolationException(final String msg, final Throwable root) {
        // Wraps the underlying persistence failure as the cause.
        super(msg, root);
    }
}

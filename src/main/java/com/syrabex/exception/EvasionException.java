package com.syrabex.exception;

/**
 * Checked base exception of the application; subclasses keep its message and cause constructors.
 */
public class EvasionException extends Exception {

    /**
     * Constructeur par défaut d'une exception
     */
    public EvasionException() {

    }

    /**
     * Générer une exception avec un message
     *
     * @param msg
     */
    public EvasionException(final String msg) {
        super(msg);
    }

    /**
     * Gérer une exception à partir d'une autre
     * @param msg
     * @param root
     */
    public EvasionException(final String msg, final Throwable root) {
        // Keeps the cause so the original stack trace is preserved.
        super(msg, root);
    }
}

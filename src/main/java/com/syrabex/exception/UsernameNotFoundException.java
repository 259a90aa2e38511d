package com.syrabex.exception;

/**
 * Levée lorsqu'un nom d'utilisateur est introuvable.
 *
 */
public class UsernameNotFoundException extends EvasionException {

    /**
     * generate exception avec un message par défaut
     */
    public UsernameNotFoundException() {
        // Without a message, getMessage returns null.
        super();
    }

    /**
     * Exception avec un message
     * @param msg
     */
    public UsernameNotFoundException(final String msg) {
        super(msg);

    }
}

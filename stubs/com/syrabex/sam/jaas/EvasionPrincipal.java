package com.syrabex.sam.jaas;

import java.io.Serializable;
import java.security.Principal;
import java.util.Date;

/**
 * Stand-in for the sign-in's principal: the signed-in name and the time that name signed in
 * before (null at a first sign-in).
 */
public class EvasionPrincipal implements Principal, Serializable {

    private static final long serialVersionUID = 1L;

    private final String name;

    private final Date lastLogin;

    public EvasionPrincipal(String name, Date lastLogin) {
        this.name = name;
        this.lastLogin = lastLogin;
    }

    @Override
    public String getName() {
        return name;
    }

    public Date getLastLogin() {
        return lastLogin == null ? null : new Date(lastLogin.getTime());
    }

    @Override
    public String toString() {
        return "EvasionPrincipal[" + name + "]";
    }
}

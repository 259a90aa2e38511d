package com.syrabex.sam.jaas;

import java.io.IOException;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.auth.login.FailedLoginException;
import javax.security.auth.login.LoginException;
import javax.security.auth.spi.LoginModule;

/**
 * Stand-in for the real sign-in, which is not part of this module: a JAAS login module that signs
 * any non-empty name in, whatever its password, and puts an EvasionPrincipal in the subject carrying
 * the time that name last signed in (kept in memory, none the first time).
 */
public class EvasionLoginModule implements LoginModule {

    private static final Map<String, Date> LAST_LOGINS = new ConcurrentHashMap<>();

    private Subject subject;
    private CallbackHandler handler;
    private EvasionPrincipal principal;

    @Override
    public void initialize(Subject subject, CallbackHandler callbackHandler, Map<String, ?> sharedState,
            Map<String, ?> options) {
        this.subject = subject;
        this.handler = callbackHandler;
    }

    @Override
    public boolean login() throws LoginException {
        NameCallback name = new NameCallback("name");
        try {
            handler.handle(new Callback[] {name, new PasswordCallback("password", false)});
        } catch (IOException | UnsupportedCallbackException e) {
            throw new LoginException(e.toString());
        }
        if (name.getName() == null || name.getName().isEmpty()) {
            throw new FailedLoginException("No name");
        }
        principal = new EvasionPrincipal(name.getName(), LAST_LOGINS.put(name.getName(), new Date()));
        return true;
    }

    @Override
    public boolean commit() {
        subject.getPrincipals().add(principal);
        return true;
    }

    @Override
    public boolean abort() {
        principal = null;
        return true;
    }

    @Override
    public boolean logout() {
        subject.getPrincipals().remove(principal);
        return true;
    }
}

/*
 * Gives AbstractModule its principal by asking the container-injected session context for the
 * current caller on each call.
 */
package com.syrabex;

import java.security.Principal;

import javax.annotation.Resource;
import javax.ejb.SessionContext;



public class AbstractEJBModule extends AbstractModule {

    @Resource
    private SessionContext context;

    @Override
	public Principal getPrincipal() {
        return context.getCallerPrincipal();
    }
}

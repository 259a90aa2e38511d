/*
 * Contract for modules: manage named settings held in a parameter store, and read the current
 * user's principal and its properties, including name and last login, each of which may raise
 * EvasionException.
 */
package com.syrabex;

import com.syrabex.exception.EvasionException;

import java.security.Principal;
import java.util.Collection;
import java.util.Date;

public interface IModule {

    void refreshModuleProperties();

    void registerModule();

    Collection<ModuleProperty> getModuleProperties();

    void setModuleProperty(String key, Object value);

    String getModuleProperty(String key);

    String getPrinciaplUserName() throws EvasionException;

    Object getPrincipalProperty(String property) throws EvasionException;

    Date getUserLastLogin() throws EvasionException;

    Principal getPrincipal() throws EvasionException;
}

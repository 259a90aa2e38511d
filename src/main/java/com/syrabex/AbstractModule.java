/*
 * Base for modules that keep named settings in a parameter store, reached through the injected
 * ParametreManagerLocal, and that read user details off the current principal. propertiesMap holds
 * the properties a module has set locally. registerModule runs once injection is done and writes
 * each of them to the store. refreshModuleProperties pulls the stored values back into them.
 * Principal details are read by bean property name through a Spring BeanWrapper, so the user name
 * and last-login lookups need the runtime principal to expose matching getters. Subclasses supply
 * the principal itself.
 */
package com.syrabex;

import com.syrabex.ejb.local.ParametreManagerLocal;
import com.syrabex.exception.EvasionException;

import java.lang.reflect.Field;
import java.security.Principal;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.PostConstruct;
import javax.ejb.EJB;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.beans.BeansException;


public abstract class AbstractModule implements IModule {

    private static final Logger LOGGER = LoggerFactory.getLogger(AbstractModule.class);

    @EJB
    private ParametreManagerLocal paramManager;

    /**
     * Keyed by property key; setting a key that is already present replaces its entry.
     */
    private Map<String, ModuleProperty> propertiesMap = new HashMap<>();

    @Override
    public void refreshModuleProperties() {
        for (ModuleProperty property : propertiesMap.values()) {
            // Overwrites each local value with whatever the store returns for its key.
            property.setValue(paramManager.getProperty(property.getKey()));
        }
    }

    @PostConstruct
    @Override
    public void registerModule() {
        for (ModuleProperty property : propertiesMap.values()) {
            String value;
            // A non-empty local value wins; a null or empty one falls back to the default, and the
            // result is saved with replaceIfExists set to TRUE.
            if (property.getValue() != null && !property.getValue().isEmpty()) {
                value = property.getValue();
            } else {
                value = property.getDefaultValue();
            }
            paramManager.saveParametre(property.getKey(), value, Boolean.TRUE);
        }
    }

    @Override
    public Collection<ModuleProperty> getModuleProperties() {
        return propertiesMap.values();
    }

    @Override
    public void setModuleProperty(final String key, final Object value) {
        // Value and default both become the text form, and null stays null. The map entry and the
        // store are updated together, so a later registerModule writes the same text.
        String text = value == null ? null : value.toString();
        propertiesMap.put(key, new ModuleProperty(key, text, text));
        paramManager.saveParametre(key, text, Boolean.TRUE);
    }

    @Override
    public String getModuleProperty(final String key) {
        // Reads the store, not propertiesMap, so it sees values saved by any other path as well.
        return paramManager.getProperty(key);
    }

    @Override
    public String getPrinciaplUserName() throws EvasionException {
        // The cast throws ClassCastException if the principal's name property is not a String.
        return (String) getPrincipalProperty("name");
    }

    @Override
    public Object getPrincipalProperty(final String property) throws EvasionException {
        Principal user = getPrincipal();
        // No principal gives null rather than an exception.
        if (user == null) {
            return null;
        }
        try {
            LOGGER.debug("Principal type: " + user);
            // The name is a bean property path resolved against the principal's runtime class; an
            // unreadable path raises BeansException, which is rethrown as EvasionException.
            return new BeanWrapperImpl(user).getPropertyValue(property);
        } catch (BeansException ex) {
            throw new EvasionException("Can't find principal property.", ex);
        }
    }

    @Override
    public Date getUserLastLogin() throws EvasionException {
        // Starts at the current time, so a null lastLogin yields now.
        Calendar date = new GregorianCalendar();
        if (getPrincipalProperty("lastLogin") != null) {
			date.setTime((Date) getPrincipalProperty("lastLogin"));
		}
        return date.getTime();
    }

    @Override
    public abstract Principal getPrincipal() throws EvasionException;

    /**
     * Unwraps a container web principal to the application principal. It returns the input if it
     * is already an EvasionPrincipal, the private customPrincipal field if it is a WebPrincipal,
     * and otherwise null. Any reflection failure is logged and also gives null, including either
     * class being absent from the classpath.
     */
    protected static Principal glassfishWorkAround(final Principal webPrincipal) {
        Principal evPrincipal = null;
        try {
            if (webPrincipal != null) {
                LOGGER.debug("UserPrincipal type: {}", webPrincipal.getClass().getName());
                Class clazzGlassfish = Class.forName("com.sun.enterprise.security.web.integration.WebPrincipal");
                Class clazzEvasion = Class.forName("com.syrabex.sam.jaas.EvasionPrincipal");
                if (clazzEvasion.isInstance(webPrincipal)) {
                    evPrincipal = webPrincipal;
                } else if (clazzGlassfish.isInstance(webPrincipal)) {
                    Field customPrincipal = clazzGlassfish.getDeclaredField("customPrincipal");
                    // The field is private, so access checks must be lifted before it can be read.
                    customPrincipal.setAccessible(true);
                    evPrincipal = (Principal) customPrincipal.get(webPrincipal);
                }
            }
        } catch (IllegalArgumentException ex) {
            LOGGER.error("glassfishWorkAround", ex);
        } catch (IllegalAccessException ex) {
            LOGGER.error("glassfishWorkAround", ex);
        } catch (NoSuchFieldException ex) {
            LOGGER.error("glassfishWorkAround", ex);
        } catch (SecurityException ex) {
            LOGGER.error("glassfishWorkAround", ex);
        } catch (ClassNotFoundException ex) {
            LOGGER.error("glassfishWorkAround", ex);
        }
        return evPrincipal;
    }

    /**
     * Lets subclasses reach the same injected store.
     */
    protected ParametreManagerLocal getParamManager() {
        return paramManager;
    }
}

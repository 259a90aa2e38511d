package com.syrabex;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Properties;

import javax.ejb.EJB;
import javax.ejb.embeddable.EJBContainer;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * The embedded container that every test of this JVM shares, created as the start creates it.
 */
public final class Container {

    private static EJBContainer container;

    private Container() {
    }

    /**
     * Fills the @EJB fields of the test with the view of the bean that the field's type names
     * (ParametreManagerLocal: ParametreManager, ICommonModule: CommonModule), or of its beanName.
     */
    public static synchronized void inject(Object test) throws Exception {
        // Started once, on the first injection, and never closed here. The lock keeps parallel
        // tests from starting two containers.
        if (container == null) {
            container = Start.createContainer(Collections.<String, Object>emptyMap());
        }
        // Only fields declared on the test class itself are filled, not those of its superclasses.
        for (Field field : test.getClass().getDeclaredFields()) {
            EJB ejb = field.getAnnotation(EJB.class);
            if (ejb != null) {
                String bean = ejb.beanName().isEmpty()
                        ? field.getType().getSimpleName().replaceAll("^I(?=[A-Z])|Local$|Remote$", "") : ejb.beanName();
                field.setAccessible(true);
                // Portable global JNDI name: module syrabex, bean name, then the full interface
                // name after the "!".
                field.set(test, container.getContext().lookup("java:global/syrabex/" + bean + "!" + field.getType().getName()));
            }
        }
    }

    /**
     * Signs the name in on this thread, through the sign-in stand-in, until the context is closed.
     */
    public static Context signIn(String name) throws NamingException {
        Properties properties = new Properties();
        // OpenEJB's local factory signs the principal in for the calls made on this thread while
        // the context is open.
        properties.put(Context.INITIAL_CONTEXT_FACTORY, "org.apache.openejb.core.LocalInitialContextFactory");
        properties.put(Context.SECURITY_PRINCIPAL, name);
        properties.put(Context.SECURITY_CREDENTIALS, "secret");
        return new InitialContext(properties);
    }
}

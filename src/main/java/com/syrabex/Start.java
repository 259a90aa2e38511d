package com.syrabex;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.ejb.embeddable.EJBContainer;

/**
 * Deploys the module in the embedded EJB container with the settings of container.properties,
 * serves the remote views over ejbd and runs until stopped.
 */
public final class Start {

    private Start() {
    }

    /**
     * Creates the embedded container with the module and its settings, plus the given ones.
     */
    public static EJBContainer createContainer(Map<String, Object> settings) throws IOException {
        Properties properties = new Properties();
        // getResourceAsStream gives null when the file is not on the classpath, and
        // Properties.load then throws NullPointerException.
        try (InputStream in = Start.class.getResourceAsStream("/container.properties")) {
            properties.load(in);
        }
        // JAAS reads its login configuration from system properties, not from the container map,
        // so it is set before the container starts.
        System.setProperty("java.security.auth.login.config", properties.getProperty("java.security.auth.login.config"));
        Map<String, Object> all = new HashMap<>();
        for (String name : properties.stringPropertyNames()) {
            all.put(name, properties.getProperty(name));
        }
        // The given settings win over file entries with the same key.
        all.putAll(settings);
        return EJBContainer.createEJBContainer(all);
    }

    public static void main(String[] args) throws Exception {
        Map<String, Object> settings = new HashMap<>();
        settings.put("openejb.embedded.remotable", "true");
        settings.put("syrabex.eclipselink.logging.level.sql", "FINE");
        final EJBContainer container = createContainer(settings);
        Runtime.getRuntime().addShutdownHook(new Thread(container::close));
        // Blocks forever; only the shutdown hook closes the container.
        Thread.currentThread().join();
    }
}

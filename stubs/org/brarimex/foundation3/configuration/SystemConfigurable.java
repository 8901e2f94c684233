// Stand-in for the maker's foundation3 library, which no package registry serves: only the members this library uses.
package org.brarimex.foundation3.configuration;

import java.net.URL;

import org.apache.commons.configuration.CompositeConfiguration;
import org.apache.commons.configuration.Configuration;
import org.apache.commons.configuration.ConfigurationException;
import org.apache.commons.configuration.PropertiesConfiguration;

/**
 * Holds system defaults, loaded from a classpath properties file or handed in, under which a
 * user's configuration is merged.
 */
public class SystemConfigurable {

    private final Configuration systemConfig;

    public SystemConfigurable(String resourcePath) {
        URL url = SystemConfigurable.class.getClassLoader().getResource(resourcePath);
        if (url == null) {
            throw new IllegalArgumentException("System configuration `" + resourcePath + "' not found.");
        }
        try {
            this.systemConfig = new PropertiesConfiguration(url);
        } catch (ConfigurationException e) {
            throw new IllegalArgumentException("System configuration `" + resourcePath + "' cannot be read.", e);
        }
    }

    public SystemConfigurable(Configuration systemConfig) {
        this.systemConfig = systemConfig;
    }

    /** The user's keys win; the system keys fill in the rest. */
    protected Configuration mergeConfigs(Configuration userConfig) {
        CompositeConfiguration merged = new CompositeConfiguration();
        if (userConfig != null) {
            merged.addConfiguration(userConfig);
        }
        merged.addConfiguration(systemConfig);
        return merged;
    }
}

/*
 * Test helper that fills a BaseConfiguration from its arguments taken in pairs, key first.
 */
package org.brarimex.configuration;

import org.apache.commons.configuration.BaseConfiguration;

/**
 * Builds a configuration from alternating keys and values.
 */
public class TestConfigs {

    public static BaseConfiguration of(String... keysAndValues) {
        BaseConfiguration config = new BaseConfiguration();
        // An odd argument count throws ArrayIndexOutOfBoundsException on the last key. A repeated
        // key keeps only its later value.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            config.setProperty(keysAndValues[i], keysAndValues[i + 1]);
        }
        return config;
    }
}

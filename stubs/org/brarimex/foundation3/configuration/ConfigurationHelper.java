// Stand-in for the maker's foundation3 library, which no package registry serves: only the members this library uses.
package org.brarimex.foundation3.configuration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.configuration.Configuration;
import org.apache.commons.lang.StringUtils;

public class ConfigurationHelper {

    private static final String ENABLED = ".enabled";

    /** Removes the prefix key and every key under it. */
    public static void clearProperties(Configuration config, String prefix) {
        List<String> keys = new ArrayList<>();
        for (Iterator<String> it = config.getKeys(prefix); it.hasNext();) {
            keys.add(it.next());
        }
        keys.forEach(config::clearProperty);
    }

    /** The value keys under the prefix whose "&lt;key&gt;.enabled" is true, in key order. */
    public static List<String> getEnabledKeys(Configuration config, String prefix) {
        List<String> keys = new ArrayList<>();
        for (Iterator<String> it = config.getKeys(prefix); it.hasNext();) {
            String key = it.next();
            if (!key.endsWith(ENABLED) && Boolean.parseBoolean(config.getString(key + ENABLED))) {
                keys.add(key);
            }
        }
        return keys;
    }

    /** The values of the key joined with ',', where the configuration split them. */
    public static String getStringArrayAsString(Configuration config, String key, String defaultValue) {
        if (!config.containsKey(key)) {
            return defaultValue;
        }
        return StringUtils.join(config.getStringArray(key), ',');
    }

    public static List<String> getList(Configuration config, String key, List<String> defaultValue) {
        if (!config.containsKey(key)) {
            return defaultValue;
        }
        return new ArrayList<>(Arrays.asList(config.getStringArray(key)));
    }
}

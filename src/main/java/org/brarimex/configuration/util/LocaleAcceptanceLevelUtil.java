/*
 * Reads a LocaleAcceptanceLevel from a configuration key by name, ignoring case. The default is
 * returned when the key is missing or empty, names no known level, or holds a "{...}" placeholder;
 * a placeholder also logs a warning.
 */
package org.brarimex.configuration.util;

import org.apache.commons.configuration.Configuration;
import org.apache.commons.lang.StringUtils;
import org.brarimex.tm3.api.LocaleAcceptanceLevel;

public class LocaleAcceptanceLevelUtil {

    private static final String EXACT = "EXACT";

    private static final String PARTIAL = "PARTIAL";

    private static final String COUNTRY = "COUNTRY";

    private static final String LANGUAGE = "LANGUAGE";

    public static LocaleAcceptanceLevel getLevel(Configuration conf,
            String key, LocaleAcceptanceLevel defaultLevel) {
        String levelStr = conf.getString(key, StringUtils.EMPTY);

        if (StringUtils.isEmpty(levelStr)) {
            return defaultLevel;
        }

        if (ConfigurationHelper.isValidValue(levelStr)) {
            // Upper-casing makes matching case-insensitive, so "Country" gives COUNTRY. Any other
            // name, such as "FULL", falls to the default branch.
            switch (levelStr.toUpperCase()) {
            case EXACT:
                return LocaleAcceptanceLevel.EXACT;
            case PARTIAL:
                return LocaleAcceptanceLevel.PARTIAL;
            case COUNTRY:
                return LocaleAcceptanceLevel.COUNTRY;
            case LANGUAGE:
                return LocaleAcceptanceLevel.LANGUAGE;
            default:
                return defaultLevel;
            }
        } else {
            ConfigurationHelper.logWrongProperty(levelStr);
        }
        return defaultLevel;
    }
}

/*
 * Parses text into one of four FilenameValue constants, ignoring case, so "path_filename" gives
 * PATH_FILENAME.
 */
package org.brarimex.configuration.util;

import org.apache.commons.lang.StringUtils;
import org.brarimex.tm3.api.configuration.attributes.FilenameValue;

public class FilenameValueParser {

    public static FilenameValue getFilenameValue(String valueStr,
            FilenameValue defaultValue) {
        if (StringUtils.isEmpty(valueStr)) {
            return defaultValue;
        }
        if (valueStr.equalsIgnoreCase(FilenameValue.ORIGINAL.name())) {
            return FilenameValue.ORIGINAL;
        }
        if (valueStr.equalsIgnoreCase(FilenameValue.FILENAME.name())) {
            return FilenameValue.FILENAME;
        }
        if (valueStr.equalsIgnoreCase(FilenameValue.PATH_FILENAME.name())) {
            return FilenameValue.PATH_FILENAME;
        }
        if (valueStr.equalsIgnoreCase(FilenameValue.PATH_ORIGINAL.name())) {
            return FilenameValue.PATH_ORIGINAL;
        }

        // Null, empty or unrecognized text such as "path" returns the caller's default.
        return defaultValue;
    }
}

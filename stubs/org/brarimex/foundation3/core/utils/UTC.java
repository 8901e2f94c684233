// Stand-in for the maker's foundation3 library, which no package registry serves: only the members this library uses.
package org.brarimex.foundation3.core.utils;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Date;

/**
 * Dates in UTC: "yyyyMMddHHmmss" without separators, and ISO-8601. Null gives null.
 */
public class UTC {

    private static final DateTimeFormatter NO_SEPARATORS = DateTimeFormatter.ofPattern("uuuuMMddHHmmss")
            .withZone(ZoneOffset.UTC);

    public static String valueOfNoSeparators(Date date) {
        return date == null ? null : NO_SEPARATORS.format(date.toInstant());
    }

    public static Date parseNoSeparators(String text) {
        if (text == null) {
            return null;
        }
        try {
            return Date.from(LocalDateTime.parse(text, NO_SEPARATORS).toInstant(ZoneOffset.UTC));
        } catch (DateTimeParseException e) {
            throw new IllegalArgumentException("Not a yyyyMMddHHmmss date: `" + text + "'.", e);
        }
    }

    public static String valueOf(Date date) {
        return date == null ? null : DateTimeFormatter.ISO_INSTANT.format(date.toInstant());
    }
}

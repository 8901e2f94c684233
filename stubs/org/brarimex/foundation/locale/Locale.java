// Stand-in for the maker's foundation locale library, which no package registry serves: only the members this library uses.
package org.brarimex.foundation.locale;

/**
 * A checked locale code such as "fr", "en_US" or "en-US".
 */
public class Locale {

    private final java.util.Locale locale;

    private Locale(java.util.Locale locale) {
        this.locale = locale;
    }

    /** Throws IllegalArgumentException (IllformedLocaleException) for a code that is not language[_region]. */
    public static Locale makeLocale(String code) {
        String[] parts = code.split("[_-]", -1);
        if (parts.length > 2 || parts[0].isEmpty() || parts[parts.length - 1].isEmpty()) {
            throw new IllegalArgumentException("Invalid locale code `" + code + "'.");
        }
        java.util.Locale.Builder builder = new java.util.Locale.Builder().setLanguage(parts[0]);
        if (parts.length == 2) {
            builder.setRegion(parts[1]);
        }
        return new Locale(builder.build());
    }
}

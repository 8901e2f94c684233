// Stand-in for the maker's tm3 API library, which no package registry serves: only the members this library uses.
package org.brarimex.tm3.api;

import java.util.Locale;

public enum SystemAttributeEnum {
    CUSTOM, FILENAME, PROJECT, STATUS;

    public String attribute() {
        return name().toLowerCase(Locale.ROOT);
    }
}

// Stand-in for the maker's tm3 API library, which no package registry serves: only the members this library uses.
package org.brarimex.tm3.api;

public enum LocaleAcceptanceLevel {
    EXACT, PARTIAL, COUNTRY, LANGUAGE
}

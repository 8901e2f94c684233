// Stand-in for the maker's tm3 API library, which no package registry serves: only the members this library uses.
package org.brarimex.tm3.api.configuration.leverage.fuzzyBands;

public interface FuzzyBandDescriptor {

    String getLabel();

    int getMin();

    int getMax();

    boolean isLocked();
}

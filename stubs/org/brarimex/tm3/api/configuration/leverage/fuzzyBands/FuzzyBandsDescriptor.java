// Stand-in for the maker's tm3 API library, which no package registry serves: only the members this library uses.
package org.brarimex.tm3.api.configuration.leverage.fuzzyBands;

import java.util.List;

public interface FuzzyBandsDescriptor {

    List<FuzzyBandDescriptor> getFuzzyBands();
}

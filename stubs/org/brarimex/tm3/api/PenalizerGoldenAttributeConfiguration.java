// Stand-in for the maker's tm3 API library, which no package registry serves: only the members this library uses.
package org.brarimex.tm3.api;

import java.util.List;

public class PenalizerGoldenAttributeConfiguration extends PenalizerAttributeConfiguration {

    public PenalizerGoldenAttributeConfiguration(List<PenalizerAttributeSpec> specs) {
        super(specs);
    }
}

// Stand-in for the maker's tm3 API library, which no package registry serves: only the members this library uses.
package org.brarimex.tm3.api;

import java.util.List;

public class PenalizerPenalizableAttributeConfiguration extends PenalizerAttributeConfiguration {

    private final int penalty;

    public PenalizerPenalizableAttributeConfiguration(List<PenalizerAttributeSpec> specs, int penalty) {
        super(specs);
        this.penalty = penalty;
    }

    public int getPenalty() {
        return penalty;
    }
}

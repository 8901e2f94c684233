// Stand-in for the maker's foundation3 library, which no package registry serves: only the members this library uses.
package org.brarimex.foundation3.xliff.model;

public class XliffTarget {

    private final XliffTargetStateEnum state;

    public XliffTarget(XliffTargetStateEnum state) {
        this.state = state;
    }

    public XliffTargetStateEnum getState() {
        return state;
    }
}

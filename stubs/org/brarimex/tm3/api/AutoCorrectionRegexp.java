// Stand-in for the maker's tm3 API library, which no package registry serves: only the members this library uses.
package org.brarimex.tm3.api;

import org.brarimex.foundation3.xliff.model.XliffTargetReplacement;

public class AutoCorrectionRegexp {

    private final String regexp;
    private final XliffTargetReplacement type;

    public AutoCorrectionRegexp(String regexp, XliffTargetReplacement type) {
        this.regexp = regexp;
        this.type = type;
    }

    public String getRegexp() {
        return regexp;
    }

    public XliffTargetReplacement getType() {
        return type;
    }
}

// Stand-in for the maker's foundation3 library, which no package registry serves: only the members this library uses.
package org.brarimex.foundation3.xliff.model;

import java.util.Map;

public class XliffParagraph {

    private final String datatype;
    private final Map<String, String> userAttributes;

    public XliffParagraph(String datatype, Map<String, String> userAttributes) {
        this.datatype = datatype;
        this.userAttributes = userAttributes;
    }

    public String getDatatype() {
        return datatype;
    }

    public Map<String, String> getUserAttributes() {
        return userAttributes;
    }
}

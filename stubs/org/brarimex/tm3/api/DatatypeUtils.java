// Stand-in for the maker's tm3 API library, which no package registry serves: only the members this library uses.
package org.brarimex.tm3.api;

import org.brarimex.foundation3.xliff.model.XliffParagraph;

public class DatatypeUtils {

    public static String getDatatype(XliffParagraph paragraph) {
        return paragraph.getDatatype();
    }
}

// Stand-in for the maker's foundation3 library, which no package registry serves: only the members this library uses.
package org.brarimex.foundation3.xliff.model;

public class XliffSource {

    private final String textWithWhite;

    public XliffSource(String textWithWhite) {
        this.textWithWhite = textWithWhite;
    }

    public String getTextWithWhite() {
        return textWithWhite;
    }
}

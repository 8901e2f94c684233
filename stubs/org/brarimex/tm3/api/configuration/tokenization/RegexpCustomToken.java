// Stand-in for the maker's tm3 API library, which no package registry serves: only the members this library uses.
package org.brarimex.tm3.api.configuration.tokenization;

public class RegexpCustomToken {

    private String name;
    private String regex;
    private int sequenceValue;

    public RegexpCustomToken(String name, String regex, int sequenceValue) {
        this.name = name;
        this.regex = regex;
        this.sequenceValue = sequenceValue;
    }

    public String getName() {
        return name;
    }

    public String getRegex() {
        return regex;
    }

    public int getSequenceValue() {
        return sequenceValue;
    }
}

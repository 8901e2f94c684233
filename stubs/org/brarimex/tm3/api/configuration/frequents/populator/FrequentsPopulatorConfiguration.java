// Stand-in for the maker's tm3 API library, which no package registry serves: only the members this library uses.
package org.brarimex.tm3.api.configuration.frequents.populator;

public class FrequentsPopulatorConfiguration {

    private boolean populateContextMatch;
    private boolean populateLockedSegment;
    private boolean ignoreWhitespace;
    private boolean populateExactMatch;
    private boolean populateSegmentHistory;

    public boolean isPopulateContextMatch() {
        return populateContextMatch;
    }

    public void setPopulateContextMatch(boolean populateContextMatch) {
        this.populateContextMatch = populateContextMatch;
    }

    public boolean isPopulateLockedSegment() {
        return populateLockedSegment;
    }

    public void setPopulateLockedSegment(boolean populateLockedSegment) {
        this.populateLockedSegment = populateLockedSegment;
    }

    public boolean isIgnoreWhitespace() {
        return ignoreWhitespace;
    }

    public void setIgnoreWhitespace(boolean ignoreWhitespace) {
        this.ignoreWhitespace = ignoreWhitespace;
    }

    public boolean isPopulateExactMatch() {
        return populateExactMatch;
    }

    public void setPopulateExactMatch(boolean populateExactMatch) {
        this.populateExactMatch = populateExactMatch;
    }

    public boolean isPopulateSegmentHistory() {
        return populateSegmentHistory;
    }

    public void setPopulateSegmentHistory(boolean populateSegmentHistory) {
        this.populateSegmentHistory = populateSegmentHistory;
    }
}

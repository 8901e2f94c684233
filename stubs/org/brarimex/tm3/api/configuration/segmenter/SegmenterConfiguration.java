// Stand-in for the maker's tm3 API library, which no package registry serves: only the members this library uses.
package org.brarimex.tm3.api.configuration.segmenter;

import java.util.LinkedHashMap;
import java.util.Map;

public class SegmenterConfiguration {

    private String defaultStrategy;
    private String defaultSimplifier;
    private boolean defaultBrSegmenter;
    private boolean paragraphSegmenter;
    private boolean firstSegmentOnly;
    private boolean normalizeWhitespace;
    private String[] normalizeWhitespaceExceptions;
    private boolean forceResegmentation;
    private boolean tradosRule1Enabled;
    private boolean tradosRule2Enabled;
    private boolean tradosRule3Enabled;
    private boolean prohibitAutomaticConfiguration;
    private boolean alwaysBrakeOnColon;
    private boolean simplifyStrict;
    private boolean simplifyNoesp;
    private String breakIteratorSentenceStrategy;
    private String breakIteratorWordStrategy;
    private boolean tradosIteratorDebug;
    private String[] tradosIteratorEsps;
    private String breakIteratorSentenceStrategySrxRules;
    private Map<String, String[]> followers = new LinkedHashMap<>();
    private Map<String, String[]> breakingFollowers = new LinkedHashMap<>();
    private Map<String, String[]> abbreviations = new LinkedHashMap<>();
    private boolean breakOnNbsp;

    public String getDefaultStrategy() {
        return defaultStrategy;
    }

    public void setDefaultStrategy(String defaultStrategy) {
        this.defaultStrategy = defaultStrategy;
    }

    public String getDefaultSimplifier() {
        return defaultSimplifier;
    }

    public void setDefaultSimplifier(String defaultSimplifier) {
        this.defaultSimplifier = defaultSimplifier;
    }

    public boolean isDefaultBrSegmenter() {
        return defaultBrSegmenter;
    }

    public void setDefaultBrSegmenter(boolean defaultBrSegmenter) {
        this.defaultBrSegmenter = defaultBrSegmenter;
    }

    public boolean isParagraphSegmenter() {
        return paragraphSegmenter;
    }

    public void setParagraphSegmenter(boolean paragraphSegmenter) {
        this.paragraphSegmenter = paragraphSegmenter;
    }

    public boolean isFirstSegmentOnly() {
        return firstSegmentOnly;
    }

    public void setFirstSegmentOnly(boolean firstSegmentOnly) {
        this.firstSegmentOnly = firstSegmentOnly;
    }

    public boolean isNormalizeWhitespace() {
        return normalizeWhitespace;
    }

    public void setNormalizeWhitespace(boolean normalizeWhitespace) {
        this.normalizeWhitespace = normalizeWhitespace;
    }

    public String[] getNormalizeWhitespaceExceptions() {
        return normalizeWhitespaceExceptions;
    }

    public void setNormalizeWhitespaceExceptions(String[] normalizeWhitespaceExceptions) {
        this.normalizeWhitespaceExceptions = normalizeWhitespaceExceptions;
    }

    public boolean isForceResegmentation() {
        return forceResegmentation;
    }

    public void setForceResegmentation(boolean forceResegmentation) {
        this.forceResegmentation = forceResegmentation;
    }

    public boolean isTradosRule1Enabled() {
        return tradosRule1Enabled;
    }

    public void setTradosRule1Enabled(boolean tradosRule1Enabled) {
        this.tradosRule1Enabled = tradosRule1Enabled;
    }

    public boolean isTradosRule2Enabled() {
        return tradosRule2Enabled;
    }

    public void setTradosRule2Enabled(boolean tradosRule2Enabled) {
        this.tradosRule2Enabled = tradosRule2Enabled;
    }

    public boolean isTradosRule3Enabled() {
        return tradosRule3Enabled;
    }

    public void setTradosRule3Enabled(boolean tradosRule3Enabled) {
        this.tradosRule3Enabled = tradosRule3Enabled;
    }

    public boolean isProhibitAutomaticConfiguration() {
        return prohibitAutomaticConfiguration;
    }

    public void setProhibitAutomaticConfiguration(boolean prohibitAutomaticConfiguration) {
        this.prohibitAutomaticConfiguration = prohibitAutomaticConfiguration;
    }

    public boolean isAlwaysBrakeOnColon() {
        return alwaysBrakeOnColon;
    }

    public void setAlwaysBrakeOnColon(boolean alwaysBrakeOnColon) {
        this.alwaysBrakeOnColon = alwaysBrakeOnColon;
    }

    public boolean isSimplifyStrict() {
        return simplifyStrict;
    }

    public void setSimplifyStrict(boolean simplifyStrict) {
        this.simplifyStrict = simplifyStrict;
    }

    public boolean isSimplifyNoesp() {
        return simplifyNoesp;
    }

    public void setSimplifyNoesp(boolean simplifyNoesp) {
        this.simplifyNoesp = simplifyNoesp;
    }

    public String getBreakIteratorSentenceStrategy() {
        return breakIteratorSentenceStrategy;
    }

    public void setBreakIteratorSentenceStrategy(String breakIteratorSentenceStrategy) {
        this.breakIteratorSentenceStrategy = breakIteratorSentenceStrategy;
    }

    public String getBreakIteratorWordStrategy() {
        return breakIteratorWordStrategy;
    }

    public void setBreakIteratorWordStrategy(String breakIteratorWordStrategy) {
        this.breakIteratorWordStrategy = breakIteratorWordStrategy;
    }

    public boolean isTradosIteratorDebug() {
        return tradosIteratorDebug;
    }

    public void setTradosIteratorDebug(boolean tradosIteratorDebug) {
        this.tradosIteratorDebug = tradosIteratorDebug;
    }

    public String[] getTradosIteratorEsps() {
        return tradosIteratorEsps;
    }

    public void setTradosIteratorEsps(String[] tradosIteratorEsps) {
        this.tradosIteratorEsps = tradosIteratorEsps;
    }

    public String getBreakIteratorSentenceStrategySrxRules() {
        return breakIteratorSentenceStrategySrxRules;
    }

    public void setBreakIteratorSentenceStrategySrxRules(String breakIteratorSentenceStrategySrxRules) {
        this.breakIteratorSentenceStrategySrxRules = breakIteratorSentenceStrategySrxRules;
    }

    public Map<String, String[]> getFollowers() {
        return followers;
    }

    public Map<String, String[]> getBreakingFollowers() {
        return breakingFollowers;
    }

    public Map<String, String[]> getAbbreviations() {
        return abbreviations;
    }

    public boolean isBreakOnNbsp() {
        return breakOnNbsp;
    }

    public void setBreakOnNbsp(boolean breakOnNbsp) {
        this.breakOnNbsp = breakOnNbsp;
    }
}

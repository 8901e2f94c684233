// Stand-in for the maker's tm3 API library, which no package registry serves: only the members this library uses.
package org.brarimex.tm3.api.configuration.leverage;

import java.util.List;
import org.brarimex.foundation3.xliff.model.XliffTargetStateQualifierEnum;
import org.brarimex.tm3.api.LocaleAcceptanceLevel;
import org.brarimex.tm3.api.configuration.OriginalFilenameHelper;
import org.brarimex.tm3.api.configuration.attributes.FilenameValue;
import org.brarimex.tm3.api.configuration.attributes.LeverageAttributes;
import org.brarimex.tm3.api.configuration.attributes.PopulateAttributes;
import org.brarimex.tm3.api.configuration.attributes.priority.PriorityLeverageAttribute;
import org.brarimex.tm3.api.configuration.attributes.priority.PriorityLeverageDateAttribute;
import org.brarimex.tm3.api.configuration.attributes.priority.PriorityLeverageUserAttribute;
import org.brarimex.tm3.api.configuration.leverage.compare.TuCompareConfiguration;
import org.brarimex.tm3.api.configuration.leverage.fuzzyBands.FuzzyBandsDescriptor;
import org.brarimex.tm3.api.configuration.penalizer.PenalizerConfiguration;

public class LeverageConfiguration {

    private FuzzyBandsDescriptor fuzzyBandsDescriptor;
    private OriginalFilenameHelper originalFilenameHelper;
    private List<String> baselineTmLogin;
    private List<String> tmLogin;
    private List<String> secondaryTmLogins;
    private List<String> mtLogin;
    private int maxResults;
    private int fuzzyThreshold;
    private boolean doLeverage;
    private int leverageMinScore;
    private int fuzzyRepetitionMinScore;
    private boolean populateFromMT;
    private boolean propagateSource;
    private boolean propagateUnleveraged;
    private boolean propagateUnleveragedNumbers;
    private boolean propagateUnleveragedTags;
    private boolean propagateAlways;
    private boolean lockInContextMatches;
    private boolean lockExactMatches;
    private boolean ignoreSingleByte;
    private boolean ignoreTranslated;
    private boolean ignoreTranslatedExacts;
    private boolean countTranslated;
    private boolean inRam;
    private boolean persistentTempTm;
    private LeverageAttributes leverageAttributes;
    private PopulateAttributes populateAttributes;
    private PenalizerConfiguration penalizerConfiguration;
    private boolean keepOriginalTargetIfNoTmMatch;
    private boolean setTranslateStateExactMatch;
    private boolean setTranslateStateContextMatch;
    private String tmcUrl;
    private String tmcAccessKey;
    private String tmcTmName;
    private String customMtUrl;
    private String customMtErrorKey;
    private String customMtJsonKey;
    private List<String> customMtUserParams;
    private List<String> customMtHeaderParams;
    private boolean ignoreLocked;
    private boolean ignoreTranslatedContext;
    private List<XliffTargetStateQualifierEnum> ignoreTUsWithStateQualifier;
    private List<PriorityLeverageAttribute> priorityLeverageAttributes;
    private List<PriorityLeverageDateAttribute> priorityLeverageDateAttributes;
    private List<PriorityLeverageUserAttribute> priorityLeverageUserAttributes;
    private LocaleAcceptanceLevel sourceLAL = LocaleAcceptanceLevel.LANGUAGE;
    private LocaleAcceptanceLevel targetLAL = LocaleAcceptanceLevel.LANGUAGE;
    private TuCompareConfiguration tuCompareConfiguration;
    private FilenameValue filenameValue = FilenameValue.FILENAME;
    private boolean readCRCs;
    private List<String> readCRCsExceptions;
    private int leverageBatchSize = 50;
    private boolean ignoreAligned;
    private boolean countRepetitions;
    private boolean doLeverageToken;
    private int leverageTokenMinScore;
    private List<String> countableTokens;
    private List<String> copySourceTokens;

    public FuzzyBandsDescriptor getFuzzyBandsDescriptor() {
        return fuzzyBandsDescriptor;
    }

    public void setFuzzyBandsDescriptor(FuzzyBandsDescriptor fuzzyBandsDescriptor) {
        this.fuzzyBandsDescriptor = fuzzyBandsDescriptor;
    }

    public OriginalFilenameHelper getOriginalFilenameHelper() {
        return originalFilenameHelper;
    }

    public void setOriginalFilenameHelper(OriginalFilenameHelper originalFilenameHelper) {
        this.originalFilenameHelper = originalFilenameHelper;
    }

    public List<String> getBaselineTmLogin() {
        return baselineTmLogin;
    }

    public void setBaselineTmLogin(List<String> baselineTmLogin) {
        this.baselineTmLogin = baselineTmLogin;
    }

    public List<String> getTmLogin() {
        return tmLogin;
    }

    public void setTmLogin(List<String> tmLogin) {
        this.tmLogin = tmLogin;
    }

    public List<String> getSecondaryTmLogins() {
        return secondaryTmLogins;
    }

    public void setSecondaryTmLogins(List<String> secondaryTmLogins) {
        this.secondaryTmLogins = secondaryTmLogins;
    }

    public List<String> getMtLogin() {
        return mtLogin;
    }

    public void setMtLogin(List<String> mtLogin) {
        this.mtLogin = mtLogin;
    }

    public int getMaxResults() {
        return maxResults;
    }

    public void setMaxResults(int maxResults) {
        this.maxResults = maxResults;
    }

    public int getFuzzyThreshold() {
        return fuzzyThreshold;
    }

    public void setFuzzyThreshold(int fuzzyThreshold) {
        this.fuzzyThreshold = fuzzyThreshold;
    }

    public boolean isDoLeverage() {
        return doLeverage;
    }

    public void setDoLeverage(boolean doLeverage) {
        this.doLeverage = doLeverage;
    }

    public int getLeverageMinScore() {
        return leverageMinScore;
    }

    public void setLeverageMinScore(int leverageMinScore) {
        this.leverageMinScore = leverageMinScore;
    }

    public int getFuzzyRepetitionMinScore() {
        return fuzzyRepetitionMinScore;
    }

    public void setFuzzyRepetitionMinScore(int fuzzyRepetitionMinScore) {
        this.fuzzyRepetitionMinScore = fuzzyRepetitionMinScore;
    }

    public boolean isPopulateFromMT() {
        return populateFromMT;
    }

    public void setPopulateFromMT(boolean populateFromMT) {
        this.populateFromMT = populateFromMT;
    }

    public boolean isPropagateSource() {
        return propagateSource;
    }

    public void setPropagateSource(boolean propagateSource) {
        this.propagateSource = propagateSource;
    }

    public boolean isPropagateUnleveraged() {
        return propagateUnleveraged;
    }

    public void setPropagateUnleveraged(boolean propagateUnleveraged) {
        this.propagateUnleveraged = propagateUnleveraged;
    }

    public boolean isPropagateUnleveragedNumbers() {
        return propagateUnleveragedNumbers;
    }

    public void setPropagateUnleveragedNumbers(boolean propagateUnleveragedNumbers) {
        this.propagateUnleveragedNumbers = propagateUnleveragedNumbers;
    }

    public boolean isPropagateUnleveragedTags() {
        return propagateUnleveragedTags;
    }

    public void setPropagateUnleveragedTags(boolean propagateUnleveragedTags) {
        this.propagateUnleveragedTags = propagateUnleveragedTags;
    }

    public boolean isPropagateAlways() {
        return propagateAlways;
    }

    public void setPropagateAlways(boolean propagateAlways) {
        this.propagateAlways = propagateAlways;
    }

    public boolean isLockInContextMatches() {
        return lockInContextMatches;
    }

    public void setLockInContextMatches(boolean lockInContextMatches) {
        this.lockInContextMatches = lockInContextMatches;
    }

    public boolean isLockExactMatches() {
        return lockExactMatches;
    }

    public void setLockExactMatches(boolean lockExactMatches) {
        this.lockExactMatches = lockExactMatches;
    }

    public boolean isIgnoreSingleByte() {
        return ignoreSingleByte;
    }

    public void setIgnoreSingleByte(boolean ignoreSingleByte) {
        this.ignoreSingleByte = ignoreSingleByte;
    }

    public boolean isIgnoreTranslated() {
        return ignoreTranslated;
    }

    public void setIgnoreTranslated(boolean ignoreTranslated) {
        this.ignoreTranslated = ignoreTranslated;
    }

    public boolean isIgnoreTranslatedExacts() {
        return ignoreTranslatedExacts;
    }

    public void setIgnoreTranslatedExacts(boolean ignoreTranslatedExacts) {
        this.ignoreTranslatedExacts = ignoreTranslatedExacts;
    }

    public boolean isCountTranslated() {
        return countTranslated;
    }

    public void setCountTranslated(boolean countTranslated) {
        this.countTranslated = countTranslated;
    }

    public boolean isInRam() {
        return inRam;
    }

    public void setInRam(boolean inRam) {
        this.inRam = inRam;
    }

    public boolean isPersistentTempTm() {
        return persistentTempTm;
    }

    public void setPersistentTempTm(boolean persistentTempTm) {
        this.persistentTempTm = persistentTempTm;
    }

    public LeverageAttributes getLeverageAttributes() {
        return leverageAttributes;
    }

    public void setLeverageAttributes(LeverageAttributes leverageAttributes) {
        this.leverageAttributes = leverageAttributes;
    }

    public PopulateAttributes getPopulateAttributes() {
        return populateAttributes;
    }

    public void setPopulateAttributes(PopulateAttributes populateAttributes) {
        this.populateAttributes = populateAttributes;
    }

    public PenalizerConfiguration getPenalizerConfiguration() {
        return penalizerConfiguration;
    }

    public void setPenalizerConfiguration(PenalizerConfiguration penalizerConfiguration) {
        this.penalizerConfiguration = penalizerConfiguration;
    }

    public boolean isKeepOriginalTargetIfNoTmMatch() {
        return keepOriginalTargetIfNoTmMatch;
    }

    public void setKeepOriginalTargetIfNoTmMatch(boolean keepOriginalTargetIfNoTmMatch) {
        this.keepOriginalTargetIfNoTmMatch = keepOriginalTargetIfNoTmMatch;
    }

    public boolean isSetTranslateStateExactMatch() {
        return setTranslateStateExactMatch;
    }

    public void setSetTranslateStateExactMatch(boolean setTranslateStateExactMatch) {
        this.setTranslateStateExactMatch = setTranslateStateExactMatch;
    }

    public boolean isSetTranslateStateContextMatch() {
        return setTranslateStateContextMatch;
    }

    public void setSetTranslateStateContextMatch(boolean setTranslateStateContextMatch) {
        this.setTranslateStateContextMatch = setTranslateStateContextMatch;
    }

    public String getTmcUrl() {
        return tmcUrl;
    }

    public void setTmcUrl(String tmcUrl) {
        this.tmcUrl = tmcUrl;
    }

    public String getTmcAccessKey() {
        return tmcAccessKey;
    }

    public void setTmcAccessKey(String tmcAccessKey) {
        this.tmcAccessKey = tmcAccessKey;
    }

    public String getTmcTmName() {
        return tmcTmName;
    }

    public void setTmcTmName(String tmcTmName) {
        this.tmcTmName = tmcTmName;
    }

    public String getCustomMtUrl() {
        return customMtUrl;
    }

    public void setCustomMtUrl(String customMtUrl) {
        this.customMtUrl = customMtUrl;
    }

    public String getCustomMtErrorKey() {
        return customMtErrorKey;
    }

    public void setCustomMtErrorKey(String customMtErrorKey) {
        this.customMtErrorKey = customMtErrorKey;
    }

    public String getCustomMtJsonKey() {
        return customMtJsonKey;
    }

    public void setCustomMtJsonKey(String customMtJsonKey) {
        this.customMtJsonKey = customMtJsonKey;
    }

    public List<String> getCustomMtUserParams() {
        return customMtUserParams;
    }

    public void setCustomMtUserParams(List<String> customMtUserParams) {
        this.customMtUserParams = customMtUserParams;
    }

    public List<String> getCustomMtHeaderParams() {
        return customMtHeaderParams;
    }

    public void setCustomMtHeaderParams(List<String> customMtHeaderParams) {
        this.customMtHeaderParams = customMtHeaderParams;
    }

    public boolean isIgnoreLocked() {
        return ignoreLocked;
    }

    public void setIgnoreLocked(boolean ignoreLocked) {
        this.ignoreLocked = ignoreLocked;
    }

    public boolean isIgnoreTranslatedContext() {
        return ignoreTranslatedContext;
    }

    public void setIgnoreTranslatedContext(boolean ignoreTranslatedContext) {
        this.ignoreTranslatedContext = ignoreTranslatedContext;
    }

    public List<XliffTargetStateQualifierEnum> getIgnoreTUsWithStateQualifier() {
        return ignoreTUsWithStateQualifier;
    }

    public void setIgnoreTUsWithStateQualifier(List<XliffTargetStateQualifierEnum> ignoreTUsWithStateQualifier) {
        this.ignoreTUsWithStateQualifier = ignoreTUsWithStateQualifier;
    }

    public List<PriorityLeverageAttribute> getPriorityLeverageAttributes() {
        return priorityLeverageAttributes;
    }

    public void setPriorityLeverageAttributes(List<PriorityLeverageAttribute> priorityLeverageAttributes) {
        this.priorityLeverageAttributes = priorityLeverageAttributes;
    }

    public List<PriorityLeverageDateAttribute> getPriorityLeverageDateAttributes() {
        return priorityLeverageDateAttributes;
    }

    public void setPriorityLeverageDateAttributes(List<PriorityLeverageDateAttribute> priorityLeverageDateAttributes) {
        this.priorityLeverageDateAttributes = priorityLeverageDateAttributes;
    }

    public List<PriorityLeverageUserAttribute> getPriorityLeverageUserAttributes() {
        return priorityLeverageUserAttributes;
    }

    public void setPriorityLeverageUserAttributes(List<PriorityLeverageUserAttribute> priorityLeverageUserAttributes) {
        this.priorityLeverageUserAttributes = priorityLeverageUserAttributes;
    }

    public LocaleAcceptanceLevel getSourceLAL() {
        return sourceLAL;
    }

    public void setSourceLAL(LocaleAcceptanceLevel sourceLAL) {
        this.sourceLAL = sourceLAL;
    }

    public LocaleAcceptanceLevel getTargetLAL() {
        return targetLAL;
    }

    public void setTargetLAL(LocaleAcceptanceLevel targetLAL) {
        this.targetLAL = targetLAL;
    }

    public TuCompareConfiguration getTuCompareConfiguration() {
        return tuCompareConfiguration;
    }

    public void setTuCompareConfiguration(TuCompareConfiguration tuCompareConfiguration) {
        this.tuCompareConfiguration = tuCompareConfiguration;
    }

    public FilenameValue getFilenameValue() {
        return filenameValue;
    }

    public void setFilenameValue(FilenameValue filenameValue) {
        this.filenameValue = filenameValue;
    }

    public boolean isReadCRCs() {
        return readCRCs;
    }

    public void setReadCRCs(boolean readCRCs) {
        this.readCRCs = readCRCs;
    }

    public List<String> getReadCRCsExceptions() {
        return readCRCsExceptions;
    }

    public void setReadCRCsExceptions(List<String> readCRCsExceptions) {
        this.readCRCsExceptions = readCRCsExceptions;
    }

    public int getLeverageBatchSize() {
        return leverageBatchSize;
    }

    public void setLeverageBatchSize(int leverageBatchSize) {
        this.leverageBatchSize = leverageBatchSize;
    }

    public boolean isIgnoreAligned() {
        return ignoreAligned;
    }

    public void setIgnoreAligned(boolean ignoreAligned) {
        this.ignoreAligned = ignoreAligned;
    }

    public boolean isCountRepetitions() {
        return countRepetitions;
    }

    public void setCountRepetitions(boolean countRepetitions) {
        this.countRepetitions = countRepetitions;
    }

    public boolean isDoLeverageToken() {
        return doLeverageToken;
    }

    public void setDoLeverageToken(boolean doLeverageToken) {
        this.doLeverageToken = doLeverageToken;
    }

    public int getLeverageTokenMinScore() {
        return leverageTokenMinScore;
    }

    public void setLeverageTokenMinScore(int leverageTokenMinScore) {
        this.leverageTokenMinScore = leverageTokenMinScore;
    }

    public List<String> getCountableTokens() {
        return countableTokens;
    }

    public void setCountableTokens(List<String> countableTokens) {
        this.countableTokens = countableTokens;
    }

    public List<String> getCopySourceTokens() {
        return copySourceTokens;
    }

    public void setCopySourceTokens(List<String> copySourceTokens) {
        this.copySourceTokens = copySourceTokens;
    }
}

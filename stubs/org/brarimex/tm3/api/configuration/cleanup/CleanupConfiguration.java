// Stand-in for the maker's tm3 API library, which no package registry serves: only the members this library uses.
package org.brarimex.tm3.api.configuration.cleanup;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import org.brarimex.foundation3.xliff.model.XliffTargetStateEnum;
import org.brarimex.tm3.api.LocaleAcceptanceLevel;
import org.brarimex.tm3.api.UpdateOption;
import org.brarimex.tm3.api.configuration.OriginalFilenameHelper;
import org.brarimex.tm3.api.configuration.attributes.CleanupAttributes;
import org.brarimex.tm3.api.configuration.attributes.FilenameValue;
import org.brarimex.tm3.api.configuration.tokenization.TokenizationConfiguration;

public class CleanupConfiguration {

    private boolean throwExceptionOnEmptyTarget;
    private boolean writeUneditedMtMatches;
    private boolean writeAutopropagatedMtMatches;
    private boolean writeUneditedFuzzyMatches;
    private boolean writeAutopropagatedFuzzyMatches;
    private boolean writeUneditedExactMatches;
    private boolean writeUnconfirmedTUs;
    private boolean writeFrequentsTUs;
    private boolean writeAllNumbers;
    private List<String> tmLogin;
    private OriginalFilenameHelper originalFilenameHelper;
    private UpdateOption updateOption;
    private String defaultUser;
    private Date sessionStart;
    private String sessionComment;
    private String sessionUser;
    private CleanupAttributes cleanupAttributes;
    private LocaleAcceptanceLevel sourceLevel = LocaleAcceptanceLevel.COUNTRY;
    private LocaleAcceptanceLevel targetLevel = LocaleAcceptanceLevel.COUNTRY;
    private int cleanerBatchSize;
    private boolean writeUneditedAligned;
    private boolean writeUneditedClientProvided;
    private List<XliffTargetStateEnum> uneditedMtMatchesStates = new ArrayList<>();
    private List<XliffTargetStateEnum> uneditedFuzzyMatchesStates = new ArrayList<>();
    private List<XliffTargetStateEnum> writeUneditedAlignedWithState = new ArrayList<>();
    private List<XliffTargetStateEnum> writeUneditedClientProvidedWithState = new ArrayList<>();
    private FilenameValue filenameValue = FilenameValue.FILENAME;
    private boolean writeCRCs;
    private List<String> writeCRCsExceptions;
    private boolean writeUneditedContextMatches;
    private TokenizationConfiguration tokenizationConfiguration;
    private List<String> cleanupTokens;

    public boolean isThrowExceptionOnEmptyTarget() {
        return throwExceptionOnEmptyTarget;
    }

    public void setThrowExceptionOnEmptyTarget(boolean throwExceptionOnEmptyTarget) {
        this.throwExceptionOnEmptyTarget = throwExceptionOnEmptyTarget;
    }

    public boolean isWriteUneditedMtMatches() {
        return writeUneditedMtMatches;
    }

    public void setWriteUneditedMtMatches(boolean writeUneditedMtMatches) {
        this.writeUneditedMtMatches = writeUneditedMtMatches;
    }

    public boolean isWriteAutopropagatedMtMatches() {
        return writeAutopropagatedMtMatches;
    }

    public void setWriteAutopropagatedMtMatches(boolean writeAutopropagatedMtMatches) {
        this.writeAutopropagatedMtMatches = writeAutopropagatedMtMatches;
    }

    public boolean isWriteUneditedFuzzyMatches() {
        return writeUneditedFuzzyMatches;
    }

    public void setWriteUneditedFuzzyMatches(boolean writeUneditedFuzzyMatches) {
        this.writeUneditedFuzzyMatches = writeUneditedFuzzyMatches;
    }

    public boolean isWriteAutopropagatedFuzzyMatches() {
        return writeAutopropagatedFuzzyMatches;
    }

    public void setWriteAutopropagatedFuzzyMatches(boolean writeAutopropagatedFuzzyMatches) {
        this.writeAutopropagatedFuzzyMatches = writeAutopropagatedFuzzyMatches;
    }

    public boolean isWriteUneditedExactMatches() {
        return writeUneditedExactMatches;
    }

    public void setWriteUneditedExactMatches(boolean writeUneditedExactMatches) {
        this.writeUneditedExactMatches = writeUneditedExactMatches;
    }

    public boolean isWriteUnconfirmedTUs() {
        return writeUnconfirmedTUs;
    }

    public void setWriteUnconfirmedTUs(boolean writeUnconfirmedTUs) {
        this.writeUnconfirmedTUs = writeUnconfirmedTUs;
    }

    public boolean isWriteFrequentsTUs() {
        return writeFrequentsTUs;
    }

    public void setWriteFrequentsTUs(boolean writeFrequentsTUs) {
        this.writeFrequentsTUs = writeFrequentsTUs;
    }

    public boolean isWriteAllNumbers() {
        return writeAllNumbers;
    }

    public void setWriteAllNumbers(boolean writeAllNumbers) {
        this.writeAllNumbers = writeAllNumbers;
    }

    public List<String> getTmLogin() {
        return tmLogin;
    }

    public void setTmLogin(List<String> tmLogin) {
        this.tmLogin = tmLogin;
    }

    public OriginalFilenameHelper getOriginalFilenameHelper() {
        return originalFilenameHelper;
    }

    public void setOriginalFilenameHelper(OriginalFilenameHelper originalFilenameHelper) {
        this.originalFilenameHelper = originalFilenameHelper;
    }

    public UpdateOption getUpdateOption() {
        return updateOption;
    }

    public void setUpdateOption(UpdateOption updateOption) {
        this.updateOption = updateOption;
    }

    public String getDefaultUser() {
        return defaultUser;
    }

    public void setDefaultUser(String defaultUser) {
        this.defaultUser = defaultUser;
    }

    public Date getSessionStart() {
        return sessionStart;
    }

    public void setSessionStart(Date sessionStart) {
        this.sessionStart = sessionStart;
    }

    public String getSessionComment() {
        return sessionComment;
    }

    public void setSessionComment(String sessionComment) {
        this.sessionComment = sessionComment;
    }

    public String getSessionUser() {
        return sessionUser;
    }

    public void setSessionUser(String sessionUser) {
        this.sessionUser = sessionUser;
    }

    public CleanupAttributes getCleanupAttributes() {
        return cleanupAttributes;
    }

    public void setCleanupAttributes(CleanupAttributes cleanupAttributes) {
        this.cleanupAttributes = cleanupAttributes;
    }

    public LocaleAcceptanceLevel getSourceLevel() {
        return sourceLevel;
    }

    public void setSourceLevel(LocaleAcceptanceLevel sourceLevel) {
        this.sourceLevel = sourceLevel;
    }

    public LocaleAcceptanceLevel getTargetLevel() {
        return targetLevel;
    }

    public void setTargetLevel(LocaleAcceptanceLevel targetLevel) {
        this.targetLevel = targetLevel;
    }

    public int getCleanerBatchSize() {
        return cleanerBatchSize;
    }

    public void setCleanerBatchSize(int cleanerBatchSize) {
        this.cleanerBatchSize = cleanerBatchSize;
    }

    public boolean isWriteUneditedAligned() {
        return writeUneditedAligned;
    }

    public void setWriteUneditedAligned(boolean writeUneditedAligned) {
        this.writeUneditedAligned = writeUneditedAligned;
    }

    public boolean isWriteUneditedClientProvided() {
        return writeUneditedClientProvided;
    }

    public void setWriteUneditedClientProvided(boolean writeUneditedClientProvided) {
        this.writeUneditedClientProvided = writeUneditedClientProvided;
    }

    public List<XliffTargetStateEnum> getUneditedMtMatchesStates() {
        return uneditedMtMatchesStates;
    }

    public void setUneditedMtMatchesStates(List<XliffTargetStateEnum> uneditedMtMatchesStates) {
        this.uneditedMtMatchesStates = uneditedMtMatchesStates;
    }

    public List<XliffTargetStateEnum> getUneditedFuzzyMatchesStates() {
        return uneditedFuzzyMatchesStates;
    }

    public void setUneditedFuzzyMatchesStates(List<XliffTargetStateEnum> uneditedFuzzyMatchesStates) {
        this.uneditedFuzzyMatchesStates = uneditedFuzzyMatchesStates;
    }

    public List<XliffTargetStateEnum> getWriteUneditedAlignedWithState() {
        return writeUneditedAlignedWithState;
    }

    public void setWriteUneditedAlignedWithState(List<XliffTargetStateEnum> writeUneditedAlignedWithState) {
        this.writeUneditedAlignedWithState = writeUneditedAlignedWithState;
    }

    public List<XliffTargetStateEnum> getWriteUneditedClientProvidedWithState() {
        return writeUneditedClientProvidedWithState;
    }

    public void setWriteUneditedClientProvidedWithState(List<XliffTargetStateEnum> writeUneditedClientProvidedWithState) {
        this.writeUneditedClientProvidedWithState = writeUneditedClientProvidedWithState;
    }

    public FilenameValue getFilenameValue() {
        return filenameValue;
    }

    public void setFilenameValue(FilenameValue filenameValue) {
        this.filenameValue = filenameValue;
    }

    public boolean isWriteCRCs() {
        return writeCRCs;
    }

    public void setWriteCRCs(boolean writeCRCs) {
        this.writeCRCs = writeCRCs;
    }

    public List<String> getWriteCRCsExceptions() {
        return writeCRCsExceptions;
    }

    public void setWriteCRCsExceptions(List<String> writeCRCsExceptions) {
        this.writeCRCsExceptions = writeCRCsExceptions;
    }

    public boolean isWriteUneditedContextMatches() {
        return writeUneditedContextMatches;
    }

    public void setWriteUneditedContextMatches(boolean writeUneditedContextMatches) {
        this.writeUneditedContextMatches = writeUneditedContextMatches;
    }

    public TokenizationConfiguration getTokenizationConfiguration() {
        return tokenizationConfiguration;
    }

    public void setTokenizationConfiguration(TokenizationConfiguration tokenizationConfiguration) {
        this.tokenizationConfiguration = tokenizationConfiguration;
    }

    public List<String> getCleanupTokens() {
        return cleanupTokens;
    }

    public void setCleanupTokens(List<String> cleanupTokens) {
        this.cleanupTokens = cleanupTokens;
    }

    public String getDefaultSystemUser() {
        return System.getProperty("user.name");
    }

    // The parser keeps "cleaner.addPrevNextSegmentAttributes" in the cleanup attributes.
    public boolean isAddPrevNextSegmentAttributes() {
        return cleanupAttributes != null && cleanupAttributes.isAddPrevNextSegment();
    }
}

// Stand-in for the maker's tm3 API library, which no package registry serves: only the members this library uses.
package org.brarimex.tm3.api.configuration.penalizer;

import java.util.List;
import org.apache.commons.configuration.Configuration;
import org.brarimex.tm3.api.PenalizerGoldenAttributeConfiguration;
import org.brarimex.tm3.api.PenalizerPenalizableAttributeConfiguration;

public class PenalizerConfiguration {

    private int caseValue;
    private double nonLiteralValue;
    private int nonLiteralMinValue;
    private int nonLiteralMaxValue;
    private int newlineValue;
    private double whitespaceValue;
    private int whitespaceMinValue;
    private int whitespaceMaxValue;
    private double tagValue;
    private int tagMinValue;
    private int tagMaxValue;
    private int localTmValue;
    private int remoteTmValue;
    private int secondaryTmValue;
    private int privateTuValue;
    private int publicTuValue;
    private int alignValue;
    private int mtValue;
    private int multipleTransValue;
    private int singleWordValue;
    private boolean enablePrivateContextTUs;
    private boolean enableMultiTransInContextTUs;
    private int attributesValue;
    private CRCCheckType crcCheckType = CRCCheckType.NONE;
    private boolean enableAutoCorrection;
    private TokenAutoCorrectionConfiguration tokenAutoCorrectionConfiguration;
    private AutoCorrectorConfiguration autoCorrectorConfig;
    private List<String> singleWordList;
    private PenalizerPenalizableAttributeConfiguration penalizableAttributesConfiguration;
    private PenalizerGoldenAttributeConfiguration goldenAttributesConfiguration;
    private Configuration originalFilenameHelperConfig;
    private boolean enableTagCorrection;
    private boolean enableSecondaryTmInContextTUs;
    private int shortSegmentValue;
    private int shortSegmentCharacters;

    public int getCaseValue() {
        return caseValue;
    }

    public void setCaseValue(int caseValue) {
        this.caseValue = caseValue;
    }

    public double getNonLiteralValue() {
        return nonLiteralValue;
    }

    public void setNonLiteralValue(double nonLiteralValue) {
        this.nonLiteralValue = nonLiteralValue;
    }

    public int getNonLiteralMinValue() {
        return nonLiteralMinValue;
    }

    public void setNonLiteralMinValue(int nonLiteralMinValue) {
        this.nonLiteralMinValue = nonLiteralMinValue;
    }

    public int getNonLiteralMaxValue() {
        return nonLiteralMaxValue;
    }

    public void setNonLiteralMaxValue(int nonLiteralMaxValue) {
        this.nonLiteralMaxValue = nonLiteralMaxValue;
    }

    public int getNewlineValue() {
        return newlineValue;
    }

    public void setNewlineValue(int newlineValue) {
        this.newlineValue = newlineValue;
    }

    public double getWhitespaceValue() {
        return whitespaceValue;
    }

    public void setWhitespaceValue(double whitespaceValue) {
        this.whitespaceValue = whitespaceValue;
    }

    public int getWhitespaceMinValue() {
        return whitespaceMinValue;
    }

    public void setWhitespaceMinValue(int whitespaceMinValue) {
        this.whitespaceMinValue = whitespaceMinValue;
    }

    public int getWhitespaceMaxValue() {
        return whitespaceMaxValue;
    }

    public void setWhitespaceMaxValue(int whitespaceMaxValue) {
        this.whitespaceMaxValue = whitespaceMaxValue;
    }

    public double getTagValue() {
        return tagValue;
    }

    public void setTagValue(double tagValue) {
        this.tagValue = tagValue;
    }

    public int getTagMinValue() {
        return tagMinValue;
    }

    public void setTagMinValue(int tagMinValue) {
        this.tagMinValue = tagMinValue;
    }

    public int getTagMaxValue() {
        return tagMaxValue;
    }

    public void setTagMaxValue(int tagMaxValue) {
        this.tagMaxValue = tagMaxValue;
    }

    public int getLocalTmValue() {
        return localTmValue;
    }

    public void setLocalTmValue(int localTmValue) {
        this.localTmValue = localTmValue;
    }

    public int getRemoteTmValue() {
        return remoteTmValue;
    }

    public void setRemoteTmValue(int remoteTmValue) {
        this.remoteTmValue = remoteTmValue;
    }

    public int getSecondaryTmValue() {
        return secondaryTmValue;
    }

    public void setSecondaryTmValue(int secondaryTmValue) {
        this.secondaryTmValue = secondaryTmValue;
    }

    public int getPrivateTuValue() {
        return privateTuValue;
    }

    public void setPrivateTuValue(int privateTuValue) {
        this.privateTuValue = privateTuValue;
    }

    public int getPublicTuValue() {
        return publicTuValue;
    }

    public void setPublicTuValue(int publicTuValue) {
        this.publicTuValue = publicTuValue;
    }

    public int getAlignValue() {
        return alignValue;
    }

    public void setAlignValue(int alignValue) {
        this.alignValue = alignValue;
    }

    public int getMtValue() {
        return mtValue;
    }

    public void setMtValue(int mtValue) {
        this.mtValue = mtValue;
    }

    public int getMultipleTransValue() {
        return multipleTransValue;
    }

    public void setMultipleTransValue(int multipleTransValue) {
        this.multipleTransValue = multipleTransValue;
    }

    public int getSingleWordValue() {
        return singleWordValue;
    }

    public void setSingleWordValue(int singleWordValue) {
        this.singleWordValue = singleWordValue;
    }

    public boolean isEnablePrivateContextTUs() {
        return enablePrivateContextTUs;
    }

    public void setEnablePrivateContextTUs(boolean enablePrivateContextTUs) {
        this.enablePrivateContextTUs = enablePrivateContextTUs;
    }

    public boolean isEnableMultiTransInContextTUs() {
        return enableMultiTransInContextTUs;
    }

    public void setEnableMultiTransInContextTUs(boolean enableMultiTransInContextTUs) {
        this.enableMultiTransInContextTUs = enableMultiTransInContextTUs;
    }

    public int getAttributesValue() {
        return attributesValue;
    }

    public void setAttributesValue(int attributesValue) {
        this.attributesValue = attributesValue;
    }

    public CRCCheckType getCRCCheckType() {
        return crcCheckType;
    }

    public void setCRCCheckType(CRCCheckType crcCheckType) {
        this.crcCheckType = crcCheckType;
    }

    public boolean isEnableAutoCorrection() {
        return enableAutoCorrection;
    }

    public void setEnableAutoCorrection(boolean enableAutoCorrection) {
        this.enableAutoCorrection = enableAutoCorrection;
    }

    public TokenAutoCorrectionConfiguration getTokenAutoCorrectionConfiguration() {
        return tokenAutoCorrectionConfiguration;
    }

    public void setTokenAutoCorrectionConfiguration(TokenAutoCorrectionConfiguration tokenAutoCorrectionConfiguration) {
        this.tokenAutoCorrectionConfiguration = tokenAutoCorrectionConfiguration;
    }

    public AutoCorrectorConfiguration getAutoCorrectorConfig() {
        return autoCorrectorConfig;
    }

    public void setAutoCorrectorConfig(AutoCorrectorConfiguration autoCorrectorConfig) {
        this.autoCorrectorConfig = autoCorrectorConfig;
    }

    public List<String> getSingleWordList() {
        return singleWordList;
    }

    public void setSingleWordList(List<String> singleWordList) {
        this.singleWordList = singleWordList;
    }

    public PenalizerPenalizableAttributeConfiguration getPenalizableAttributesConfiguration() {
        return penalizableAttributesConfiguration;
    }

    public void setPenalizableAttributesConfiguration(PenalizerPenalizableAttributeConfiguration penalizableAttributesConfiguration) {
        this.penalizableAttributesConfiguration = penalizableAttributesConfiguration;
    }

    public PenalizerGoldenAttributeConfiguration getGoldenAttributesConfiguration() {
        return goldenAttributesConfiguration;
    }

    public void setGoldenAttributesConfiguration(PenalizerGoldenAttributeConfiguration goldenAttributesConfiguration) {
        this.goldenAttributesConfiguration = goldenAttributesConfiguration;
    }

    public Configuration getOriginalFilenameHelperConfig() {
        return originalFilenameHelperConfig;
    }

    public void setOriginalFilenameHelperConfig(Configuration originalFilenameHelperConfig) {
        this.originalFilenameHelperConfig = originalFilenameHelperConfig;
    }

    public boolean isEnableTagCorrection() {
        return enableTagCorrection;
    }

    public void setEnableTagCorrection(boolean enableTagCorrection) {
        this.enableTagCorrection = enableTagCorrection;
    }

    public boolean isEnableSecondaryTmInContextTUs() {
        return enableSecondaryTmInContextTUs;
    }

    public void setEnableSecondaryTmInContextTUs(boolean enableSecondaryTmInContextTUs) {
        this.enableSecondaryTmInContextTUs = enableSecondaryTmInContextTUs;
    }

    public int getShortSegmentValue() {
        return shortSegmentValue;
    }

    public void setShortSegmentValue(int shortSegmentValue) {
        this.shortSegmentValue = shortSegmentValue;
    }

    public int getShortSegmentCharacters() {
        return shortSegmentCharacters;
    }

    public void setShortSegmentCharacters(int shortSegmentCharacters) {
        this.shortSegmentCharacters = shortSegmentCharacters;
    }

    public enum CRCCheckType {
        NONE("none"), SOURCE("source"), SOURCE_AND_TARGET("sourceandtarget");

        private final String type;

        CRCCheckType(String type) {
            this.type = type;
        }

        public String type() {
            return type;
        }

        public static CRCCheckType getType(String type) {
            for (CRCCheckType value : values()) {
                if (value.type.equals(type)) {
                    return value;
                }
            }
            throw new IllegalArgumentException("Unknown CRC check type `" + type + "'.");
        }
    }
}

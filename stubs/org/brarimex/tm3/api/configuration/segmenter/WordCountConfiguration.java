// Stand-in for the maker's tm3 API library, which no package registry serves: only the members this library uses.
package org.brarimex.tm3.api.configuration.segmenter;

public class WordCountConfiguration {

    private String defaultStrategy;
    private boolean icuStrategyCountNumerics;
    private boolean icuStrategyCountDashedTokens;
    private boolean koreanCountAsChar;

    public String getDefaultStrategy() {
        return defaultStrategy;
    }

    public void setDefaultStrategy(String defaultStrategy) {
        this.defaultStrategy = defaultStrategy;
    }

    public boolean isIcuStrategyCountNumerics() {
        return icuStrategyCountNumerics;
    }

    public void setIcuStrategyCountNumerics(boolean icuStrategyCountNumerics) {
        this.icuStrategyCountNumerics = icuStrategyCountNumerics;
    }

    public boolean isIcuStrategyCountDashedTokens() {
        return icuStrategyCountDashedTokens;
    }

    public void setIcuStrategyCountDashedTokens(boolean icuStrategyCountDashedTokens) {
        this.icuStrategyCountDashedTokens = icuStrategyCountDashedTokens;
    }

    public boolean isKoreanCountAsChar() {
        return koreanCountAsChar;
    }

    public void setKoreanCountAsChar(boolean koreanCountAsChar) {
        this.koreanCountAsChar = koreanCountAsChar;
    }
}

// Stand-in for the maker's tm3 API library, which no package registry serves: only the members this library uses.
package org.brarimex.tm3.api.configuration.penalizer;

import org.brarimex.tm3.api.configuration.tokenization.TokenizationConfiguration;

public class TokenAutoCorrectionConfiguration {

    private boolean correctMultipleSameTokens;
    private int fuzzyMinScore;
    private TokenizationConfiguration tokenizationConfiguration;

    public boolean isCorrectMultipleSameTokens() {
        return correctMultipleSameTokens;
    }

    public void setCorrectMultipleSameTokens(boolean correctMultipleSameTokens) {
        this.correctMultipleSameTokens = correctMultipleSameTokens;
    }

    public int getFuzzyMinScore() {
        return fuzzyMinScore;
    }

    public void setFuzzyMinScore(int fuzzyMinScore) {
        this.fuzzyMinScore = fuzzyMinScore;
    }

    public TokenizationConfiguration getTokenizationConfiguration() {
        return tokenizationConfiguration;
    }

    public void setTokenizationConfiguration(TokenizationConfiguration tokenizationConfiguration) {
        this.tokenizationConfiguration = tokenizationConfiguration;
    }
}

// Stand-in for the maker's tm3 API library, which no package registry serves: only the members this library uses.
package org.brarimex.tm3.api.configuration.tokenization;

import java.util.List;

public class TokenizationConfiguration {

    private boolean percentageEnabled;
    private boolean currencyEnabled;
    private boolean numberEnabled;
    private boolean datetimeEnabled;
    private List<RegexpCustomToken> regexpCustomTokens;

    public boolean isPercentageEnabled() {
        return percentageEnabled;
    }

    public void setPercentageEnabled(boolean percentageEnabled) {
        this.percentageEnabled = percentageEnabled;
    }

    public boolean isCurrencyEnabled() {
        return currencyEnabled;
    }

    public void setCurrencyEnabled(boolean currencyEnabled) {
        this.currencyEnabled = currencyEnabled;
    }

    public boolean isNumberEnabled() {
        return numberEnabled;
    }

    public void setNumberEnabled(boolean numberEnabled) {
        this.numberEnabled = numberEnabled;
    }

    public boolean isDatetimeEnabled() {
        return datetimeEnabled;
    }

    public void setDatetimeEnabled(boolean datetimeEnabled) {
        this.datetimeEnabled = datetimeEnabled;
    }

    public List<RegexpCustomToken> getRegexpCustomTokens() {
        return regexpCustomTokens;
    }

    public void setRegexpCustomTokens(List<RegexpCustomToken> regexpCustomTokens) {
        this.regexpCustomTokens = regexpCustomTokens;
    }
}

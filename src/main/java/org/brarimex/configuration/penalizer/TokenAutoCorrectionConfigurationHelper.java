/*
 * Converts the penalizer's token auto-correction settings between a flat key/value Configuration
 * and a TokenAutoCorrectionConfiguration. Reading takes a fresh object's values as fallbacks. It
 * builds the tokenization part by parsing the general tokenization settings and then narrowing
 * them to the names listed under penalizer.autocorrection.tokens. Writing stores the two scalar
 * settings and turns the enabled token types back into that same list of names, which is the list
 * the read path later filters against.
 */
package org.brarimex.configuration.penalizer;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.configuration.Configuration;
import org.brarimex.configuration.tokenization.TokenizationConfigurationParser;
import org.brarimex.configuration.util.ConfigurationHelper;
import org.brarimex.tm3.api.configuration.penalizer.TokenAutoCorrectionConfiguration;
import org.brarimex.tm3.api.configuration.tokenization.RegexpCustomToken;
import org.brarimex.tm3.api.configuration.tokenization.TokenizationConfiguration;

public class TokenAutoCorrectionConfigurationHelper {

    /**
     * The fallback passed for each key is the value a new TokenAutoCorrectionConfiguration already
     * holds, so the defaults are defined by that class and not here.
     */
    public static TokenAutoCorrectionConfiguration createConfiguration(Configuration configuration) {

        TokenAutoCorrectionConfiguration result = new TokenAutoCorrectionConfiguration();

        result.setCorrectMultipleSameTokens(ConfigurationHelper.getBooleanValue(configuration,
                "penalizer.autocorrection.tokens.multiple.same.token", result.isCorrectMultipleSameTokens()));

        result.setFuzzyMinScore(ConfigurationHelper.getIntValue(configuration,
                "penalizer.autocorrection.tokens.fuzzyminscore", result.getFuzzyMinScore()));

        result.setTokenizationConfiguration(createTokenizationConfiguration(configuration));

        return result;
    }

    public static void persist(Configuration configuration,
            TokenAutoCorrectionConfiguration tokenizationConfiguration) {

        configuration.setProperty("penalizer.autocorrection.tokens.multiple.same.token",
                tokenizationConfiguration.isCorrectMultipleSameTokens());

        configuration.setProperty("penalizer.autocorrection.tokens.fuzzyminscore",
                tokenizationConfiguration.getFuzzyMinScore());

        // The tokenization part is not stored field by field, only as the list of enabled token
        // names built by collectTokens.
        configuration.setProperty("penalizer.autocorrection.tokens",
                collectTokens(tokenizationConfiguration.getTokenizationConfiguration()));
    }

    private static List<String> collectTokens(TokenizationConfiguration tokenizationConfiguration) {

        // Names are collected in a fixed order: first whichever of the four built-in types are
        // enabled, then the name of each regexp custom token. For example, number and datetime
        // enabled plus one custom token named myToken gives [NUMBER, DATETIME, myToken].
        if (Objects.nonNull(tokenizationConfiguration)) {
            List<String> tokens = new ArrayList<>();
            if (tokenizationConfiguration.isNumberEnabled()) {
                tokens.add("NUMBER");
            }
            if (tokenizationConfiguration.isPercentageEnabled()) {
                tokens.add("PERCENTAGE");
            }
            if (tokenizationConfiguration.isCurrencyEnabled()) {
                tokens.add("CURRENCY");
            }
            if (tokenizationConfiguration.isDatetimeEnabled()) {
                tokens.add("DATETIME");
            }
            if (CollectionUtils.isNotEmpty(tokenizationConfiguration.getRegexpCustomTokens())) {
                tokenizationConfiguration.getRegexpCustomTokens().forEach(t -> tokens.add(t.getName()));
            }

            return tokens;
        } else {
            // A null tokenization configuration is written as an empty list.
            return List.of();
        }
    }

    /**
     * Starts from the general tokenization settings and can only switch types off. A built-in type
     * missing from the list is disabled, but a listed type keeps whatever the parser gave it. For
     * example, the list [NUMBER, myToken] disables percentage, currency and datetime, leaves
     * number as parsed, and keeps only the custom token named myToken.
     */
    private static TokenizationConfiguration createTokenizationConfiguration(Configuration configuration) {

        TokenizationConfiguration tokenizationConfiguration = TokenizationConfigurationParser
                .getConfiguration(configuration);

        // If the default empty list is used, all four built-in types are disabled and every custom
        // token is dropped.
        List<String> tokens = ConfigurationHelper.getStringList(configuration,
                "penalizer.autocorrection.tokens", new ArrayList<>());

        if (!tokens.contains("NUMBER")) {
            tokenizationConfiguration.setNumberEnabled(false);
        }

        if (!tokens.contains("PERCENTAGE")) {
            tokenizationConfiguration.setPercentageEnabled(false);
        }

        if (!tokens.contains("CURRENCY")) {
            tokenizationConfiguration.setCurrencyEnabled(false);
        }

        if (!tokens.contains("DATETIME")) {
            tokenizationConfiguration.setDatetimeEnabled(false);
        }

        // Custom tokens are matched by exact name and kept in their parsed order. The filtered
        // list then replaces the original one.
        List<RegexpCustomToken> result = new ArrayList<>();
        for (RegexpCustomToken next : tokenizationConfiguration.getRegexpCustomTokens()) {
            if (tokens.contains(next.getName())) {
                result.add(next);
            }
        }

        tokenizationConfiguration.setRegexpCustomTokens(result);

        return tokenizationConfiguration;
    }

}

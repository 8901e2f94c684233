/*
 * Maps the tokenization section between a Configuration and a TokenizationConfiguration. That
 * section is four boolean switches under "token.default.*" plus custom regex tokens, which are
 * handed to RegexpCustomTokenExtractor. Reading starts from a fresh TokenizationConfiguration and
 * uses its values as defaults.
 */
package org.brarimex.configuration.tokenization;

import java.util.Objects;

import org.apache.commons.configuration.Configuration;
import org.brarimex.configuration.util.ConfigurationHelper;
import org.brarimex.tm3.api.configuration.tokenization.TokenizationConfiguration;

public class TokenizationConfigurationParser {

    /**
     * Missing, empty or "{...}" placeholder switch values keep the fresh object's defaults.
     * IllegalArgumentException or NumberFormatException from malformed custom token keys
     * propagates out of this method.
     */
    public static TokenizationConfiguration getConfiguration(Configuration cfg) {
        TokenizationConfiguration config = new TokenizationConfiguration();

        config.setPercentageEnabled(ConfigurationHelper.getBooleanValue(cfg,
                "token.default.PERCENTAGE",
                config.isPercentageEnabled()));
        config.setCurrencyEnabled(ConfigurationHelper.getBooleanValue(cfg,
                "token.default.CURRENCY",
                config.isCurrencyEnabled()));
        config.setNumberEnabled(ConfigurationHelper.getBooleanValue(cfg,
                "token.default.NUMBER", config.isNumberEnabled()));
        config.setDatetimeEnabled(ConfigurationHelper.getBooleanValue(cfg,
                "token.default.DATETIME",
                config.isDatetimeEnabled()));

        config.setRegexpCustomTokens(
                RegexpCustomTokenExtractor.extractCustomRegexp(cfg));

        return config;
    }

    /**
     * A null tokenization config writes nothing. Custom tokens are added only where their keys are
     * absent, while the four switches are always overwritten. The config argument is dereferenced
     * and so must be non-null.
     */
    public static void persist(Configuration config,
            TokenizationConfiguration tokenizationConfig) {
        if (Objects.nonNull(tokenizationConfig)) {
            RegexpCustomTokenExtractor.persist(config,
                    tokenizationConfig.getRegexpCustomTokens());

            config.setProperty("token.default.CURRENCY",
                    tokenizationConfig.isCurrencyEnabled());
            config.setProperty("token.default.DATETIME",
                    tokenizationConfig.isDatetimeEnabled());
            config.setProperty("token.default.PERCENTAGE",
                    tokenizationConfig.isPercentageEnabled());
            config.setProperty("token.default.NUMBER",
                    tokenizationConfig.isNumberEnabled());
        }
    }
}

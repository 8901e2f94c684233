/*
 * Tests how the auto-correction settings under penalizer.autocorrection are built, merged with
 * system defaults, persisted and summarised. The system path puts enabled user patterns ahead of
 * the three default number, email and URL patterns. After a persist, a later read returns exactly
 * the persisted list, with no defaults appended a second time. Token mode reads the token settings
 * alongside the tag options, and AutoCorrectionInfoHelper maps patterns equal to the defaults onto
 * boolean flags while keeping other non-empty patterns as user regexps.
 */
package org.brarimex.configuration.penalizer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.configuration.BaseConfiguration;
import org.apache.commons.configuration.Configuration;
import org.brarimex.configuration.TestConfigs;
import org.brarimex.tm3.api.AutoCorrectionRegexp;
import org.brarimex.tm3.api.configuration.penalizer.AutoCorrectionInfo;
import org.brarimex.tm3.api.configuration.penalizer.AutoCorrectorConfiguration;
import org.brarimex.tm3.api.configuration.penalizer.PenalizerConfiguration;
import org.brarimex.tm3.api.configuration.tokenization.TokenizationConfiguration;
import org.junit.jupiter.api.Test;

class AutoCorrectorConfigurationHelperTest {

    /**
     * The order is number, email, URL, which is the order in which the merged system configuration
     * lists them.
     */
    private static final List<String> DEFAULTS = List.of(AutoCorrectionInfoHelper.DEFAULT_NUMBER_REGEX,
            AutoCorrectionInfoHelper.DEFAULT_EMAIL_REGEX, AutoCorrectionInfoHelper.DEFAULT_URL_REGEX);

    /**
     * Reduces a configuration to its pattern strings, in order, so that whole lists can be
     * compared.
     */
    private static List<String> patterns(AutoCorrectorConfiguration conf) {
        return conf.getRegexps().stream().map(AutoCorrectionRegexp::getRegexp).collect(Collectors.toList());
    }

    /**
     * Builds the system-level configuration on top of the given user configuration.
     */
    private static AutoCorrectorConfiguration system(Configuration user) {
        return new AutoCorrectorConfigurationHelper().createSystemAutoCorrectorConfiguration(user);
    }

    @Test
    void userSettingsAreMergedOverTheSystemDefaults() {
        // "regexp.off" has enabled set to false, so only the sku pattern is taken. Tag correction
        // follows the explicit false, while special-character correction stays on because no key
        // turns it off.
        AutoCorrectorConfiguration conf = PenalizerConfigurationHelper.createPenalizerConfiguration(TestConfigs.of(
                "penalizer.autocorrection", "true", "penalizer.autocorrection.tag", "false",
                "penalizer.autocorrection.regexp.sku", "SKU-\\d+", "penalizer.autocorrection.regexp.sku.enabled", "true",
                "penalizer.autocorrection.regexp.off", "OFF", "penalizer.autocorrection.regexp.off.enabled", "false"))
                .getAutoCorrectorConfig();

        assertFalse(conf.isCorrectTags());
        assertTrue(conf.isCorrectSpecialChars());
        assertEquals(List.of("SKU-\\d+", DEFAULTS.get(0), DEFAULTS.get(1), DEFAULTS.get(2)), patterns(conf));
        assertEquals("URL", conf.getRegexps().get(3).getType().name());
    }

    @Test
    void persistedPatternsAreReadBackOnceAndAlone() {
        Configuration persisted = new BaseConfiguration();
        AutoCorrectorConfigurationHelper.persistConfiguration(persisted, system(new BaseConfiguration()));

        // Reading the persisted defaults back through the system path gives each default exactly
        // once, not a second copy appended after the persisted ones.
        assertEquals(DEFAULTS, patterns(system(persisted)));

        AutoCorrectorConfiguration fewer = new AutoCorrectorConfiguration();
        fewer.addRegexp("SKU-\\d+", null);
        // Persisting again into the same configuration replaces the earlier patterns rather than
        // adding to them, so the read gives only the new single pattern.
        AutoCorrectorConfigurationHelper.persistConfiguration(persisted, fewer);
        assertEquals(List.of("SKU-\\d+"), patterns(AutoCorrectorConfigurationHelper.createAutoCorrectorConfiguration(persisted)));
    }

    @Test
    void tokenModeReadsTagAndTokenSettingsBack() {
        BaseConfiguration config = TestConfigs.of("penalizer.autocorrection", "true", "wordcounter.token", "sku",
                "penalizer.autocorrection.tokens", "NUMBER,sku", "token.default.NUMBER", "true",
                "token.default.CURRENCY", "true", "token.custom.regexp.sku.1", "S\\d", "token.custom.regexp.id.1", "I",
                "penalizer.autocorrection.tokens.fuzzyminscore", "80", "penalizer.autocorrection.tag", "true",
                "penalizer.autocorrection.tag.sameNumberOfTags", "true");
        // The token keys themselves are persisted with the cleanup configuration.
        Configuration persisted = (Configuration) config.clone();
        // Removing every penalizer key first means that what is read afterwards comes only from
        // persistPenalizerConfiguration, while the token keys copied in by clone stay in place.
        org.brarimex.foundation3.configuration.ConfigurationHelper.clearProperties(persisted, "penalizer");
        PenalizerConfigurationHelper.persistPenalizerConfiguration(persisted,
                PenalizerConfigurationHelper.createPenalizerConfiguration(config), null);
        PenalizerConfiguration read = PenalizerConfigurationHelper.createPenalizerConfiguration(persisted);

        // CURRENCY was enabled in the input but reads back disabled, and only the "sku" custom
        // token remains, which matches the NUMBER,sku list given in
        // penalizer.autocorrection.tokens.
        TokenizationConfiguration tokens = read.getTokenAutoCorrectionConfiguration().getTokenizationConfiguration();
        assertTrue(tokens.isNumberEnabled());
        assertFalse(tokens.isCurrencyEnabled());
        assertEquals("sku", tokens.getRegexpCustomTokens().get(0).getName());
        assertEquals(1, tokens.getRegexpCustomTokens().size());
        assertEquals(80, read.getTokenAutoCorrectionConfiguration().getFuzzyMinScore());
        assertTrue(read.getAutoCorrectorConfig().isCorrectTags());
        assertTrue(read.getAutoCorrectorConfig().isCorrectWhenSameNumberOfTags());
        // With no tag keys at all, no tag auto-correction object is created and null is returned.
        assertNull(AutoCorrectorConfigurationHelper.createTagAutoCorrection(new BaseConfiguration()));
    }

    @Test
    void infoTurnsDefaultPatternsIntoFlags() {
        AutoCorrectorConfiguration conf = new AutoCorrectorConfiguration();
        conf.addRegexp(DEFAULTS.get(0), null);
        // Matching against the defaults ignores case, so the upper-cased URL pattern still sets
        // the URL flag, while the email default is absent and its flag stays false.
        conf.addRegexp(DEFAULTS.get(2).toUpperCase(), null);
        // The empty pattern is dropped, leaving the custom SKU pattern as the only user regexp.
        conf.addRegexp("", null);
        conf.addRegexp("SKU-\\d+", null);
        conf.setCorrectSpecialChars(true);

        AutoCorrectionInfo info = AutoCorrectionInfoHelper.createAutoCorrectionInfo(conf);

        assertTrue(info.isCorrectNumber());
        assertFalse(info.isCorrectEmailAddress());
        assertTrue(info.isCorrectUrl());
        // The punctuation flag comes from setCorrectSpecialChars rather than from any pattern.
        assertTrue(info.isCorrectPunctuation());
        assertEquals(List.of("SKU-\\d+"), info.getAutoCorrectionUserRegexps());
        // A null configuration still yields an info object, but its default number regex is null.
        assertNull(AutoCorrectionInfoHelper.createAutoCorrectionInfo(null).getDefaultNumberRegex());
    }
}

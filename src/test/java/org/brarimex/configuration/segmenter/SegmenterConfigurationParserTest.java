/*
 * Round-trips segmenter and word-count settings through their parsers. Each test creates a
 * configuration from flat keys, persists it into an empty BaseConfiguration and parses that again.
 * Per-locale lists take the locale as a key suffix after a dot, and a bare key is stored under
 * "default". Malformed suffixes raise InvalidArgumentException.
 */
package org.brarimex.configuration.segmenter;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.apache.commons.configuration.BaseConfiguration;
import org.apache.commons.configuration.Configuration;
import org.brarimex.configuration.TestConfigs;
import org.brarimex.foundation3.core.exception.InvalidArgumentException;
import org.brarimex.tm3.api.configuration.segmenter.SegmenterConfiguration;
import org.brarimex.tm3.api.configuration.segmenter.WordCountConfiguration;
import org.junit.jupiter.api.Test;

class SegmenterConfigurationParserTest {

    @Test
    void persistedSegmenterReadsBack() {
        // Comma lists are split into string arrays, so "etc., e.g." yields "etc." and "e.g." with
        // the space after the comma removed.
        SegmenterConfiguration created = SegmenterConfigurationParser.createSegmenterConfiguration(TestConfigs.of(
                "segmenter.default.strategy", "srx", "segmenter.alwaysBreakOnColon", "true",
                "segmenter.normalizewhitespace.exceptions", "a,b", "followers", "x,y", "followers.fr", "z",
                "breakingFollowers.de_DE", "q", "abbreviations.en-US", "etc., e.g."));
        Configuration persisted = new BaseConfiguration();
        SegmenterConfigurationParser.persistSegmenterConfiguration(persisted, created);
        SegmenterConfiguration read = SegmenterConfigurationParser.createSegmenterConfiguration(persisted);

        assertEquals("srx", read.getDefaultStrategy());
        assertEquals(true, read.isAlwaysBrakeOnColon());
        assertArrayEquals(new String[] { "a", "b" }, read.getNormalizeWhitespaceExceptions());
        // The bare followers key is stored under "default" and followers.fr under "fr", while
        // locale suffixes keep their separator, underscore in de_DE and hyphen in en-US.
        assertArrayEquals(new String[] { "x", "y" }, read.getFollowers().get("default"));
        assertArrayEquals(new String[] { "z" }, read.getFollowers().get("fr"));
        assertArrayEquals(new String[] { "q" }, read.getBreakingFollowers().get("de_DE"));
        assertArrayEquals(new String[] { "etc.", "e.g." }, read.getAbbreviations().get("en-US"));
    }

    @Test
    void malformedKeysAndLocalesAreRejected() {
        // "followersX" has no dot before its suffix, "abbreviations." has an empty locale, and
        // "breakingFollowers.12" has a locale whose language part is not letters, and each of them
        // throws.
        for (String key : new String[] { "followersX", "abbreviations.", "breakingFollowers.12" }) {
            // The key is passed as the assertion message, so a failure names the offending key.
            assertThrows(InvalidArgumentException.class,
                    () -> SegmenterConfigurationParser.createSegmenterConfiguration(TestConfigs.of(key, "a")), key);
        }
    }

    @Test
    void persistedWordCountReadsBack() {
        // The ICU strategy options and Korean character counting all read back as true after
        // persisting.
        WordCountConfiguration created = WordCountConfigurationParser.createWordCounterConfiguration(TestConfigs.of(
                "wordcounter.default.strategy", "icu", "wordcounter.strategy.icu.countNumerics", "true",
                "wordcounter.strategy.icu.countDashedTokens", "true", "wordcounter.korean.countAsChar", "true"));
        Configuration persisted = new BaseConfiguration();
        WordCountConfigurationParser.persistWordCounterConfiguration(persisted, created);
        WordCountConfiguration read = WordCountConfigurationParser.createWordCounterConfiguration(persisted);

        assertEquals("icu", read.getDefaultStrategy());
        assertEquals(true, read.isIcuStrategyCountNumerics());
        assertEquals(true, read.isIcuStrategyCountDashedTokens());
        assertEquals(true, read.isKoreanCountAsChar());
    }
}

/*
 * Checks the typed getters of ConfigurationHelper, the case-insensitive matching of locale
 * acceptance levels and filename values, and the reported build version. Values in braces act as
 * placeholders that the getters skip, falling back to the default, while a caret escapes a literal
 * brace.
 */
package org.brarimex.configuration.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.apache.commons.configuration.Configuration;
import org.brarimex.configuration.TestConfigs;
import org.brarimex.configuration.Version;
import org.brarimex.tm3.api.LocaleAcceptanceLevel;
import org.brarimex.tm3.api.configuration.attributes.FilenameValue;
import org.junit.jupiter.api.Test;

class ConfigurationHelperTest {

    @Test
    void typedGettersReadTheFirstValidValue() {
        // Worked cases: "yes" reads as false rather than the default true, and "4,5" gives its
        // first value 4. "{d}" is skipped for the default 1.5 and "^{x^}" becomes "{x}". "{b}" is
        // dropped from the list, and an empty string gives the default for both booleans and
        // integers.
        Configuration config = TestConfigs.of("b", "yes", "i", "4,5", "d", "{d}", "s", "^{x^}", "l", "a,{b},c",
                "e", "");

        assertEquals(false, ConfigurationHelper.getBooleanValue(config, "b", true));
        assertEquals(4, ConfigurationHelper.getIntValue(config, "i", 0));
        assertEquals(1.5, ConfigurationHelper.getDoubleValue(config, "d", 1.5));
        assertEquals("{x}", ConfigurationHelper.getStringValue(config, "s", null));
        assertEquals(List.of("a", "c"), ConfigurationHelper.getStringList(config, "l", null));
        assertEquals(List.of("z"), ConfigurationHelper.getStringList(config, "missing", List.of("z")));
        assertEquals(true, ConfigurationHelper.getBooleanValue(config, "e", true));
        assertEquals(7, ConfigurationHelper.getIntValue(config, "e", 7));
    }

    @Test
    void levelsAndFilenameValuesMatchIgnoringCase() {
        // "Exact" matches EXACT despite its case, "nearly" matches no level and falls back to the
        // default, and "{level}" is a placeholder that also yields the default.
        Configuration config = TestConfigs.of("exact", "Exact", "odd", "nearly", "placeholder", "{level}");

        assertEquals(LocaleAcceptanceLevel.EXACT,
                LocaleAcceptanceLevelUtil.getLevel(config, "exact", LocaleAcceptanceLevel.LANGUAGE));
        assertEquals(LocaleAcceptanceLevel.LANGUAGE,
                LocaleAcceptanceLevelUtil.getLevel(config, "odd", LocaleAcceptanceLevel.LANGUAGE));
        assertEquals(LocaleAcceptanceLevel.COUNTRY,
                LocaleAcceptanceLevelUtil.getLevel(config, "placeholder", LocaleAcceptanceLevel.COUNTRY));
        // Filename values match enum names ignoring case, and an unknown name returns the supplied
        // default.
        assertEquals(FilenameValue.PATH_FILENAME,
                FilenameValueParser.getFilenameValue("path_FileName", FilenameValue.ORIGINAL));
        assertEquals(FilenameValue.ORIGINAL, FilenameValueParser.getFilenameValue("other", FilenameValue.ORIGINAL));
    }

    @Test
    void versionMatchesTheBuild() {
        assertEquals("6.39.0", Version.getVersion());
    }
}

/*
 * Checks that LeverageConfigurationParser turns flat key/value settings into a
 * LeverageConfiguration, and that the output of persist parses back to the same values. Every test
 * builds its input through the create helper. Together they cover a full round trip, the
 * batch-size bounds, the replacement of out-of-range scores and result counts, and the rejection
 * of an unknown state qualifier.
 */
package org.brarimex.configuration.leverage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;

import org.brarimex.configuration.TestConfigs;
import org.brarimex.foundation3.xliff.model.XliffTargetStateQualifierEnum;
import org.brarimex.tm3.api.TmParseException;
import org.brarimex.tm3.api.configuration.leverage.LeverageConfiguration;
import org.junit.jupiter.api.Test;

class LeverageConfigurationParserTest {

    /**
     * Keys and values alternate in the varargs list, and TestConfigs.of builds the Configuration
     * from those pairs.
     */
    private static LeverageConfiguration create(String... keysAndValues) throws Exception {
        return LeverageConfigurationParser.createLeverageConfiguration(TestConfigs.of(keysAndValues));
    }

    @Test
    void persistedConfigurationReadsBack() throws Exception {
        LeverageConfiguration created = create("analyzer.tm.leverage.minscore", "65", "analyzer.batch.size", "10",
                "tm.loginurl", "tm://a", "analyzer.tm.leverage.propagate", "true", "analyzer.tm.bands.wordfast", "true",
                "analyzer.tm.leverage.ignorestatequalifier", "Exact-Match", "tm.target.read.locale.acceptance",
                "country", "mt.customurl", "https://mt.example", "wordcounter.token", "sku*",
                "token.custom.regexp.sku.1", "[A-Z]{3}");
        // Persisting with a null second argument and parsing the result again means every
        // assertion below checks the value after a write/read cycle, not just after the first
        // parse.
        LeverageConfiguration read = LeverageConfigurationParser
                .createLeverageConfiguration(LeverageConfigurationParser.persist(created, null));

        assertEquals(65, read.getLeverageMinScore());
        assertEquals(10, read.getLeverageBatchSize());
        assertEquals(List.of("tm://a"), read.getTmLogin());
        assertEquals(true, read.isPropagateSource());
        // With the wordfast bands flag on, the fourth fuzzy band (index 3) carries the label "_0%
        // - 74%".
        assertEquals("_0% - 74%", read.getFuzzyBandsDescriptor().getFuzzyBands().get(3).getLabel());
        assertEquals(List.of(XliffTargetStateQualifierEnum.EXACT_MATCH), read.getIgnoreTUsWithStateQualifier());
        assertEquals("COUNTRY", read.getTargetLAL().name());
        assertEquals("https://mt.example", read.getCustomMtUrl());
        // The wildcard "sku*" in wordcounter.token is expanded against the custom token names, and
        // here the only one is "sku" from token.custom.regexp.sku.1.
        assertEquals(List.of("sku"), read.getCountableTokens());
    }

    @Test
    void batchSizeMustBeWithin1To200() throws Exception {
        // Both 0 and 201 fall outside the accepted range and throw, while 200, the upper bound, is
        // kept as given.
        assertThrows(IllegalArgumentException.class, () -> create("analyzer.batch.size", "0"));
        assertThrows(IllegalArgumentException.class, () -> create("analyzer.batch.size", "201"));
        assertEquals(200, create("analyzer.batch.size", "200").getLeverageBatchSize());
    }

    @Test
    void outOfRangeScoresAndResultsAreReset() throws Exception {
        LeverageConfiguration conf = create("analyzer.tm.leverage.fuzzyrepminscore", "101",
                "analyzer.tm.leverage.maxresults", "-1");
        // A fuzzy repetition minimum of 101 comes back as 100, and a negative max results count
        // falls back to 50, yet zero is kept as a valid count.
        assertEquals(100, conf.getFuzzyRepetitionMinScore());
        assertEquals(50, conf.getMaxResults());
        assertEquals(0, create("analyzer.tm.leverage.maxresults", "0").getMaxResults());
    }

    @Test
    void unknownStateQualifierIsRejected() {
        // Unlike the numeric settings, an unrecognised qualifier name is not replaced by a default
        // but makes parsing fail with TmParseException.
        assertThrows(TmParseException.class, () -> create("analyzer.tm.leverage.ignorestatequalifier", "nearly"));
    }
}

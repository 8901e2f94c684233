/*
 * Checks that TmProfileParser.parse gathers leverage, cleanup, segmenter and word-count settings
 * from one flat configuration into a TmProfileConfiguration, and that the output of persist is
 * stable. Stability is tested by parsing and persisting twice and comparing the two results. The
 * test therefore passes when a second cycle changes nothing, and never compares against the raw
 * input.
 */
package org.brarimex.configuration.tmprofile;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.configuration.BaseConfiguration;
import org.apache.commons.configuration.Configuration;
import org.apache.commons.configuration.PropertiesConfiguration;
import org.brarimex.tm3.api.UpdateOption;
import org.brarimex.tm3.api.configuration.tmprofile.TmProfileConfiguration;
import org.junit.jupiter.api.Test;

class TmProfileParserTest {

    @Test
    void parseReadsTheProfileValues() throws Exception {
        Configuration config = new BaseConfiguration();
        config.setProperty("tm.attributes.new", "true");
        config.setProperty("analyzer.tm.leverage.minscore", "70");
        config.setProperty("analyzer.batch.size", "20");
        // The lower-case value "overwrite" maps to UpdateOption.OVERWRITE.
        config.setProperty("cleaner.addmode", "overwrite");
        config.setProperty("segmenter.default.strategy", "srx");
        config.setProperty("wordcounter.korean.countAsChar", "true");

        TmProfileConfiguration profile = TmProfileParser.parse(config);

        assertTrue(profile.isNewConfigEnabled());
        assertEquals(70, profile.getLeverageConfiguration().getLeverageMinScore());
        assertEquals(20, profile.getLeverageConfiguration().getLeverageBatchSize());
        assertEquals(UpdateOption.OVERWRITE, profile.getCleanupConfiguration().getUpdateOption());
        assertEquals("srx", profile.getSegmenterConfiguration().getDefaultStrategy());
        assertTrue(profile.getWordCountConfiguration().isKoreanCountAsChar());
    }

    @Test
    void persistedEmptyProfileReadsBack() throws Exception {
        assertReadsBack(new BaseConfiguration());
    }

    @Test
    void persistedExampleProfileReadsBack() throws Exception {
        // Runs the same stability check on a full example profile file.
        assertReadsBack(new PropertiesConfiguration("example/profile.properties"));
    }

    private static void assertReadsBack(Configuration config) throws Exception {
        // The first cycle normalises the input, so comparing it with a second cycle shows that
        // parse and persist are consistent with each other, with null passed as the first argument
        // of persist.
        Configuration persisted = TmProfileParser.persist(null, TmProfileParser.parse(config));
        Configuration again = TmProfileParser.persist(null, TmProfileParser.parse(persisted));
        assertEquals(flatten(persisted), flatten(again));
    }

    /**
     * Copies every key into a sorted map, so that iteration order does not affect the comparison.
     * Each value is the List text of all the values of its key, for example "[a, b]".
     */
    private static Map<String, String> flatten(Configuration config) {
        Map<String, String> result = new TreeMap<>();
        for (Iterator<String> keys = config.getKeys(); keys.hasNext();) {
            String key = keys.next();
            result.put(key, String.valueOf(config.getList(key)));
        }
        return result;
    }
}

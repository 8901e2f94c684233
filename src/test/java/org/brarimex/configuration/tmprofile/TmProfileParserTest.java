package org.brarimex.configuration.tmprofile;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.apache.commons.configuration.BaseConfiguration;
import org.apache.commons.configuration.Configuration;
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
}

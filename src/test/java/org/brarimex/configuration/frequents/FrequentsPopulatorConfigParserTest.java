/*
 * Checks that FrequentsPopulatorConfigParser maps each frequents.populator.* key to its boolean
 * getter.
 */
package org.brarimex.configuration.frequents;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.brarimex.configuration.TestConfigs;
import org.brarimex.tm3.api.configuration.frequents.populator.FrequentsPopulatorConfiguration;
import org.junit.jupiter.api.Test;

class FrequentsPopulatorConfigParserTest {

    @Test
    void parseReadsEachFlag() {
        FrequentsPopulatorConfiguration conf = FrequentsPopulatorConfigParser.parse(TestConfigs.of(
                "frequents.populator.populatecontextmatch", "true", "frequents.populator.populatelockedsegment",
                "true", "frequents.populator.ignorewhitespace", "{unset}", "frequents.populator.populateexactmatch",
                "TRUE", "frequents.populator.populatesegmenthistory", "true"));

        assertEquals(true, conf.isPopulateContextMatch());
        assertEquals(true, conf.isPopulateLockedSegment());
        // "{unset}" is not a boolean word and is expected to read as false; the upper-case "TRUE"
        // at the next key reads as true.
        assertEquals(false, conf.isIgnoreWhitespace());
        assertEquals(true, conf.isPopulateExactMatch());
        assertEquals(true, conf.isPopulateSegmentHistory());
    }
}

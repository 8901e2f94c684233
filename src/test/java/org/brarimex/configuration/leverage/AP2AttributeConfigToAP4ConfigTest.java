/*
 * Checks that AP2AttributeConfigToAP4Config.oldToNew renames old analyzer.customN.<name> keys to
 * tm.custom.attribute.<name> and rewrites the penalizer lists that refer to customN slots.
 */
package org.brarimex.configuration.leverage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.List;

import org.apache.commons.configuration.Configuration;
import org.brarimex.configuration.TestConfigs;
import org.junit.jupiter.api.Test;

class AP2AttributeConfigToAP4ConfigTest {

    @Test
    void oldKeysBecomeSystemAttributeKeys() {
        Configuration config = AP2AttributeConfigToAP4Config.oldToNew(TestConfigs.of("analyzer.custom1.custom", "c",
                "analyzer.custom2.filename", "false", "analyzer.custom4.status", " ", "penalizer.tm.attributes",
                "custom2,custom4,other", "penalizer.tm.golden", "other"));

        // The old key is removed and its value is kept under the new name. The blank value of the
        // custom4 slot produces no new key.
        assertFalse(config.containsKey("analyzer.custom1.custom"));
        assertEquals("c", config.getString("tm.custom.attribute.custom"));
        assertEquals("false", config.getString("tm.custom.attribute.filename"));
        assertFalse(config.containsKey("tm.custom.attribute.status"));
        // custom2 and custom4 become their attribute names and the unknown "other" is dropped.
        // penalizer.tm.golden, left with no known slot, is removed entirely.
        assertEquals(List.of("filename", "status"), config.getList("penalizer.tm.attributes"));
        assertFalse(config.containsKey("penalizer.tm.golden"));
    }
}

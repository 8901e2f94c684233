package org.brarimex.configuration.cleanup;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.apache.commons.configuration.BaseConfiguration;
import org.apache.commons.configuration.Configuration;
import org.brarimex.tm3.api.UpdateOption;
import org.brarimex.tm3.api.configuration.cleanup.CleanupConfiguration;
import org.junit.jupiter.api.Test;

class CleanupConfigurationParserTest {

    private static CleanupConfiguration parse(String... keysAndValues) throws Exception {
        Configuration config = new BaseConfiguration();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            config.setProperty(keysAndValues[i], keysAndValues[i + 1]);
        }
        return CleanupConfigurationParser.getConfiguration(config);
    }

    private static CleanupConfiguration readBack(CleanupConfiguration conf) throws Exception {
        Configuration persisted = new BaseConfiguration();
        CleanupConfigurationParser.persistCleanupConfiguration(persisted, conf);
        return CleanupConfigurationParser.getConfiguration(persisted);
    }

    @Test
    void everyAddModeReadsBackAfterPersist() throws Exception {
        for (String mode : List.of("", "overwrite", "overwriteAttribute", "dontOverwrite", "dontOverwriteAttribute",
                "dontAdd", "alwaysAdd")) {
            CleanupConfiguration conf = parse("cleaner.addmode", mode);
            assertEquals(conf.getUpdateOption(), readBack(conf).getUpdateOption(), mode);
        }
        assertEquals(UpdateOption.APPEND, parse("cleaner.addmode", "ALWAYSADD").getUpdateOption());
    }

    @Test
    void newLayoutPersistsWithoutQueryOrHardCodedAttributes() throws Exception {
        assertEquals(null, readBack(parse("tm.attributes.new", "true")).getCleanupAttributes()
                .getTxlfQueryAttributes());
        assertEquals(List.of("client"), readBack(parse("tm.attributes.new", "true",
                "cleaner.update.attribute.client", "%value%")).getCleanupAttributes().getTxlfQueryAttributes());
        assertEquals("acme", readBack(parse("tm.attributes.new", "true",
                "cleaner.update.attribute.client", ",acme")).getCleanupAttributes().getHardCodedQueryAttributes()
                        .get("client"));
    }
}

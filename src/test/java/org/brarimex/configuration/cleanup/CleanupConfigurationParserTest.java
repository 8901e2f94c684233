/*
 * Tests CleanupConfigurationParser by parsing flat configurations and, through readBack,
 * persisting the result into an empty configuration and parsing it again. A round trip must
 * therefore keep every value that is checked. The cases cover add modes, the target-state list for
 * each kind of unit, the batch-size range, the default-user fallback and the new attribute layout.
 */
package org.brarimex.configuration.cleanup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;

import org.apache.commons.configuration.BaseConfiguration;
import org.apache.commons.configuration.Configuration;
import org.brarimex.configuration.TestConfigs;
import org.brarimex.foundation3.xliff.model.XliffTargetStateEnum;
import org.brarimex.tm3.api.TmException;
import org.brarimex.tm3.api.TmParseException;
import org.brarimex.tm3.api.UpdateOption;
import org.brarimex.tm3.api.configuration.cleanup.CleanupConfiguration;
import org.junit.jupiter.api.Test;

class CleanupConfigurationParserTest {

    private static CleanupConfiguration parse(String... keysAndValues) throws Exception {
        return CleanupConfigurationParser.getConfiguration(TestConfigs.of(keysAndValues));
    }

    /**
     * Runs parse, persist, parse; any value that persist loses or renames shows up as a difference
     * in the asserts.
     */
    private static CleanupConfiguration readBack(CleanupConfiguration conf) throws Exception {
        Configuration persisted = new BaseConfiguration();
        CleanupConfigurationParser.persistCleanupConfiguration(persisted, conf);
        return CleanupConfigurationParser.getConfiguration(persisted);
    }

    @Test
    void persistedConfigurationReadsBack() throws Exception {
        CleanupConfiguration conf = readBack(parse("cleaner.writeUneditedMtMatches", "true",
                "tm.cleanup.defaultuser", "ann", "cleaner.writeUneditedAlignedTUsWithState", "final",
                "tm.source.write.locale.acceptance", "exact", "tm.cleanup.sourcefilename", "path_original",
                "cleaner.addPrevNextSegmentAttributes", "true", "tm.custom.attribute.filename", "true"));

        assertEquals(true, conf.isWriteUneditedMtMatches());
        assertEquals("ann", conf.getDefaultUser());
        // State names are written in lower-case XLIFF form, so "final" maps to FINAL.
        assertEquals(List.of(XliffTargetStateEnum.FINAL), conf.getWriteUneditedAlignedWithState());
        // Enum values are compared by name; "exact" and "path_original" are expected as upper-case
        // constants.
        assertEquals("EXACT", conf.getSourceLevel().name());
        assertEquals("PATH_ORIGINAL", conf.getFilenameValue().name());
        assertEquals(true, conf.isAddPrevNextSegmentAttributes());
        assertEquals(true, conf.getCleanupAttributes().getTxlfAttributes().isExtractFilename());
    }

    @Test
    void everyAddModeReadsBackAfterPersist() throws Exception {
        // The empty string is included so that the default mode must also survive persisting. Each
        // mode only has to read back the same as it first parsed, and it is passed as the failure
        // message.
        for (String mode : List.of("", "overwrite", "overwriteAttribute", "dontOverwrite", "dontOverwriteAttribute",
                "dontAdd", "alwaysAdd")) {
            CleanupConfiguration conf = parse("cleaner.addmode", mode);
            assertEquals(conf.getUpdateOption(), readBack(conf).getUpdateOption(), mode);
        }
        // Mode names are matched ignoring case, and "alwaysAdd" maps to UpdateOption.APPEND.
        assertEquals(UpdateOption.APPEND, parse("cleaner.addmode", "ALWAYSADD").getUpdateOption());
        // An unknown mode fails with TmException at parse time.
        assertThrows(TmException.class, () -> parse("cleaner.addmode", "sometimes"));
    }

    @Test
    void stateListsAcceptOnlyTheirStates() throws Exception {
        // Entries are trimmed and matched ignoring case, and the blank middle entry is skipped.
        // Order is kept: "Signed-Off, ,translated" gives SIGNED_OFF, then TRANSLATED.
        assertEquals(List.of(XliffTargetStateEnum.SIGNED_OFF, XliffTargetStateEnum.TRANSLATED),
                parse("cleaner.writeUneditedFuzzyMatchesWithState", "Signed-Off, ,translated")
                        .getUneditedFuzzyMatchesStates());
        // Each list has its own allowed states: "final" is rejected for MT matches, although the
        // aligned-unit list above accepts it.
        assertThrows(TmParseException.class, () -> parse("cleaner.writeUneditedMtMatchesWithState", "final"));
        assertThrows(TmParseException.class,
                () -> parse("cleaner.writeUneditedClientProvidedTUsWithState", "unknown"));
    }

    @Test
    void batchSizeOutside1To200BecomesFifty() throws Exception {
        // Both 0 and 201 fall back to 50, while the upper bound 200 is kept.
        assertEquals(50, parse("cleaner.batch.size", "0").getCleanerBatchSize());
        assertEquals(50, parse("cleaner.batch.size", "201").getCleanerBatchSize());
        assertEquals(200, parse("cleaner.batch.size", "200").getCleanerBatchSize());
    }

    @Test
    void blankDefaultUserFallsBackToTheSystemUser() throws Exception {
        // A whitespace-only user counts as blank, so the JVM's user.name property is used instead.
        assertEquals(System.getProperty("user.name"), parse("tm.cleanup.defaultuser", " ").getDefaultUser());
    }

    @Test
    void newLayoutPersistsWithoutQueryOrHardCodedAttributes() throws Exception {
        // With the new layout and no update attributes, the query list reads back as null, not as
        // an empty list.
        assertNull(readBack(parse("tm.attributes.new", "true")).getCleanupAttributes().getTxlfQueryAttributes());
        assertEquals(List.of("client"), readBack(parse("tm.attributes.new", "true",
                "cleaner.update.attribute.client", "%value%")).getCleanupAttributes().getTxlfQueryAttributes());
        // A hard-coded ",acme" reads back as "acme" after the round trip, just as ",p1,p2" became
        // "p1" in the extractor test.
        assertEquals("acme", readBack(parse("tm.attributes.new", "true",
                "cleaner.update.attribute.client", ",acme")).getCleanupAttributes().getHardCodedQueryAttributes()
                        .get("client"));
    }
}

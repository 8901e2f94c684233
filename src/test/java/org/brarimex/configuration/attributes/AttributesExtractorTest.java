/*
 * Checks how AttributesExtractor and the leverage, cleanup and populate extractors read attribute
 * settings from a flat configuration. There are two key layouts. The old one lives under
 * tm.custom.attribute.*. The new one is switched on by tm.attributes.new, and there each
 * configured name is classed by its value: %value% copies the attribute, %notempty% makes it an
 * empty-query attribute, and any other text is a hard-coded value. Every input is built with
 * TestConfigs.of.
 */
package org.brarimex.configuration.attributes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.brarimex.configuration.TestConfigs;
import org.brarimex.configuration.attributes.extractor.AttributesExtractor;
import org.brarimex.configuration.attributes.extractor.CleanupAttributesExtractor;
import org.brarimex.configuration.attributes.extractor.LeverageAttributesExtractor;
import org.brarimex.configuration.attributes.extractor.PopulateAttributesExtractor;
import org.brarimex.foundation3.core.exception.InvalidArgumentException;
import org.brarimex.tm3.api.configuration.attributes.CleanupAttributes;
import org.brarimex.tm3.api.configuration.attributes.LeverageAttributes;
import org.brarimex.tm3.api.configuration.attributes.PopulateAttributes;
import org.brarimex.tm3.api.configuration.attributes.TxlfAttributes;
import org.junit.jupiter.api.Test;

class AttributesExtractorTest {

    @Test
    void oldLayoutReadsNamesPrefixesFlagsAndHardCodedValues() {
        TxlfAttributes attributes = AttributesExtractor.extractAttributes(TestConfigs.of(
                "tm.custom.attribute.user-attributes.names", "client,proj*", "tm.custom.attribute.datatype", "true",
                "tm.custom.attribute.filename", "TRUE", "tm.custom.attribute.status", "false",
                "tm.custom.attribute.domain", "^{it^}", "cleaner.addPrevNextSegmentAttributes", "true"));

        // "proj*" ends in an asterisk, so it is expected as the prefix "proj" in the starts-with
        // set; the names list keeps only "client".
        assertEquals(List.of("client"), attributes.getAttributesNames());
        assertEquals(Set.of("proj"), attributes.getAttributeNameStartsWith());
        assertTrue(attributes.isExtractDatatype());
        // Flag values are expected to be read ignoring case, so "TRUE" for filename counts as
        // true.
        assertTrue(attributes.isExtractFilename());
        // Only domain reaches the hard-coded map; the boolean status entry does not. The carets in
        // "^{it^}" are expected to be stripped, leaving "{it}".
        assertEquals(Map.of("domain", "{it}"), attributes.getHardCodedAttributes());
        assertTrue(attributes.isExtractPreviousNextChecksum());
        assertFalse(attributes.isExtractAll());
        // A lone "*" as the names list is expected to turn on extract-all; "client,proj*" above
        // leaves it off.
        assertTrue(AttributesExtractor.extractAttributes(TestConfigs.of("tm.custom.attribute.user-attributes.names",
                "*")).isExtractAll());
    }

    @Test
    void filenameAndDatatypeAreNotUserAttributeNames() {
        // Both reserved names are rejected in any letter case ("FileName" is mixed case), even
        // after a valid name "a".
        for (String name : List.of("FileName", "datatype")) {
            assertThrows(InvalidArgumentException.class, () -> AttributesExtractor
                    .extractAttributes(TestConfigs.of("tm.custom.attribute.user-attributes.names", "a," + name)));
        }
    }

    @Test
    void newLayoutLeverageAttributesComeFromPrioritizationAndPenalizationKeys() {
        LeverageAttributes attributes = LeverageAttributesExtractor.extractLeverageAttributes(TestConfigs.of(
                "tm.attributes.new", "true", "tm.prioritization.leverageAttr.name.1", "client",
                "tm.prioritization.leverageAttr.value.1", "%value%", "tm.prioritization.leverageAttr.name.2", "domain",
                "tm.prioritization.leverageAttr.value.2", "%notempty%", "tm.prioritization.leverageAttr.name.3",
                "project", "tm.prioritization.leverageAttr.value.3", ",p1,p2", "penalizer.tm.context.name.1", "a|b",
                "penalizer.tm.context.value.1", "%value%", "penalizer.tm.golden.name.1", "g",
                "penalizer.tm.golden.value.1", "%value%", "penalizer.common.prefer.leverageAttr.name.1", "owner",
                "penalizer.common.prefer.leverageAttr.value.1", "%value%", "penalizer.tm.attributes.name.1", "reviewer",
                "penalizer.tm.attributes.value.1", "%empty%"));

        assertTrue(attributes.isNewAttributesEnabled());
        // With the new layout on, no old-style TxlfAttributes object is built.
        assertNull(attributes.getTxlfAttributes());
        assertEquals(List.of("client"), attributes.getTxlfQueryAttributes());
        assertEquals(List.of("domain"), attributes.getEmptyQueryAttributes());
        // A value that is neither %value% nor %notempty% is kept verbatim as hard-coded, leading
        // comma included. The cleanup extractor below keeps only "p1" from the same text.
        assertEquals(Map.of("project", ",p1,p2"), attributes.getHardCodedQueryAttributes());
        // The context name "a|b" is split on "|" into two names, and "reviewer" follows even
        // though its value is %empty%. The golden name "g" is absent from this list, yet it
        // appears when golden is the only penalization key, as the next assertion expects.
        assertEquals(List.of("a", "b", "reviewer"), attributes.getTxlfPenalizationAttributes());
        // Names under penalizer.common.prefer.leverageAttr feed the client prioritization list.
        assertEquals(List.of("owner"), attributes.getClientPrioritizationAttributes());
        assertEquals(List.of("g"), LeverageAttributesExtractor.extractLeverageAttributes(TestConfigs.of(
                "tm.attributes.new", "true", "penalizer.tm.golden.name.1", "g", "penalizer.tm.golden.value.1",
                "%value%")).getTxlfPenalizationAttributes());
        // An empty configuration reads the new-layout flag as false.
        assertFalse(LeverageAttributesExtractor.extractLeverageAttributes(TestConfigs.of()).isNewAttributesEnabled());
    }

    @Test
    void cleanupAndPopulateAttributesTakeTheLayoutFromTheFlag() {
        CleanupAttributes cleanup = CleanupAttributesExtractor.extractCleanupAttributes(TestConfigs.of(
                "tm.attributes.new", "true", "cleaner.update.attribute.client", "%value%",
                "cleaner.update.attribute.project", ",p1,p2", "cleaner.update.attribute.bad", "{x}"));
        assertEquals(List.of("client"), cleanup.getTxlfQueryAttributes());
        // For cleanup, the hard-coded ",p1,p2" is expected to yield only "p1". The "{x}" entry for
        // "bad" appears in neither the query list nor the hard-coded map.
        assertEquals(Map.of("project", "p1"), cleanup.getHardCodedQueryAttributes());
        assertNull(cleanup.getTxlfAttributes());
        // Without the flag, cleanup reads the old tm.custom.attribute.* layout, where a true value
        // adds the name.
        assertEquals(List.of("client"), CleanupAttributesExtractor.extractCleanupAttributes(TestConfigs.of(
                "tm.custom.attribute.client", "true")).getTxlfAttributes().getAttributesNames());

        PopulateAttributes populate = PopulateAttributesExtractor.extractPopulateAttributes(TestConfigs.of(
                "tm.attributes.new", "true", "analyzer.tm.leverage.attributes.client", "%value%",
                "analyzer.tm.leverage.attributes.project", "p1"));
        assertEquals(List.of("client"), populate.getTxlfPopulateAttributes());
        assertEquals(Map.of("project", "p1"), populate.getHardCodedPopulateAttributes());
        // Without the new-layout flag, populate keys under analyzer.tm.leverage.attributes are
        // ignored, and the result is an empty list rather than null.
        assertEquals(List.of(), PopulateAttributesExtractor.extractPopulateAttributes(TestConfigs.of(
                "analyzer.tm.leverage.attributes.client", "%value%")).getTxlfPopulateAttributes());
    }
}

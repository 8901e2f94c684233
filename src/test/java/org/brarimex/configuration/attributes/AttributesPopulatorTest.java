/*
 * Runs each attribute populator against one fixed XLIFF segment and checks the attribute maps it
 * produces. The segment's paragraph carries USER and the first argument "html". Its target is
 * TRANSLATED, its previous segment has the source "Before", and its next segment has no source.
 * Configurations come from the same extractors as in the extractor test, so each case traces
 * configuration keys through extraction into the populated map.
 */
package org.brarimex.configuration.attributes;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Map;

import org.brarimex.configuration.TestConfigs;
import org.brarimex.configuration.attributes.extractor.AttributesExtractor;
import org.brarimex.configuration.attributes.extractor.CleanupAttributesExtractor;
import org.brarimex.configuration.attributes.extractor.LeverageAttributesExtractor;
import org.brarimex.configuration.attributes.extractor.PopulateAttributesExtractor;
import org.brarimex.configuration.attributes.populator.AttributePopulator;
import org.brarimex.configuration.attributes.populator.CleanupAttributesPopulator;
import org.brarimex.configuration.attributes.populator.LeverageAttributesPopulator;
import org.brarimex.configuration.attributes.populator.PopulateAttributesPopulator;
import org.brarimex.foundation3.xliff.model.XliffParagraph;
import org.brarimex.foundation3.xliff.model.XliffSegment;
import org.brarimex.foundation3.xliff.model.XliffSource;
import org.brarimex.foundation3.xliff.model.XliffTarget;
import org.brarimex.foundation3.xliff.model.XliffTargetStateEnum;
import org.brarimex.tm3.api.configuration.attributes.CleanupAttributes;
import org.brarimex.tm3.api.configuration.attributes.LeverageAttributes;
import org.brarimex.tm3.api.configuration.attributes.PopulateAttributes;
import org.brarimex.tm3.api.configuration.attributes.TxlfAttributes;
import org.junit.jupiter.api.Test;

class AttributesPopulatorTest {

    /**
     * "projLead" exercises the "proj*" prefix, and "domain" is empty so that %notempty% can be
     * checked against an empty value.
     */
    private static final Map<String, String> USER = Map.of("client", "acme", "project", "p9", "projLead", "ann",
            "domain", "");

    /**
     * A new segment is built on every call, so the tests never share state through it. The next
     * segment has a null paragraph, source and target.
     */
    private static XliffSegment segment() {
        XliffSegment segment = new XliffSegment(new XliffParagraph("html", USER), new XliffSource("Hello"),
                new XliffTarget(XliffTargetStateEnum.TRANSLATED));
        segment.setPreviousSegment(new XliffSegment(null, new XliffSource("Before"), null));
        segment.setNextSegment(new XliffSegment(null, null, null));
        return segment;
    }

    @Test
    void oldLayoutCopiesNamedPrefixedAndFlaggedAttributes() {
        TxlfAttributes attributes = AttributesExtractor.extractAttributes(TestConfigs.of(
                "tm.custom.attribute.user-attributes.names", "client,proj*", "tm.custom.attribute.datatype", "true",
                "tm.custom.attribute.filename", "true", "tm.custom.attribute.project", "fixed",
                "cleaner.addPrevNextSegmentAttributes", "true"));
        // The filename comes from this setter, not from any configuration key.
        attributes.setFilename("a.html");

        // Expected: "client" by name, "project" and "projLead" by the "proj" prefix, and no
        // "domain" because it matches neither. Filename and datatype come from their flags, with
        // datatype taken from the "xml" argument. "previousMd5Segment" holds the previous source
        // "Before". Here "project" keeps the segment's "p9" over the hard-coded "fixed".
        assertEquals(Map.of("client", "acme", "project", "p9", "projLead", "ann", "filename", "a.html", "datatype",
                "xml", "previousMd5Segment", "Before"),
                AttributePopulator.populateAttributes(attributes, segment(), true, "xml"));
        // With no names list, "client" set to true copies the segment value, while "project" keeps
        // its hard-coded "fixed".
        assertEquals(Map.of("client", "acme", "project", "fixed"), AttributePopulator.populateAttributes(
                AttributesExtractor.extractAttributes(TestConfigs.of("tm.custom.attribute.client", "true",
                        "tm.custom.attribute.project", "fixed")), segment(), false, "xml"));
        // Null attributes give an empty map, not an exception.
        assertEquals(Map.of(), AttributePopulator.populateAttributes(null, segment().getParagraph(), "xml"));
    }

    @Test
    void leverageMapsComeFromTheNewLayout() {
        LeverageAttributes attributes = LeverageAttributesExtractor.extractLeverageAttributes(TestConfigs.of(
                "tm.attributes.new", "true", "tm.prioritization.leverageAttr.name.1", "client",
                "tm.prioritization.leverageAttr.value.1", "%value%", "tm.prioritization.leverageAttr.name.2", "domain",
                "tm.prioritization.leverageAttr.value.2", "%notempty%", "tm.prioritization.leverageAttr.name.3",
                "filename", "tm.prioritization.leverageAttr.value.3", "%value%", "penalizer.tm.golden.name.1",
                "state", "penalizer.tm.golden.value.1", "%value%", "penalizer.tm.attributes.name.1", "datatype",
                "penalizer.tm.attributes.value.1", "%value%"));
        attributes.setFilename("a.html");
        LeverageAttributesPopulator populator = new LeverageAttributesPopulator(attributes);

        // This call fills the populator's three maps, and the getters below read them.
        populator.populateAttributes(segment(), "xml");

        // "domain" is kept with its empty value under %notempty%, and "filename" comes from the
        // setter.
        assertEquals(Map.of("client", "acme", "domain", "", "filename", "a.html"), populator.getQueryAttributes());
        // "state" is the target state in lower case, and "datatype" is the "xml" argument, not the
        // paragraph's "html".
        assertEquals(Map.of("state", "translated", "datatype", "xml"), populator.getPenalizationAttributes());
        // No prefer keys were configured, so this map is empty.
        assertEquals(Map.of(), populator.getClientPrioritizationAttributes());
    }

    @Test
    void cleanupMapComesFromTheNewLayoutWithNeighbours() {
        CleanupAttributes attributes = CleanupAttributesExtractor.extractCleanupAttributes(TestConfigs.of(
                "tm.attributes.new", "true", "cleaner.update.attribute.client", "%value%",
                "cleaner.update.attribute.project", "fixed", "cleaner.update.attribute.state", "%value%",
                "cleaner.update.attribute.datatype", "%value%", "cleaner.addPrevNextSegmentAttributes", "true"));
        CleanupAttributesPopulator populator = new CleanupAttributesPopulator(attributes);

        populator.populateAttributes(segment(), true, "xml");

        // Unlike the leverage populator, "datatype" is expected from the paragraph ("html") even
        // though "xml" is passed. "project" takes the hard-coded "fixed" over "p9". There is no
        // entry for the next segment, whose source is null.
        assertEquals(Map.of("client", "acme", "project", "fixed", "state", "translated", "datatype", "html",
                "previousMd5Segment", "Before"), populator.getCleanupAttributes());
    }

    @Test
    void populateMapHoldsHardCodedAndSegmentValues() {
        PopulateAttributes attributes = PopulateAttributesExtractor.extractPopulateAttributes(TestConfigs.of(
                "tm.attributes.new", "true", "analyzer.tm.leverage.attributes.client", "fixed",
                "analyzer.tm.leverage.attributes.project", "%value%", "analyzer.tm.leverage.attributes.state",
                "%value%"));
        PopulateAttributesPopulator populator = new PopulateAttributesPopulator(attributes);

        populator.populateAttributes(segment());

        // The hard-coded "fixed" wins over the segment's "acme" for client; the %value% entries
        // copy "p9" and the lower-case target state.
        assertEquals(Map.of("client", "fixed", "project", "p9", "state", "translated"), populator.getPopulateAttributes());
    }
}

/*
 * Covers PenalizerConfigurationHelper and PenalizerAttributeConfigurationHelper, which handle
 * numeric penalties, the CRC check type, the single-word list, original filename rules and the
 * penalizable, golden and context attribute specs. The readBack helper creates a configuration,
 * persists it into an empty BaseConfiguration without extracted leverage attributes and parses it
 * again. Other tests check that context specs take the place of golden ones, that pipe-separated
 * names are split, and that incomplete specs throw. They also check that the tm.attributes.new
 * layout keeps only specs with values or the %empty%/%value% markers, and that it writes those
 * markers back.
 */
package org.brarimex.configuration.penalizer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.apache.commons.configuration.BaseConfiguration;
import org.apache.commons.configuration.Configuration;
import org.brarimex.configuration.TestConfigs;
import org.brarimex.configuration.attributes.extractor.LeverageAttributesExtractor;
import org.brarimex.tm3.api.PenalizerAttributeConfiguration.PenalizerAttributeSpec;
import org.brarimex.tm3.api.PenalizerGoldenAttributeConfiguration;
import org.brarimex.tm3.api.configuration.penalizer.PenalizerConfiguration;
import org.junit.jupiter.api.Test;

class PenalizerConfigurationHelperTest {

    /**
     * The third argument of persist is null here, unlike newLayoutMarkersAreWrittenBack, which
     * passes the extracted leverage attributes.
     */
    private static PenalizerConfiguration readBack(Configuration config) {
        Configuration persisted = new BaseConfiguration();
        PenalizerConfigurationHelper.persistPenalizerConfiguration(persisted,
                PenalizerConfigurationHelper.createPenalizerConfiguration(config), null);
        return PenalizerConfigurationHelper.createPenalizerConfiguration(persisted);
    }

    @Test
    void persistedPenalizerReadsBack() {
        // Fractional values such as the tag penalty 1.5 survive the round trip as doubles.
        PenalizerConfiguration read = readBack(TestConfigs.of("penalizer.tu.case", "3", "penalizer.tu.tag", "1.5",
                "penalizer.crccheck", "source", "penalizer.tu.singleword.words", "yes,no",
                "penalizer.originalfilenamehelper.regexp.1", "(.*)\\.xlf", "penalizer.tm.attributes.penalty", "7",
                "penalizer.tm.attributes.name.1", "client", "penalizer.tm.attributes.op.1", "equals",
                "penalizer.tm.attributes.value.1", "acme", "penalizer.tm.attributes.penalty.1", "4",
                "penalizer.tm.golden.name.1", "project", "penalizer.tm.golden.op.1", "notequals",
                "penalizer.tm.golden.value.1", "p1"));

        assertEquals(3, read.getCaseValue());
        assertEquals(1.5, read.getTagValue());
        assertEquals("source", read.getCRCCheckType().type());
        assertEquals(List.of("yes", "no"), read.getSingleWordList());
        // Filename helper rules stay in raw configuration form, so the test reads the regexp back
        // under its original key.
        assertEquals("(.*)\\.xlf", read.getOriginalFilenameHelperConfig()
                .getString("penalizer.originalfilenamehelper.regexp.1"));
        // The general attributes penalty of 7 appears both as getAttributesValue and as the
        // penalty of the penalizable attributes configuration, while the spec's own penalty.1 of 4
        // stays on the spec.
        assertEquals(7, read.getAttributesValue());
        assertEquals(7, read.getPenalizableAttributesConfiguration().getPenalty());
        PenalizerAttributeSpec penalizable = read.getPenalizableAttributesConfiguration().getSpecs().get(0);
        assertEquals("client", penalizable.getName());
        assertEquals(List.of("acme"), penalizable.getValues());
        assertEquals(4.0, penalizable.getPenaltyValue());
        PenalizerAttributeSpec golden = read.getGoldenAttributesConfiguration().getSpecs().get(0);
        // Golden specs expose a list of names and an operator object, here the notequals operator
        // read from op.1.
        assertEquals(List.of("project"), golden.getNames());
        assertEquals("notequals", golden.getOperator().operator());
    }

    @Test
    void contextSpecsSplitNamesAndReplaceGoldenOnes() {
        // Both context and golden specs are given, yet the golden configuration ends up with the
        // context spec's names, so the context spec takes precedence.
        PenalizerConfiguration conf = PenalizerConfigurationHelper.createPenalizerConfiguration(TestConfigs.of(
                "penalizer.tm.context.name.1", "a||b| ", "penalizer.tm.context.op.1", "equals",
                "penalizer.tm.context.value.1", "v", "penalizer.tm.golden.name.1", "g",
                "penalizer.tm.golden.op.1", "equals", "penalizer.tm.golden.value.1", "w"));

        // The name "a||b| " is split on pipes, and its empty and blank parts are dropped, leaving
        // just a and b.
        assertEquals(List.of("a", "b"), conf.getGoldenAttributesConfiguration().getSpecs().get(0).getNames());
        // A context spec that combines several pipe-separated names with a comma list of values
        // x,y is rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> PenalizerAttributeConfigurationHelper
                .createContextAttributeConfiguration(TestConfigs.of("penalizer.tm.context.name.1", "a|b",
                        "penalizer.tm.context.op.1", "equals", "penalizer.tm.context.value.1", "x,y")));
        // A golden spec with only a name, and no operator or value, also fails.
        assertThrows(IllegalArgumentException.class, () -> PenalizerAttributeConfigurationHelper
                .createGoldenAttributeConfiguration(TestConfigs.of("penalizer.tm.golden.name.1", "g")));
    }

    @Test
    void newLayoutKeepsOnlySpecsWithValuesOrMarkers() {
        // With tm.attributes.new set, spec 1 uses %empty%, spec 2 uses %value% and spec 3 has an
        // empty value, and only the first two are kept.
        PenalizerGoldenAttributeConfiguration conf = PenalizerAttributeConfigurationHelper
                .createGoldenAttributeConfiguration(TestConfigs.of("tm.attributes.new", "true",
                        "penalizer.tm.golden.name.1", "empty", "penalizer.tm.golden.op.1", "equals",
                        "penalizer.tm.golden.value.1", "%empty%", "penalizer.tm.golden.name.2", "any",
                        "penalizer.tm.golden.op.2", "equals", "penalizer.tm.golden.value.2", "%value%",
                        "penalizer.tm.golden.name.3", "none", "penalizer.tm.golden.op.3", "equals",
                        "penalizer.tm.golden.value.3", ""));

        assertEquals(2, conf.getSpecs().size());
        // %empty% marks the spec as empty, while %value% gives an empty values list.
        assertTrue(conf.getSpecs().get(0).isEmpty());
        assertEquals(List.of(), conf.getSpecs().get(1).getValues());
        // Without tm.attributes.new the same empty-valued spec is kept, so the filtering applies
        // only to the new layout.
        assertEquals(1, PenalizerAttributeConfigurationHelper.createGoldenAttributeConfiguration(TestConfigs.of(
                "penalizer.tm.golden.name.1", "none", "penalizer.tm.golden.op.1", "equals",
                "penalizer.tm.golden.value.1", "")).getSpecs().size());
        // A configuration with no golden keys yields null rather than an empty configuration.
        assertNull(PenalizerAttributeConfigurationHelper.createGoldenAttributeConfiguration(new BaseConfiguration()));
    }

    @Test
    void newLayoutMarkersAreWrittenBack() {
        Configuration config = TestConfigs.of("tm.attributes.new", "true", "penalizer.tm.context.name.1", "empty",
                "penalizer.tm.context.op.1", "equals", "penalizer.tm.context.value.1", "%empty%",
                "penalizer.tm.context.name.2", "project", "penalizer.tm.context.op.2", "equals",
                "penalizer.tm.context.value.2", "%value%", "penalizer.tm.attributes.name.1", "client", "penalizer.tm.attributes.op.1", "equals",
                "penalizer.tm.attributes.value.1", "%value%");
        // The target also carries tm.attributes.new, matching the layout of the input.
        Configuration persisted = TestConfigs.of("tm.attributes.new", "true");
        // The leverage attributes extracted from the input are passed as the third argument, and
        // the %empty% and %value% markers are written back as they were given.
        PenalizerConfigurationHelper.persistPenalizerConfiguration(persisted,
                PenalizerConfigurationHelper.createPenalizerConfiguration(config),
                LeverageAttributesExtractor.extractLeverageAttributes(config));

        assertEquals("%empty%", persisted.getString("penalizer.tm.context.value.1"));
        assertEquals("%value%", persisted.getString("penalizer.tm.context.value.2"));
        assertEquals("%value%", persisted.getString("penalizer.tm.attributes.value.1"));
    }
}

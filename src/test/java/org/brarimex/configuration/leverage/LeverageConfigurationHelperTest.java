/*
 * Tests LeverageConfigurationHelper, which reads prioritization entries from numbered
 * tm.prioritization.* keys: leverage attributes, creation and modification users, and dates. It
 * also tests the static persist, which writes them back. The round trip persists what one helper
 * read into a configuration carrying only the new-layout flag, then reads it with a second helper.
 */
package org.brarimex.configuration.leverage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.apache.commons.configuration.BaseConfiguration;
import org.apache.commons.configuration.Configuration;
import org.brarimex.configuration.TestConfigs;
import org.brarimex.configuration.attributes.extractor.LeverageAttributesExtractor;
import org.brarimex.foundation3.core.utils.UTC;
import org.brarimex.tm3.api.configuration.attributes.priority.AttributePriority;
import org.brarimex.tm3.api.configuration.attributes.priority.PriorityLeverageDateAttribute;
import org.junit.jupiter.api.Test;

class LeverageConfigurationHelperTest {

    @Test
    void persistedPrioritiesReadBack() {
        // Each entry uses the suffix .1 within its own key family. The date entry sets only a
        // start value, so its end is expected to be null.
        Configuration config = TestConfigs.of("tm.attributes.new", "true", "tm.prioritization.leverageAttr.name.1",
                "client", "tm.prioritization.leverageAttr.priority.1", "HIGH", "tm.prioritization.leverageAttr.value.1",
                "%value%", "tm.prioritization.creationUser.name.1", "ann", "tm.prioritization.creationUser.priority.1",
                "LOW", "tm.prioritization.modificationUser.name.1", "bob",
                "tm.prioritization.modificationUser.priority.1", "MEDIUM",
                "tm.prioritization.modificationDate.startValue.1", "20200101000000",
                "tm.prioritization.modificationDate.startInclusive.1", "false",
                "tm.prioritization.modificationDate.priority.1", "HIGH");
        LeverageConfigurationHelper created = new LeverageConfigurationHelper(config);
        // The target already carries the new-layout flag, so reading it back follows the same
        // layout rules as the source.
        Configuration persisted = TestConfigs.of("tm.attributes.new", "true");
        // persist takes the three priority lists plus the leverage attributes extracted from the
        // source configuration.
        LeverageConfigurationHelper.persist(persisted, created.getLeverageAttributes(), created.getUserAttributes(),
                created.getDateAttributes(), LeverageAttributesExtractor.extractLeverageAttributes(config));
        LeverageConfigurationHelper read = new LeverageConfigurationHelper(persisted);

        assertEquals("client", read.getLeverageAttributes().get(0).getKey());
        assertEquals(AttributePriority.HIGH, read.getLeverageAttributes().get(0).getPriority());
        // Users read back in order: creation user "ann" first, then the modification user with
        // MEDIUM priority.
        assertEquals("ann", read.getUserAttributes().get(0).getValue());
        assertTrue(read.getUserAttributes().get(0).isCreationUser());
        assertEquals(AttributePriority.MEDIUM, read.getUserAttributes().get(1).getPriority());
        PriorityLeverageDateAttribute date = read.getDateAttributes().get(0);
        // The start date round-trips in its no-separator form. includeStart stays false,
        // includeEnd is expected true although it was never configured, and a modificationDate
        // entry gives isCreationDate false.
        assertEquals("20200101000000", UTC.valueOfNoSeparators(date.getStartDate()));
        assertNull(date.getEndDate());
        assertEquals(false, date.isIncludeStart());
        assertEquals(true, date.isIncludeEnd());
        assertEquals(false, date.isCreationDate());
    }

    @Test
    void newLayoutNeedsAValueWhereTheOldOneDoesNot() {
        String[] attribute = { "tm.prioritization.leverageAttr.name.1", "client",
                "tm.prioritization.leverageAttr.priority.1", "LOW" };
        // In the old layout, a name and a priority are enough for one attribute.
        assertEquals(1, new LeverageConfigurationHelper(TestConfigs.of(attribute)).getLeverageAttributes().size());
        Configuration newLayout = TestConfigs.of(attribute);
        newLayout.setProperty("tm.attributes.new", "true");
        // In the new layout, the same entry without a value key yields null, not an empty list.
        assertNull(new LeverageConfigurationHelper(newLayout).getLeverageAttributes());
        // No user keys yield null.
        assertNull(new LeverageConfigurationHelper(new BaseConfiguration()).getUserAttributes());
    }

    @Test
    void unknownOrMissingPriorityIsRejected() {
        // The priority "TOP" matches no AttributePriority constant and is expected to throw
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> new LeverageConfigurationHelper(TestConfigs.of(
                "tm.prioritization.creationUser.name.1", "ann", "tm.prioritization.creationUser.priority.1", "TOP")));
        // A leverage attribute with no priority key is expected to fail with NullPointerException.
        assertThrows(NullPointerException.class, () -> new LeverageConfigurationHelper(TestConfigs.of(
                "tm.prioritization.leverageAttr.name.1", "client")));
    }
}

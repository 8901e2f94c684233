/*
 * Verifies that TuCompareConfigurationHelper reads the penalizer.common.prefer settings, which are
 * creation and modification users, attribute rules, date ranges and the private and CRC
 * preferences. It also verifies that persisting the result and reading it again preserves them.
 * The readBack helper runs one create-persist-create cycle, so each assertion checks the re-read
 * object rather than the first parse.
 */
package org.brarimex.configuration.leverage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Date;
import java.util.List;

import org.apache.commons.configuration.BaseConfiguration;
import org.apache.commons.configuration.Configuration;
import org.brarimex.configuration.TestConfigs;
import org.brarimex.foundation3.core.utils.UTC;
import org.brarimex.tm3.api.configuration.leverage.compare.TuAttributeCompareConfiguration;
import org.brarimex.tm3.api.configuration.leverage.compare.TuCompareConfiguration;
import org.brarimex.tm3.api.configuration.leverage.compare.TuDateCompareConfiguration;
import org.brarimex.tm3.api.configuration.leverage.compare.TuUserCompareConfiguration;
import org.junit.jupiter.api.Test;

class TuCompareConfigurationHelperTest {

    /**
     * Persist is called with null as its second argument, and the configuration parsed from its
     * output is returned.
     */
    private static TuCompareConfiguration readBack(Configuration config) {
        Configuration persisted = TuCompareConfigurationHelper
                .persist(TuCompareConfigurationHelper.createTuCompareConfiguration(config), null);
        return TuCompareConfigurationHelper.createTuCompareConfiguration(persisted);
    }

    @Test
    void creationDatesReadBackAfterPersist() {
        Configuration config = new BaseConfiguration();
        // Dates are given as fourteen-digit date-time text without separators, and the assertions
        // turn the stored millisecond values back into that same form with
        // UTC.valueOfNoSeparators.
        config.setProperty("penalizer.common.prefer.creationDate.startValue", "20200101000000");
        config.setProperty("penalizer.common.prefer.creationDate.endValue", "20201231000000");

        TuDateCompareConfiguration dates = readBack(config).getDatesConfiguration().get(0);

        assertEquals("20200101000000", UTC.valueOfNoSeparators(new Date(dates.getStartDate())));
        assertEquals("20201231000000", UTC.valueOfNoSeparators(new Date(dates.getEndDate())));
    }

    @Test
    void anyValueRuleReadsBackAfterPersist() {
        Configuration config = new BaseConfiguration();
        config.setProperty("penalizer.common.prefer.leverageAttr.name.1", "client");
        // The %value% marker reads back as an attribute rule whose value list is null, rather than
        // as a list holding the marker.
        config.setProperty("penalizer.common.prefer.leverageAttr.value.1", "%value%");

        TuAttributeCompareConfiguration rule = readBack(config).getAttributesConfiguration().get(0);

        assertEquals("client", rule.getAttributeName());
        assertNull(rule.getAttributeValues());
    }

    @Test
    void usersValuesAndPreferencesReadBackAfterPersist() {
        // Attribute rule number 7 shows that the index in the key need not start at 1, because it
        // still becomes the first entry of the attribute list.
        TuCompareConfiguration read = readBack(TestConfigs.of("penalizer.common.prefer.creationUser.name", "ann,bob",
                "penalizer.common.prefer.modificationUser.name", "cy", "penalizer.common.prefer.leverageAttr.name.7",
                "client", "penalizer.common.prefer.leverageAttr.value.7", "a,b",
                "penalizer.common.prefer.leverageAttr.fuzzythreshold.7", "80", "penalizer.common.preferprivate", "true",
                "penalizer.common.prefer.crc", "false", "penalizer.common.prefer.modificationDate.startValue",
                "20200101000000"));

        // The creation-user entry comes first and the modification-user entry second in
        // getUsersConfiguration, and comma-separated names such as "ann,bob" are split into
        // separate list items.
        TuUserCompareConfiguration creation = read.getUsersConfiguration().get(0);
        assertTrue(creation.isCreationUser());
        assertEquals(List.of("ann", "bob"), creation.getUserNames());
        assertEquals(List.of("cy"), read.getUsersConfiguration().get(1).getUserNames());
        assertEquals(List.of("a", "b"), read.getAttributesConfiguration().get(0).getAttributeValues());
        assertEquals(80, read.getAttributesConfiguration().get(0).getFuzzyThreshold());
        assertTrue(read.isPrivateMatchesFirst());
        assertEquals(false, read.isPreferCrc());
        // Only a modification start date is given, so newer matches are preferred, yet no date
        // range entry is created and getDatesConfiguration stays empty.
        assertTrue(read.isNewerMatchesFirst());
        assertEquals(List.of(), read.getDatesConfiguration());
    }
}

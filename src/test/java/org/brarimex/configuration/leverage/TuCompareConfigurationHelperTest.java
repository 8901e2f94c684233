package org.brarimex.configuration.leverage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Date;

import org.apache.commons.configuration.BaseConfiguration;
import org.apache.commons.configuration.Configuration;
import org.brarimex.foundation3.core.utils.UTC;
import org.brarimex.tm3.api.configuration.leverage.compare.TuAttributeCompareConfiguration;
import org.brarimex.tm3.api.configuration.leverage.compare.TuCompareConfiguration;
import org.brarimex.tm3.api.configuration.leverage.compare.TuDateCompareConfiguration;
import org.junit.jupiter.api.Test;

class TuCompareConfigurationHelperTest {

    private static TuCompareConfiguration readBack(Configuration config) {
        Configuration persisted = TuCompareConfigurationHelper
                .persist(TuCompareConfigurationHelper.createTuCompareConfiguration(config), null);
        return TuCompareConfigurationHelper.createTuCompareConfiguration(persisted);
    }

    @Test
    void creationDatesReadBackAfterPersist() {
        Configuration config = new BaseConfiguration();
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
        config.setProperty("penalizer.common.prefer.leverageAttr.value.1", "%value%");

        TuAttributeCompareConfiguration rule = readBack(config).getAttributesConfiguration().get(0);

        assertEquals("client", rule.getAttributeName());
        assertNull(rule.getAttributeValues());
    }
}

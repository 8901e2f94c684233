package org.brarimex.configuration.penalizer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.configuration.BaseConfiguration;
import org.apache.commons.configuration.Configuration;
import org.brarimex.tm3.api.AutoCorrectionRegexp;
import org.brarimex.tm3.api.configuration.penalizer.AutoCorrectorConfiguration;
import org.junit.jupiter.api.Test;

class AutoCorrectorConfigurationHelperTest {

    private static List<String> patterns(AutoCorrectorConfiguration conf) {
        return conf.getRegexps().stream().map(AutoCorrectionRegexp::getRegexp).collect(Collectors.toList());
    }

    @Test
    void persistedPatternsAreNotReadTwice() {
        AutoCorrectorConfiguration system = new AutoCorrectorConfigurationHelper()
                .createSystemAutoCorrectorConfiguration(new BaseConfiguration());
        Configuration persisted = new BaseConfiguration();
        AutoCorrectorConfigurationHelper.persistConfiguration(persisted, system);

        AutoCorrectorConfiguration again = new AutoCorrectorConfigurationHelper()
                .createSystemAutoCorrectorConfiguration(persisted);

        assertEquals(List.of(AutoCorrectionInfoHelper.DEFAULT_NUMBER_REGEX, AutoCorrectionInfoHelper.DEFAULT_EMAIL_REGEX,
                AutoCorrectionInfoHelper.DEFAULT_URL_REGEX), patterns(system));
        assertEquals(patterns(system), patterns(again));
    }
}

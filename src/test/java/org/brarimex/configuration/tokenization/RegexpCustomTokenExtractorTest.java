package org.brarimex.configuration.tokenization;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.apache.commons.configuration.BaseConfiguration;
import org.apache.commons.configuration.Configuration;
import org.brarimex.tm3.api.configuration.tokenization.RegexpCustomToken;
import org.junit.jupiter.api.Test;

class RegexpCustomTokenExtractorTest {

    @Test
    void persistedCustomTokenReadsBack() {
        Configuration config = new BaseConfiguration();
        config.setProperty("token.custom.regexp.sku.1", "[A-Z]{3}");

        Configuration persisted = new BaseConfiguration();
        TokenizationConfigurationParser.persist(persisted, TokenizationConfigurationParser.getConfiguration(config));
        RegexpCustomToken token = TokenizationConfigurationParser.getConfiguration(persisted).getRegexpCustomTokens()
                .get(0);

        assertEquals("sku", token.getName());
        assertEquals("[A-Z]{3}", token.getRegex());
        assertEquals(1, token.getSequenceValue());
    }
}

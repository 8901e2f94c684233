/*
 * Tests how custom regexp tokens, keyed as token.custom.regexp followed by a name and a sequence
 * number, and the token.default switches are read, persisted and read back. It also checks how
 * TokenizationUtil expands wildcard token names.
 */
package org.brarimex.configuration.tokenization;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.configuration.BaseConfiguration;
import org.apache.commons.configuration.Configuration;
import org.brarimex.configuration.TestConfigs;
import org.brarimex.configuration.util.TokenizationUtil;
import org.brarimex.tm3.api.configuration.tokenization.RegexpCustomToken;
import org.brarimex.tm3.api.configuration.tokenization.TokenizationConfiguration;
import org.junit.jupiter.api.Test;

class RegexpCustomTokenExtractorTest {

    @Test
    void persistedTokenizationReadsBack() {
        // NUMBER is switched on explicitly, and CURRENCY has no key, so it reads back as false.
        Configuration config = TestConfigs.of("token.custom.regexp.sku.1", "[A-Z]{3}", "token.default.NUMBER", "true");

        Configuration persisted = new BaseConfiguration();
        TokenizationConfigurationParser.persist(persisted, TokenizationConfigurationParser.getConfiguration(config));
        TokenizationConfiguration read = TokenizationConfigurationParser.getConfiguration(persisted);
        RegexpCustomToken token = read.getRegexpCustomTokens().get(0);

        assertEquals(true, read.isNumberEnabled());
        assertEquals(false, read.isCurrencyEnabled());
        assertEquals("sku", token.getName());
        // The regex comes from the value and the sequence number 1 from the last key part, both
        // unchanged.
        assertEquals("[A-Z]{3}", token.getRegex());
        assertEquals(1, token.getSequenceValue());
    }

    @Test
    void regexKeepsItsCommas() {
        // The value contains a comma, yet the whole regex is kept as one string instead of being
        // split into list items.
        RegexpCustomToken token = RegexpCustomTokenExtractor
                .extractCustomRegexp(TestConfigs.of("token.custom.regexp.amount.2", "\\d{1,3}(,\\d{3})*")).get(0);
        assertEquals("\\d{1,3}(,\\d{3})*", token.getRegex());
        assertEquals(2, token.getSequenceValue());
    }

    @Test
    void malformedTokensAreRejected() {
        // A key without a sequence part throws IllegalArgumentException, a non-numeric sequence
        // throws NumberFormatException, and a blank regex throws IllegalArgumentException.
        assertThrows(IllegalArgumentException.class,
                () -> RegexpCustomTokenExtractor.extractCustomRegexp(TestConfigs.of("token.custom.regexp.sku", "x")));
        assertThrows(NumberFormatException.class,
                () -> RegexpCustomTokenExtractor.extractCustomRegexp(TestConfigs.of("token.custom.regexp.sku.a", "x")));
        assertThrows(IllegalArgumentException.class,
                () -> RegexpCustomTokenExtractor.extractCustomRegexp(TestConfigs.of("token.custom.regexp.sku.1", " ")));
    }

    @Test
    void wildcardTokensExpandToCustomTokenNames() {
        Configuration config = TestConfigs.of("token.custom.regexp.sku.1", "a", "token.custom.regexp.skuLong.1", "b",
                "token.custom.regexp.id.1", "c");
        // The list must be mutable because populateTokens edits it in place.
        List<String> tokens = new ArrayList<>(List.of("NUMBER", "sku*"));

        // "sku*" is replaced by the custom token names starting with sku, here sku and skuLong,
        // while id does not match and NUMBER is kept as it is.
        TokenizationUtil.populateTokens(config, tokens);

        assertEquals(List.of("NUMBER", "sku", "skuLong"), tokens);
    }
}

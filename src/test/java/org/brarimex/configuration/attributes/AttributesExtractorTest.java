package org.brarimex.configuration.attributes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.apache.commons.configuration.BaseConfiguration;
import org.apache.commons.configuration.Configuration;
import org.brarimex.configuration.attributes.extractor.AttributesExtractor;
import org.brarimex.tm3.api.configuration.attributes.TxlfAttributes;
import org.junit.jupiter.api.Test;

class AttributesExtractorTest {

    @Test
    void datatypeTrueSetsTheDatatypeFlag() {
        Configuration config = new BaseConfiguration();
        config.setProperty("tm.custom.attribute.datatype", "true");
        config.setProperty("tm.custom.attribute.client", "true");

        TxlfAttributes attributes = AttributesExtractor.extractAttributes(config);

        assertTrue(attributes.isExtractDatatype());
        assertEquals(List.of("client"), attributes.getAttributesNames());
    }
}

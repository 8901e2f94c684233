/*
 * Reads analyzer.tm.leverage.attributes.<name> keys into PopulateAttributes, but only when
 * tm.attributes.new is on; otherwise a new, unfilled PopulateAttributes is returned. The first
 * value of each key decides whether its name goes to the populate list or to the hard-coded map.
 */
package org.brarimex.configuration.attributes.extractor;

import java.util.Iterator;

import org.apache.commons.configuration.Configuration;
import org.apache.commons.lang.StringUtils;
import org.brarimex.configuration.util.ConfigurationHelper;
import org.brarimex.tm3.api.configuration.attributes.PopulateAttributes;

public class PopulateAttributesExtractor extends AbstractAttributesExtractor {

	public static PopulateAttributes extractPopulateAttributes(Configuration configuration) {
		PopulateAttributes populateAttributes = new PopulateAttributes();

		if (isNewConfigEnabled(configuration)) {
			extractAttributes(populateAttributes, configuration);
		}
		return populateAttributes;
	}

	private static void extractAttributes(PopulateAttributes populateAttributes, final Configuration configuration) {
		final Iterator<String> keys = configuration.getKeys();

		while (keys.hasNext()) {
			final String key = keys.next();
			if (!key.startsWith("analyzer.tm.leverage.attributes")) {
				continue;
			}
			// For "analyzer.tm.leverage.attributes.client" the name is "client"; invalid non-empty
			// names are logged and skipped.
			final String name = StringUtils.remove(key, "analyzer.tm.leverage.attributes.");
			if (StringUtils.isNotEmpty(name) && !ConfigurationHelper.isValidValue(name)) {
				ConfigurationHelper.logWrongProperty(name);
				continue;
			}

			final String[] values = configuration.getStringArray(key);
			String value = null;
			if (values.length > 0) {
				value = values[INDEX_OF_FIRST];
			}

			// Keys without a value are skipped silently, while invalid values are logged.
			if (StringUtils.isNotEmpty(value)) {
				if (!ConfigurationHelper.isValidValue(value)) {
					ConfigurationHelper.logWrongProperty(value);
					continue;
				}

				populateAttribute(populateAttributes, name, value);
			}
		}
	}

	private static void populateAttribute(PopulateAttributes populateAttributes, String name, final String value) {
		// "%value%" adds the name to the populate list. ",acme,x" stores "acme" in the hard-coded
		// map, and other %-wrapped values are dropped.
		if (value.equalsIgnoreCase("%value%")) {
			populateAttributes.getTxlfPopulateAttributes().add(name);
		} else if (isValueValid(value)) {
			String hardCodedValue = getHardCodedValue(value);
			populateAttributes.getHardCodedPopulateAttributes().put(name, hardCodedValue);
		}
	}
}

/*
 * Builds CleanupAttributes. The previous/next segment flag is always read; then either the legacy
 * TxlfAttributes are built or, when tm.attributes.new is on, each cleaner.update.attribute.<name>
 * key becomes a query attribute or a hard-coded value.
 */
package org.brarimex.configuration.attributes.extractor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

import org.apache.commons.configuration.Configuration;
import org.apache.commons.lang.StringUtils;
import org.brarimex.configuration.util.ConfigurationHelper;
import org.brarimex.tm3.api.configuration.attributes.CleanupAttributes;

public class CleanupAttributesExtractor extends AbstractAttributesExtractor {

	public static CleanupAttributes extractCleanupAttributes(Configuration configuration) {
		CleanupAttributes cleanupAttributes = new CleanupAttributes();
		// Runs before the mode branch so that the flag applies in both modes; the object's current
		// value is passed as the default.
		setNextPrevious(configuration, cleanupAttributes);
		if (!isNewConfigEnabled(configuration)) {
			cleanupAttributes.setTxlfAttributes(AttributesExtractor.extractAttributes(configuration));
			cleanupAttributes.setNewAttributesEnabled(false);
		} else {
			extractAttributes(cleanupAttributes, configuration);
			cleanupAttributes.setNewAttributesEnabled(true);
		}

		return cleanupAttributes;
	}

	private static void extractAttributes(CleanupAttributes cleanupAttributes, final Configuration configuration) {
		final Iterator<String> keys = configuration.getKeys();

		while (keys.hasNext()) {
			final String key = keys.next();
			if (!key.startsWith("cleaner.update.attribute")) {
				continue;
			}
			// For "cleaner.update.attribute.lang" the name is "lang"; invalid non-empty names are
			// logged and skipped.
			final String name = StringUtils.remove(key, "cleaner.update.attribute.");
			if (StringUtils.isNotEmpty(name) && !ConfigurationHelper.isValidValue(name)) {
				ConfigurationHelper.logWrongProperty(name);
				continue;
			}

			// Only the first element of a multi-valued key is used; keys with no value or an empty
			// value are silently ignored.
			final String[] values = configuration.getStringArray(key);
			String value = null;
			if (values.length > 0) {
				value = values[INDEX_OF_FIRST];
			}

			if (StringUtils.isNotEmpty(value)) {
				if (!ConfigurationHelper.isValidValue(value)) {
					ConfigurationHelper.logWrongProperty(value);
					continue;
				}

				populateAttribute(cleanupAttributes, name, value);
			}
		}
	}

	private static void populateAttribute(CleanupAttributes cleanupAttributes, final String name, final String value) {
		// "%value%" adds the name to the query list. Any other value that neither starts nor ends
		// with % becomes a hard-coded value, so ",en,x" stores "en", while "%other" is dropped.
		// Both collections are created lazily and stay null when nothing matches.
		if (value.equalsIgnoreCase("%value%")) {
			if (Objects.isNull(cleanupAttributes.getTxlfQueryAttributes())) {
				cleanupAttributes.setTxlfQueryAttributes(new ArrayList<>());
			}
			cleanupAttributes.getTxlfQueryAttributes().add(name);
		} else if (isValueValid(value)) {
			String hardCodedValue = getHardCodedValue(value);
			if (Objects.isNull(cleanupAttributes.getHardCodedQueryAttributes())) {
				cleanupAttributes.setHardCodedQueryAttributes(new HashMap<>());
			}
			cleanupAttributes.getHardCodedQueryAttributes().put(name, hardCodedValue);
		}
	}

	private static void setNextPrevious(Configuration configuration, CleanupAttributes cleanupAttributes) {
		cleanupAttributes.setAddPrevNextSegment(ConfigurationHelper.getBooleanValue(configuration,
				"cleaner.addPrevNextSegmentAttributes", cleanupAttributes.isAddPrevNextSegment()));
	}

}

/*
 * Builds the legacy TxlfAttributes from configuration in three steps: the explicit user-attributes
 * names list, then every other key under tm.custom.attribute, then the previous/next checksum
 * flag. The names list is processed first because parseOld reads the extract-all flag that the
 * list may set. A non-empty names list also switches the old mode off, but parseOld still runs
 * afterwards.
 */
package org.brarimex.configuration.attributes.extractor;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.configuration.Configuration;
import org.apache.commons.lang.StringUtils;
import org.brarimex.configuration.Messages;
import org.brarimex.configuration.util.ConfigurationHelper;
import org.brarimex.foundation3.core.exception.InvalidArgumentException;
import org.brarimex.tm3.api.configuration.attributes.TxlfAttributes;

@Deprecated
public class AttributesExtractor {

	public static TxlfAttributes extractAttributes(Configuration configuration) {
		TxlfAttributes txlfAttributes = new TxlfAttributes();
		List<String> attributeNames = Arrays.stream(
				configuration.getStringArray("tm.custom.attribute.user-attributes.names")).collect(Collectors.toList());

		if (!attributeNames.isEmpty()) {

			for (String attributeName : attributeNames) {
				// Listing filename or datatype here aborts the whole extraction with an exception;
				// those two are switched on only through parseOld.
				if (attributeName.equalsIgnoreCase("filename")) {
					throw new InvalidArgumentException(Messages.getString("AttributesExtractor.0"));
				}

				if (attributeName.equalsIgnoreCase("datatype")) {
					throw new InvalidArgumentException(Messages.getString("AttributesExtractor.1"));
				}

				// A bare "*" asks for every attribute; any other entry is parsed as a name or a
				// prefix.
				if (attributeName.equals("*")) {
					txlfAttributes.setExtractAll(true);
				} else {
					parseAttributeValue(txlfAttributes, attributeName);
				}
			}
			txlfAttributes.setOldEnabled(false);
		}
		parseOld(txlfAttributes, configuration);
		setNextPrevious(configuration, txlfAttributes);

		return txlfAttributes;
	}

	private static void parseAttributeValue(TxlfAttributes txlfAttributes, final String attributeValue) {
		if (StringUtils.isNotEmpty(attributeValue)) {
			if (ConfigurationHelper.isValidValue(attributeValue)) {
				// A trailing star marks a prefix: "proj*" stores the cleaned "proj" in the
				// starts-with list.
				if (attributeValue.endsWith("*")) {
					txlfAttributes.getAttributeNameStartsWith().add(ConfigurationHelper.getCleanValue(
							attributeValue.substring(0, attributeValue.length() - 1)));
				} else {
					txlfAttributes.getAttributesNames().add(ConfigurationHelper.getCleanValue(attributeValue));
				}
			} else {
				ConfigurationHelper.logWrongProperty(attributeValue);
			}
		}
	}

	@SuppressWarnings("unchecked")
	private static void parseOld(TxlfAttributes txlfAttributes, Configuration configuration) {
		// With a prefix, getKeys iterates only the keys under tm.custom.attribute.
		Iterator<String> it = configuration.getKeys("tm.custom.attribute");
		while (it.hasNext()) {
			String key = it.next();
			// Skips the bare prefix key, whose length leaves no room for a name after the dot.
			if (key.length() <= "tm.custom.attribute".length() + 1) {
				continue;
			}

			// Skips the names-list key, and any key that is a leading part of it, because the list
			// was handled above.
			if ("tm.custom.attribute.user-attributes.names".startsWith(key)) {
				continue;
			}

			// For "tm.custom.attribute.project" the name becomes "project".
			String name = key.substring("tm.custom.attribute".length() + 1);
			String value = configuration.getString(key);

			if (!ConfigurationHelper.isValidValue(name) || !ConfigurationHelper.isValidValue(value)) {
				ConfigurationHelper.logWrongProperty(name);
				continue;
			}

			if (!ConfigurationHelper.isValidValue(value)) {
				ConfigurationHelper.logWrongProperty(value);
				continue;
			}

			String cleanName = ConfigurationHelper.getCleanValue(name);
			if (StringUtils.isBlank(name)) {
				continue;
			}

			// When extract-all is on, names that are already listed are not processed again.
			if (txlfAttributes.isExtractAll() && txlfAttributes.getAttributesNames().contains(name)) {
				continue;
			}

			// "true" extracts the attribute (or sets the filename or datatype flag), "false" ignores
			// it, and anything else is stored as a hard-coded value.
			if (value.equalsIgnoreCase(Boolean.TRUE.toString())) {
				if (cleanName.equalsIgnoreCase("filename")) {
					txlfAttributes.setExtractFilename(true);
				} else if (cleanName.equalsIgnoreCase("datatype")) {
					txlfAttributes.setExtractDatatype(true);
				} else {
					txlfAttributes.getAttributesNames().add(cleanName);
				}
			} else if (value.equalsIgnoreCase(Boolean.FALSE.toString())) {
				continue;
			} else {
				txlfAttributes.getHardCodedAttributes().put(cleanName, ConfigurationHelper.getCleanValue(value));
			}

		}

	}

	private static void setNextPrevious(Configuration configuration, TxlfAttributes txlfAttributes) {
		// A missing key defaults to false.
		txlfAttributes.setExtractPreviousNextChecksum(configuration
				.getBoolean("cleaner.addPrevNextSegmentAttributes", false));
	}

}

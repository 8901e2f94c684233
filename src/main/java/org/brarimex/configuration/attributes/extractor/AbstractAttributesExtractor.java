/*
 * Shared helpers for the attribute extractors: reading the new-config switch, rejecting
 * percent-wrapped placeholder values, and unwrapping comma-prefixed hard-coded values.
 */
package org.brarimex.configuration.attributes.extractor;

import org.apache.commons.configuration.Configuration;

abstract class AbstractAttributesExtractor {

	static final char COMMA = ',';

	static final String DOT = ".";

	static final int INDEX_OF_FIRST = 0;

	static final String PERCENT = "%";

	// A value starting with a comma holds the hard-coded value up to the next comma
	static String getHardCodedValue(String value) {
		// Reads the first char without a length check, so callers pass only non-empty values; for
		// example ",en,x" yields "en", and ",en" also yields "en".
		char[] valueToChars = value.toCharArray();
		boolean commaIsOnFirstPlace = valueToChars[INDEX_OF_FIRST] == COMMA;
		if (!commaIsOnFirstPlace) {
			return value;
		}
		StringBuilder builder = new StringBuilder();
		for (int index = 1; index < valueToChars.length; index++) {
			char tempChar = valueToChars[index];
			if (tempChar == COMMA) {
				break;
			}
			builder.append(tempChar);
		}
		return builder.toString();
	}

	static boolean isNewConfigEnabled(Configuration configuration) {
		// An absent key means the legacy configuration path is used.
		if (configuration.containsKey("tm.attributes.new")) {
			return configuration.getBoolean("tm.attributes.new");
		}
		return false;
	}

	static boolean isValueValid(String value) {
		return !value.startsWith(PERCENT) && !value.endsWith(PERCENT);
	}

}

/*
 * Builds LeverageAttributes either from the legacy TxlfAttributes or, when tm.attributes.new is
 * on, from three key families: tm.prioritization name/value pairs feed the query lists,
 * penalizer.tm context, golden and attributes pairs feed the penalization list, and
 * penalizer.common.prefer pairs feed client prioritization. Each name key ending in a suffix such
 * as "1" is paired with the value key that carries the same suffix. populateValue is the shared
 * sink for the first two families, and its query flag chooses between the prioritization and
 * penalization rules.
 */
package org.brarimex.configuration.attributes.extractor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.apache.commons.configuration.Configuration;
import org.apache.commons.lang.StringUtils;
import org.brarimex.configuration.util.ConfigurationHelper;
import org.brarimex.tm3.api.configuration.attributes.LeverageAttributes;

public class LeverageAttributesExtractor extends AbstractAttributesExtractor {

	private static final char NAME_SEPARATOR = '|';

	public static LeverageAttributes extractLeverageAttributes(Configuration configuration) {
		LeverageAttributes leverageAttributes = new LeverageAttributes();
		boolean newConfigEnabled = isNewConfigEnabled(configuration);
		if (!newConfigEnabled) {
			leverageAttributes.setTxlfAttributes(AttributesExtractor.extractAttributes(configuration));
			leverageAttributes.setNewAttributesEnabled(false);
		} else {
			// Created up front so that the penalization list is never null in the new mode, even
			// when no penalization keys exist.
			leverageAttributes.setTxlfPenalizationAttributes(new ArrayList<>());
			extractPrioritizationAttributes(leverageAttributes, configuration);
			extractPenalizationAttributes(leverageAttributes, configuration);
			extractClientPrioritizationAttributes(leverageAttributes, configuration);
			leverageAttributes.setNewAttributesEnabled(true);
		}

		return leverageAttributes;
	}

	private static void extractClientPrioritizationAttributes(LeverageAttributes leverageAttributes,
			final Configuration configuration) {
		final Iterator<String> keys = configuration.getKeys();

		while (keys.hasNext()) {
			final String key = keys.next();
			// The bare name key without a suffix is skipped.
			if (key.equals("penalizer.common.prefer.leverageAttr.name")) {
				continue;
			}
			if (!key.startsWith("penalizer.common.prefer.leverageAttr.name")) {
				continue;
			}

			String ext = getNumberExtension(key, "penalizer.common.prefer.leverageAttr.name");

			String name = configuration.getString(key);
			if (!ConfigurationHelper.isValidValue(name)) {
				ConfigurationHelper.logWrongProperty(name);
				continue;
			}

			// For "penalizer.common.prefer.leverageAttr.name2" the value is read from
			// "penalizer.common.prefer.leverageAttr.value2"; only "%value%" records the name, and
			// other values are ignored.
			String value = configuration.getString("penalizer.common.prefer.leverageAttr.value" + ext, null);

			if (StringUtils.isEmpty(value)) {
				continue;
			}

			if (value.equalsIgnoreCase("%value%")) {
				if (Objects.isNull(leverageAttributes.getClientPrioritizationAttributes())) {
					leverageAttributes.setClientPrioritizationAttributes(new ArrayList<>());
				}
				leverageAttributes.getClientPrioritizationAttributes().add(name);
			}
		}
	}

	/**
	 * Pairs each name key under prefixName with its suffixed value list, then feeds every name and
	 * every valid value through populateValue in penalization mode. Returns true once any name has
	 * at least one valid value, even if populateValue then ignores that value.
	 */
	private static boolean extractFromAttributeConfig(final LeverageAttributes leverageAttributes,
			final Configuration configuration, final String prefixName, final String keyName, final String valueName,
			final boolean allowedMultipleNames) {

		boolean hasConfig = false;

		@SuppressWarnings("unchecked")
		Iterator<String> keys = configuration.getKeys(prefixName);
		while (keys.hasNext()) {
			final String key = keys.next();
			// Value keys also sit under the prefix, so they are filtered out here.
			if (!key.startsWith(keyName)) {
				continue;
			}

			String ext = getNumberExtension(key, keyName);

			String name = ConfigurationHelper.getStringValue(configuration, key, null);
			if (name == null) {
				continue;
			}

			List<String> names;
			// With splitting allowed, "client|project" yields both names; otherwise the whole
			// string is one name.
			if (allowedMultipleNames && name.contains(String.valueOf(NAME_SEPARATOR))) {
				names = splitNames(name);
			} else {
				names = Collections.singletonList(name);
			}

			List<String> result = new ArrayList<>();

			List<String> values = org.brarimex.foundation3.configuration.ConfigurationHelper.getList(configuration,
					valueName + ext, new ArrayList<>());

			// Invalid values are dropped before they can count toward the return value.
			for (String v : values) {
				if (ConfigurationHelper.isValidValue(v)) {
					result.add(v);
				}
			}

			hasConfig |= !result.isEmpty();

			// Every name gets every valid value, so two names and two values make four calls.
			for (String temp : names) {
				result.forEach(value -> populateValue(leverageAttributes, temp, value, false));
			}
		}

		return hasConfig;
	}

	private static void extractPenalizationAttributes(final LeverageAttributes leverageAttributes,
			final Configuration configuration) {
		// Golden keys are read only when the context keys yield no valid value; the attributes
		// keys are always read.
		if (!extractFromAttributeConfig(leverageAttributes, configuration, "penalizer.tm.context",
				"penalizer.tm.context.name", "penalizer.tm.context.value", true)) {

			extractFromAttributeConfig(leverageAttributes, configuration, "penalizer.tm.golden",
					"penalizer.tm.golden.name", "penalizer.tm.golden.value", false);
		}

		extractFromAttributeConfig(leverageAttributes, configuration, "penalizer.tm.attributes",
				"penalizer.tm.attributes.name", "penalizer.tm.attributes.value", false);

	}

	private static void extractPrioritizationAttributes(LeverageAttributes leverageAttributes,
			final Configuration configuration) {
		final Iterator<String> keys = configuration.getKeys();

		while (keys.hasNext()) {
			final String key = keys.next();
			if (key.equals("tm.prioritization.leverageAttr")) {
				continue;
			}
			if (!key.startsWith("tm.prioritization.leverageAttr.name")) {
				continue;
			}

			// For "tm.prioritization.leverageAttr.name1" the suffix is "1", and the value key is
			// "tm.prioritization.leverageAttr.value1".
			String ext = getNumberExtension(key, "tm.prioritization.leverageAttr.name");

			String name = configuration.getString(key);
			if (!ConfigurationHelper.isValidValue(name)) {
				ConfigurationHelper.logWrongProperty(name);
				continue;
			}

			String value = configuration.getString("tm.prioritization.leverageAttr.value" + ext, null);

			if (StringUtils.isEmpty(value)) {
				continue;
			}

			populateValue(leverageAttributes, name, value, true);
		}
	}

	/**
	 * Returns everything after the prefix; the result may be empty or contain any text.
	 */
	private static String getNumberExtension(final String key, final String prefix) {
		return key.substring(prefix.length());
	}

	/**
	 * Query (prioritization) mode sorts values into the query list for "%value%", into the
	 * empty-check list for "%notempty%", or into the hard-coded map for any value that neither
	 * starts nor ends with %; hard-coded values are stored unchanged. Penalization mode adds the
	 * name to one list for either "%value%" or "%empty%" and ignores everything else. The lists
	 * and the map are created on first use.
	 */
	private static void populateValue(LeverageAttributes leverageAttributes, final String name, final String value,
			boolean query) {
		if (value.equalsIgnoreCase("%value%")) {
			if (query) {
				if (Objects.isNull(leverageAttributes.getTxlfQueryAttributes())) {
					leverageAttributes.setTxlfQueryAttributes(new ArrayList<>());
				}
				leverageAttributes.getTxlfQueryAttributes().add(name);
			} else {
				if (Objects.isNull(leverageAttributes.getTxlfPenalizationAttributes())) {
					leverageAttributes.setTxlfPenalizationAttributes(new ArrayList<>());
				}
				leverageAttributes.getTxlfPenalizationAttributes().add(name);
			}
		} else if (value.equalsIgnoreCase("%notempty%") && query) {
			if (Objects.isNull(leverageAttributes.getEmptyQueryAttributes())) {
				leverageAttributes.setEmptyQueryAttributes(new ArrayList<>());
			}
			leverageAttributes.getEmptyQueryAttributes().add(name);
		} else if (!query && value.equalsIgnoreCase("%empty%")) {
			if (Objects.isNull(leverageAttributes.getTxlfPenalizationAttributes())) {
				leverageAttributes.setTxlfPenalizationAttributes(new ArrayList<>());
			}
			leverageAttributes.getTxlfPenalizationAttributes().add(name);
		} else if (query && isValueValid(value)) {
			if (Objects.isNull(leverageAttributes.getHardCodedQueryAttributes())) {
				leverageAttributes.setHardCodedQueryAttributes(new HashMap<>());
			}
			leverageAttributes.getHardCodedQueryAttributes().put(name, value);
		}
	}

	/**
	 * Splits on '|' and drops blank pieces, so "a||b| " gives [a, b]; the text after the last
	 * separator is added at the end.
	 */
	private static List<String> splitNames(String name) {
		StringBuilder builder = new StringBuilder();
		List<String> names = new ArrayList<>();

		for (char c : name.toCharArray()) {
			if (c == NAME_SEPARATOR) {
				String temp = builder.toString();
				if (StringUtils.isNotEmpty(temp) && StringUtils.isNotBlank(temp)) {
					names.add(temp);
				}
				builder.setLength(0);
				continue;
			}

			builder.append(c);
		}

		String temp = builder.toString();
		if (StringUtils.isNotEmpty(temp) && StringUtils.isNotBlank(temp)) {
			names.add(temp);
		}

		return names;
	}

}

/*
 * Converts a configuration from the older analyzer custom-attribute layout to the newer one,
 * changing the object in place. The static method reads the four analyzer.customN keys and removes
 * them. It then stores each non-blank value, and the file-name boolean as text when present, under
 * tm.custom.attribute. followed by a system attribute name. Next it rewrites
 * penalizer.tm.attributes and penalizer.tm.golden: each mention of custom1 to custom4 becomes the
 * matching system attribute name, and a blank value removes the key. The object that was passed in
 * is the one returned.
 */
package org.brarimex.configuration.leverage;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.configuration.BaseConfiguration;
import org.apache.commons.configuration.Configuration;
import org.apache.commons.lang.StringUtils;
import org.brarimex.tm3.api.SystemAttributeEnum;

public class AP2AttributeConfigToAP4Config {

	// old-style analyzer custom attribute keys
	public static final String CONFIG_ANALYZER_CUSTOMATTR_CUSTOM = "analyzer.custom1.custom";
	public static final String CONFIG_ANALYZER_CUSTOMATTR_FILENAME = "analyzer.custom2.filename";
	public static final String CONFIG_ANALYZER_CUSTOMATTR_PROJECT = "analyzer.custom3.project";
	public static final String CONFIG_ANALYZER_CUSTOMATTR_STATUS = "analyzer.custom4.status";

	/**
	 * convert ap2 project attribute configs to ap4
	 */
	public static Configuration oldToNew(Configuration config) {

		// A null input gives a new empty configuration instead of an exception.
		if (config == null) {
			return new BaseConfiguration();
		}

		// get system attribute names from analyzer.* values
		String custom = config.getString(CONFIG_ANALYZER_CUSTOMATTR_CUSTOM, null);
		// Read as a Boolean with a null default so that an absent key stays apart from false. A
		// value that cannot be converted to a boolean makes the library throw.
		Boolean fileName = config.getBoolean(CONFIG_ANALYZER_CUSTOMATTR_FILENAME, null);
		String project = config.getString(CONFIG_ANALYZER_CUSTOMATTR_PROJECT, null);
		String status = config.getString(CONFIG_ANALYZER_CUSTOMATTR_STATUS, null);

		// remove old styled config values
		config.clearProperty(CONFIG_ANALYZER_CUSTOMATTR_CUSTOM);
		// All four values are already held in locals, so clearing the keys here loses nothing.
		config.clearProperty(CONFIG_ANALYZER_CUSTOMATTR_FILENAME);
		config.clearProperty(CONFIG_ANALYZER_CUSTOMATTR_PROJECT);
		config.clearProperty(CONFIG_ANALYZER_CUSTOMATTR_STATUS);

		// tm.custom.attribute.* values hold the system attribute names
		if (StringUtils.isNotBlank(custom)) {
			config.setProperty("tm.custom.attribute." + SystemAttributeEnum.CUSTOM.attribute(), custom);
		}

		// Unlike the string keys, the flag is written whenever the key was present, so false is
		// kept as the text false.
		if (fileName != null) {
			config.setProperty("tm.custom.attribute." + SystemAttributeEnum.FILENAME.attribute(),
					fileName.toString());
		}

		if (StringUtils.isNotBlank(project)) {
			config.setProperty("tm.custom.attribute." + SystemAttributeEnum.PROJECT.attribute(), project);
		}

		if (StringUtils.isNotBlank(status)) {
			config.setProperty("tm.custom.attribute." + SystemAttributeEnum.STATUS.attribute(), status);
		}

		// penalizer.tm.attributes
		// - mentioned "customX" values
		// - blank
		// - other values
		List<String> newValList;
		String valueStr;
		// When the key holds a list, getStringArray returns its elements. If the first element is
		// non-empty they are joined back with commas; otherwise the plain string value is used,
		// with empty as the default.
		String[] valueArray = config.getStringArray("penalizer.tm.attributes");
		if (valueArray != null && valueArray.length > 0 && valueArray[0].length() > 0) {
			valueStr = StringUtils.join(valueArray, ",");
		} else {
			valueStr = config.getString("penalizer.tm.attributes", "");
		}
		if (StringUtils.isBlank(valueStr)) {
			config.clearProperty("penalizer.tm.attributes");
		} else {
			newValList = new ArrayList<String>();

			// Matching is by substring, so the result follows the order custom1 to custom4
			// whatever the input order, holds each name at most once, and drops every other token.
			// For example custom3,foo,custom1 becomes the CUSTOM and PROJECT attribute names, in
			// that order.
			if (valueStr.indexOf("custom1") >= 0) {
				newValList.add(SystemAttributeEnum.CUSTOM.attribute());
			}
			if (valueStr.indexOf("custom2") >= 0) {
				newValList.add(SystemAttributeEnum.FILENAME.attribute());
			}
			if (valueStr.indexOf("custom3") >= 0) {
				newValList.add(SystemAttributeEnum.PROJECT.attribute());
			}
			if (valueStr.indexOf("custom4") >= 0) {
				newValList.add(SystemAttributeEnum.STATUS.attribute());
			}

			// Replaces the old value under the same key, with an empty list when none of the four
			// tokens occurred.
			config.setProperty("penalizer.tm.attributes", newValList);
		}

		// penalizer.tm.golden
		// - mentioned "customX" values
		// - blank
		// - other values
		valueArray = config.getStringArray("penalizer.tm.golden");
		// Applies the same conversion as for penalizer.tm.attributes to the golden key.
		if (valueArray != null && valueArray.length > 0 && valueArray[0].length() > 0) {
			valueStr = StringUtils.join(valueArray, ",");
		} else {
			valueStr = config.getString("penalizer.tm.golden", "");
		}
		if (StringUtils.isBlank(valueStr)) {
			config.clearProperty("penalizer.tm.golden");
		} else {
			newValList = new ArrayList<String>();

			if (valueStr.indexOf("custom1") >= 0) {
				newValList.add(SystemAttributeEnum.CUSTOM.attribute());
			}
			if (valueStr.indexOf("custom2") >= 0) {
				newValList.add(SystemAttributeEnum.FILENAME.attribute());
			}
			if (valueStr.indexOf("custom3") >= 0) {
				newValList.add(SystemAttributeEnum.PROJECT.attribute());
			}
			if (valueStr.indexOf("custom4") >= 0) {
				newValList.add(SystemAttributeEnum.STATUS.attribute());
			}

			config.setProperty("penalizer.tm.golden", newValList);
		}

		return config;
	}

}

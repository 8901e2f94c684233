/*
 * Reads and writes autocorrection settings under "penalizer.autocorrection" keys. The static
 * reader takes boolean flags, each defaulting to what a new AutoCorrectorConfiguration holds, plus
 * enabled regexp keys with a type taken from the key name; persistConfiguration writes all of
 * these back as strings. createTagAutoCorrection and persistTagAutoCorrection handle only the tag
 * flags, and the reader returns null when tag correction is off. As a SystemConfigurable, an
 * instance holds a system configuration, and createSystemAutoCorrectorConfiguration merges a user
 * configuration into it before reading.
 */
package org.brarimex.configuration.penalizer;

import java.util.List;
import java.util.Objects;

import org.apache.commons.configuration.Configuration;
import org.brarimex.configuration.util.ConfigurationHelper;
import org.brarimex.foundation3.configuration.SystemConfigurable;
import org.brarimex.foundation3.xliff.model.XliffTargetReplacement;
import org.brarimex.tm3.api.AutoCorrectionRegexp;
import org.brarimex.tm3.api.configuration.penalizer.AutoCorrectorConfiguration;

public class AutoCorrectorConfigurationHelper extends SystemConfigurable {

	/**
	 * Key endings that getType maps to replacement types.
	 */
	private static final String EMAIL = "email";
	private static final String NUMBER = "complexnumber";
	private static final String URL = "url";

	/**
	 * Each flag falls back to the value already in the new object, so an absent key keeps the
	 * default of AutoCorrectorConfiguration.
	 */
	public static AutoCorrectorConfiguration createAutoCorrectorConfiguration(Configuration config) {
		AutoCorrectorConfiguration result = new AutoCorrectorConfiguration();
		result.setCorrectSpecialChars(ConfigurationHelper.getBooleanValue(config,
				"penalizer.autocorrection.specialchars", result.isCorrectSpecialChars()));

		result.setCorrectTags(ConfigurationHelper.getBooleanValue(config, "penalizer.autocorrection.tag",
				result.isCorrectTags()));
		result.setCorrectWhenSameNumberOfTags(
				ConfigurationHelper.getBooleanValue(config, "penalizer.autocorrection.tag.sameNumberOfTags",
						result.isCorrectWhenSameNumberOfTags()));
		result.setCorrectWhenDifferentNumberOfTags(
				ConfigurationHelper.getBooleanValue(config, "penalizer.autocorrection.tag.differentNumberOfTags",
						result.isCorrectWhenDifferentNumberOfTags()));
		result.setRemoveTagsFromTmTarget(
				ConfigurationHelper.getBooleanValue(config, "penalizer.autocorrection.tag.removeTmTagsInTarget",
						result.isRemoveTagsFromTmTarget()));
		result.setInsertSourceTagsToTarget(
				ConfigurationHelper.getBooleanValue(config, "penalizer.autocorrection.tag.insertSourceTagsToTarget",
						result.isInsertSourceTagsToTarget()));
		result.setSkipTargetDiff(ConfigurationHelper.getBooleanValue(config,
				"penalizer.autocorrection.tag.sameNumberOfTags.SkipTargetDiff", result.isSkipTargetDiff()));

		// Only regexp keys marked enabled are read; a pattern that fails validation is logged and
		// skipped, and a missing one or one already read (user and system keys may hold the same
		// pattern) is ignored.
		List<String> enabledRegexps = org.brarimex.foundation3.configuration.ConfigurationHelper.getEnabledKeys(config,
				"penalizer.autocorrection.regexp");

		// Keys are read in the order getEnabledKeys returns them. When two keys hold the same
		// pattern, the type comes from the first.
		int max = enabledRegexps.size();
		for (int i = 0; i < max; i++) {
			String regexp = org.brarimex.foundation3.configuration.ConfigurationHelper.getStringArrayAsString(config,
					enabledRegexps.get(i), null);
			if (regexp != null && !ConfigurationHelper.isValidValue(regexp)) {
				ConfigurationHelper.logWrongProperty(regexp);
			} else if (regexp != null && !containsRegex(result.getRegexps(), regexp)) {
				// The type comes from the key, not the pattern. For example, a key ending in
				// "regexp.email.2" loses ".2" in getType, ends in "email", and gives EMAIL.
				XliffTargetReplacement type = getType(enabledRegexps.get(i));

				result.addRegexp(regexp, type);
			}
		}
		return result;
	}

	/**
	 * Every flag is written as a "true"/"false" string, whereas persistTagAutoCorrection writes
	 * Boolean values. Both config and its regexp list must be non-null.
	 */
	public static void persistConfiguration(Configuration result, AutoCorrectorConfiguration config) {
		result.setProperty("penalizer.autocorrection.specialchars",
				String.valueOf(config.isCorrectSpecialChars()));

		result.setProperty("penalizer.autocorrection.tag", String.valueOf(config.isCorrectTags()));
		result.setProperty("penalizer.autocorrection.tag.differentNumberOfTags",
				String.valueOf(config.isCorrectWhenDifferentNumberOfTags()));
		result.setProperty("penalizer.autocorrection.tag.sameNumberOfTags",
				String.valueOf(config.isCorrectWhenSameNumberOfTags()));
		result.setProperty("penalizer.autocorrection.tag.removeTmTagsInTarget",
				String.valueOf(config.isRemoveTagsFromTmTarget()));
		result.setProperty("penalizer.autocorrection.tag.insertSourceTagsToTarget",
				String.valueOf(config.isInsertSourceTagsToTarget()));
		result.setProperty("penalizer.autocorrection.tag.sameNumberOfTags.SkipTargetDiff",
				String.valueOf(config.isSkipTargetDiff()));

		List<AutoCorrectionRegexp> regexps = config.getRegexps();

		// Earlier enabled regexp keys are cleared (a key marked disabled stays, so a system
		// default it turns off stays off), then the patterns are written as numbered keys from 1,
		// each marked enabled, so createAutoCorrectorConfiguration reads back these and no others.
		// These keys carry no type suffix, so getType returns null for them when read back.
		for (String key : org.brarimex.foundation3.configuration.ConfigurationHelper.getEnabledKeys(result,
				"penalizer.autocorrection.regexp")) {
			result.clearProperty(key);
			result.clearProperty(key + ".enabled");
		}
		int max = regexps.size();
		for (int i = 0; i < max; i++) {
			AutoCorrectionRegexp regexp = regexps.get(i);
			// Indices start at 1, so the first pattern becomes
			// "penalizer.autocorrection.regexp.1".
			int index = i + 1;
			result.setProperty("penalizer.autocorrection.regexp." + index, regexp.getRegexp());
			result.setProperty("penalizer.autocorrection.regexp." + index + ".enabled", "true");
		}
	}

	/**
	 * Loads the system configuration from the given properties path.
	 */
	public AutoCorrectorConfigurationHelper() {
		super("properties/penalizer/autocorrector.properties");
	}

	/**
	 * Uses the given configuration as the system configuration instead of loading one.
	 */
	public AutoCorrectorConfigurationHelper(Configuration systemConfig) {
		super(systemConfig);
	}

	/**
	 * mergeConfigs combines userConfig with this instance's system configuration. The merged
	 * result is then read exactly as the static reader does.
	 */
	public AutoCorrectorConfiguration createSystemAutoCorrectorConfiguration(Configuration userConfig) {
		Configuration config = mergeConfigs(userConfig);
		return AutoCorrectorConfigurationHelper.createAutoCorrectorConfiguration(config);
	}

	/**
	 * Returns null when the tag key is absent or false, so callers must check for null. Otherwise
	 * correctTags is true and the other tag flags are read with the object's defaults. Special
	 * characters and regexps are not read and keep their defaults.
	 */
	public static AutoCorrectorConfiguration createTagAutoCorrection(Configuration config) {
		boolean tagEnabled = ConfigurationHelper.getBooleanValue(config, "penalizer.autocorrection.tag",
				false);
		if (tagEnabled) {
			AutoCorrectorConfiguration result = new AutoCorrectorConfiguration();
			result.setCorrectTags(true);
			result.setCorrectWhenSameNumberOfTags(
					ConfigurationHelper.getBooleanValue(config, "penalizer.autocorrection.tag.sameNumberOfTags",
							result.isCorrectWhenSameNumberOfTags()));
			result.setCorrectWhenDifferentNumberOfTags(
					ConfigurationHelper.getBooleanValue(config, "penalizer.autocorrection.tag.differentNumberOfTags",
							result.isCorrectWhenDifferentNumberOfTags()));
			result.setRemoveTagsFromTmTarget(
					ConfigurationHelper.getBooleanValue(config, "penalizer.autocorrection.tag.removeTmTagsInTarget",
							result.isRemoveTagsFromTmTarget()));
			result.setInsertSourceTagsToTarget(
					ConfigurationHelper.getBooleanValue(config,
							"penalizer.autocorrection.tag.insertSourceTagsToTarget",
							result.isInsertSourceTagsToTarget()));

			result.setSkipTargetDiff(ConfigurationHelper.getBooleanValue(config,
					"penalizer.autocorrection.tag.sameNumberOfTags.SkipTargetDiff", result.isSkipTargetDiff()));
			return result;
		}

		return null;
	}

	/**
	 * A null result writes nothing. The tag flag is written even when false, and
	 * createTagAutoCorrection then reads that back as null.
	 */
	public static void persistTagAutoCorrection(Configuration config, AutoCorrectorConfiguration result) {
		if (Objects.nonNull(result)) {
			config.setProperty("penalizer.autocorrection.tag", result.isCorrectTags());
			config.setProperty("penalizer.autocorrection.tag.sameNumberOfTags", result.isCorrectWhenSameNumberOfTags());
			config.setProperty("penalizer.autocorrection.tag.differentNumberOfTags",
					result.isCorrectWhenDifferentNumberOfTags());
			config.setProperty("penalizer.autocorrection.tag.removeTmTagsInTarget",
					result.isRemoveTagsFromTmTarget());
			config.setProperty("penalizer.autocorrection.tag.insertSourceTagsToTarget",
					result.isInsertSourceTagsToTarget());
			config.setProperty("penalizer.autocorrection.tag.sameNumberOfTags.SkipTargetDiff",
					result.isSkipTargetDiff());
		}
	}

	/**
	 * Compares pattern text ignoring case. The reader uses this so that only the first occurrence
	 * of a pattern is added.
	 */
	private static boolean containsRegex(List<AutoCorrectionRegexp> regexps, final String regex) {
		return regexps.stream().anyMatch(r -> r.getRegexp().equalsIgnoreCase(regex));
	}

	/**
	 * Strips a trailing numeric segment, then tests the ending in this order: "complexnumber",
	 * "email", "url". For example, "penalizer.autocorrection.regexp.3" strips to
	 * "penalizer.autocorrection.regexp", matches none of them, and gives null, as do keys written
	 * by persistConfiguration.
	 */
	private static XliffTargetReplacement getType(String key) {
		String temp = key;
		if (Character.isDigit(key.charAt(key.length() - 1))) {
			temp = key.substring(0, key.lastIndexOf("."));
		}
		if (temp.endsWith(NUMBER)) {
			return XliffTargetReplacement.NUMBER;
		} else if (temp.endsWith(EMAIL)) {
			return XliffTargetReplacement.EMAIL;
		} else if (temp.endsWith(URL)) {
			return XliffTargetReplacement.URL;
		}
		return null;
	}
}

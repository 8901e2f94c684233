/*
 * Maps the whole penalizer configuration between flat configuration keys and a
 * PenalizerConfiguration object. Reading starts from a fresh object and passes each field's
 * current default as the fallback for its key. It then hands autocorrection and attribute rules to
 * companion helpers and gathers the original filename helper keys into a separate configuration.
 * Writing sets the same keys back, mostly as strings, and uses the same helpers' writers, which
 * must stay in step with their readers for values to round-trip. The class also extends
 * SystemConfigurable, forwarding a system configuration or a path to it.
 */
package org.brarimex.configuration.penalizer;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.configuration.BaseConfiguration;
import org.apache.commons.configuration.Configuration;
import org.apache.commons.lang.StringUtils;
import org.brarimex.configuration.util.ConfigurationHelper;
import org.brarimex.foundation3.configuration.SystemConfigurable;
import org.brarimex.tm3.api.PenalizerGoldenAttributeConfiguration;
import org.brarimex.tm3.api.configuration.attributes.LeverageAttributes;
import org.brarimex.tm3.api.configuration.penalizer.PenalizerConfiguration;

public class PenalizerConfigurationHelper extends SystemConfigurable {

	public static PenalizerConfiguration createPenalizerConfiguration(Configuration config) {
		PenalizerConfiguration result = new PenalizerConfiguration();

		// A null source yields the object's defaults instead of an error.
		if (config == null) {
			return result;
		}

		//Translation Unit Level
		result.setCaseValue(ConfigurationHelper.getIntValue(config, "penalizer.tu.case", result.getCaseValue()));

		// The nonliteral, whitespace and tag penalties are read as doubles, while their min and
		// max bounds are ints.
		result.setNonLiteralValue(
				ConfigurationHelper.getDoubleValue(config, "penalizer.tu.nonliteral", result.getNonLiteralValue()));

		result.setNonLiteralMinValue(ConfigurationHelper.getIntValue(config, "penalizer.tu.nonliteral.min",
				result.getNonLiteralMinValue()));

		result.setNonLiteralMaxValue(ConfigurationHelper.getIntValue(config, "penalizer.tu.nonliteral.max",
				result.getNonLiteralMaxValue()));

		result.setNewlineValue(
				ConfigurationHelper.getIntValue(config, "penalizer.tu.newlines", result.getNewlineValue()));

		result.setWhitespaceValue(
				ConfigurationHelper.getDoubleValue(config, "penalizer.tu.whitespace", result.getWhitespaceValue()));

		result.setWhitespaceMinValue(ConfigurationHelper.getIntValue(config, "penalizer.tu.whitespace.min",
				result.getWhitespaceMinValue()));

		result.setWhitespaceMaxValue(ConfigurationHelper.getIntValue(config, "penalizer.tu.whitespace.max",
				result.getWhitespaceMaxValue()));

		result.setTagValue(ConfigurationHelper.getDoubleValue(config, "penalizer.tu.tag", result.getTagValue()));

		result.setTagMinValue(
				ConfigurationHelper.getIntValue(config, "penalizer.tu.tag.min", result.getTagMinValue()));

		result.setTagMaxValue(
				ConfigurationHelper.getIntValue(config, "penalizer.tu.tag.max", result.getTagMaxValue()));

		//TM level
		result.setLocalTmValue(
				ConfigurationHelper.getIntValue(config, "penalizer.tm.local", result.getLocalTmValue()));

		result.setRemoteTmValue(
				ConfigurationHelper.getIntValue(config, "penalizer.tm.remote", result.getRemoteTmValue()));

		result.setSecondaryTmValue(
				ConfigurationHelper.getIntValue(config, "penalizer.tm.secondarytm", result.getSecondaryTmValue()));

		result.setPrivateTuValue(
				ConfigurationHelper.getIntValue(config, "penalizer.tu.private", result.getPrivateTuValue()));

		result.setPublicTuValue(
				ConfigurationHelper.getIntValue(config, "penalizer.tu.public", result.getPublicTuValue()));

		result.setAlignValue(ConfigurationHelper.getIntValue(config, "penalizer.tm.align", result.getAlignValue()));

		result.setMtValue(ConfigurationHelper.getIntValue(config, "penalizer.tm.mt", result.getMtValue()));

		// Multiple translations penalty
		result.setMultipleTransValue(ConfigurationHelper.getIntValue(config, "penalizer.tu.multiple.translations",
				result.getMultipleTransValue()));

		// Single word penalty
		result.setSingleWordValue(
				ConfigurationHelper.getIntValue(config, "penalizer.tu.singleword", result.getSingleWordValue()));

		result.setEnablePrivateContextTUs(ConfigurationHelper.getBooleanValue(config,
				"penalizer.enablePrivateContextTUs", result.isEnablePrivateContextTUs()));

		result.setEnableMultiTransInContextTUs(ConfigurationHelper.getBooleanValue(config,
				"penalizer.enableMultiTransInContextTUs", result.isEnableMultiTransInContextTUs()));

		// This key is shared with the attribute helper, which reads it as the penalty of the whole
		// penalizable attribute configuration.
		result.setAttributesValue(ConfigurationHelper.getIntValue(config,
				"penalizer.tm.attributes.penalty",
				result.getAttributesValue()));

		String temp;

		temp = ConfigurationHelper.getStringValue(config, "penalizer.crccheck", null);
		// The CRC check type changes only when a non-blank value is present; otherwise the default
		// type stays.
		if (StringUtils.isNotBlank(temp))
			result.setCRCCheckType(PenalizerConfiguration.CRCCheckType.getType(temp));

		//AutoCorrector
		result.setEnableAutoCorrection(ConfigurationHelper.getBooleanValue(config,
				"penalizer.autocorrection", result.isEnableAutoCorrection()));
		// Token and tag autocorrection are chosen only when both the token key and the word
		// counter token key exist; otherwise the system autocorrector configuration is built.
		// Nothing is set when autocorrection is off.
		if (result.isEnableAutoCorrection()) {
			if (config.containsKey("penalizer.autocorrection.tokens")
					&& config.containsKey("wordcounter.token")) {
				result.setTokenAutoCorrectionConfiguration(
						TokenAutoCorrectionConfigurationHelper.createConfiguration(config));
				result.setAutoCorrectorConfig(AutoCorrectorConfigurationHelper.createTagAutoCorrection(config));
			} else {
				result.setAutoCorrectorConfig(
						new AutoCorrectorConfigurationHelper().createSystemAutoCorrectorConfiguration(config));
			}
		}

		//Single Word List
		String[] values = config.getStringArray("penalizer.tu.singleword.words");
		// An empty array, or an empty first entry, falls through to reading the key as one string,
		// which becomes a one-word list only when it is not blank.
		if (values != null && values.length > 0 && values[0].length() > 0) {
			List<String> words = Arrays.asList(values);
			result.setSingleWordList(words);
		} else {
			temp = ConfigurationHelper.getStringValue(config, "penalizer.tu.singleword.words", "");
			if (StringUtils.isNotBlank(temp)) {
				result.setSingleWordList(Collections.singletonList(temp));
			}
		}

		// Attributes
		result.setPenalizableAttributesConfiguration(
				PenalizerAttributeConfigurationHelper.createPenalizableAttributeConfiguration(config));

		// Both golden and context rules are read. Context rules win whenever they yield a spec;
		// otherwise the golden rules are used, which may be null.
		PenalizerGoldenAttributeConfiguration penalizerGoldenAttributeConfiguration = PenalizerAttributeConfigurationHelper
				.createGoldenAttributeConfiguration(config);
		PenalizerGoldenAttributeConfiguration penalizerContextAttributeConfiguration = PenalizerAttributeConfigurationHelper
				.createContextAttributeConfiguration(config);
		if (penalizerContextAttributeConfiguration != null
				&& !CollectionUtils.isEmpty(penalizerContextAttributeConfiguration.getSpecs())) {
			result.setGoldenAttributesConfiguration(penalizerContextAttributeConfiguration);
		} else {
			result.setGoldenAttributesConfiguration(penalizerGoldenAttributeConfiguration);
		}

		// originalfilenamehelper
		Configuration fileHelperConfig = new BaseConfiguration();
		// Copies every regexp and replacement key, under its full name, into a separate
		// configuration with cleaned values. An entry with an invalid key or value is left out,
		// and the invalid key is the one logged if both are wrong.
		Iterator<String> keys = config.getKeys("penalizer.originalfilenamehelper.regexp");
		while (keys.hasNext()) {
			String key = keys.next();
			String value = config.getString(key);
			if (ConfigurationHelper.isValidValue(key) && ConfigurationHelper.isValidValue(value)) {
				fileHelperConfig.setProperty(key, ConfigurationHelper.getCleanValue(value));
			} else {
				if (!ConfigurationHelper.isValidValue(key)) {
					ConfigurationHelper.logWrongProperty(key);
				} else {
					ConfigurationHelper.logWrongProperty(value);
				}
			}
		}
		keys = config.getKeys("penalizer.originalfilenamehelper.replacement");
		while (keys.hasNext()) {
			String key = keys.next();
			String value = config.getString(key);
			if (ConfigurationHelper.isValidValue(key) && ConfigurationHelper.isValidValue(value)) {
				fileHelperConfig.setProperty(key, ConfigurationHelper.getCleanValue(value));
			} else {
				if (!ConfigurationHelper.isValidValue(key)) {
					ConfigurationHelper.logWrongProperty(key);
				} else {
					ConfigurationHelper.logWrongProperty(value);
				}
			}
		}
		// Set even when no keys matched, so after a read from a non-null source this is never
		// null.
		result.setOriginalFilenameHelperConfig(fileHelperConfig);

		//Tag correction
		result.setEnableTagCorrection(
				ConfigurationHelper.getBooleanValue(config, "analyzer.tu.tag.correction", result.isEnableTagCorrection()));

		result.setEnableSecondaryTmInContextTUs(ConfigurationHelper.getBooleanValue(config,
				"penalizer.enableSecondaryTmInContextTUs", result.isEnableSecondaryTmInContextTUs()));

		//Short Segment
		result.setShortSegmentValue(
				ConfigurationHelper.getIntValue(config, "penalizer.tu.shortsegment", result.getShortSegmentValue()));

		result.setShortSegmentCharacters(ConfigurationHelper.getIntValue(config, "penalizer.tu.shortsegment.characters",
				result.getShortSegmentCharacters()));

		return result;
	}

	/**
	 * Writes each field back under the key createPenalizerConfiguration reads it from. conf must
	 * not be null; leverageAttributes is only passed on to the attribute writers, which use it to
	 * decide when to write %value%.
	 */
	public static void persistPenalizerConfiguration(Configuration config, PenalizerConfiguration conf, LeverageAttributes leverageAttributes) {
		// Most scalar values are stored as strings, so later reads rely on the configuration
		// converting them back to numbers and booleans.
		config.setProperty("penalizer.tm.align", String.valueOf(conf.getAlignValue()));
		config.setProperty("penalizer.tu.case", String.valueOf(conf.getCaseValue()));
		config.setProperty("penalizer.tm.local", String.valueOf(conf.getLocalTmValue()));
		config.setProperty("penalizer.tm.mt", String.valueOf(conf.getMtValue()));
		config.setProperty("penalizer.tu.multiple.translations",
				String.valueOf(conf.getMultipleTransValue()));
		config.setProperty("penalizer.tu.nonliteral", String.valueOf(conf.getNonLiteralValue()));
		config.setProperty("penalizer.tu.nonliteral.max", String.valueOf(conf.getNonLiteralMaxValue()));
		config.setProperty("penalizer.tu.nonliteral.min", String.valueOf(conf.getNonLiteralMinValue()));
		config.setProperty("penalizer.tu.private", String.valueOf(conf.getPrivateTuValue()));
		config.setProperty("penalizer.tu.public", String.valueOf(conf.getPublicTuValue()));
		config.setProperty("penalizer.tm.remote", String.valueOf(conf.getRemoteTmValue()));
		config.setProperty("penalizer.tm.secondarytm", String.valueOf(conf.getSecondaryTmValue()));
		config.setProperty("penalizer.tu.tag", String.valueOf(conf.getTagValue()));
		config.setProperty("penalizer.tu.tag.max", String.valueOf(conf.getTagMaxValue()));
		config.setProperty("penalizer.tu.tag.min", String.valueOf(conf.getTagMinValue()));
		config.setProperty("penalizer.tu.whitespace", String.valueOf(conf.getWhitespaceValue()));
		config.setProperty("penalizer.tu.whitespace.max", String.valueOf(conf.getWhitespaceMaxValue()));
		config.setProperty("penalizer.tu.whitespace.min", String.valueOf(conf.getWhitespaceMinValue()));
		config.setProperty("penalizer.enablePrivateContextTUs",
				String.valueOf(conf.isEnablePrivateContextTUs()));

		config.setProperty("penalizer.enableMultiTransInContextTUs",
				String.valueOf(conf.isEnableMultiTransInContextTUs()));

		config.setProperty("penalizer.tu.singleword", String.valueOf(conf.getSingleWordValue()));
		config.setProperty("penalizer.tu.newlines", String.valueOf(conf.getNewlineValue()));

		// An empty or missing list writes nothing, so any word list already in the configuration
		// stays.
		if (CollectionUtils.isNotEmpty(conf.getSingleWordList())) {
			config.setProperty("penalizer.tu.singleword.words", conf.getSingleWordList());
		}

		// When a penalizable attribute configuration exists, the attribute writer below sets its
		// own penalty on this same key afterwards, so that value is the one kept.
		config.setProperty("penalizer.tm.attributes.penalty", conf.getAttributesValue());

		config.setProperty("penalizer.crccheck", conf.getCRCCheckType().type());

		//AutoCorrector
		config.setProperty("penalizer.autocorrection", String.valueOf(conf.isEnableAutoCorrection()));
		// Mirrors the reader: a token autocorrection configuration selects the token and tag
		// writers, otherwise the system autocorrector writer is used. Only the flag is written
		// when autocorrection is off.
		if (conf.isEnableAutoCorrection()) {
			if (Objects.nonNull(conf.getTokenAutoCorrectionConfiguration())) {
				TokenAutoCorrectionConfigurationHelper
						.persist(config, conf.getTokenAutoCorrectionConfiguration());
				AutoCorrectorConfigurationHelper.persistTagAutoCorrection(config, conf.getAutoCorrectorConfig());
			} else {
				AutoCorrectorConfigurationHelper.persistConfiguration(config, conf.getAutoCorrectorConfig());
			}
		}

		// Attributes
		PenalizerAttributeConfigurationHelper.persistPenalizableAttributeConfiguration(config,
				conf.getPenalizableAttributesConfiguration(), leverageAttributes);
		PenalizerAttributeConfigurationHelper.persistGoldenAttributeConfiguration(config,
				conf.getGoldenAttributesConfiguration(), leverageAttributes);

		// originalfilenamehelper
		Configuration fileHelperConfig = conf.getOriginalFilenameHelperConfig();
		// Entries are copied back under their full names, where the reader looks for them. Keys
		// already in config that the helper configuration lacks are left untouched.
		if (fileHelperConfig != null) {
			Iterator<String> keys = fileHelperConfig.getKeys();
			while (keys.hasNext()) {
				String key = keys.next();
				String value = fileHelperConfig.getString(key);
				config.setProperty(key, value);
			}
		}

		//Tag correction
		config.setProperty("analyzer.tu.tag.correction", conf.isEnableTagCorrection());

		config.setProperty("penalizer.enableSecondaryTmInContextTUs",
				conf.isEnableSecondaryTmInContextTUs());

		//Short Segment
		config.setProperty("penalizer.tu.shortsegment", conf.getShortSegmentValue());
		config.setProperty("penalizer.tu.shortsegment.characters", conf.getShortSegmentCharacters());
	}

	/**
	 * Instances go through SystemConfigurable; the static methods above need no instance.
	 */
	public PenalizerConfigurationHelper(Configuration systemConfig) {
		super(systemConfig);
	}

	public PenalizerConfigurationHelper(String path) {
		super(path);
	}

}

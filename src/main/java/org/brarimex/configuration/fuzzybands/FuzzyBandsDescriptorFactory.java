/*
 * Chooses, loads and stores fuzzy band sets in a Commons Configuration. Custom bands live in four
 * key families (label, min, max, locked) that share a numeric suffix per band. buildCustomBands
 * reads them and persistCustomBands clears and rewrites them. getFuzzyBandsDescriptor resolves the
 * set in this order: a descriptor object stored in the configuration, then the first true preset
 * flag, then custom bands, and finally the default preset.
 */
package org.brarimex.configuration.fuzzybands;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.configuration.Configuration;
import org.apache.commons.lang.StringUtils;
import org.brarimex.configuration.util.ConfigurationHelper;
import org.brarimex.tm3.api.configuration.leverage.fuzzyBands.FuzzyBandDescriptor;
import org.brarimex.tm3.api.configuration.leverage.fuzzyBands.FuzzyBandsDescriptor;

/**
 * Utility class for loading and persisting fuzzy bands descriptors.
 */
public class FuzzyBandsDescriptorFactory {

	public static FuzzyBandsDescriptor buildCustomBands(
			final Configuration configuration) {

		final List<FuzzyBandDescriptor> bands = new ArrayList<FuzzyBandDescriptor>();

		// Each label key defines one band, and its suffix selects the matching min, max and locked
		// keys; keys are cast from the raw iterator.
		final Iterator keys = configuration.getKeys("analyzer.tm.bands.label");
		while (keys.hasNext()) {
			final String key = (String) keys.next();
			final String extension = getNumberExtension(key,
					"analyzer.tm.bands.label");

			final String label = configuration.getString(key);
			if (!ConfigurationHelper.isValidValue(label)) {
				ConfigurationHelper.logWrongProperty(label);
				continue;
			}

			// An absent min or max yields -1, which later drops the band.
			final int min = ConfigurationHelper.getIntValue(configuration,
					"analyzer.tm.bands.min" + extension, -1);

			final int max = ConfigurationHelper.getIntValue(configuration,
					"analyzer.tm.bands.max" + extension, -1);

			// An invalid locked value skips the whole band.
			if (!ConfigurationHelper.isValidValue(configuration.getString("analyzer.tm.bands.locked"
					+ extension))) {
				ConfigurationHelper.logWrongProperty(String
						.valueOf(configuration.getProperty("analyzer.tm.bands.locked"
								+ extension)));
				continue;
			}
			// An absent locked key means the band is not locked.
			final boolean locked = ConfigurationHelper.getBooleanValue(
					configuration, "analyzer.tm.bands.locked" + extension,
					false);

			// A band is kept only with a non-empty label and both bounds at 0 or above. For
			// example, label "x" with min 50 and max absent gives max -1, so the band is dropped.
			if (!StringUtils.isEmpty(label) && min >= 0 && max >= 0) {
				final FuzzyBandDescriptorImpl band = new FuzzyBandDescriptorImpl(
						label, min, max, locked);
				bands.add(band);
			}
		}

		// Null rather than an empty descriptor signals that no usable custom band exists, which
		// lets getFuzzyBandsDescriptor fall back to the default.
		if (bands.size() > 0) {
			return new FuzzyBandsDescriptorImpl(bands);
		}

		return null;
	}

	public static void persistCustomBands(final Configuration configuration,
			final FuzzyBandsDescriptor fuzzyBandsDescriptor) {
		// Clearing all four families first removes bands left over from an earlier, longer list.
		org.brarimex.foundation3.configuration.ConfigurationHelper.clearProperties(
				configuration, "analyzer.tm.bands.label");
		org.brarimex.foundation3.configuration.ConfigurationHelper.clearProperties(
				configuration, "analyzer.tm.bands.min");
		org.brarimex.foundation3.configuration.ConfigurationHelper.clearProperties(
				configuration, "analyzer.tm.bands.max");
		org.brarimex.foundation3.configuration.ConfigurationHelper.clearProperties(
				configuration, "analyzer.tm.bands.locked");
		// i is incremented before writing, so suffixes start at ".1". This matches the ".1"
		// extension buildCustomBands derives from the prefix without a dot.
		int i = 0;
		for (final FuzzyBandDescriptor desc : fuzzyBandsDescriptor
				.getFuzzyBands()) {
			i++;
			configuration.setProperty("analyzer.tm.bands.label." + i,
					desc.getLabel());
			configuration.setProperty("analyzer.tm.bands.max." + i,
					String.valueOf(desc.getMax()));
			configuration.setProperty("analyzer.tm.bands.min." + i,
					String.valueOf(desc.getMin()));
			configuration.setProperty("analyzer.tm.bands.locked." + i,
					String.valueOf(desc.isLocked()));
		}
	}

	private static String getNumberExtension(final String key,
			final String prefix) {
		return key.substring(prefix.length());
	}

	public FuzzyBandsDescriptor getFuzzyBandsDescriptor(
			final Configuration config) {

		Object bands = config
				.getProperty("analyzer.tm.bands.fuzzybandobject");
		// An object stored under this key overrides every flag and custom band.
		if (bands != null && bands instanceof FuzzyBandsDescriptor) {
			return (FuzzyBandsDescriptor) bands;
		}

		// Flags are tested in this order and the first true one wins; "wfp" selects the default
		// set.
		if (config.getBoolean("analyzer.tm.bands.wfp", false)) {
			return FuzzyBandsDescriptorImpl.DEFAULT_FUZZYBANDS;
		}
		if (config.getBoolean("analyzer.tm.bands.trados", false)) {
			return FuzzyBandsDescriptorImpl.FUZZYBANDS_TRADOS;
		}

		if (config.getBoolean("analyzer.tm.bands.sdlx", false)) {
			return FuzzyBandsDescriptorImpl.FUZZYBANDS_SDLX;
		}

		if (config.getBoolean("analyzer.tm.bands.wordfast", false)) {
			return FuzzyBandsDescriptorImpl.FUZZYBANDS_WORDFAST;
		}
		if (config.getBoolean("analyzer.tm.bands.worldserver", false)) {
			return FuzzyBandsDescriptorImpl.FUZZYBANDS_WORLDSERVER;
		}

		final FuzzyBandsDescriptor customBands = buildCustomBands(config);
		if (customBands != null) {
			return customBands;
		}

		return FuzzyBandsDescriptorImpl.DEFAULT_FUZZYBANDS;
	}
}

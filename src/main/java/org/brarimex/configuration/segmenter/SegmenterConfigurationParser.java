/*
 * Converts segmenter settings between a flat key/value Configuration and a SegmenterConfiguration,
 * in both directions. Reading copies a fixed set of keys, using a fresh object's values as
 * fallbacks. It then scans every key for the followers, breakingFollowers and abbreviations
 * families. A key that equals the bare prefix is stored under default, and one ending in a dot and
 * a validated locale code is stored under that code. Writing sets the same fixed keys and rebuilds
 * the family keys from the three maps, turning default back into the bare prefix. A malformed
 * family key stops the read with an InvalidArgumentException.
 */
package org.brarimex.configuration.segmenter;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.configuration.Configuration;
import org.apache.commons.lang.StringUtils;
import org.brarimex.configuration.Messages;
import org.brarimex.configuration.util.ConfigurationHelper;
import org.brarimex.foundation.locale.Locale;
import org.brarimex.foundation3.core.exception.InvalidArgumentException;
import org.brarimex.tm3.api.configuration.segmenter.SegmenterConfiguration;

public class SegmenterConfigurationParser {

	/**
	 * Map key that stands for a bare family key with no locale suffix, for example followers
	 * rather than followers.en.
	 */
	private static final String DEFAULT = "default";
    private static final char DOT = '.';
	
	/**
	 * Each scalar setting takes the value of a new SegmenterConfiguration as its fallback. The
	 * three locale maps are filled in place through their getters, so entries are added to
	 * whatever maps a new object starts with.
	 */
	public static SegmenterConfiguration createSegmenterConfiguration(Configuration configuration) {
		SegmenterConfiguration conf = new SegmenterConfiguration();

		conf.setDefaultStrategy(ConfigurationHelper.getStringValue(configuration, "segmenter.default.strategy",
				conf.getDefaultStrategy()));
		conf.setDefaultSimplifier(ConfigurationHelper.getStringValue(configuration, "segmenter.default.simplifier",
                conf.getDefaultSimplifier()));
        conf.setDefaultBrSegmenter(ConfigurationHelper.getBooleanValue(configuration, "segmenter.default.brsegmenter",
                conf.isDefaultBrSegmenter()));

		conf.setParagraphSegmenter(ConfigurationHelper.getBooleanValue(configuration,
				"segmenter.default.paragraphsegmenter", conf.isParagraphSegmenter()));
		conf.setFirstSegmentOnly(ConfigurationHelper.getBooleanValue(configuration, "segmenter.firstSegmentOnly",
				conf.isFirstSegmentOnly()));
		conf.setNormalizeWhitespace(ConfigurationHelper.getBooleanValue(configuration,
				"segmenter.normalizewhitespace", conf.isNormalizeWhitespace()));
		// Unlike the other settings, the two array values are read directly from Configuration
		// with no fallback. An absent key therefore replaces the object's value with whatever
		// getStringArray returns for a missing key.
		conf.setNormalizeWhitespaceExceptions(
				configuration.getStringArray("segmenter.normalizewhitespace.exceptions"));

		conf.setForceResegmentation(ConfigurationHelper.getBooleanValue(configuration,
				"segmenter.forceresegmentation", conf.isForceResegmentation()));

		conf.setTradosRule1Enabled(ConfigurationHelper.getBooleanValue(configuration,
				"segmenter.strategy.trados.rule1enabled", conf.isTradosRule1Enabled()));
		conf.setTradosRule2Enabled(ConfigurationHelper.getBooleanValue(configuration,
				"segmenter.strategy.trados.rule2enabled", conf.isTradosRule2Enabled()));
		conf.setTradosRule3Enabled(ConfigurationHelper.getBooleanValue(configuration,
				"segmenter.strategy.trados.rule3enabled", conf.isTradosRule3Enabled()));

		conf.setProhibitAutomaticConfiguration(
				ConfigurationHelper.getBooleanValue(configuration, "segmenter.prohibit.automatic.configuration",
						conf.isProhibitAutomaticConfiguration()));

		conf.setAlwaysBrakeOnColon(ConfigurationHelper.getBooleanValue(configuration, "segmenter.alwaysBreakOnColon",
				conf.isAlwaysBrakeOnColon()));
		conf.setSimplifyStrict(ConfigurationHelper.getBooleanValue(configuration, "segmenter.simplifier.trados.strict",
				conf.isSimplifyStrict()));
		conf.setSimplifyNoesp(ConfigurationHelper.getBooleanValue(configuration, "segmenter.simplifier.trados.noesp",
				conf.isSimplifyNoesp()));

		conf.setBreakIteratorSentenceStrategy(ConfigurationHelper.getStringValue(configuration,
				"breakiterator.strategy.sentence.default", conf.getBreakIteratorSentenceStrategy()));
		conf.setBreakIteratorWordStrategy(ConfigurationHelper.getStringValue(configuration,
				"breakiterator.strategy.word.default", conf.getBreakIteratorWordStrategy()));
		conf.setTradosIteratorDebug(ConfigurationHelper.getBooleanValue(configuration,
				"breakiterator.strategy.sentence.trados.debug", conf.isTradosIteratorDebug()));

		conf.setTradosIteratorEsps(
				configuration.getStringArray("breakiterator.strategy.sentence.trados.esps"));

		conf.setBreakIteratorSentenceStrategySrxRules(ConfigurationHelper.getStringValue(configuration,
				"breakiterator.strategy.sentence.srx.rules", conf.getBreakIteratorSentenceStrategySrxRules()));

		// Every key is tested against all three prefixes, but breakingFollowers does not start
		// with followers, so a key matches at most one family. The test is only a prefix match.
		// followersX with no dot therefore throws, while both followers.en and followersX.en go to
		// the followers map under en.
		Iterator<String> keys = configuration.getKeys();
        while ( keys.hasNext() ) {
            String key = keys.next();
            if (key.startsWith("followers")) {
                addEntryToMap(key, "followers", configuration, conf);
            }
            if (key.startsWith("breakingFollowers")) {
                addEntryToMap(key, "breakingFollowers", configuration, conf);
            }
            if (key.startsWith("abbreviations")) {
                addEntryToMap(key, "abbreviations", configuration, conf);
            }
        }
		
        conf.setBreakOnNbsp(ConfigurationHelper.getBooleanValue(configuration, "segmenter.strategy.trados.breakOnNbsp",
                conf.isBreakOnNbsp()));

		return conf;
	}

	/**
	 * Overwrites each fixed key that createSegmenterConfiguration reads; nothing is cleared first.
	 * Most flags are written in their String form.
	 */
	public static void persistSegmenterConfiguration(Configuration configuration, SegmenterConfiguration conf) {
		configuration.setProperty("segmenter.default.strategy",
				conf.getDefaultStrategy());
		configuration.setProperty("segmenter.default.simplifier",
				conf.getDefaultSimplifier());
        configuration.setProperty("segmenter.default.brsegmenter",
                String.valueOf(conf.isDefaultBrSegmenter()));
		configuration.setProperty("segmenter.default.paragraphsegmenter",
				String.valueOf(conf.isParagraphSegmenter()));
		configuration.setProperty("segmenter.firstSegmentOnly",
				String.valueOf(conf.isFirstSegmentOnly()));
		configuration.setProperty("segmenter.normalizewhitespace",
				String.valueOf(conf.isNormalizeWhitespace()));
		configuration.setProperty("segmenter.normalizewhitespace.exceptions",
				conf.getNormalizeWhitespaceExceptions());

		configuration.setProperty("segmenter.forceresegmentation",
				String.valueOf(conf.isForceResegmentation()));

		configuration.setProperty("segmenter.strategy.trados.rule1enabled",
				String.valueOf(conf.isTradosRule1Enabled()));
		configuration.setProperty("segmenter.strategy.trados.rule2enabled",
				String.valueOf(conf.isTradosRule2Enabled()));
		configuration.setProperty("segmenter.strategy.trados.rule3enabled",
				String.valueOf(conf.isTradosRule3Enabled()));
		configuration.setProperty("segmenter.prohibit.automatic.configuration",
				String.valueOf(conf.isProhibitAutomaticConfiguration()));

		configuration.setProperty("segmenter.alwaysBreakOnColon",
				String.valueOf(conf.isAlwaysBrakeOnColon()));
		configuration.setProperty("segmenter.simplifier.trados.strict",
				String.valueOf(conf.isSimplifyStrict()));
		configuration.setProperty("segmenter.simplifier.trados.noesp",
				String.valueOf(conf.isSimplifyNoesp()));

		configuration.setProperty("breakiterator.strategy.sentence.default",
				conf.getBreakIteratorSentenceStrategy());
		configuration.setProperty("breakiterator.strategy.word.default",
				conf.getBreakIteratorWordStrategy());
		configuration.setProperty("breakiterator.strategy.sentence.trados.debug",
				String.valueOf(conf.isTradosIteratorDebug()));
		configuration.setProperty("breakiterator.strategy.sentence.trados.esps",
				conf.getTradosIteratorEsps());
		configuration.setProperty("breakiterator.strategy.sentence.srx.rules",
				conf.getBreakIteratorSentenceStrategySrxRules());

		// Unlike the other flags, this one is stored as a Boolean object rather than through
		// String.valueOf.
		configuration.setProperty("segmenter.strategy.trados.breakOnNbsp", conf.isBreakOnNbsp());

		// Each map is written under the same family prefix that the read loop scans for.
		persistMap(configuration, conf.getFollowers(), "followers");
        persistMap(configuration, conf.getBreakingFollowers(), "breakingFollowers");
        persistMap(configuration, conf.getAbbreviations(), "abbreviations");

	}

	/**
	 * The family name picks which map receives the value; the three branches differ only in that
	 * map. A key with a locale suffix is stored under the suffix. A key without one must equal the
	 * family name exactly and is stored under default. A repeated locale, or a repeated default,
	 * overwrites the earlier entry, so whichever key is handled last wins.
	 */
	private static void addEntryToMap(String key, String property, Configuration configuration, SegmenterConfiguration conf) {
        String locale = extractLocale(key);
        // The only caller passes one of these three literals, so no other case is reached.
        switch(property) {
            case "followers":
                if (Objects.nonNull(locale)) {
                    conf.getFollowers().put(locale, configuration.getStringArray(key));
                }
                else {
                    checkNoLocaleKeyForMap(key, property);
                    conf.getFollowers().put(DEFAULT, configuration.getStringArray(key));
                }
                break;
            case "breakingFollowers":
                if (Objects.nonNull(locale)) {
                    conf.getBreakingFollowers().put(locale, configuration.getStringArray(key));
                }
                else {
                    checkNoLocaleKeyForMap(key, property);
                    conf.getBreakingFollowers().put(DEFAULT, configuration.getStringArray(key));
                }
                break;
            case "abbreviations":
                if (Objects.nonNull(locale)) {
                    conf.getAbbreviations().put(locale, configuration.getStringArray(key));
                }
                else {
                    checkNoLocaleKeyForMap(key, property);
                    conf.getAbbreviations().put(DEFAULT, configuration.getStringArray(key));
                }
                break;
        }
	}

	/**
	 * Only checks that Locale.makeLocale accepts the code; the locale it builds is discarded. Any
	 * exception it throws becomes an InvalidArgumentException whose message is formatted with the
	 * full key.
	 */
	private static void checkIsValidLocaleCode(String localeCode, String key) {
        try {
            Locale.makeLocale(localeCode);
        } catch (Exception ex) {
            throw new InvalidArgumentException(
                String
                    .format(Messages.getString("SegmenterConfigurationParser.1"),
                        key));
        }
    }

    /**
     * Reached only for keys without a dot. Such a key is accepted only when it is exactly the
     * family name, such as followers; otherwise an InvalidArgumentException naming the key is
     * thrown.
     */
    private static void checkNoLocaleKeyForMap(String key, String property) {
        if (!key.equals(property)) {
            throw new InvalidArgumentException(
                String
                    .format(Messages.getString("SegmenterConfigurationParser.0"),
                        key));
        }
    }

    /**
     * Builds the key that persistMap writes. For example, prefix followers and locale en give
     * followers.en, which extractLocale splits back into en.
     */
    private static String createConfKey(String prefix, String locale) {
        return prefix.concat(Character.toString(DOT)).concat(locale);
    }

    // Returns the part after the last dot of the key, or null when the key has no dot.
    private static String extractLocale(String key) {
        // At each dot the index skips one character and the text after the dot becomes the
        // candidate, so a later dot replaces an earlier candidate. A key ending in a dot, such as
        // followers., leaves an empty candidate and throws. A non-empty candidate must still pass
        // checkIsValidLocaleCode, so followers.en is accepted only if Locale.makeLocale accepts
        // en.
        char[] chars = key.toCharArray();
        String localeCode = null;
        if (key.contains(Character.toString(DOT))) {
            for(int i = 0 ; i < chars.length ; i++) {
                char temp = chars[i];
                if (temp == DOT) {
                    i++;
                    localeCode = key.substring(i);
                }
            }
            if (StringUtils.isEmpty(localeCode)) {
                throw new InvalidArgumentException(
                    String
                        .format(Messages.getString("SegmenterConfigurationParser.0"),
                            key));
            }
            checkIsValidLocaleCode(localeCode, key);
        }
        return localeCode;
    }

    /**
     * An entry under default is written to the bare prefix and every other entry to prefix.locale,
     * mirroring how addEntryToMap reads them back. Only entries present in the map are written.
     * Keys already in the configuration for other locales, or for an empty map, are left as they
     * are.
     */
    private static void persistMap(Configuration configuration, Map<String, String[]> map, String prefix) {
        for(Map.Entry<String, String[]> entry : map.entrySet()) {
            if (entry.getKey().equals(DEFAULT)) {
                configuration.setProperty(prefix,
                        entry.getValue());
            }
            else {
                String key = createConfKey(prefix, entry.getKey());
                configuration.setProperty(key,
                        entry.getValue());
            }
        }
    }

}

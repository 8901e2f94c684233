/*
 * Converts between flat "penalizer.common.prefer" properties in an Apache Commons Configuration
 * and a TuCompareConfiguration, in both directions. createTuCompareConfiguration reads the
 * attribute preferences (numbered keys joined by a shared suffix), the creation and modification
 * user lists, the creation and modification date ranges and three boolean flags. persist writes
 * the same parts back under the same key names. Reading keeps whatever suffix each attribute name
 * key carries, while writing renumbers attributes from ".1" in list order. All members are static
 * and hold no state between calls.
 */
package org.brarimex.configuration.leverage;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.configuration.BaseConfiguration;
import org.apache.commons.configuration.Configuration;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.Validate;
import org.brarimex.configuration.util.ConfigurationHelper;
import org.brarimex.foundation3.core.utils.UTC;
import org.brarimex.tm3.api.configuration.leverage.compare.TuAttributeCompareConfiguration;
import org.brarimex.tm3.api.configuration.leverage.compare.TuCompareConfiguration;
import org.brarimex.tm3.api.configuration.leverage.compare.TuDateCompareConfiguration;
import org.brarimex.tm3.api.configuration.leverage.compare.TuUserCompareConfiguration;

public class TuCompareConfigurationHelper {

	/**
	 * Separator placed between a key prefix and its index by createName.
	 */
	private static final String DOT = ".";

	/**
	 * The configuration must be non-null, since the attribute step calls getKeys on it. When a
	 * flag key is absent, prefer-newer and prefer-CRC default to true and prefer-private to false.
	 * The three lists are always new lists, and any of them may be empty.
	 */
	public static TuCompareConfiguration createTuCompareConfiguration(Configuration configuration) {
		TuCompareConfiguration tuConfiguration = new TuCompareConfiguration();

		tuConfiguration.setAttributesConfiguration(createAttributeConfiguration(configuration));
		tuConfiguration.setUsersConfiguration(createUsersAttributeConfiguration(configuration));
		tuConfiguration.setDatesConfiguration(createDatesConfigurations(configuration));
		setPreferNewer(configuration, tuConfiguration);
		setPreferPrivate(configuration, tuConfiguration);
		setPreferCrc(configuration, tuConfiguration);

		return tuConfiguration;
	}

	/**
	 * With a null compareConfiguration, nothing is written and the given configuration (or a new
	 * empty one) is returned. Null sub-lists are skipped, but the three boolean flags are written
	 * whenever compareConfiguration is non-null. The returned object is the one written to, so
	 * callers passing null must use the return value.
	 */
	public static Configuration persist(TuCompareConfiguration compareConfiguration, Configuration configuration) {
		if (Objects.isNull(configuration)) {
			configuration = new BaseConfiguration();
		}
		if (Objects.nonNull(compareConfiguration)) {
			if (Objects.nonNull(compareConfiguration.getAttributesConfiguration())) {
				persistAttributeConfiguration(configuration, compareConfiguration.getAttributesConfiguration());
			}
			if (Objects.nonNull(compareConfiguration.getDatesConfiguration())) {
				persistDateConfiguration(configuration, compareConfiguration.getDatesConfiguration());
			}
			if (Objects.nonNull(compareConfiguration.getUsersConfiguration())) {
				persistUserConfiguration(configuration, compareConfiguration.getUsersConfiguration());
			}
			persistPreferConfiguration(configuration, compareConfiguration);
		}

		return configuration;
	}

	private static List<TuAttributeCompareConfiguration> createAttributeConfiguration(Configuration configuration) {
		List<TuAttributeCompareConfiguration> attributeConfigurations = new ArrayList<TuAttributeCompareConfiguration>();

		// Each key found here names one attribute, and the text after the prefix links it to its
		// value and threshold keys.
		Iterator<?> keys = configuration.getKeys("penalizer.common.prefer.leverageAttr.name");
		while (keys.hasNext()) {
			String key = (String) keys.next();
			// The suffix keeps its leading dot, so a key ending in "name.3" gives ".3". Values are
			// then read from "value.3" and the threshold from "fuzzythreshold.3".
			String ext = getNumberExtension(key, "penalizer.common.prefer.leverageAttr.name");

			String name = configuration.getString(key);

			// An invalid name is logged and its whole entry is skipped, including its values and
			// threshold.
			if (!ConfigurationHelper.isValidValue(name)) {
				ConfigurationHelper.logWrongProperty(name);
				continue;
			}

			// When no values are stored, the empty default makes the check below drop this
			// attribute.
			List<String> values = ConfigurationHelper.getStringList(configuration,
					"penalizer.common.prefer.leverageAttr.value" + ext, new ArrayList<String>());

			// The default of 0 means "no threshold", because only positive values are applied
			// below.
			int fuzzyThreshold = ConfigurationHelper.getIntValue(configuration,
					"penalizer.common.prefer.leverageAttr.fuzzythreshold" + ext, 0);

			if (!values.isEmpty()) {
				TuAttributeCompareConfiguration temp = new TuAttributeCompareConfiguration();
				temp.setAttributeName(name);
				// A lone "%value%" in any letter case becomes null values.
				// persistAttributeConfiguration turns null back into "%value%".
				if (values.size() == 1 && values.get(0).equalsIgnoreCase("%value%")) {
					temp.setAttributeValues(null);
				} else {
					temp.setAttributeValues(values);
				}

				// A threshold of zero or below leaves the object's own default in place.
				if (fuzzyThreshold > 0) {
					temp.setFuzzyThreshold(fuzzyThreshold);
				}
				attributeConfigurations.add(temp);
			}

		}
		return attributeConfigurations;
	}

	/**
	 * Builds up to two ranges: creation first, then modification. Each one is built only when both
	 * its start and end strings are non-empty, and its inclusive flags default to false. Dates are
	 * parsed with UTC.parseNoSeparators and kept as epoch milliseconds through getTime.
	 */
	private static List<TuDateCompareConfiguration> createDatesConfigurations(Configuration configuration) {
		List<TuDateCompareConfiguration> datesConfiguration = new ArrayList<TuDateCompareConfiguration>();
		String startDate = ConfigurationHelper.getStringValue(configuration,
				"penalizer.common.prefer.creationDate.startValue", null);
		boolean includeStart = ConfigurationHelper.getBooleanValue(configuration,
				"penalizer.common.prefer.creationDate.startInclusive", false);
		boolean includeEnd = ConfigurationHelper.getBooleanValue(configuration,
				"penalizer.common.prefer.creationDate.endInclusive", false);
		String endDate = ConfigurationHelper.getStringValue(configuration,
				"penalizer.common.prefer.creationDate.endValue", null);

		// A range with only one end set is dropped entirely, not kept as open-ended.
		if (StringUtils.isNotEmpty(startDate) && StringUtils.isNotEmpty(endDate)) {
			TuDateCompareConfiguration temp = new TuDateCompareConfiguration();
			temp.setCreationDate(true);
			temp.setIncludeEndDate(includeEnd);
			temp.setIncludeStartDate(includeStart);
			temp.setStartDate(UTC.parseNoSeparators(startDate).getTime());
			temp.setEndDate(UTC.parseNoSeparators(endDate).getTime());
			datesConfiguration.add(temp);
		}

		// The variables are reused for the modification range, so every one of the four is re-read
		// before the check below.
		startDate = ConfigurationHelper.getStringValue(configuration,
				"penalizer.common.prefer.modificationDate.startValue", null);
		includeStart = ConfigurationHelper.getBooleanValue(configuration,
				"penalizer.common.prefer.modificationDate.startInclusive", false);
		includeEnd = ConfigurationHelper.getBooleanValue(configuration,
				"penalizer.common.prefer.modificationDate.endInclusive", false);
		endDate = ConfigurationHelper.getStringValue(configuration,
				"penalizer.common.prefer.modificationDate.endValue", null);

		if (StringUtils.isNotEmpty(startDate) && StringUtils.isNotEmpty(endDate)) {
			TuDateCompareConfiguration temp = new TuDateCompareConfiguration();
			temp.setCreationDate(false);
			temp.setIncludeEndDate(includeEnd);
			temp.setIncludeStartDate(includeStart);
			temp.setStartDate(UTC.parseNoSeparators(startDate).getTime());
			temp.setEndDate(UTC.parseNoSeparators(endDate).getTime());
			datesConfiguration.add(temp);
		}

		return datesConfiguration;
	}

	/**
	 * For example, createName(prefix, 2) gives prefix + ".2". This matches the suffix that
	 * createAttributeConfiguration pairs keys by.
	 */
	private static String createName(String prefix, int index) {
		return prefix.concat(DOT).concat(String.valueOf(index));
	}

	/**
	 * Gives up to two entries: creation users, then modification users. Each is added only when
	 * its list is non-empty; the null default counts as empty for CollectionUtils.isNotEmpty.
	 */
	private static List<TuUserCompareConfiguration> createUsersAttributeConfiguration(Configuration configuration) {
		List<TuUserCompareConfiguration> usersConfiguration = new ArrayList<TuUserCompareConfiguration>();

		List<String> users = ConfigurationHelper.getStringList(configuration,
				"penalizer.common.prefer.creationUser.name", null);
		if (CollectionUtils.isNotEmpty(users)) {
			TuUserCompareConfiguration temp = new TuUserCompareConfiguration();
			temp.setCreationUser(true);
			temp.setUserNames(users);
			usersConfiguration.add(temp);
		}

		users = ConfigurationHelper.getStringList(configuration,
				"penalizer.common.prefer.modificationUser.name", null);
		if (CollectionUtils.isNotEmpty(users)) {
			TuUserCompareConfiguration temp = new TuUserCompareConfiguration();
			temp.setCreationUser(false);
			temp.setUserNames(users);
			usersConfiguration.add(temp);
		}

		return usersConfiguration;
	}

	/**
	 * Returns what follows the prefix in key, e.g. ".2". A key equal to the prefix gives "". The
	 * key is assumed to start with the prefix.
	 */
	private static String getNumberExtension(String key, String prefix) {
		return key.substring(prefix.length());
	}

	/**
	 * A null or empty list writes nothing. Entry i goes to index i + 1, so the first attribute is
	 * written as "name.1", "value.1" and "fuzzythreshold.1".
	 */
	private static void persistAttributeConfiguration(Configuration configuration,
			List<TuAttributeCompareConfiguration> attributesConfiguration) {
		if (CollectionUtils.isNotEmpty(attributesConfiguration)) {

			for (int i = 0; i < attributesConfiguration.size(); i++) {
				TuAttributeCompareConfiguration conf = attributesConfiguration.get(i);
				configuration.setProperty(createName("penalizer.common.prefer.leverageAttr.name", i + 1),
						conf.getAttributeName());
				// Null values stand for a lone "%value%" (any value), written back as such.
				configuration.setProperty(createName("penalizer.common.prefer.leverageAttr.value", i + 1),
						Objects.isNull(conf.getAttributeValues()) ? "%value%" : conf.getAttributeValues());
				// The threshold is written only when positive, matching the reader, which treats a
				// missing key or 0 as unset.
				if (conf.getFuzzyThreshold() > 0) {
					configuration.setProperty(
							createName("penalizer.common.prefer.leverageAttr.fuzzythreshold", i + 1),
							conf.getFuzzyThreshold());
				}
			}
		}
	}

	/**
	 * Validate.isTrue throws IllegalArgumentException for more than two entries. Each entry's
	 * isCreationDate flag picks the key group, so a later entry of the same kind overwrites an
	 * earlier one. Millisecond values are formatted with UTC.valueOfNoSeparators, the counterpart
	 * of the parser used when reading.
	 */
	private static void persistDateConfiguration(Configuration configuration,
			List<TuDateCompareConfiguration> datesConfiguration) {
		if (CollectionUtils.isNotEmpty(datesConfiguration)) {
			Validate.isTrue(datesConfiguration.size() <= 2);
			for (int i = 0; i < datesConfiguration.size(); i++) {
				TuDateCompareConfiguration conf = datesConfiguration.get(i);
				if (conf.isCreationDate()) {
					configuration.setProperty("penalizer.common.prefer.creationDate.startValue",
							UTC.valueOfNoSeparators(new Date(conf.getStartDate())));
					configuration.setProperty("penalizer.common.prefer.creationDate.endValue",
							UTC.valueOfNoSeparators(new Date(conf.getEndDate())));
					configuration.setProperty("penalizer.common.prefer.creationDate.startInclusive",
							conf.isIncludeStartDate());
					configuration.setProperty("penalizer.common.prefer.creationDate.endInclusive",
							conf.isIncludeEndDate());
				} else {
					configuration.setProperty("penalizer.common.prefer.modificationDate.startValue",
							UTC.valueOfNoSeparators(new Date(conf.getStartDate())));
					configuration.setProperty("penalizer.common.prefer.modificationDate.endValue",
							UTC.valueOfNoSeparators(new Date(conf.getEndDate())));
					configuration.setProperty("penalizer.common.prefer.modificationDate.startInclusive",
							conf.isIncludeStartDate());
					configuration.setProperty("penalizer.common.prefer.modificationDate.endInclusive",
							conf.isIncludeEndDate());
				}
			}
		}
	}

	/**
	 * Flags are stored as Boolean values under the same keys that setPreferCrc, setPreferNewer and
	 * setPreferPrivate read.
	 */
	private static void persistPreferConfiguration(Configuration configuration,
			TuCompareConfiguration compareConfiguration) {
		configuration.setProperty("penalizer.common.prefer.crc", compareConfiguration.isPreferCrc());
		configuration.setProperty("penalizer.common.prefernewer",
				compareConfiguration.isNewerMatchesFirst());
		configuration.setProperty("penalizer.common.preferprivate",
				compareConfiguration.isPrivateMatchesFirst());
	}

	/**
	 * Allows at most two entries, like persistDateConfiguration; more throws
	 * IllegalArgumentException. isCreationUser chooses the key, and a later entry of the same kind
	 * replaces an earlier one.
	 */
	private static void persistUserConfiguration(Configuration configuration,
			List<TuUserCompareConfiguration> usersConfiguration) {
		if (CollectionUtils.isNotEmpty(usersConfiguration)) {
			Validate.isTrue(usersConfiguration.size() <= 2);
			for (int i = 0; i < usersConfiguration.size(); i++) {
				TuUserCompareConfiguration conf = usersConfiguration.get(i);
				if (conf.isCreationUser()) {
					configuration.setProperty("penalizer.common.prefer.creationUser.name",
							conf.getUserNames());
				} else {
					configuration.setProperty("penalizer.common.prefer.modificationUser.name",
							conf.getUserNames());
				}
			}
		}
	}

	/**
	 * Defaults to true when the key is absent.
	 */
	private static void setPreferCrc(Configuration configuration, TuCompareConfiguration tuConfiguration) {
		tuConfiguration
				.setPreferCrc(ConfigurationHelper.getBooleanValue(configuration,
						"penalizer.common.prefer.crc", true));
	}

	/**
	 * Defaults to true when the key is absent.
	 */
	private static void setPreferNewer(Configuration configuration, TuCompareConfiguration tuConfiguration) {
		tuConfiguration
				.setNewerMatchesFirst(ConfigurationHelper.getBooleanValue(configuration,
						"penalizer.common.prefernewer", true));
	}

	/**
	 * Defaults to false when the key is absent, unlike the other two flags.
	 */
	private static void setPreferPrivate(Configuration configuration, TuCompareConfiguration tuConfiguration) {
		tuConfiguration
				.setPrivateMatchesFirst(ConfigurationHelper.getBooleanValue(configuration,
						"penalizer.common.preferprivate", false));

	}
}

/*
 * Moves prioritized leverage settings between flat numbered configuration keys and typed attribute
 * lists. The static persist method writes leverage, user and date attributes under keys of the
 * form tm.prioritization.<group>.<field>.<n>, numbering each group from 1. The constructor reads
 * them back: for each group it scans keys by prefix, takes the suffix of every name or priority
 * key, and uses that suffix to find the sibling keys. It skips entries with invalid values and
 * stores the lists in three fields that the getters expose. A field stays null when nothing valid
 * was found or the config was null, and the tm.attributes.new flag picks between two formats for
 * leverage attributes.
 */
package org.brarimex.configuration.leverage;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.configuration.Configuration;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.brarimex.configuration.util.ConfigurationHelper;
import org.brarimex.foundation3.core.utils.UTC;
import org.brarimex.tm3.api.configuration.attributes.LeverageAttributes;
import org.brarimex.tm3.api.configuration.attributes.priority.AttributePriority;
import org.brarimex.tm3.api.configuration.attributes.priority.PriorityLeverageAttribute;
import org.brarimex.tm3.api.configuration.attributes.priority.PriorityLeverageDateAttribute;
import org.brarimex.tm3.api.configuration.attributes.priority.PriorityLeverageUserAttribute;

/**
 * Configuration helper for leverage attributes, user attributes and date
 * attributes
 */
public class LeverageConfigurationHelper {

	private static final String DOT = ".";

	private static final Log LOGGER = LogFactory.getLog(LeverageConfigurationHelper.class);

	/**
	 * Creation date/Modification date attributes.
	 */
	private List<PriorityLeverageDateAttribute> _dateAttributes;
	/**
	 * Named leverage attributes with their priorities; null unless at least one entry was loaded.
	 */
	private List<PriorityLeverageAttribute> _leverageAttributes;
	/**
	 * Creation user/Modification user attributes.
	 */
	private List<PriorityLeverageUserAttribute> _userAttributes;

	/**
	 * Writes the three lists into config and skips each list that is null. Indices start at 1 and
	 * count only the entries written for that group, so creation and modification entries from one
	 * list get separate sequences. A user list of [creation A, modification B, creation C] yields
	 * creationUser.name.1=A, creationUser.name.2=C and modificationUser.name.1=B. Priorities are
	 * stored by their name(), which the loaders pass back to AttributePriority.valueOf. Keys with
	 * higher indices from earlier writes are left as they are.
	 */
	public static void persist(Configuration config,
			List<PriorityLeverageAttribute> leveragePriorityAttributes,
			List<PriorityLeverageUserAttribute> userAttributes,
			List<PriorityLeverageDateAttribute> dateAttributes,
			LeverageAttributes leverageAttributes) {
		PriorityLeverageAttribute attr;
		int index = 0;
		if (leveragePriorityAttributes != null) {
			for (int i = 0; i < leveragePriorityAttributes.size(); i++) {
				attr = leveragePriorityAttributes.get(i);
				// Incremented before use, so the first key written ends in .1.
				++index;
				config.setProperty(
						createName("tm.prioritization.leverageAttr.name", index),
						attr.getKey());
				config.setProperty(createName(
						"tm.prioritization.leverageAttr.priority", index), attr
						.getPriority().name());
				// The value key is written only when leverageAttributes supplies a value for this
				// key, so an entry without one stores just name and priority.
				String value = getValue(attr.getKey(), leverageAttributes);
				if (StringUtils.isNotEmpty(value)) {
					config.setProperty(createName(
							"tm.prioritization.leverageAttr.value", index),
							value);
				}
			}
		}

		if (userAttributes != null) {
			PriorityLeverageUserAttribute userAttribute;
			index = 0;
			for (int i = 0; i < userAttributes.size(); i++) {
				userAttribute = userAttributes.get(i);
				// First pass writes only creation users; the next loop walks the same list again
				// for modification users with the index reset.
				if (userAttribute.isCreationUser()) {
					++index;
					config.setProperty(
							createName(
									"tm.prioritization.creationUser.name",
									index), userAttribute.getValue());
					config.setProperty(
							createName(
									"tm.prioritization.creationUser.priority",
									index), userAttribute.getPriority().name());
				}
			}

			index = 0;
			for (int i = 0; i < userAttributes.size(); i++) {
				userAttribute = userAttributes.get(i);
				if (!userAttribute.isCreationUser()) {
					++index;
					config.setProperty(
							createName(
									"tm.prioritization.modificationUser.name",
									index), userAttribute.getValue());
					config.setProperty(
							createName(
									"tm.prioritization.modificationUser.priority",
									index), userAttribute.getPriority().name());
				}
			}
		}

		if (dateAttributes != null) {
			PriorityLeverageDateAttribute priorityDateAttribute;
			index = 0;
			for (int i = 0; i < dateAttributes.size(); i++) {
				priorityDateAttribute = dateAttributes.get(i);
				if (priorityDateAttribute.isCreationDate()) {
					++index;
					// Dates are written with UTC.valueOfNoSeparators, the format that
					// loadDateAttributes reads back with UTC.parseNoSeparators.
					config.setProperty(
							createName(
									"tm.prioritization.creationDate.startValue",
									index), UTC
									.valueOfNoSeparators(priorityDateAttribute
											.getStartDate()));
					config.setProperty(
							createName(
									"tm.prioritization.creationDate.endValue",
									index), UTC
									.valueOfNoSeparators(priorityDateAttribute
											.getEndDate()));
					// Inclusive flags are stored as booleans; when loading, a missing flag
					// defaults to true.
					config.setProperty(
							createName(
									"tm.prioritization.creationDate.startInclusive",
									index), priorityDateAttribute
									.isIncludeStart());
					config.setProperty(
							createName(
									"tm.prioritization.creationDate.endInclusive",
									index), priorityDateAttribute
									.isIncludeEnd());
					config.setProperty(
							createName(
									"tm.prioritization.creationDate.priority",
									index), priorityDateAttribute.getPriority()
									.name());
				}
			}

			index = 0;
			// Second pass over the same list for modification dates, numbered again from 1.
			for (int i = 0; i < dateAttributes.size(); i++) {
				priorityDateAttribute = dateAttributes.get(i);
				if (!priorityDateAttribute.isCreationDate()) {
					++index;
					config.setProperty(
							createName(
									"tm.prioritization.modificationDate.startValue",
									index), UTC
									.valueOfNoSeparators(priorityDateAttribute
											.getStartDate()));
					config.setProperty(
							createName(
									"tm.prioritization.modificationDate.endValue",
									index), UTC
									.valueOfNoSeparators(priorityDateAttribute
											.getEndDate()));
					config.setProperty(
							createName(
									"tm.prioritization.modificationDate.startInclusive",
									index), priorityDateAttribute
									.isIncludeStart());
					config.setProperty(
							createName(
									"tm.prioritization.modificationDate.endInclusive",
									index), priorityDateAttribute
									.isIncludeEnd());
					config.setProperty(
							createName(
									"tm.prioritization.modificationDate.priority",
									index), priorityDateAttribute.getPriority()
									.name());
				}
			}
		}
	}

	/**
	 * Loads leverage, user and date attributes in that order, and each step fills only its own
	 * field. With a null config all three fields stay null.
	 */
	public LeverageConfigurationHelper(Configuration config) {
		if (config == null) {
			return;
		}
		loadLeverageAttributes(config);
		loadUserAttributes(config);
		loadDateAttributes(config);
	}

	/**
	 * Each getter returns the field itself, which is null when its group had no entries.
	 */
	public List<PriorityLeverageDateAttribute> getDateAttributes() {
		return _dateAttributes;
	}

	public List<PriorityLeverageAttribute> getLeverageAttributes() {
		return _leverageAttributes;
	}

	public List<PriorityLeverageUserAttribute> getUserAttributes() {
		return _userAttributes;
	}

	/**
	 * Builds a key from a prefix and an index, e.g. prefix tm.prioritization.creationUser.name and
	 * index 2 give tm.prioritization.creationUser.name.2.
	 */
	private static String createName(String prefix, int index) {
		return prefix.concat(DOT).concat(String.valueOf(index));
	}

	private String getNumberExtension(String key, String prefix) {
		// Keeps the dot with the suffix: key tm.prioritization.creationUser.name.2 with prefix
		// tm.prioritization.creationUser.name gives .2. The callers append this to sibling
		// prefixes to reach the matching priority, value or date keys.
		return key.substring(prefix.length());
	}

	/**
	 * Checks three sources in order. A hard-coded entry in the map wins and returns its value.
	 * Membership in the TXLF query set gives the %value% marker, and membership in the empty-query
	 * set gives %notempty%. Otherwise, or when leverageAttributes is null, the result is null.
	 */
	private static String getValue(String key,
			LeverageAttributes leverageAttributes) {
		if (leverageAttributes == null) {
			return null;
		}
		if (MapUtils.isNotEmpty(leverageAttributes
				.getHardCodedQueryAttributes())
				&& leverageAttributes.getHardCodedQueryAttributes()
						.containsKey(key)) {
			return leverageAttributes.getHardCodedQueryAttributes().get(key);
		}
		if (CollectionUtils.isNotEmpty(leverageAttributes
				.getTxlfQueryAttributes())
				&& leverageAttributes.getTxlfQueryAttributes()
						.contains(key)) {
			return "%value%";
		}
		if (CollectionUtils.isNotEmpty(leverageAttributes
				.getEmptyQueryAttributes())
				&& leverageAttributes.getEmptyQueryAttributes()
						.contains(key)) {
			return "%notempty%";
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	private void loadDateAttributes(Configuration config) {
		List<PriorityLeverageDateAttribute> specs = new ArrayList<PriorityLeverageDateAttribute>();

		Iterator<?> keys = config.getKeys("tm.prioritization.creationDate");
		String key;
		while (keys.hasNext()) {
			key = (String) keys.next();
			// getKeys with a prefix can also return the prefix key itself, which holds no indexed
			// entry and is skipped.
			if (!key.equals("tm.prioritization.creationDate")) {
				if (key.startsWith("tm.prioritization.creationDate.priority")) {
					String ext = getNumberExtension(key,
							"tm.prioritization.creationDate.priority");

					String prio = config.getString(key);
					if (prio != null && !ConfigurationHelper.isValidValue(prio)) {
						ConfigurationHelper.logWrongProperty(prio);
						continue;
					}

					String tempValue = config.getString(
							"tm.prioritization.creationDate.startValue" + ext,
							null);
					if (tempValue != null
							&& !ConfigurationHelper.isValidValue(tempValue)) {
						ConfigurationHelper.logWrongProperty(tempValue);
						continue;
					}

					Date startDate = UTC.parseNoSeparators(tempValue);
					// A missing inclusive flag counts as true, matching how persist writes the
					// flags.
					boolean startInclusive = ConfigurationHelper
							.getBooleanValue(config,
									"tm.prioritization.creationDate.startInclusive"
											+ ext, true);

					tempValue = config.getString(
							"tm.prioritization.creationDate.endValue" + ext,
							null);
					if (tempValue != null
							&& !ConfigurationHelper.isValidValue(tempValue)) {
						ConfigurationHelper.logWrongProperty(tempValue);
						continue;
					}

					Date endDate = UTC.parseNoSeparators(tempValue);
					boolean endInclusive = ConfigurationHelper
							.getBooleanValue(config,
									"tm.prioritization.creationDate.endInclusive"
											+ ext, true);
					AttributePriority priority = AttributePriority
							.valueOf(prio);
					// A null priority aborts the whole load with an exception, whereas the
					// validity checks above only skip the entry.
					if (priority == null) {
						throw new IllegalArgumentException(
								"Illegal or missing priority `" + prio + "'.");
					}

					PriorityLeverageDateAttribute temp = new PriorityLeverageDateAttribute(
							priority, startDate, endDate, startInclusive,
							endInclusive, true);
					specs.add(temp);

					logDateAttributes(prio, startDate, endDate, startInclusive,
							endInclusive, true);
				}
			}
		}

		// Same steps as the creation loop, but the entries are marked as modification dates.
		keys = config.getKeys("tm.prioritization.modificationDate");
		while (keys.hasNext()) {
			key = (String) keys.next();
			if (!key.equals("tm.prioritization.modificationDate")) {
				if (key.startsWith("tm.prioritization.modificationDate.priority")) {
					String ext = getNumberExtension(key,
							"tm.prioritization.modificationDate.priority");

					String prio = config.getString(key);
					if (prio != null && !ConfigurationHelper.isValidValue(prio)) {
						ConfigurationHelper.logWrongProperty(prio);
						continue;
					}

					String tempValue = config.getString(
							"tm.prioritization.modificationDate.startValue"
									+ ext, null);
					if (tempValue != null
							&& !ConfigurationHelper.isValidValue(tempValue)) {
						ConfigurationHelper.logWrongProperty(tempValue);
						continue;
					}

					Date startDate = UTC.parseNoSeparators(tempValue);

					tempValue = config.getString(
							"tm.prioritization.modificationDate.endValue" + ext,
							null);
					if (tempValue != null
							&& !ConfigurationHelper.isValidValue(tempValue)) {
						ConfigurationHelper.logWrongProperty(tempValue);
						continue;
					}

					Date endDate = UTC.parseNoSeparators(tempValue);
					boolean startInclusive = ConfigurationHelper
							.getBooleanValue(config,
									"tm.prioritization.modificationDate.startInclusive"
											+ ext, true);

					boolean endInclusive = ConfigurationHelper
							.getBooleanValue(config,
									"tm.prioritization.modificationDate.endInclusive"
											+ ext, true);
					AttributePriority priority = AttributePriority
							.valueOf(prio);
					if (priority == null) {
						throw new IllegalArgumentException(
								"Illegal or missing priority `" + prio + "'.");
					}

					PriorityLeverageDateAttribute temp = new PriorityLeverageDateAttribute(
							priority, startDate, endDate, startInclusive,
							endInclusive, false);
					specs.add(temp);

					logDateAttributes(prio, startDate, endDate, startInclusive,
							endInclusive, false);
				}
			}
		}

		// The field is assigned only for a non-empty list, so callers get null rather than an
		// empty list.
		if (specs.size() > 0) {
			_dateAttributes = specs;
		}
	}

	private void loadLeverageAttributes(Configuration config) {
		// In the new format an entry needs a non-empty value key to be kept; in the old format a
		// valid name and priority are enough.
		if (newConfigEnabled(config)) {
			loadNewUserAttributesConfig(config);
		} else {
			loadOldUserAttributesConfig(config);
		}
	}

	/**
	 * Name keys drive the scan, and the priority and value keys with the same suffix are read
	 * beside each name. For example, name.1=foo with a valid priority.1 and a non-empty value.1
	 * yields foo with that priority; if value.1 is missing or empty, foo is dropped.
	 */
	private void loadNewUserAttributesConfig(Configuration config) {
		List<PriorityLeverageAttribute> specs = new ArrayList<PriorityLeverageAttribute>();

		final String prefix = "tm.prioritization.leverageAttr.name";
		final Iterator<String> keys = config
				.getKeys("tm.prioritization.leverageAttr");
		while (keys.hasNext()) {
			String key = keys.next();
			if (key.equals("tm.prioritization.leverageAttr")) {
				continue;
			}
			if (key.startsWith(prefix)) {
				String ext = getNumberExtension(key, prefix);

				String name = config.getString(key);
				String prio = config
						.getString(
								"tm.prioritization.leverageAttr.priority" + ext,
								null);

				// An invalid name or priority is logged and skips just this entry.
				if (!ConfigurationHelper.isValidValue(name)) {
					ConfigurationHelper.logWrongProperty(name);
					continue;
				}
				if (prio != null && !ConfigurationHelper.isValidValue(prio)) {
					ConfigurationHelper.logWrongProperty(prio);
					continue;
				}

				AttributePriority priority = AttributePriority.valueOf(prio);
				if (priority == null) {
					throw new IllegalArgumentException(
							"Illegal or missing priority `" + prio + "'.");
				}

				String value = config
						.getString("tm.prioritization.leverageAttr.value" + ext,
								null);
				// The value decides whether the entry is kept and is logged, but the stored
				// attribute holds only name and priority.
				if (!StringUtils.isEmpty(value)) {
					specs.add(new PriorityLeverageAttribute(name, priority));

					logNewUserAttributesConfig(name, value, prio);
				}
			}
		}

		if (specs.size() > 0) {
			_leverageAttributes = specs;
		}
	}

	@SuppressWarnings("unchecked")
	private void loadOldUserAttributesConfig(Configuration config) {
		List<PriorityLeverageAttribute> specs = new ArrayList<PriorityLeverageAttribute>();

		final String prefix = "tm.prioritization.leverageAttr.name";
		final Iterator<?> keys = config.getKeys("tm.prioritization.leverageAttr");
		while (keys.hasNext()) {
			String key = (String) keys.next();
			if (key.equals("tm.prioritization.leverageAttr")) {
				continue;
			}
			if (key.startsWith(prefix)) {
				String ext = getNumberExtension(key, prefix);

				String name = config.getString(key);
				String prio = config
						.getString(
								"tm.prioritization.leverageAttr.priority" + ext,
								null);

				if (!ConfigurationHelper.isValidValue(name)) {
					ConfigurationHelper.logWrongProperty(name);
					continue;
				}
				if (prio != null && !ConfigurationHelper.isValidValue(prio)) {
					ConfigurationHelper.logWrongProperty(prio);
					continue;
				}

				AttributePriority priority = AttributePriority.valueOf(prio);
				if (priority == null) {
					throw new IllegalArgumentException(
							"Illegal or missing priority `" + prio + "'.");
				}

				specs.add(new PriorityLeverageAttribute(name, priority));

				logOldUserAttributesConfig(name, prio);
			}
		}

		if (specs.size() > 0) {
			_leverageAttributes = specs;
		}
	}

	@SuppressWarnings("unchecked")
	private void loadUserAttributes(Configuration config) {
		ArrayList<PriorityLeverageUserAttribute> specs = new ArrayList<PriorityLeverageUserAttribute>();

		Iterator<?> keys = config.getKeys("tm.prioritization.creationUser");
		String key;
		while (keys.hasNext()) {
			key = (String) keys.next();
			if (!key.equals("tm.prioritization.creationUser")) {
				if (key.startsWith("tm.prioritization.creationUser.name")) {
					String ext = getNumberExtension(key,
							"tm.prioritization.creationUser.name");

					String value = config.getString(key);
					String prio = config.getString(
							"tm.prioritization.creationUser.priority" + ext,
							null);

					if (!ConfigurationHelper.isValidValue(value)) {
						ConfigurationHelper.logWrongProperty(value);
						continue;
					}
					if (prio != null && !ConfigurationHelper.isValidValue(prio)) {
						ConfigurationHelper.logWrongProperty(prio);
						continue;
					}

					AttributePriority priority = AttributePriority
							.valueOf(prio);
					// As with dates, a null priority throws and ends the whole load instead of
					// skipping the entry.
					if (priority == null) {
						throw new IllegalArgumentException(
								"Illegal or missing priority `" + prio + "'.");
					}

					PriorityLeverageUserAttribute temp = new PriorityLeverageUserAttribute(
							value, priority);
					temp.setCreationUser(true);
					specs.add(temp);
					logUserAttributes(value, prio, true);
				}
			}
		}

		// Same steps as the creation-user loop, with entries marked as modification users.
		keys = config.getKeys("tm.prioritization.modificationUser");
		while (keys.hasNext()) {
			key = (String) keys.next();
			if (!key.equals("tm.prioritization.modificationUser")) {
				if (key.startsWith("tm.prioritization.modificationUser.name")) {
					String ext = getNumberExtension(key,
							"tm.prioritization.modificationUser.name");

					String value = config.getString(key);
					String prio = config
							.getString(
									"tm.prioritization.modificationUser.priority"
											+ ext, null);
					if (!ConfigurationHelper.isValidValue(value)) {
						ConfigurationHelper.logWrongProperty(value);
						continue;
					}
					if (prio != null && !ConfigurationHelper.isValidValue(prio)) {
						ConfigurationHelper.logWrongProperty(prio);
						continue;
					}

					AttributePriority priority = AttributePriority
							.valueOf(prio);
					if (priority == null) {
						throw new IllegalArgumentException(
								"Illegal or missing priority `" + prio + "'.");
					}

					PriorityLeverageUserAttribute temp = new PriorityLeverageUserAttribute(
							value, priority);
					temp.setCreationUser(false);
					specs.add(temp);

					logUserAttributes(value, prio, false);
				}
			}
		}

		// Left null when no user entry was loaded, like the other two fields.
		if (specs.size() > 0) {
			_userAttributes = specs;
		}
	}

	private void logDateAttributes(String prio, Date startDate, Date endDate,
			boolean startInclusive, boolean endInclusive,
			boolean isCreationDate) {
		// Output appears only at debug level, and the check avoids formatting the message when
		// debug is off.
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("---------------------------");
			LOGGER.debug("Leverage date attribute:");
			LOGGER.debug(String.format(
					"Priority: %s, Start date: %s, End date: %s, Start inclusive: %s, End inclusive: %s, Creation date: %s",
					prio, startDate, endDate, startInclusive, endInclusive,
					isCreationDate));

			LOGGER.debug("---------------------------");
		}
	}

	private void logNewUserAttributesConfig(String name, String value,
			String prio) {
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("---------------------------");
			LOGGER.debug("New user attribute config:");
			LOGGER.debug(String.format("Attribute: %s, Value: %s, Priority: %s",
					name, value, prio));

			LOGGER.debug("---------------------------");
		}
	}

	private void logOldUserAttributesConfig(String name, String prio) {
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("---------------------------");
			LOGGER.debug("Old user attribute config:");
			LOGGER.debug(String.format("Attribute: %s, Priority: %s", name,
					prio));

			LOGGER.debug("---------------------------");
		}
	}

	private void logUserAttributes(String value, String prio,
			boolean creationUser) {
		if (LOGGER.isDebugEnabled()) {
			LOGGER.debug("---------------------------");
			LOGGER.debug("User attribute:");
			LOGGER.debug(String.format(
					"Value: %s, Priority: %s, Creation user: %s", value, prio,
					creationUser));

			LOGGER.debug("---------------------------");
		}
	}

	/**
	 * True only when the key exists and holds true. The containsKey check comes first because
	 * getBoolean without a default throws on a missing key.
	 */
	private boolean newConfigEnabled(Configuration configuration) {
		return configuration.containsKey("tm.attributes.new")
				&& configuration
						.getBoolean("tm.attributes.new");
	}
}

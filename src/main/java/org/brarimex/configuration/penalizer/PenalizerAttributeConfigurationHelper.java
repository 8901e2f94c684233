/*
 * Translates penalizer attribute rules between flat, numbered configuration keys and lists of
 * attribute specs. Reading walks every key under a prefix. It pairs each name key with the
 * operator, value and optional penalty keys that share its numeric suffix, then hands them to
 * addSpec, which decodes the special value notations and decides whether the rule is kept. Writing
 * clears the prefix and lays the specs out again as .1, .2 and so on, re-encoding their values
 * through getValues. Both directions consult the tm.attributes.new flag, so a configuration must
 * carry the same flag when written and when read back.
 */
package org.brarimex.configuration.penalizer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.configuration.Configuration;
import org.apache.commons.lang.StringUtils;
import org.brarimex.configuration.util.ConfigurationHelper;
import org.brarimex.tm3.api.PenalizerAttributeConfiguration;
import org.brarimex.tm3.api.PenalizerAttributeConfiguration.PenalizerAttributeOperator;
import org.brarimex.tm3.api.PenalizerAttributeConfiguration.PenalizerAttributeSpec;
import org.brarimex.tm3.api.PenalizerGoldenAttributeConfiguration;
import org.brarimex.tm3.api.PenalizerPenalizableAttributeConfiguration;
import org.brarimex.tm3.api.configuration.attributes.LeverageAttributes;

public class PenalizerAttributeConfigurationHelper {

	/**
	 * Decides how a configured name becomes spec names: the plain handler keeps it whole, the
	 * context handler may split it into several.
	 */
	private interface NameHandler {

		default boolean isContextAttribute() {
			return false;
		}

		default List<String> splitName(String name) {
			return Collections.singletonList(name);
		}
	}

	private static final NameHandler DEFAULT_NAME_HANDLER = new NameHandler() {
	};

	private static final String DOT = ".";

	/**
	 * Joins several context names on write and splits them on read, so a stored name a|b comes
	 * back as two names.
	 */
	private static final char NAME_SEPARATOR = '|';

	private static final NameHandler CONTEXT_NAME_HANDLER = new NameHandler() {

		@Override
		public boolean isContextAttribute() {
			return true;
		}

		@Override
		public List<String> splitName(String name) {

			// A name without the separator comes back as a single entry, even when it is blank.
			if (name.contains(String.valueOf(NAME_SEPARATOR))) {
				StringBuilder builder = new StringBuilder();
				List<String> names = new ArrayList<String>();
				char[] chars = name.toCharArray();
				// Pieces are not trimmed; only blank ones are dropped. Example: "a||b |" yields
				// "a" and "b ", skipping the empty piece between the bars, and a name of just "|"
				// yields an empty list.
				for (char c : chars) {
					if (c == NAME_SEPARATOR) {
						String temp = builder.toString();
						if (StringUtils.isNotEmpty(temp) && StringUtils.isNotBlank(temp)) {
							names.add(temp);
						}
						builder.setLength(0);
					} else {
						builder.append(c);
					}
				}
				// The loop adds a piece only when it meets a separator, so the text after the last
				// one is flushed here.
				String temp = builder.toString();
				if (StringUtils.isNotEmpty(temp) && StringUtils.isNotBlank(temp)) {
					names.add(temp);
				}
				return names;
			} else {
				return Collections.singletonList(name);
			}
		}

	};

	/**
	 * Context rules pass no penalty key, so createConfiguration builds the golden type for them,
	 * with names split on the separator.
	 */
	public static PenalizerGoldenAttributeConfiguration createContextAttributeConfiguration(Configuration config) {
		return createConfiguration(config, "penalizer.tm.context", "penalizer.tm.context.name",
				"penalizer.tm.context.op", "penalizer.tm.context.value", null, CONTEXT_NAME_HANDLER);
	}

	public static PenalizerGoldenAttributeConfiguration createGoldenAttributeConfiguration(Configuration config) {
		return createConfiguration(config, "penalizer.tm.golden", "penalizer.tm.golden.name",
				"penalizer.tm.golden.op", "penalizer.tm.golden.value", null, DEFAULT_NAME_HANDLER);
	}

	/**
	 * Only this reader passes a penalty key, which makes createConfiguration return the
	 * penalizable type and read per-rule penalties.
	 */
	public static PenalizerPenalizableAttributeConfiguration createPenalizableAttributeConfiguration(
			Configuration config) {
		return createConfiguration(config, "penalizer.tm.attributes",
				"penalizer.tm.attributes.name", "penalizer.tm.attributes.op", "penalizer.tm.attributes.value",
				"penalizer.tm.attributes.penalty", DEFAULT_NAME_HANDLER);
	}

	/**
	 * Writes under the penalizer.tm.context keys, the same ones
	 * createContextAttributeConfiguration reads.
	 */
	public static void persistGoldenAttributeConfiguration(Configuration config,
			PenalizerGoldenAttributeConfiguration conf, LeverageAttributes leverageAttributes) {
		persistAttributes(config, conf, "penalizer.tm.context", "penalizer.tm.context.name",
				"penalizer.tm.context.op", "penalizer.tm.context.value", null, leverageAttributes);
	}

	public static void persistPenalizableAttributeConfiguration(Configuration config,
			PenalizerPenalizableAttributeConfiguration conf, LeverageAttributes leverageAttributes) {
		persistAttributes(config, conf, "penalizer.tm.attributes", "penalizer.tm.attributes.name",
				"penalizer.tm.attributes.op", "penalizer.tm.attributes.value", "penalizer.tm.attributes.penalty",
				leverageAttributes);
	}

	/**
	 * Under the new flag, %empty% becomes an empty-string value, %value% is left out of the values
	 * but marks the rule, and empty strings are ignored. Without the flag every valid value is
	 * kept as written. Invalid values are logged and skipped in both modes.
	 */
	private static void addSpec(String op, String name, double localPenalty, List<String> values,
			boolean newConfigEnabled, List<PenalizerAttributeSpec> specs, NameHandler handler) {
		List<String> result = new ArrayList<String>();
		boolean specialNotationFounded = false;
		for (String v : values) {
			if (!ConfigurationHelper.isValidValue(v)) {
				ConfigurationHelper.logWrongProperty(v);
				continue;
			}
			if (newConfigEnabled && v.equalsIgnoreCase("%empty%")) {
				result.add("");
			} else if (newConfigEnabled && v.equalsIgnoreCase("%value%")) {
				specialNotationFounded = true;
			} else if (newConfigEnabled && StringUtils.isEmpty(v)) {
				continue;
			} else {
				result.add(v);
			}
		}

		// A rule whose operator key is missing fails the whole read instead of being skipped.
		if (op == null) {
			throw new IllegalArgumentException("Illegal or missing operator `" + op + "'.");
		}

		PenalizerAttributeOperator operator = PenalizerAttributeOperator.toEnum(op);

		PenalizerAttributeSpec spec;
		// Context rules allow several names or several values, not both: names a|b with values x,y
		// throw, while a|b with one value is accepted.
		if (handler.isContextAttribute()) {
			List<String> names = handler.splitName(name);
			if (names.size() > 1 && result.size() > 1) {
				throw new IllegalArgumentException("Can't support multiple values and names");
			}
			spec = new PenalizerAttributeSpec(names, operator, result);
		} else {
			spec = new PenalizerAttributeSpec(name, operator, result, localPenalty);
		}

		// Marks a rule that was given %empty%, even if it also has other values.
		if (!result.isEmpty() && newConfigEnabled && result.contains("")) {
			spec.setEmpty(true);
		}

		// Under the new flag a rule is kept only with a kept value or a %value% marker; values
		// [""] alone leave result empty, so that rule is dropped. Without the flag every rule is
		// kept, even with no values.
		if (newConfigEnabled && (!result.isEmpty() || specialNotationFounded)) {
			specs.add(spec);
		} else {
			if (!newConfigEnabled) {
				specs.add(spec);
			}
		}
	}

	/**
	 * Returns null when no rule is kept. The concrete type follows penaltyKey, not T, so callers
	 * must ask for the penalizable type only when passing a penalty key.
	 */
	private static <T extends PenalizerAttributeConfiguration> T createConfiguration(Configuration config,
			String prefixKey, String nameKey, String operatorKey, String valueKey, String penaltyKey,
			NameHandler handler) {
		boolean newConfigEnabled = newConfigEnabled(config);
		List<PenalizerAttributeSpec> specs = new ArrayList<PenalizerAttributeSpec>();
		int penalty = 0;
		// Specs are appended in the order the configuration yields its keys.
		for (Iterator<?> keyIterator = config.getKeys(prefixKey); keyIterator.hasNext();) {
			String key = (String) keyIterator.next();
			if (key.equals(prefixKey)) {
				continue;
			}
			// The unnumbered penalty key holds the penalty for the whole configuration and is read
			// as an int.
			if (StringUtils.isNotEmpty(penaltyKey) && key.equals(penaltyKey)) {
				penalty = config.getInt(key);
				continue;
			}

			// Operator, value and numbered penalty keys are skipped here and looked up through the
			// suffix of their name key.
			if (!key.startsWith(nameKey)) {
				continue;
			}

			// For penalizer.tm.attributes.name.3 the suffix is .3, so the rule reads
			// penalizer.tm.attributes.op.3 and the matching value and penalty keys.
			String ext = getNumberExtension(key, nameKey);
			String name = ConfigurationHelper.getStringValue(config, key, null);
			if (name == null) {
				continue;
			}
			String op = ConfigurationHelper.getStringValue(config, operatorKey + ext, null);

			double localPenalty = 0;
			if (StringUtils.isNotEmpty(penaltyKey)) {
				localPenalty = ConfigurationHelper.getDoubleValue(config, penaltyKey + ext, 0);
			}

			List<String> values = org.brarimex.foundation3.configuration.ConfigurationHelper.getList(config,
					valueKey + ext, new ArrayList<String>());
			addSpec(op, name, localPenalty, values, newConfigEnabled, specs, handler);
		}
		if (specs.size() == 0) {
			return null;
		} else {
			if (StringUtils.isNotEmpty(penaltyKey)) {
				return (T) new PenalizerPenalizableAttributeConfiguration(specs, penalty);
			} else {
				return (T) new PenalizerGoldenAttributeConfiguration(specs);
			}
		}
	}

	private static String getNumberExtension(String key, String prefix) {
		return key.substring(prefix.length());
	}

	/**
	 * Turns spec values back into the special notations that addSpec reads. The empty flag takes
	 * precedence over "%value%", which is written when every name of the spec (its names, or its
	 * single name) was recorded as a "%value%" attribute.
	 */
	private static List<String> getValues(Configuration configuration, PenalizerAttributeSpec spec,
			LeverageAttributes leverageAttributes) {
		// Notations are written only under the new flag, because addSpec decodes them only then.
		if (newConfigEnabled(configuration)) {
			if (spec.isEmpty()) {
				return List.of("%empty%");

			} else {
				if (leverageAttributes != null
						&& CollectionUtils.isNotEmpty(leverageAttributes.getTxlfPenalizationAttributes())
						&& leverageAttributes.getTxlfPenalizationAttributes().containsAll(
								CollectionUtils.isEmpty(spec.getNames()) ? Collections.singletonList(spec.getName())
										: spec.getNames())) {
					return List.of("%value%");
				} else {
					return spec.getValues();
				}
			}
		} else {
			return spec.getValues();
		}
	}

	private static boolean newConfigEnabled(Configuration configuration) {
		return configuration.getBoolean("tm.attributes.new", false);
	}

	private static void persistAttributes(Configuration config, PenalizerAttributeConfiguration conf, String prefixKey,
			String nameKey, String operatorKey, String valueKey, String penaltyKey, LeverageAttributes leverageAttributes) {
		// Nothing is cleared or written for a missing configuration, so existing keys under the
		// prefix stay.
		if (conf == null || conf.getSpecs() == null) {
			return;
		}

		// Clearing first removes higher indexes left over from an earlier, longer list.
		org.brarimex.foundation3.configuration.ConfigurationHelper.clearProperties(config, prefixKey);

		if (StringUtils.isNotEmpty(penaltyKey)) {
			// A penalty key implies conf is the penalizable type; the cast throws otherwise.
			config.setProperty(penaltyKey, ((PenalizerPenalizableAttributeConfiguration) conf).getPenalty());
		}

		List<PenalizerAttributeSpec> specs = conf.getSpecs();
		for (int i = 0; i < specs.size(); i++) {
			PenalizerAttributeSpec spec = specs.get(i);
			// Indexes start at 1, and the dot-plus-index suffix matches what createConfiguration
			// derives from name keys.
			int index = i + 1;
			String name;
			if (CollectionUtils.isEmpty(spec.getNames())) {
				name = spec.getName();
			} else {
				// Several names are joined with | so the context reader can split them again.
				name = StringUtils.join(spec.getNames(), NAME_SEPARATOR);
			}
			config.setProperty(nameKey + DOT + index, name);
			config.setProperty(operatorKey + DOT + index, spec.getOperator().operator());
			List<String> values = getValues(config, spec, leverageAttributes);
			config.setProperty(valueKey + DOT + index, values);
			// Zero or negative penalties are not written; the reader then falls back to 0.
			if (StringUtils.isNotEmpty(penaltyKey) && spec.getPenaltyValue() > 0) {
				config.setProperty(penaltyKey + DOT + index, spec.getPenaltyValue());
			}
		}
	}
}

/*
 * Builds a FrequentsPopulatorConfiguration from five boolean frequents.populator.* keys, and logs
 * a warning when segment history population ends up enabled.
 */
package org.brarimex.configuration.frequents;

import org.apache.commons.configuration.Configuration;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.brarimex.configuration.Messages;
import org.brarimex.configuration.util.ConfigurationHelper;
import org.brarimex.tm3.api.configuration.frequents.populator.FrequentsPopulatorConfiguration;

public class FrequentsPopulatorConfigParser {

	public static final Log LOGGER = LogFactory
			.getLog(FrequentsPopulatorConfigParser.class);

	public static FrequentsPopulatorConfiguration parse(
			final Configuration config) {
		// The fresh object's current values act as defaults, so an absent key leaves that setting
		// as the class initialises it.
		final FrequentsPopulatorConfiguration configuration = new FrequentsPopulatorConfiguration();
		configuration
				.setPopulateContextMatch(ConfigurationHelper.getBooleanValue(
						config,
						"frequents.populator.populatecontextmatch",
						configuration.isPopulateContextMatch()));
		configuration
				.setPopulateLockedSegment(ConfigurationHelper.getBooleanValue(
						config,
						"frequents.populator.populatelockedsegment",
						configuration.isPopulateLockedSegment()));
		configuration.setIgnoreWhitespace(ConfigurationHelper.getBooleanValue(
				config, "frequents.populator.ignorewhitespace",
				configuration.isIgnoreWhitespace()));
		configuration.setPopulateExactMatch(ConfigurationHelper
				.getBooleanValue(config,
						"frequents.populator.populateexactmatch",
						configuration.isPopulateExactMatch()));
		configuration.setPopulateSegmentHistory(ConfigurationHelper
				.getBooleanValue(config,
						"frequents.populator.populatesegmenthistory",
						configuration.isPopulateSegmentHistory()));
		// Checked after all setters run, so the warning reflects the final value, whether it came
		// from configuration or from the default. The text comes from the Messages bundle.
		if (configuration.isPopulateSegmentHistory()) {
			LOGGER.warn(String
					.format(Messages
							.getString("FrequentsPopulatorConfigParser.0")));
		}
		return configuration;
	}
}

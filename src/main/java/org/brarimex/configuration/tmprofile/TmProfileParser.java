/*
 * Converts between a flat key-value Configuration and a TmProfileConfiguration by handing each
 * section to its own parser. parse builds a fresh profile and fills leverage, cleanup, the
 * "tm.attributes.new" flag, segmenter and word-count settings from one config. persist writes the
 * same sections back into a given or newly created config.
 */
package org.brarimex.configuration.tmprofile;

import java.util.Objects;

import org.apache.commons.configuration.BaseConfiguration;
import org.apache.commons.configuration.Configuration;
import org.brarimex.configuration.cleanup.CleanupConfigurationParser;
import org.brarimex.configuration.leverage.LeverageConfigurationParser;
import org.brarimex.configuration.segmenter.SegmenterConfigurationParser;
import org.brarimex.configuration.segmenter.WordCountConfigurationParser;
import org.brarimex.tm3.api.TmException;
import org.brarimex.tm3.api.configuration.tmprofile.TmProfileConfiguration;

public class TmProfileParser {

    /**
     * The declared TmException is not caught here, so a failure in any section parser aborts the
     * parse and no partially filled profile is returned.
     */
    public static TmProfileConfiguration parse(Configuration config)
            throws TmException {
        TmProfileConfiguration tmProfileConfiguration = new TmProfileConfiguration();
        tmProfileConfiguration.setLeverageConfiguration(
                LeverageConfigurationParser.createLeverageConfiguration(config));

        tmProfileConfiguration.setCleanupConfiguration(
                CleanupConfigurationParser.getConfiguration(config));

        // The default is the freshly constructed profile's own value, so a missing key leaves the
        // constructor default in place.
        tmProfileConfiguration.setNewConfigEnabled(config.getBoolean(
                "tm.attributes.new", tmProfileConfiguration.isNewConfigEnabled()));

        tmProfileConfiguration.setSegmenterConfiguration(
                SegmenterConfigurationParser.createSegmenterConfiguration(config));

        tmProfileConfiguration.setWordCountConfiguration(
                WordCountConfigurationParser.createWordCounterConfiguration(
                        config));

        return tmProfileConfiguration;
    }

    /**
     * A null config is replaced by an empty BaseConfiguration, so callers must use the returned
     * object rather than their argument. A null profile returns that config unchanged.
     */
    public static Configuration persist(Configuration config,
            TmProfileConfiguration profile) {
        if (Objects.isNull(config)) {
            config = new BaseConfiguration();
        }

        if (Objects.isNull(profile)) {
            return config;
        }

        config.setProperty("tm.attributes.new", profile.isNewConfigEnabled());

        CleanupConfigurationParser.persistCleanupConfiguration(config,
                profile.getCleanupConfiguration());

        // This call takes the profile section first and the config second, the reverse of the
        // other persist calls here.
        LeverageConfigurationParser.persist(profile.getLeverageConfiguration(),
                config);

        SegmenterConfigurationParser.persistSegmenterConfiguration(config,
                profile.getSegmenterConfiguration());

        WordCountConfigurationParser.persistWordCounterConfiguration(config,
                profile.getWordCountConfiguration());
        return config;
    }
}

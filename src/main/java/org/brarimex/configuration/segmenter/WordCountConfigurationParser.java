/*
 * Reads and writes the word counter settings: the default strategy name, two ICU strategy counting
 * flags and the Korean count-as-character flag. Reading looks up each key with a fresh
 * WordCountConfiguration's value as the fallback, and writing sets the same four keys that reading
 * looks up.
 */
package org.brarimex.configuration.segmenter;

import org.apache.commons.configuration.Configuration;
import org.brarimex.configuration.util.ConfigurationHelper;
import org.brarimex.tm3.api.configuration.segmenter.WordCountConfiguration;

public class WordCountConfigurationParser
{
    /**
     * Each fallback is the value a newly built object already holds, so the defaults are defined
     * by WordCountConfiguration and not here.
     */
    public static WordCountConfiguration createWordCounterConfiguration( Configuration configuration )
    {
        WordCountConfiguration conf = new WordCountConfiguration();

        conf.setDefaultStrategy( ConfigurationHelper.getStringValue( configuration, "wordcounter.default.strategy",
                                                                     conf.getDefaultStrategy() ) );
        conf.setIcuStrategyCountNumerics( ConfigurationHelper.getBooleanValue( configuration,
                                                                               "wordcounter.strategy.icu.countNumerics",
                                                                               conf.isIcuStrategyCountNumerics() ) );
        conf.setIcuStrategyCountDashedTokens( ConfigurationHelper.getBooleanValue( configuration,
                                                                                   "wordcounter.strategy.icu.countDashedTokens",
                                                                                   conf.isIcuStrategyCountDashedTokens() ) );

        conf.setKoreanCountAsChar( ConfigurationHelper.getBooleanValue( configuration,
                                                                        "wordcounter.korean.countAsChar",
                                                                        conf.isKoreanCountAsChar() ) );

        return conf;
    }

    /**
     * Boolean flags are written in their String form, true or false. Keys are written in a
     * different order from the read method, but each key is set independently, so the order has no
     * effect.
     */
    public static void persistWordCounterConfiguration( Configuration configuration, WordCountConfiguration conf )
    {
        configuration.setProperty( "wordcounter.default.strategy", conf.getDefaultStrategy() );
        configuration.setProperty( "wordcounter.korean.countAsChar", String.valueOf( conf.isKoreanCountAsChar() ) );

        configuration.setProperty( "wordcounter.strategy.icu.countNumerics",
                                   String.valueOf( conf.isIcuStrategyCountNumerics() ) );
        configuration.setProperty( "wordcounter.strategy.icu.countDashedTokens",
                                   String.valueOf( conf.isIcuStrategyCountDashedTokens() ) );
    }
}

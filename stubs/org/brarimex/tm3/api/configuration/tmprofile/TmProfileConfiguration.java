// Stand-in for the maker's tm3 API library, which no package registry serves: only the members this library uses.
package org.brarimex.tm3.api.configuration.tmprofile;

import org.brarimex.tm3.api.configuration.cleanup.CleanupConfiguration;
import org.brarimex.tm3.api.configuration.leverage.LeverageConfiguration;
import org.brarimex.tm3.api.configuration.segmenter.SegmenterConfiguration;
import org.brarimex.tm3.api.configuration.segmenter.WordCountConfiguration;

public class TmProfileConfiguration {

    private LeverageConfiguration leverageConfiguration;
    private CleanupConfiguration cleanupConfiguration;
    private boolean newConfigEnabled;
    private SegmenterConfiguration segmenterConfiguration;
    private WordCountConfiguration wordCountConfiguration;

    public LeverageConfiguration getLeverageConfiguration() {
        return leverageConfiguration;
    }

    public void setLeverageConfiguration(LeverageConfiguration leverageConfiguration) {
        this.leverageConfiguration = leverageConfiguration;
    }

    public CleanupConfiguration getCleanupConfiguration() {
        return cleanupConfiguration;
    }

    public void setCleanupConfiguration(CleanupConfiguration cleanupConfiguration) {
        this.cleanupConfiguration = cleanupConfiguration;
    }

    public boolean isNewConfigEnabled() {
        return newConfigEnabled;
    }

    public void setNewConfigEnabled(boolean newConfigEnabled) {
        this.newConfigEnabled = newConfigEnabled;
    }

    public SegmenterConfiguration getSegmenterConfiguration() {
        return segmenterConfiguration;
    }

    public void setSegmenterConfiguration(SegmenterConfiguration segmenterConfiguration) {
        this.segmenterConfiguration = segmenterConfiguration;
    }

    public WordCountConfiguration getWordCountConfiguration() {
        return wordCountConfiguration;
    }

    public void setWordCountConfiguration(WordCountConfiguration wordCountConfiguration) {
        this.wordCountConfiguration = wordCountConfiguration;
    }
}

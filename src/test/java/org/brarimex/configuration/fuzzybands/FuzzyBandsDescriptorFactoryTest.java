/*
 * Tests FuzzyBandsDescriptorFactory. Preset flags select a shared preset descriptor. Custom bands
 * come from numbered label, min, max and locked keys. persistCustomBands writes custom bands so
 * that buildCustomBands can read them back.
 */
package org.brarimex.configuration.fuzzybands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;

import org.apache.commons.configuration.Configuration;
import org.brarimex.configuration.TestConfigs;
import org.brarimex.tm3.api.configuration.leverage.fuzzyBands.FuzzyBandDescriptor;
import org.brarimex.tm3.api.configuration.leverage.fuzzyBands.FuzzyBandsDescriptor;
import org.junit.jupiter.api.Test;

class FuzzyBandsDescriptorFactoryTest {

    /**
     * Uses a new factory on every call, reading a configuration built from key/value pairs.
     */
    private static FuzzyBandsDescriptor bands(String... keysAndValues) {
        return new FuzzyBandsDescriptorFactory().getFuzzyBandsDescriptor(TestConfigs.of(keysAndValues));
    }

    @Test
    void presetFlagsWinInTheirOrder() {
        // Each case sets two flags and expects the earlier preset in the order wfp, trados, sdlx,
        // wordfast, worldserver. assertSame requires the shared constant itself, not an equal
        // copy.
        assertSame(FuzzyBandsDescriptorImpl.DEFAULT_FUZZYBANDS, bands("analyzer.tm.bands.wfp", "true",
                "analyzer.tm.bands.trados", "true"));
        assertSame(FuzzyBandsDescriptorImpl.FUZZYBANDS_TRADOS, bands("analyzer.tm.bands.trados", "true",
                "analyzer.tm.bands.sdlx", "true"));
        assertSame(FuzzyBandsDescriptorImpl.FUZZYBANDS_SDLX, bands("analyzer.tm.bands.sdlx", "true",
                "analyzer.tm.bands.wordfast", "true"));
        assertSame(FuzzyBandsDescriptorImpl.FUZZYBANDS_WORDFAST, bands("analyzer.tm.bands.wordfast", "true",
                "analyzer.tm.bands.worldserver", "true"));
        // A preset flag also wins over custom band keys.
        assertSame(FuzzyBandsDescriptorImpl.FUZZYBANDS_WORLDSERVER, bands("analyzer.tm.bands.worldserver", "true",
                "analyzer.tm.bands.label.1", "x", "analyzer.tm.bands.min.1", "0", "analyzer.tm.bands.max.1", "9"));
        // With no keys at all, the default bands are returned.
        assertSame(FuzzyBandsDescriptorImpl.DEFAULT_FUZZYBANDS, bands());
        // These are the trados preset's band minimums, highest band first.
        assertEquals(List.of(95, 85, 75, 50, 0), FuzzyBandsDescriptorImpl.FUZZYBANDS_TRADOS.getFuzzyBands().stream()
                .map(FuzzyBandDescriptor::getMin).toList());
    }

    @Test
    void persistedCustomBandsReadBack() {
        // Band 2 has no max key and does not come back. The stale label.9 entry already in
        // persisted, which has no min or max, does not appear either.
        FuzzyBandsDescriptor custom = bands("analyzer.tm.bands.label.1", "high", "analyzer.tm.bands.min.1", "90",
                "analyzer.tm.bands.max.1", "99", "analyzer.tm.bands.locked.1", "true", "analyzer.tm.bands.label.2",
                "open", "analyzer.tm.bands.min.2", "10");
        Configuration persisted = TestConfigs.of("analyzer.tm.bands.label.9", "old");
        FuzzyBandsDescriptorFactory.persistCustomBands(persisted, custom);
        List<FuzzyBandDescriptor> read = FuzzyBandsDescriptorFactory.buildCustomBands(persisted).getFuzzyBands();

        assertEquals(1, read.size());
        assertEquals("high", read.get(0).getLabel());
        assertEquals(90, read.get(0).getMin());
        assertEquals(99, read.get(0).getMax());
        assertEquals(true, read.get(0).isLocked());
        // An empty configuration gives null, not an empty descriptor.
        assertNull(FuzzyBandsDescriptorFactory.buildCustomBands(TestConfigs.of()));
    }
}

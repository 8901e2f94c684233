/*
 * Checks that OriginalFilenameHelperImpl reads numbered regexp and replacement pairs under two
 * given key prefixes and maps file names with them. It also checks that persist writes the pairs
 * so that a helper built from the output behaves the same way.
 */
package org.brarimex.configuration.filename;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.apache.commons.configuration.Configuration;
import org.brarimex.configuration.TestConfigs;
import org.brarimex.foundation3.core.exception.InvalidArgumentException;
import org.junit.jupiter.api.Test;

class OriginalFilenameHelperImplTest {

    @Test
    void matchingPatternMapsTheNameAndReadsBack() {
        // Pair 2 has a blank replacement and is expected to be dropped; persist does not write
        // "re.2".
        Configuration config = TestConfigs.of("re.1", "(.*)_fr\\.xlf", "rep.1", "$1.xml", "re.2", "skipped",
                "rep.2", " ");
        OriginalFilenameHelperImpl helper = new OriginalFilenameHelperImpl(config, "re", "rep");
        Configuration persisted = TestConfigs.of();
        helper.persist(persisted, helper, "re", "rep");
        OriginalFilenameHelperImpl read = new OriginalFilenameHelperImpl(persisted, "re", "rep");

        // "(.*)_fr\\.xlf" captures "guide", and "$1.xml" turns it into "guide.xml". A name that
        // matches no pattern comes back unchanged.
        assertEquals("guide.xml", read.getOriginalFilename("guide_fr.xlf"));
        assertEquals("guide.doc", read.getOriginalFilename("guide.doc"));
        assertEquals(null, persisted.getString("re.2"));
    }

    @Test
    void badRegexpIsRejected() {
        // An unbalanced "(" fails at construction with InvalidArgumentException.
        assertThrows(InvalidArgumentException.class,
                () -> new OriginalFilenameHelperImpl(TestConfigs.of("re.1", "(", "rep.1", "x"), "re", "rep"));
    }
}

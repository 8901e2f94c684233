/*
 * Expands wildcard entries in a list of token names. Each entry ending in "*" is removed and
 * replaced by every custom regex token label from the configuration that starts with the text
 * before the asterisk. The given list is changed in place and also returned, so it must be
 * mutable.
 */
package org.brarimex.configuration.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.configuration.Configuration;
import org.brarimex.configuration.tokenization.RegexpCustomTokenExtractor;

public class TokenizationUtil {

    private static final String ASTERISK = "*";

    /**
     * Example: tokens ["NUMBER", "em*"] with labels ["email", "emoji", "url"] become ["NUMBER",
     * "email", "emoji"]. A bare "*" has an empty prefix and matches every label. Duplicates are
     * not removed. Null or empty input is returned as is, and the config is read only when a
     * wildcard exists.
     */
    public static List<String> populateTokens(
            Configuration config,
            List<String> tokens) {
        if (CollectionUtils.isEmpty(tokens)) {
            return tokens;
        }

        List<String> preprocessedTokens = findTokens(tokens);
        if (preprocessedTokens.size() > 0) {

            List<String> availableTokens = RegexpCustomTokenExtractor
                    .extractRegexNames(config);

            // expand each wildcard prefix to the matching custom token names
            for (String preproc : preprocessedTokens) {
                for (String avail : availableTokens) {
                    if (avail.startsWith(preproc)) {
                        tokens.add(avail);
                    }
                }
            }
        }

        return tokens;
    }

    // removes wildcard entries from tokens and returns their prefixes
    private static List<String> findTokens(List<String> tokens) {
        List<String> preprocessedTokens = new ArrayList<>();
        for (Iterator<String> iterator = tokens.iterator(); iterator
                .hasNext();) {
            String val = iterator.next();
            if (val.endsWith(ASTERISK)) {
                val = val.substring(0, val.length() - 1);
                preprocessedTokens.add(val);

                // Removing through the iterator, not the list, avoids a
                // ConcurrentModificationException during the loop.
                iterator.remove();
            }
        }

        return preprocessedTokens;
    }
}

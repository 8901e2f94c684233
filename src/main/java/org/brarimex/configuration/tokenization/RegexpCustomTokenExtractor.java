/*
 * Reads and writes user-defined regex tokens kept under keys of the form
 * "token.custom.regexp.<label>.<seq>". extractCustomRegexp walks every key with that prefix. It
 * joins the key's values into one pattern, splits the suffix at its first dot into a label and an
 * integer sequence, and builds RegexpCustomToken objects. Malformed keys either throw or are only
 * logged and skipped. extractRegexNames lists the labels alone, and persist writes tokens back in
 * the same key shape.
 */
package org.brarimex.configuration.tokenization;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.configuration.Configuration;
import org.apache.commons.lang.StringUtils;
import org.brarimex.configuration.util.ConfigurationHelper;
import org.brarimex.tm3.api.configuration.tokenization.RegexpCustomToken;

public class RegexpCustomTokenExtractor {

    private static final char COMMA = ',';

    private static final char DOT = '.';

    /**
     * Example: key "token.custom.regexp.email.2" with values ["a", "b"] gives a token named
     * "email" with regex "a,b" and sequence 2. A suffix ending in a dot, such as "email.", leaves
     * an empty sequence and is skipped without an error.
     */
    public static List<RegexpCustomToken> extractCustomRegexp(
            Configuration config) {
        List<RegexpCustomToken> allRegexps = new ArrayList<RegexpCustomToken>();

        for (Iterator<String> it = config.getKeys(); it.hasNext();) {
            String key = it.next();
            if (key.startsWith("token.custom.regexp.")) {
                List<String> regs = ConfigurationHelper.getStringList(config,
                        key, new ArrayList<String>());
                // Commons Configuration splits values on its list delimiter, a comma by default,
                // so joining with COMMA rebuilds a pattern that contained commas. Elements
                // rejected as "{...}" placeholders were already dropped by getStringList.
                String regExp = StringUtils.join(regs, COMMA);

                // This check runs before the key suffix is examined, so a blank value throws even
                // for a key that would otherwise be skipped.
                if (StringUtils.isBlank(regExp)) {
                    throw new IllegalArgumentException(
                            "User defined tokens in configuration must have valid value!");
                }

                String name = StringUtils.remove(key, "token.custom.regexp.");

                if (!StringUtils.isBlank(name)) {
                    if (ConfigurationHelper.isValidValue(name)) {
                        // The split is at the first dot. "email.2" gives pos 5, label "email" and
                        // sequence "2". "a.b.3" gives label "a" and sequence "b.3", which then
                        // fails in populateCustomRegexps with NumberFormatException.
                        int pos = StringUtils.indexOf(name, DOT);

                        if (pos != -1) {
                            String sequenceValue = StringUtils.substring(name,
                                    pos + 1);

                            if (StringUtils.isNotEmpty(sequenceValue)) {
                                if (ConfigurationHelper
                                        .isValidValue(sequenceValue)) {
                                    name = StringUtils.substring(name, 0, pos);

                                    populateCustomRegexps(allRegexps, name,
                                            regExp, sequenceValue);
                                } else {
                                    ConfigurationHelper
                                            .logWrongProperty(sequenceValue);
                                }
                            }
                        } else {
                            throw new IllegalArgumentException(
                                    "User defined token in configuration must be in format: token.custom.regexp."
                                            + "[token-label]." + "[x]");
                        }
                    } else {
                        ConfigurationHelper.logWrongProperty(name);
                    }
                } else {
                    throw new IllegalArgumentException(
                            "User defined token in configuration must be in format: token.custom.regexp."
                                    + "[token-label].[x]");
                }
            }
        }
        return allRegexps;
    }

    /**
     * This cuts at the last dot, unlike extractCustomRegexp, which cuts at the first. A name with
     * no dot has no sequence and is skipped.
     */
    public static List<String> extractRegexNames(Configuration config) {
        List<String> allRegexps = new ArrayList<String>();

        for (Iterator<String> it = config.getKeys(); it.hasNext();) {
            String key = it.next();
            if (key.startsWith("token.custom.regexp.")) {
                String name = StringUtils.remove(key, "token.custom.regexp.");

                if (!StringUtils.isBlank(name)) {
                    // Example: "a.b.3" yields "a.b". Names are not deduplicated, so "email.1" and
                    // "email.2" both add "email".
                    if (ConfigurationHelper.isValidValue(name) && name.lastIndexOf(DOT) != -1) {
                        name = name.substring(0, name.lastIndexOf(DOT));
                        allRegexps.add(name);
                    }
                }
            }
        }
        return allRegexps;
    }

    /**
     * Existing keys are never overwritten. Keys are written as "token.custom.regexp.<name>.<seq>",
     * which extractCustomRegexp reads back.
     */
    public static void persist(Configuration config,
            List<RegexpCustomToken> customTokens) {
        if (CollectionUtils.isNotEmpty(customTokens)) {
            for (RegexpCustomToken crt : customTokens) {
                // Example: name "email" with sequence 2 gives "token.custom.regexp.email.2".
                String key = "token.custom.regexp.".concat(crt.getName()).concat(String.valueOf(DOT))
                        .concat(String.valueOf(crt.getSequenceValue()));
                if (!config.containsKey(key)) {
                    config.setProperty(key, crt.getRegex());
                }
            }
        }
    }

    /**
     * Integer.parseInt accepts signed text such as "-1". Non-numeric text is rethrown with a fixed
     * message, and the original exception is not attached as the cause.
     */
    private static void populateCustomRegexps(
            List<RegexpCustomToken> customRegexps, String regExpName,
            String regExpValue, String sequenceValue) {
        try {
            int value = Integer.parseInt(sequenceValue);
            RegexpCustomToken custom = new RegexpCustomToken(regExpName,
                    regExpValue, value);
            customRegexps.add(custom);
        } catch (NumberFormatException e) {
            throw new NumberFormatException(
                    "Invalid sequence value for user defined token!");
        }
    }
}

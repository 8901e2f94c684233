/*
 * Typed reads from a Commons Configuration with fallback defaults, where a value shaped like
 * "{...}" counts as an unresolved placeholder. Such a value is logged as a warning and the default
 * is used. resolveContainerStore reduces list or array properties to their first element so the
 * single-value getters work on multi-valued keys. isValidValue is the shared test, and
 * getCleanValue turns the escaped form "^{...^}" into a literal "{...}".
 */
package org.brarimex.configuration.util;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.configuration.Configuration;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.brarimex.configuration.Messages;

public class ConfigurationHelper {

    private static final char START = '{';

    private static final char END = '}';

    private static final char ESCAPE = '^';

    private static final Log LOGGER = LogFactory
            .getLog(ConfigurationHelper.class);

    /**
     * Boolean.valueOf returns true only for "true" in any case, so a value such as "yes" or "1"
     * gives false rather than the default.
     */
    public static Boolean getBooleanValue(Configuration config,
            String key, boolean defaultVal) {
        Object obj = resolveContainerStore(config, key);
        if (obj != null) {
            String value = String.valueOf(obj);
            if (!StringUtils.isEmpty(value)) {
                if (isValidValue(value)) {
                    return Boolean.valueOf(value);
                } else {
                    logWrongProperty(value);
                }
            }
        }
        return Boolean.valueOf(defaultVal);
    }

    public static String getCleanValue(String value) {
        if (StringUtils.isEmpty(value)) {
            return value;
        }

        char[] array = value.toCharArray();

        // "^{...^}" is unescaped to "{...}"
        if (array.length > 3 && array[0] == ESCAPE && array[1] == START
                && array[array.length
                - 1] == END && array[array.length - 2] == ESCAPE) {

            // Example: "^{ab^}" has length 6, so indices 1 to 3 copy "{ab" and the appended END
            // gives "{ab}".
            StringBuilder sb = new StringBuilder();
            for (int i = 1; i < array.length - 2; i++) {
                sb.append(array[i]);
            }
            sb.append(END);

            return sb.toString();
        } else {
            return value;
        }
    }

    /**
     * Double.valueOf throws NumberFormatException on non-numeric text; it is not caught, so such
     * text propagates instead of falling back to defaultVal.
     */
    public static Double getDoubleValue(Configuration config,
            String key, double defaultVal) {
        Object obj = resolveContainerStore(config, key);
        if (obj != null) {
            String value = String.valueOf(obj);
            if (!StringUtils.isEmpty(value)) {
                if (isValidValue(value)) {
                    return Double.valueOf(value);
                } else {
                    logWrongProperty(value);
                }
            }
        }
        return Double.valueOf(defaultVal);
    }

    /**
     * Integer.valueOf throws NumberFormatException for text such as "1.5" or "abc", and that
     * exception propagates rather than returning defaultVal.
     */
    public static Integer getIntValue(Configuration config,
            String key, int defaultVal) {
        Object obj = resolveContainerStore(config, key);
        if (obj != null) {
            String value = String.valueOf(obj);
            if (!StringUtils.isEmpty(value)) {
                if (isValidValue(value)) {
                    return Integer.valueOf(value);
                } else {
                    logWrongProperty(value);
                }
            }
        }
        return Integer.valueOf(defaultVal);
    }

    /**
     * Reads every element via getStringArray rather than resolveContainerStore. The default is
     * returned only when the key yields no elements. If every element is a placeholder, the result
     * is an empty list, not the default.
     */
    public static List<String> getStringList(Configuration config,
            String key,
            List<String> defaultValue) {
        List<String> values = Arrays.asList(config.getStringArray(key))
                .stream().collect(Collectors.toList());

        List<String> cleanValues = new ArrayList<>();
        if (!CollectionUtils.isEmpty(values)) {
            for (String val : values) {
                if (isValidValue(val)) {
                    cleanValues.add(val);
                } else {
                    logWrongProperty(val);
                }
            }
        } else {
            return defaultValue;
        }

        return cleanValues;
    }

    public static String getStringValue(Configuration config,
            String key, String defaultValue) {
        // Only this getter passes its result through getCleanValue, so an escaped "^{x^}" is
        // returned as "{x}".
        String value = (String) resolveContainerStore(config, key);
        if (!StringUtils.isEmpty(value)) {
            if (isValidValue(value)) {
                return getCleanValue(value);
            } else {
                logWrongProperty(value);
            }
        }
        return defaultValue;
    }

    /**
     * Null and empty count as valid. Example: "{}" and "{host}" are invalid, while "{" alone and
     * "^{x^}" are valid, the latter because it starts with '^'. This is what makes the escape form
     * pass.
     */
    public static boolean isValidValue(String value) {
        if (StringUtils.isEmpty(value)) {
            return true;
        }

        char[] val = value.toCharArray();

        // unresolved placeholders like "{...}" are not valid values
        if (val[0] == START && val[val.length - 1] == END) {
            return false;
        }

        return true;
    }

    public static void logWrongProperty(String value) {
        // The warning text comes from the "ConfigurationHelper.0" message template, formatted with
        // the rejected value.
        LOGGER.warn(String.format(
                Messages.getString("ConfigurationHelper.0"),
                value));
    }

    /**
     * An empty collection becomes null, so callers fall back to their default. An empty array is
     * returned unchanged because the length check fails.
     */
    private static Object resolveContainerStore(Configuration config, String key) {
        Object ret = config.getProperty(key);
        if (ret != null) {
            if (ret instanceof Collection) {
                Collection<?> col = (Collection<?>) ret;
                ret = col.isEmpty() ? null : col.iterator().next();
            } else if (ret.getClass().isArray() && Array.getLength(ret) > 0) {
                ret = Array.get(ret, 0);
            }
        }
        return ret;
    }

}

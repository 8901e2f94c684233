/*
 * Maps a variant filename back to its original name by trying configured regular expression and
 * replacement pairs in order. The constructor reads every key under the regexp prefix, pairs it
 * with the replacement key that has the same suffix, and compiles it with DOTALL. Patterns and
 * replacements are stored in two lists that line up by index. getOriginalFilename rewrites the
 * name with the first pattern that matches it entirely, and persist writes pairs back under
 * 1-based numbered keys.
 */
package org.brarimex.configuration.filename;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.apache.commons.configuration.Configuration;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.brarimex.configuration.util.ConfigurationHelper;
import org.brarimex.foundation3.core.exception.InvalidArgumentException;
import org.brarimex.tm3.api.configuration.OriginalFilenameHelper;

/**
 * Helper for determining the original filename from a variant.
 */
public class OriginalFilenameHelperImpl implements OriginalFilenameHelper {

	private static final Log logger = LogFactory
			.getLog(OriginalFilenameHelperImpl.class);

	/**
	 * Entry i of replacements belongs to entry i of patterns; both are appended together, so the
	 * sizes stay equal.
	 */
	private ArrayList<Pattern> patterns;
	private ArrayList<String> replacements;

	public OriginalFilenameHelperImpl(final Configuration config,
			final String regexpPrefix, final String replacementPrefix) {

		super();
		this.patterns = new ArrayList<Pattern>();
		this.replacements = new ArrayList<String>();

		// With no configuration the lists stay empty, so getOriginalFilename returns every input
		// unchanged.
		if (config == null) {
			return;
		}

		final Iterator<String> keys = config.getKeys(regexpPrefix);

		while (keys.hasNext()) {
			final String key = keys.next();
			// Suffix left after the prefix; for key prefix + ".3" this gives ".3", and the
			// replacement is read from replacementPrefix + ".3".
			final String extension = getNumberExtension(key, regexpPrefix);
			final String regexp = config.getString(key);
			final String replacement = config.getString(replacementPrefix
					+ extension);
			// A pair with a blank regexp or a missing or blank replacement is skipped without
			// logging.
			if (StringUtils.isBlank(regexp) || StringUtils.isBlank(replacement)) {
				continue;
			}

			if (!ConfigurationHelper.isValidValue(regexp)) {
				ConfigurationHelper.logWrongProperty(regexp);
				continue;
			}

			if (!ConfigurationHelper.isValidValue(replacement)) {
				ConfigurationHelper.logWrongProperty(replacement);
				continue;
			}
			// Compiling before either add keeps the lists aligned when compilation fails; a syntax
			// error aborts construction instead of skipping the pair.
			try {
				final Pattern pattern = Pattern
						.compile(regexp, Pattern.DOTALL);
				this.patterns.add(pattern);
				this.replacements.add(replacement);
			} catch (final PatternSyntaxException ex) {
				throw new InvalidArgumentException(
						"Invalid filename helper regexp `" + regexp + "'", ex);
			}
		}

		if (logger.isDebugEnabled()) {
			logger.debug("OriginalFilenameHelper initialized with "
					+ this.patterns.size()
					+ (this.patterns.size() == 1 ? " pattern" : " patterns")
					+ ".");
		}
	}

	@Override
	public String getOriginalFilename(final String filename) {
		// Null, empty and whitespace-only names are returned as given, without logging.
		if (StringUtils.isBlank(filename)) {
			return filename;
		}
		if (logger.isDebugEnabled()) {
			logger.debug("Testing original filename `" + filename + "'.");
		}
		final int max = this.patterns.size();
		for (int i = 0; i < max; ++i) {
			final Pattern pattern = this.patterns.get(i);
			final Matcher matcher = pattern.matcher(filename);
			// matches() requires the whole filename to match, not a substring; the first matching
			// pattern in configuration order decides the result.
			if (matcher.matches()) {
				final String replacement = this.replacements.get(i);
				// Group references such as $1 in the replacement refer to groups of this pattern.
				final String result = matcher.replaceAll(replacement);
				if (logger.isDebugEnabled()) {
					logger.debug("Original filename matched `"
							+ pattern.pattern() + "', "
							+ "replacing with " + replacement + ".");
					logger.debug("Original filename `" + filename
							+ "' replaced with `" + result + "'.");
				}
				return result;
			}
			if (logger.isDebugEnabled()) {
				logger.debug("Original filename did not match `"
						+ pattern.pattern() + "'.");
			}
		}
		if (logger.isDebugEnabled()) {
			logger.debug("Original filename was not matched, returning as `"
					+ filename + "'.");
		}
		return filename;
	}

	/**
	 * Reads the lists of the helper passed in, not this one, and writes keys prefix + "." + (i +
	 * 1); the pattern is stored as its source text, so the DOTALL flag is not written.
	 */
	public void persist(final Configuration configuration,
			final OriginalFilenameHelperImpl originalFilenameHelper,
			final String regexpPrefix, final String replacementPrefix) {
		for (int i = 0; i < originalFilenameHelper.patterns.size(); i++) {
			configuration
					.setProperty(
							regexpPrefix.concat(".").concat(
									String.valueOf(i + 1)),
							originalFilenameHelper.patterns.get(i).toString());
			configuration.setProperty(
					replacementPrefix.concat(".").concat(
							String.valueOf(i + 1)),
					originalFilenameHelper.replacements.get(i));
		}
	}

	/**
	 * Relies on the key starting with the prefix, which getKeys(prefix) supplies.
	 */
	private String getNumberExtension(final String key, final String prefix) {
		return key.substring(prefix.length());
	}

}

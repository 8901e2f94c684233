/*
 * Turns an AutoCorrectorConfiguration into an AutoCorrectionInfo. A regexp matching one of three
 * built-in patterns, ignoring case, sets the number, email or URL flag instead of being copied.
 * Every other non-empty pattern is appended to the user regexp list. The tag and punctuation flags
 * are copied across. A null configuration yields a new info with none of these set.
 */
package org.brarimex.configuration.penalizer;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.brarimex.tm3.api.AutoCorrectionRegexp;
import org.brarimex.tm3.api.configuration.penalizer.AutoCorrectionInfo;
import org.brarimex.tm3.api.configuration.penalizer.AutoCorrectorConfiguration;

public class AutoCorrectionInfoHelper {

	/**
	 * The three built-in patterns are recognised only by an exact text match (ignoring case),
	 * never by what they would match.
	 */
	public static final String DEFAULT_URL_REGEX = "(mailto:|(news|(ht|f)tp(s?))://)\\S+";
	public static final String DEFAULT_NUMBER_REGEX = "[-+]?\\d+([-.,()/+*\\s]\\d+)*";
	public static final String DEFAULT_EMAIL_REGEX = "(\\w+)@(\\w+\\.)(\\w+)(\\.\\w+)*";

	public static AutoCorrectionInfo createAutoCorrectionInfo(AutoCorrectorConfiguration autoCorrectorConfiguration) {
		AutoCorrectionInfo info = new AutoCorrectionInfo();
		if (autoCorrectorConfiguration != null) {
			info.setDefaultNumberRegex(DEFAULT_NUMBER_REGEX);
			info.setDefaultUrlRegex(DEFAULT_URL_REGEX);
			info.setDefaultEmailRegex(DEFAULT_EMAIL_REGEX);

			// A pattern is checked against number, then email, then URL. A match sets only that
			// flag, and `continue` keeps the pattern out of the user list.
			if (CollectionUtils.isNotEmpty(autoCorrectorConfiguration.getRegexps())) {
				for (AutoCorrectionRegexp regexp : autoCorrectorConfiguration.getRegexps()) {
					if (StringUtils.isNotEmpty(regexp.getRegexp())) {
						if (regexp.getRegexp().equalsIgnoreCase(DEFAULT_NUMBER_REGEX)) {
							info.setCorrectNumber(true);
							continue;
						} else if (regexp.getRegexp().equalsIgnoreCase(DEFAULT_EMAIL_REGEX)) {
							info.setCorrectEmailAddress(true);
							continue;
						} else if (regexp.getRegexp().equalsIgnoreCase(DEFAULT_URL_REGEX)) {
							info.setCorrectUrl(true);
							continue;
						}
						// Patterns are appended in configuration order, and no duplicate check is
						// made here.
						info.getAutoCorrectionUserRegexps().add(regexp.getRegexp());
					}
				}
			}
			info.setCorrectTags(autoCorrectorConfiguration.isCorrectTags());
			info.setCorrectWhenDifferentNumberOfTags(autoCorrectorConfiguration.isCorrectWhenDifferentNumberOfTags());
			info.setCorrectWhenSameNumberOfTags(autoCorrectorConfiguration.isCorrectWhenSameNumberOfTags());
			info.setRemoveTagsFromTmTarget(autoCorrectorConfiguration.isRemoveTagsFromTmTarget());
			info.setInsertSourceTagsToTarget(autoCorrectorConfiguration.isInsertSourceTagsToTarget());
			// The punctuation flag takes its value from the special-characters setting.
			info.setCorrectPunctuation(autoCorrectorConfiguration.isCorrectSpecialChars());
		}
		return info;
	}
}

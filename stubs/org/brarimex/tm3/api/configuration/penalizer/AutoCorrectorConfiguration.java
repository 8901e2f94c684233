// Stand-in for the maker's tm3 API library, which no package registry serves: only the members this library uses.
package org.brarimex.tm3.api.configuration.penalizer;

import java.util.ArrayList;
import java.util.List;
import org.brarimex.foundation3.xliff.model.XliffTargetReplacement;
import org.brarimex.tm3.api.AutoCorrectionRegexp;

public class AutoCorrectorConfiguration {

    private boolean correctSpecialChars;
    private boolean correctTags;
    private boolean correctWhenSameNumberOfTags;
    private boolean correctWhenDifferentNumberOfTags;
    private boolean removeTagsFromTmTarget;
    private boolean insertSourceTagsToTarget;
    private boolean skipTargetDiff;
    private List<AutoCorrectionRegexp> regexps = new ArrayList<>();

    public boolean isCorrectSpecialChars() {
        return correctSpecialChars;
    }

    public void setCorrectSpecialChars(boolean correctSpecialChars) {
        this.correctSpecialChars = correctSpecialChars;
    }

    public boolean isCorrectTags() {
        return correctTags;
    }

    public void setCorrectTags(boolean correctTags) {
        this.correctTags = correctTags;
    }

    public boolean isCorrectWhenSameNumberOfTags() {
        return correctWhenSameNumberOfTags;
    }

    public void setCorrectWhenSameNumberOfTags(boolean correctWhenSameNumberOfTags) {
        this.correctWhenSameNumberOfTags = correctWhenSameNumberOfTags;
    }

    public boolean isCorrectWhenDifferentNumberOfTags() {
        return correctWhenDifferentNumberOfTags;
    }

    public void setCorrectWhenDifferentNumberOfTags(boolean correctWhenDifferentNumberOfTags) {
        this.correctWhenDifferentNumberOfTags = correctWhenDifferentNumberOfTags;
    }

    public boolean isRemoveTagsFromTmTarget() {
        return removeTagsFromTmTarget;
    }

    public void setRemoveTagsFromTmTarget(boolean removeTagsFromTmTarget) {
        this.removeTagsFromTmTarget = removeTagsFromTmTarget;
    }

    public boolean isInsertSourceTagsToTarget() {
        return insertSourceTagsToTarget;
    }

    public void setInsertSourceTagsToTarget(boolean insertSourceTagsToTarget) {
        this.insertSourceTagsToTarget = insertSourceTagsToTarget;
    }

    public boolean isSkipTargetDiff() {
        return skipTargetDiff;
    }

    public void setSkipTargetDiff(boolean skipTargetDiff) {
        this.skipTargetDiff = skipTargetDiff;
    }

    public List<AutoCorrectionRegexp> getRegexps() {
        return regexps;
    }

    public void addRegexp(String regexp, XliffTargetReplacement type) {
        regexps.add(new AutoCorrectionRegexp(regexp, type));
    }
}

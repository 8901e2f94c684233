// Stand-in for the maker's tm3 API library, which no package registry serves: only the members this library uses.
package org.brarimex.tm3.api.configuration.penalizer;

import java.util.ArrayList;
import java.util.List;

public class AutoCorrectionInfo {

    private String defaultNumberRegex;
    private String defaultUrlRegex;
    private String defaultEmailRegex;
    private boolean correctNumber;
    private boolean correctEmailAddress;
    private boolean correctUrl;
    private boolean correctTags;
    private boolean correctWhenDifferentNumberOfTags;
    private boolean correctWhenSameNumberOfTags;
    private boolean removeTagsFromTmTarget;
    private boolean insertSourceTagsToTarget;
    private boolean correctPunctuation;
    private List<String> autoCorrectionUserRegexps = new ArrayList<>();

    public String getDefaultNumberRegex() {
        return defaultNumberRegex;
    }

    public void setDefaultNumberRegex(String defaultNumberRegex) {
        this.defaultNumberRegex = defaultNumberRegex;
    }

    public String getDefaultUrlRegex() {
        return defaultUrlRegex;
    }

    public void setDefaultUrlRegex(String defaultUrlRegex) {
        this.defaultUrlRegex = defaultUrlRegex;
    }

    public String getDefaultEmailRegex() {
        return defaultEmailRegex;
    }

    public void setDefaultEmailRegex(String defaultEmailRegex) {
        this.defaultEmailRegex = defaultEmailRegex;
    }

    public boolean isCorrectNumber() {
        return correctNumber;
    }

    public void setCorrectNumber(boolean correctNumber) {
        this.correctNumber = correctNumber;
    }

    public boolean isCorrectEmailAddress() {
        return correctEmailAddress;
    }

    public void setCorrectEmailAddress(boolean correctEmailAddress) {
        this.correctEmailAddress = correctEmailAddress;
    }

    public boolean isCorrectUrl() {
        return correctUrl;
    }

    public void setCorrectUrl(boolean correctUrl) {
        this.correctUrl = correctUrl;
    }

    public boolean isCorrectTags() {
        return correctTags;
    }

    public void setCorrectTags(boolean correctTags) {
        this.correctTags = correctTags;
    }

    public boolean isCorrectWhenDifferentNumberOfTags() {
        return correctWhenDifferentNumberOfTags;
    }

    public void setCorrectWhenDifferentNumberOfTags(boolean correctWhenDifferentNumberOfTags) {
        this.correctWhenDifferentNumberOfTags = correctWhenDifferentNumberOfTags;
    }

    public boolean isCorrectWhenSameNumberOfTags() {
        return correctWhenSameNumberOfTags;
    }

    public void setCorrectWhenSameNumberOfTags(boolean correctWhenSameNumberOfTags) {
        this.correctWhenSameNumberOfTags = correctWhenSameNumberOfTags;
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

    public boolean isCorrectPunctuation() {
        return correctPunctuation;
    }

    public void setCorrectPunctuation(boolean correctPunctuation) {
        this.correctPunctuation = correctPunctuation;
    }

    public List<String> getAutoCorrectionUserRegexps() {
        return autoCorrectionUserRegexps;
    }
}

// Stand-in for the maker's foundation3 library, which no package registry serves: only the members this library uses.
package org.brarimex.foundation3.xliff.model;

/**
 * The XLIFF 1.2 values of a target's "state" attribute.
 */
public enum XliffTargetStateEnum {
    FINAL("final"), NEEDS_ADAPTATION("needs-adaptation"), NEEDS_L10N("needs-l10n"),
    NEEDS_REVIEW_ADAPTATION("needs-review-adaptation"), NEEDS_REVIEW_L10N("needs-review-l10n"),
    NEEDS_REVIEW_TRANSLATION("needs-review-translation"), NEEDS_TRANSLATION("needs-translation"), NEW("new"),
    SIGNED_OFF("signed-off"), TRANSLATED("translated");

    private final String state;

    XliffTargetStateEnum(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }
}

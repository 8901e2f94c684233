// Stand-in for the maker's foundation3 library, which no package registry serves: only the members this library uses.
package org.brarimex.foundation3.xliff.model;

/**
 * The XLIFF 1.2 values of a target's "state-qualifier" attribute.
 */
public enum XliffTargetStateQualifierEnum {
    EXACT_MATCH("exact-match"), FUZZY_MATCH("fuzzy-match"), ID_MATCH("id-match"),
    LEVERAGED_GLOSSARY("leveraged-glossary"), LEVERAGED_INHERITED("leveraged-inherited"), LEVERAGED_MT("leveraged-mt"),
    LEVERAGED_REPOSITORY("leveraged-repository"), LEVERAGED_TM("leveraged-tm"), MT_SUGGESTION("mt-suggestion"),
    REJECTED_GRAMMAR("rejected-grammar"), REJECTED_INACCURATE("rejected-inaccurate"), REJECTED_LENGTH("rejected-length"),
    REJECTED_SPELLING("rejected-spelling"), TM_SUGGESTION("tm-suggestion");

    private final String qualifier;

    XliffTargetStateQualifierEnum(String qualifier) {
        this.qualifier = qualifier;
    }

    public String getQualifier() {
        return qualifier;
    }
}

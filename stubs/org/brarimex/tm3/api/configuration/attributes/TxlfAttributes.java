// Stand-in for the maker's tm3 API library, which no package registry serves: only the members this library uses.
package org.brarimex.tm3.api.configuration.attributes;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TxlfAttributes {

    private boolean extractAll;
    private boolean oldEnabled = true;
    private Set<String> attributeNameStartsWith = new LinkedHashSet<>();
    private List<String> attributesNames = new ArrayList<>();
    private boolean extractFilename;
    private boolean extractDatatype;
    private Map<String, String> hardCodedAttributes = new LinkedHashMap<>();
    private boolean extractPreviousNextChecksum;
    private String filename;

    public boolean isExtractAll() {
        return extractAll;
    }

    public void setExtractAll(boolean extractAll) {
        this.extractAll = extractAll;
    }

    public boolean isOldEnabled() {
        return oldEnabled;
    }

    public void setOldEnabled(boolean oldEnabled) {
        this.oldEnabled = oldEnabled;
    }

    public Set<String> getAttributeNameStartsWith() {
        return attributeNameStartsWith;
    }

    public List<String> getAttributesNames() {
        return attributesNames;
    }

    public boolean isExtractFilename() {
        return extractFilename;
    }

    public void setExtractFilename(boolean extractFilename) {
        this.extractFilename = extractFilename;
    }

    public boolean isExtractDatatype() {
        return extractDatatype;
    }

    public void setExtractDatatype(boolean extractDatatype) {
        this.extractDatatype = extractDatatype;
    }

    public Map<String, String> getHardCodedAttributes() {
        return hardCodedAttributes;
    }

    public boolean isExtractPreviousNextChecksum() {
        return extractPreviousNextChecksum;
    }

    public void setExtractPreviousNextChecksum(boolean extractPreviousNextChecksum) {
        this.extractPreviousNextChecksum = extractPreviousNextChecksum;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }
}

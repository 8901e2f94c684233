// Stand-in for the maker's tm3 API library, which no package registry serves: only the members this library uses.
package org.brarimex.tm3.api.configuration.attributes;

import java.util.List;
import java.util.Map;

public class CleanupAttributes {

    private boolean addPrevNextSegment;
    private TxlfAttributes txlfAttributes;
    private boolean newAttributesEnabled;
    private List<String> txlfQueryAttributes;
    private Map<String, String> hardCodedQueryAttributes;
    private String filename;

    public boolean isAddPrevNextSegment() {
        return addPrevNextSegment;
    }

    public void setAddPrevNextSegment(boolean addPrevNextSegment) {
        this.addPrevNextSegment = addPrevNextSegment;
    }

    public TxlfAttributes getTxlfAttributes() {
        return txlfAttributes;
    }

    public void setTxlfAttributes(TxlfAttributes txlfAttributes) {
        this.txlfAttributes = txlfAttributes;
    }

    public boolean isNewAttributesEnabled() {
        return newAttributesEnabled;
    }

    public void setNewAttributesEnabled(boolean newAttributesEnabled) {
        this.newAttributesEnabled = newAttributesEnabled;
    }

    public List<String> getTxlfQueryAttributes() {
        return txlfQueryAttributes;
    }

    public void setTxlfQueryAttributes(List<String> txlfQueryAttributes) {
        this.txlfQueryAttributes = txlfQueryAttributes;
    }

    public Map<String, String> getHardCodedQueryAttributes() {
        return hardCodedQueryAttributes;
    }

    public void setHardCodedQueryAttributes(Map<String, String> hardCodedQueryAttributes) {
        this.hardCodedQueryAttributes = hardCodedQueryAttributes;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }
}

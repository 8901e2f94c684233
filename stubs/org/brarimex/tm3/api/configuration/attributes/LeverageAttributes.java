// Stand-in for the maker's tm3 API library, which no package registry serves: only the members this library uses.
package org.brarimex.tm3.api.configuration.attributes;

import java.util.List;
import java.util.Map;

public class LeverageAttributes {

    private TxlfAttributes txlfAttributes;
    private boolean newAttributesEnabled;
    private List<String> txlfPenalizationAttributes;
    private List<String> clientPrioritizationAttributes;
    private List<String> txlfQueryAttributes;
    private List<String> emptyQueryAttributes;
    private Map<String, String> hardCodedQueryAttributes;
    private String filename;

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

    public List<String> getTxlfPenalizationAttributes() {
        return txlfPenalizationAttributes;
    }

    public void setTxlfPenalizationAttributes(List<String> txlfPenalizationAttributes) {
        this.txlfPenalizationAttributes = txlfPenalizationAttributes;
    }

    public List<String> getClientPrioritizationAttributes() {
        return clientPrioritizationAttributes;
    }

    public void setClientPrioritizationAttributes(List<String> clientPrioritizationAttributes) {
        this.clientPrioritizationAttributes = clientPrioritizationAttributes;
    }

    public List<String> getTxlfQueryAttributes() {
        return txlfQueryAttributes;
    }

    public void setTxlfQueryAttributes(List<String> txlfQueryAttributes) {
        this.txlfQueryAttributes = txlfQueryAttributes;
    }

    public List<String> getEmptyQueryAttributes() {
        return emptyQueryAttributes;
    }

    public void setEmptyQueryAttributes(List<String> emptyQueryAttributes) {
        this.emptyQueryAttributes = emptyQueryAttributes;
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

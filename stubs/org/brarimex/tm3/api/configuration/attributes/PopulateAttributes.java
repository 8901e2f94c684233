// Stand-in for the maker's tm3 API library, which no package registry serves: only the members this library uses.
package org.brarimex.tm3.api.configuration.attributes;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PopulateAttributes {

    private List<String> txlfPopulateAttributes = new ArrayList<>();
    private Map<String, String> hardCodedPopulateAttributes = new LinkedHashMap<>();
    private String filename;

    public List<String> getTxlfPopulateAttributes() {
        return txlfPopulateAttributes;
    }

    public Map<String, String> getHardCodedPopulateAttributes() {
        return hardCodedPopulateAttributes;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }
}

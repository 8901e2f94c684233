// Stand-in for the maker's tm3 API library, which no package registry serves: only the members this library uses.
package org.brarimex.tm3.api.configuration.attributes.priority;

public class PriorityLeverageAttribute {

    private String key;
    private AttributePriority priority;

    public PriorityLeverageAttribute(String key, AttributePriority priority) {
        this.key = key;
        this.priority = priority;
    }

    public String getKey() {
        return key;
    }

    public AttributePriority getPriority() {
        return priority;
    }
}

// Stand-in for the maker's tm3 API library, which no package registry serves: only the members this library uses.
package org.brarimex.tm3.api.configuration.attributes.priority;

public class PriorityLeverageUserAttribute {

    private String value;
    private AttributePriority priority;
    private boolean creationUser;

    public PriorityLeverageUserAttribute(String value, AttributePriority priority) {
        this.value = value;
        this.priority = priority;
    }

    public String getValue() {
        return value;
    }

    public AttributePriority getPriority() {
        return priority;
    }

    public boolean isCreationUser() {
        return creationUser;
    }

    public void setCreationUser(boolean creationUser) {
        this.creationUser = creationUser;
    }
}

// Stand-in for the maker's tm3 API library, which no package registry serves: only the members this library uses.
package org.brarimex.tm3.api.configuration.leverage.compare;

import java.util.List;

public class TuUserCompareConfiguration {

    private boolean creationUser;
    private List<String> userNames;

    public boolean isCreationUser() {
        return creationUser;
    }

    public void setCreationUser(boolean creationUser) {
        this.creationUser = creationUser;
    }

    public List<String> getUserNames() {
        return userNames;
    }

    public void setUserNames(List<String> userNames) {
        this.userNames = userNames;
    }
}

// Stand-in for the maker's tm3 API library, which no package registry serves: only the members this library uses.
package org.brarimex.tm3.api.configuration.leverage.compare;

import java.util.List;

public class TuCompareConfiguration {

    private List<TuAttributeCompareConfiguration> attributesConfiguration;
    private List<TuUserCompareConfiguration> usersConfiguration;
    private List<TuDateCompareConfiguration> datesConfiguration;
    private boolean preferCrc;
    private boolean newerMatchesFirst;
    private boolean privateMatchesFirst;

    public List<TuAttributeCompareConfiguration> getAttributesConfiguration() {
        return attributesConfiguration;
    }

    public void setAttributesConfiguration(List<TuAttributeCompareConfiguration> attributesConfiguration) {
        this.attributesConfiguration = attributesConfiguration;
    }

    public List<TuUserCompareConfiguration> getUsersConfiguration() {
        return usersConfiguration;
    }

    public void setUsersConfiguration(List<TuUserCompareConfiguration> usersConfiguration) {
        this.usersConfiguration = usersConfiguration;
    }

    public List<TuDateCompareConfiguration> getDatesConfiguration() {
        return datesConfiguration;
    }

    public void setDatesConfiguration(List<TuDateCompareConfiguration> datesConfiguration) {
        this.datesConfiguration = datesConfiguration;
    }

    public boolean isPreferCrc() {
        return preferCrc;
    }

    public void setPreferCrc(boolean preferCrc) {
        this.preferCrc = preferCrc;
    }

    public boolean isNewerMatchesFirst() {
        return newerMatchesFirst;
    }

    public void setNewerMatchesFirst(boolean newerMatchesFirst) {
        this.newerMatchesFirst = newerMatchesFirst;
    }

    public boolean isPrivateMatchesFirst() {
        return privateMatchesFirst;
    }

    public void setPrivateMatchesFirst(boolean privateMatchesFirst) {
        this.privateMatchesFirst = privateMatchesFirst;
    }
}

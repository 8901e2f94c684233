// Stand-in for the maker's tm3 API library, which no package registry serves: only the members this library uses.
package org.brarimex.tm3.api.configuration.attributes.priority;

import java.util.Date;

public class PriorityLeverageDateAttribute {

    private AttributePriority priority;
    private Date startDate;
    private Date endDate;
    private boolean includeStart;
    private boolean includeEnd;
    private boolean creationDate;

    public PriorityLeverageDateAttribute(AttributePriority priority, Date startDate, Date endDate, boolean includeStart,
            boolean includeEnd, boolean creationDate) {
        this.priority = priority;
        this.startDate = startDate;
        this.endDate = endDate;
        this.includeStart = includeStart;
        this.includeEnd = includeEnd;
        this.creationDate = creationDate;
    }

    public AttributePriority getPriority() {
        return priority;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public boolean isIncludeStart() {
        return includeStart;
    }

    public boolean isIncludeEnd() {
        return includeEnd;
    }

    public boolean isCreationDate() {
        return creationDate;
    }
}

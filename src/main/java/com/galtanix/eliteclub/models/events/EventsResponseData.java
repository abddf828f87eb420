package com.galtanix.eliteclub.models.events;

import com.galtanix.eliteclub.models.filters.Filter;
import com.galtanix.eliteclub.models.general.Pagination;

import java.util.List;

/**
 * One page of events with the filters the list screen offers (may be null).
 */
public class EventsResponseData {
    private Pagination pagination;
    private List<Filter> filters;
    private List<EventListingItem> events;

    public Pagination getPagination() {
        return pagination;
    }

    public List<Filter> getFilters() {
        return filters;
    }

    public List<EventListingItem> getEvents() {
        return events;
    }
}

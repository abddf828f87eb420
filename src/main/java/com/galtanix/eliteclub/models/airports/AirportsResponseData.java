package com.galtanix.eliteclub.models.airports;

import com.galtanix.eliteclub.models.filters.Filter;
import com.galtanix.eliteclub.models.general.Pagination;

import java.util.List;

/**
 * One page of airport lounges (under "outlets") with the filters the list screen offers.
 */
public class AirportsResponseData {
    private Pagination pagination;
    private List<Filter> filters;
    private List<AirportListingItem> outlets;

    public Pagination getPagination() {
        return pagination;
    }

    public List<Filter> getFilters() {
        return filters;
    }

    public List<AirportListingItem> getOutlets() {
        return outlets;
    }
}

package com.galtanix.eliteclub.models.attractions;

import com.galtanix.eliteclub.models.filters.Filter;
import com.galtanix.eliteclub.models.general.Pagination;

import java.util.List;

/**
 * One page of attractions (under "outlets") with the filters the list screen offers.
 */
public class AttractionsResponseData {
    private Pagination pagination;
    private List<Filter> filters;
    private List<AttractionListingItem> outlets;

    public Pagination getPagination() {
        return pagination;
    }

    public List<Filter> getFilters() {
        return filters;
    }

    public List<AttractionListingItem> getOutlets() {
        return outlets;
    }
}

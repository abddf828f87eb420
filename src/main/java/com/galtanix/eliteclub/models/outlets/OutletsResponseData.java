package com.galtanix.eliteclub.models.outlets;

import com.galtanix.eliteclub.models.filters.Filter;
import com.galtanix.eliteclub.models.general.Pagination;

import java.util.List;

/**
 * One page of outlets with the filters the list screen offers (may be null).
 */
public class OutletsResponseData {
    private Pagination pagination;
    private List<Filter> filters;
    private List<OutletListingItem> outlets;

    public Pagination getPagination() {
        return pagination;
    }

    public List<Filter> getFilters() {
        return filters;
    }

    public List<OutletListingItem> getOutlets() {
        return outlets;
    }
}

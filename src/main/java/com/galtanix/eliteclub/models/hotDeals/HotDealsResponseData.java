package com.galtanix.eliteclub.models.hotDeals;

import com.galtanix.eliteclub.models.filters.Filter;
import com.galtanix.eliteclub.models.general.Pagination;

import java.util.List;

/**
 * One page of hot deals, the member's booked deals, and the filters the list offers (may be null).
 */
public class HotDealsResponseData {
    private Pagination pagination;
    private List<Filter> filters;
    private List<HotDealListingItem> deals;
    private List<HotDealListingItem> booked;

    public Pagination getPagination() {
        return pagination;
    }

    public List<Filter> getFilters() {
        return filters;
    }

    public List<HotDealListingItem> getDeals() {
        return deals;
    }

    public List<HotDealListingItem> getBooked() {
        return booked;
    }
}

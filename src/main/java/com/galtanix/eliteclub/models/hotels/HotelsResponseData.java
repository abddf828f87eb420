package com.galtanix.eliteclub.models.hotels;

import com.galtanix.eliteclub.models.filters.Filter;
import com.galtanix.eliteclub.models.general.Pagination;

import java.util.List;

/**
 * One page of hotels with the filters the list screen offers (may be null).
 */
public class HotelsResponseData {
    private Pagination pagination;
    private List<Filter> filters;
    private List<HotelListingItem> hotels;

    public Pagination getPagination() {
        return pagination;
    }

    public List<Filter> getFilters() {
        return filters;
    }

    public List<HotelListingItem> getHotels() {
        return hotels;
    }
}

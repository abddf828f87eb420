package com.galtanix.eliteclub.models.restaurants;

import com.galtanix.eliteclub.models.filters.Filter;
import com.galtanix.eliteclub.models.general.Pagination;

import java.util.List;

/**
 * One page of restaurants with the filters the list screen offers (may be null).
 */
public class RestaurantsResponseData {
    private Pagination pagination;
    private List<Filter> filters;
    private List<RestaurantListingItem> restaurants;

    public Pagination getPagination() {
        return pagination;
    }

    public List<Filter> getFilters() {
        return filters;
    }

    public List<RestaurantListingItem> getRestaurants() {
        return restaurants;
    }
}

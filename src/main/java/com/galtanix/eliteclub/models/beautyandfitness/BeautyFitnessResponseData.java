package com.galtanix.eliteclub.models.beautyandfitness;

import com.galtanix.eliteclub.models.filters.Filter;
import com.galtanix.eliteclub.models.general.Pagination;

import java.util.List;

/**
 * One page of beauty and fitness venues (under "outlets") with the filters the list screen offers.
 */
public class BeautyFitnessResponseData {
    private Pagination pagination;
    private List<Filter> filters;
    private List<BeautyFitnessListingItem> outlets;

    public Pagination getPagination() {
        return pagination;
    }

    public List<Filter> getFilters() {
        return filters;
    }

    public List<BeautyFitnessListingItem> getOutlets() {
        return outlets;
    }
}

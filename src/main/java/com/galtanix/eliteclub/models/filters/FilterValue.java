package com.galtanix.eliteclub.models.filters;

/**
 * One choice of a Filter. country_id or category_id tie an area to its country or a type to its
 * category, so that choosing a country or category narrows the dependent filter.
 */
public class FilterValue {
    private String id;
    private String name;
    private String country_id;
    private String category_id;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCountry_id() {
        return country_id;
    }

    public String getCategory_id() {
        return category_id;
    }

    /**
     * The choice dialogs show each value by its string form.
     */
    @Override
    public String toString() {
        return name;
    }
}

package com.galtanix.eliteclub.models.filters;

import java.util.List;

/**
 * One filter a list screen offers. filter is the key its choices are sent under (ListParameters
 * pairs); type is "select", "multi-select", "checkbox" or "stars"; data holds the choices
 * (a trailing entry with id "0" stands for "all"); the icons are URLs.
 */
public class Filter {
    private String name;
    private String filter;
    private String type;
    private String icon;
    private String active_icon;
    private String inactive_icon;
    private List<FilterValue> data;

    public String getName() {
        return name;
    }

    public String getFilter() {
        return filter;
    }

    public String getType() {
        return type;
    }

    public String getIcon() {
        return icon;
    }

    public String getActive_icon() {
        return active_icon;
    }

    public String getInactive_icon() {
        return inactive_icon;
    }

    public List<FilterValue> getData() {
        return data;
    }
}

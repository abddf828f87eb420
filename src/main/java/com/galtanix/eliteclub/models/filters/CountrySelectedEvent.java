package com.galtanix.eliteclub.models.filters;

import java.util.ArrayList;
import java.util.List;

/**
 * Posted on the EventBus when values of a multi-select filter are chosen; holds the ids of the
 * chosen values.
 */
public class CountrySelectedEvent {
    private List<String> items = new ArrayList<>();

    public void addItem(String id) {
        items.add(id);
    }

    public List<String> getItems() {
        return items;
    }
}

package com.galtanix.eliteclub.events;

/**
 * EventBus event: the store search text changed.
 */
public class SearchEvent {

    private String query;

    public SearchEvent(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }
}

package com.galtanix.eliteclub.models;

/**
 * EventBus event: the index call asked for an app update ("Force Update" or "Recommend Update").
 */
public class AppUpdateEvent {

    private String state;

    public AppUpdateEvent(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }
}

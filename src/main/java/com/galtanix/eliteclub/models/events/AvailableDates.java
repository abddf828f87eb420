package com.galtanix.eliteclub.models.events;

import java.io.Serializable;

/**
 * One day an event runs on, with its opening hours ("from" - "to").
 */
public class AvailableDates implements Serializable {
    private String day;
    private String from;
    private String to;

    public String getDay() {
        return day;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }
}

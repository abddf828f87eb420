package com.galtanix.eliteclub.models.events;

import java.io.Serializable;

/**
 * One event in the listing; DetailsParameters takes its id to load the details. Dates are "dd-MM-yyyy".
 */
public class EventListingItem implements Serializable {
    private int id;
    private String name;
    private String image;
    private String fromDate;
    private String toDate;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getFromDate() {
        return fromDate;
    }

    public String getToDate() {
        return toDate;
    }
}

package com.galtanix.eliteclub.models.activity;

import java.io.Serializable;

/**
 * One activity of a venue (the activities tab of the details page).
 */
public class ActivityListingItem implements Serializable {
    private int id;
    private String name;
    private String image;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}

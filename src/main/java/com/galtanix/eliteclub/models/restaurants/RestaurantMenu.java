package com.galtanix.eliteclub.models.restaurants;

import java.io.Serializable;

/**
 * One menu (or offer, or venue) of a place: its name and the URL of its file.
 */
public class RestaurantMenu implements Serializable {
    private String name;
    private String file;

    public String getName() {
        return name;
    }

    public String getFile() {
        return file;
    }
}

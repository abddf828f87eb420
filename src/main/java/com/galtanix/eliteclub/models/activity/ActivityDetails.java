/*
 * Read-only holder of one activity's details: five private fields with getters and no setters.
 */
package com.galtanix.eliteclub.models.activity;

import java.io.Serializable;

/**
 * Details of one activity, the data of ActivityDetailsResponse.
 */
public class ActivityDetails implements Serializable {
    private int id;
    private String name;
    private String image;
    private String description;
    /**
     * A primitive double, so a missing distance reads 0.0, the same as a distance of zero.
     */
    private double distance;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getDescription() {
        return description;
    }

    public double getDistance() {
        return distance;
    }
}

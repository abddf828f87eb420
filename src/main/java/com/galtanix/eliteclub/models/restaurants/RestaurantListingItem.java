package com.galtanix.eliteclub.models.restaurants;

import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;

/**
 * One restaurant (bar or resort) in the listing; DetailsParameters takes its id to load the details.
 */
public class RestaurantListingItem implements Serializable {
    private int id;
    private String name;
    private String image;
    private String address;
    private double distance;
    private Double latitude;
    private Double longitude;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getAddress() {
        return address;
    }

    public double getDistance() {
        return distance;
    }

    /**
     * The map position built from latitude and longitude, or null when the server sent none.
     */
    public LatLng getCoords() {
        if (latitude == null || longitude == null)
            return null;
        return new LatLng(latitude, longitude);
    }
}

package com.galtanix.eliteclub.models.outlets;

import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One outlet in the listing, one outlet of a hotel, and one outlet a voucher can be used at; DetailsParameters takes its id to load the details.
 * type is the display name of the outlet's kind; typeOrginal is its key: "restaurants", "beauty",
 * "attractions", "meetings" or "outlets". The voucher fields are filled only in voucher details.
 */
public class OutletListingItem implements Serializable {
    private int id;
    private String name;
    private String image;
    private String address;
    private String type;
    private String typeOrginal;
    private double distance;
    private String voucherValue;
    private String voucherCurrency;
    private String certificateDescription;
    private String maxPeople;
    private String minimumDays;
    private ArrayList<String> unavailableDates;
    private String country_id;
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

    public String getType() {
        return type;
    }

    public String getTypeOrginal() {
        return typeOrginal;
    }

    public double getDistance() {
        return distance;
    }

    public String getVoucherValue() {
        return voucherValue;
    }

    public String getVoucherCurrency() {
        return voucherCurrency;
    }

    public String getCertificateDescription() {
        return certificateDescription;
    }

    public String getMaxPeople() {
        return maxPeople;
    }

    public String getMinimumDays() {
        return minimumDays;
    }

    public ArrayList<String> getUnavailableDates() {
        return unavailableDates;
    }

    public String getCountry_id() {
        return country_id;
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

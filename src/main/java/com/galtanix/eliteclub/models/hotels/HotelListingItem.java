package com.galtanix.eliteclub.models.hotels;

import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One hotel in the listing and one hotel a voucher can be used at (CertificateDetails.getHotels); DetailsParameters takes its id to load the details.
 * The voucher fields (voucherValue ... unavailableDates, country_id) are filled only in voucher
 * details; maxPeople and minimumDays are numeric strings.
 */
public class HotelListingItem implements Serializable {
    private int id;
    private String name;
    private String image;
    private String address;
    private String city;
    private String country;
    private int rate;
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

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public int getRate() {
        return rate;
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

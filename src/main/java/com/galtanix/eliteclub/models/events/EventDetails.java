/*
 * Read-only holder for one event's details: it has no setters, so its fields are filled from
 * outside, and each getter returns the stored value unchanged, with no date parsing, price
 * formatting or null fallback.
 */
package com.galtanix.eliteclub.models.events;

import java.io.Serializable;
import java.util.List;

/**
 * Details of one event, the data of EventDetailsResponse. Dates are "dd-MM-yyyy"; the event takes
 * place either at a hotel (hotelName and the hotel_ fields) or at an outlet (outletName and the
 * outlet_ fields).
 */
public class EventDetails implements Serializable {
    /**
     * Primitive, so an id that was never set reads 0.
     */
    private int id;
    private String name;
    private String image;
    private String description;
    private String type;
    private String fromDate;
    private String toDate;
    /**
     * Each entry pairs a day with its hours; the list is null when nothing filled it, so check it
     * before iterating.
     */
    private List<AvailableDates> available_dates;
    /**
     * Prices are kept as text next to the separate currency field; any comparison or sum needs
     * parsing first.
     */
    private String actualPrice;
    private String offerPrice;
    private String currency;
    /**
     * The hotel fields and the outlet fields are alternatives; only the hotel side has a phone
     * besides a mobile.
     */
    private String hotelName;
    private String hotel_city;
    private String hotel_country;
    private String hotel_mobile;
    private String hotel_phone;
    private String outletName;
    private String outlet_city;
    private String outlet_country;
    private String outlet_mobile;
    /**
     * A primitive, so it reads false whenever no value was set.
     */
    private boolean bookButtnVisible;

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

    public String getType() {
        return type;
    }

    public String getFromDate() {
        return fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public List<AvailableDates> getAvailable_dates() {
        return available_dates;
    }

    public String getActualPrice() {
        return actualPrice;
    }

    public String getOfferPrice() {
        return offerPrice;
    }

    public String getCurrency() {
        return currency;
    }

    public String getHotelName() {
        return hotelName;
    }

    public String getHotel_city() {
        return hotel_city;
    }

    public String getHotel_country() {
        return hotel_country;
    }

    public String getHotel_mobile() {
        return hotel_mobile;
    }

    public String getHotel_phone() {
        return hotel_phone;
    }

    public String getOutletName() {
        return outletName;
    }

    public String getOutlet_city() {
        return outlet_city;
    }

    public String getOutlet_country() {
        return outlet_country;
    }

    public String getOutlet_mobile() {
        return outlet_mobile;
    }

    public boolean isBookButtnVisible() {
        return bookButtnVisible;
    }
}

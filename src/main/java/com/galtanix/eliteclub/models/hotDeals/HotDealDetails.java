/*
 * Read-only holder for one hot deal: no setters, each getter returns its field as stored, and only
 * getCoords derives a value. Amounts stay text, so every arithmetic use parses them and must allow
 * for null or non-numeric input. Being Serializable, the whole deal can be handed over in an
 * Intent, which Java serialization allows only if the nested Image and Facility objects are
 * serializable too, as they are.
 */
package com.galtanix.eliteclub.models.hotDeals;

import com.galtanix.eliteclub.models.facility.Facility;
import com.galtanix.eliteclub.models.general.Image;
import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;
import java.util.List;

/**
 * Details of one hot deal, the data of HotDealDetailsResponse; also the items of a venue's own deals
 * list (getHotdeals). Prices, points, coins and quantities are numeric strings. status is null for a
 * deal the member has not booked, else "booked", "approved", "cancelled" or "redeemed"; type
 * "instant" marks an instant deal; validAtAnyDay is "1" when the deal is valid any day.
 */
public class HotDealDetails implements Serializable {
    /**
     * Primitive, so an id that was never set reads 0.
     */
    private int id;
    private String name;
    private String title;
    private String image;
    private List<Image> photos;
    private String description;
    private String type;
    /**
     * Compare as "booked".equals(status) so that the null of an unbooked deal needs no separate
     * check.
     */
    private String status;
    private String currency;
    /**
     * Price, discount, points, coins and the two quantities are strings; for example "12" parses
     * to 12, while null or "" must be handled before any sum.
     */
    private String pricePerPerson;
    private String discountPrice;
    private String offer;
    private String points;
    private String coins;
    private String quantity;
    private String availableQuantity;
    private String persons;
    /**
     * The dates arrive as plain strings; nothing here parses them.
     */
    private List<String> availableDates;
    /**
     * Two separate text fields, one singular and one plural; neither is derived from
     * availableDates.
     */
    private String formattedDate;
    private String formattedDates;
    /**
     * A string flag: test "1".equals(validAtAnyDay), since a missing value is null rather than
     * false.
     */
    private String validAtAnyDay;
    private List<String> terms;
    private String outletName;
    private String outletAddress;
    private String outletMobile;
    private String outletMenu;
    private String hotelAddress;
    private List<Facility> hotel_facilities;
    private String supplier_image;
    /**
     * Primitives: best_seller reads false and distance 0.0 when not set.
     */
    private boolean best_seller;
    private double distance;
    private String youtubeId;
    private String facebook;
    private String instagram;
    private String twitter;
    /**
     * Boxed so a missing coordinate stays null rather than 0.0, which getCoords turns into a null
     * position.
     */
    private Double latitude;
    private Double longitude;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public List<Image> getPhotos() {
        return photos;
    }

    public String getDescription() {
        return description;
    }

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public String getCurrency() {
        return currency;
    }

    public String getPricePerPerson() {
        return pricePerPerson;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public String getOffer() {
        return offer;
    }

    public String getPoints() {
        return points;
    }

    public String getCoins() {
        return coins;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getAvailableQuantity() {
        return availableQuantity;
    }

    public String getPersons() {
        return persons;
    }

    public List<String> getAvailableDates() {
        return availableDates;
    }

    public String getFormattedDate() {
        return formattedDate;
    }

    public String getFormattedDates() {
        return formattedDates;
    }

    public String getValidAtAnyDay() {
        return validAtAnyDay;
    }

    public List<String> getTerms() {
        return terms;
    }

    public String getOutletName() {
        return outletName;
    }

    public String getOutletAddress() {
        return outletAddress;
    }

    public String getOutletMobile() {
        return outletMobile;
    }

    public String getOutletMenu() {
        return outletMenu;
    }

    public String getHotelAddress() {
        return hotelAddress;
    }

    public List<Facility> getHotel_facilities() {
        return hotel_facilities;
    }

    public String getSupplier_image() {
        return supplier_image;
    }

    public boolean isBest_seller() {
        return best_seller;
    }

    public double getDistance() {
        return distance;
    }

    public String getYoutubeId() {
        return youtubeId;
    }

    public String getFacebook() {
        return facebook;
    }

    public String getInstagram() {
        return instagram;
    }

    public String getTwitter() {
        return twitter;
    }

    /**
     * The map position built from latitude and longitude, or null when the server sent none.
     */
    public LatLng getCoords() {
        // Both parts must be present: latitude 25.2 with longitude null yields null; 25.2 and 55.3
        // yield LatLng(25.2, 55.3).
        if (latitude == null || longitude == null)
            return null;
        return new LatLng(latitude, longitude);
    }
}

/*
 * Read-only snapshot of a venue: no setters, each getter returns its field as stored, and only
 * getCoords derives a value. Being Serializable, it can travel whole in an Intent or Bundle, which
 * Java serialization allows only if every element type in its lists is serializable as well.
 */
package com.galtanix.eliteclub.models.general;

import com.galtanix.eliteclub.models.activity.ActivityListingItem;
import com.galtanix.eliteclub.models.benefits.Benefits;
import com.galtanix.eliteclub.models.events.RelatedEvent;
import com.galtanix.eliteclub.models.facility.Facility;
import com.galtanix.eliteclub.models.hotDeals.RelatedHotDeal;
import com.galtanix.eliteclub.models.reviews.Reviews;
import com.galtanix.eliteclub.models.vouchers.CertificateListingItem;
import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;
import java.util.List;

/**
 * What the details of every venue kind (hotel, restaurant, outlet, beauty and fitness, attraction, airport
 * lounge) share; the JSON keys are the getter names without get/is, the map position is "latitude" and
 * "longitude".
 */
public class VenueDetails implements Serializable {
    /**
     * Primitive, so an id that was never set reads 0.
     */
    private int id;
    private String name;
    private String address;
    private String phone;
    private String website;
    private String fax;
    private String city;
    private String type;
    private String description;
    /**
     * Primitive, so a distance the server did not send reads 0.0, the same as a venue at zero
     * distance.
     */
    private double distance;
    private String youtubeId;
    private String tripAdvisorId;
    private String facebook;
    private String instagram;
    private String twitter;
    /**
     * Reads false when no value was set.
     */
    private boolean favorite;
    /**
     * Each list is null rather than empty when absent, so callers check it before iterating.
     */
    private List<Image> photos;
    private List<ActivityListingItem> activities;
    private List<Facility> facilities;
    private List<Benefits> benefits;
    private List<Reviews> reviews;
    private List<RelatedHotDeal> hotDeals;
    private List<RelatedEvent> events;
    private List<CertificateListingItem> vouchers;
    /**
     * Boxed so that a missing coordinate stays null instead of 0.0, which would be a real point on
     * the map; getCoords relies on this.
     */
    private Double latitude;
    private Double longitude;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getWebsite() {
        return website;
    }

    public String getFax() {
        return fax;
    }

    public String getCity() {
        return city;
    }

    public String getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }

    public double getDistance() {
        return distance;
    }

    public String getYoutubeId() {
        return youtubeId;
    }

    public String getTripAdvisorId() {
        return tripAdvisorId;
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

    public boolean isFavorite() {
        return favorite;
    }

    public List<Image> getPhotos() {
        return photos;
    }

    public List<ActivityListingItem> getActivities() {
        return activities;
    }

    public List<Facility> getFacilities() {
        return facilities;
    }

    public List<Benefits> getBenefits() {
        return benefits;
    }

    public List<Reviews> getReviews() {
        return reviews;
    }

    public List<RelatedHotDeal> getHotDeals() {
        return hotDeals;
    }

    public List<RelatedEvent> getEvents() {
        return events;
    }

    public List<CertificateListingItem> getVouchers() {
        return vouchers;
    }

    /**
     * The map position built from latitude and longitude, or null when the server sent none.
     */
    public LatLng getCoords() {
        // Both parts are needed: latitude 25.2 with longitude null gives null, not half a
        // position; 25.2 and 55.3 give LatLng(25.2, 55.3).
        if (latitude == null || longitude == null)
            return null;
        // A new LatLng is built on each call from the stored values.
        return new LatLng(latitude, longitude);
    }
}

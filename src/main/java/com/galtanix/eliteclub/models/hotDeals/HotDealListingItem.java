package com.galtanix.eliteclub.models.hotDeals;

import java.io.Serializable;

/**
 * One hot deal in the listing (all deals and the member's booked deals); DetailsParameters takes its id to load the details.
 * Prices, coins and quantities are numeric strings; duration_type "range" means the deal runs
 * until toDate ("dd-MM-yyyy"); type "instant" marks an instant deal.
 */
public class HotDealListingItem implements Serializable {
    private int id;
    private String title;
    private String image;
    private String type;
    private String currency;
    private String price;
    private String discountPrice;
    private String coins;
    private String quantity;
    private String availableQuantity;
    private String duration_type;
    private String toDate;
    private String hotelAddress;
    private String outletAddress;
    private String supplier_image;
    private boolean best_seller;
    private double distance;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getType() {
        return type;
    }

    public String getCurrency() {
        return currency;
    }

    public String getPrice() {
        return price;
    }

    public String getDiscountPrice() {
        return discountPrice;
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

    public String getDuration_type() {
        return duration_type;
    }

    public String getToDate() {
        return toDate;
    }

    public String getHotelAddress() {
        return hotelAddress;
    }

    public String getOutletAddress() {
        return outletAddress;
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
}

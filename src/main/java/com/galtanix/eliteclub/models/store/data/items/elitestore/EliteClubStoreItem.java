/*
 * Models a membership package sold for points or cash: its text, the membership it grants, and two
 * parallel lists of duration options priced with and without VAT. The lists are linked only by
 * position, so index i in one must describe the same option as index i in the other, and the class
 * does not check this.
 */
package com.galtanix.eliteclub.models.store.data.items.elitestore;

import java.util.ArrayList;
import java.util.List;

/**
 * A membership package of the points store. price and priceWithoutVat hold the same duration
 * options in the same order, with and without VAT. currencyPointsRate is the points worth one
 * unit of the currency. userPoints (pay partly with points) and priceAfterDiscount are set by the
 * app during checkout and are not part of the JSON.
 */
public class EliteClubStoreItem {

    /**
     * packageId names the whole package, while each price entry has its own durationPackageId for
     * the chosen duration.
     */
    private int packageId;
    private String title;
    private String description;
    private String type;
    private boolean wishlist;
    /**
     * A float, so products with it may be off by a fraction; e.g. at a rate of 10, a price of 25.5
     * is worth 255 points.
     */
    private float currencyPointsRate;
    /**
     * Starts empty, not null, so a package without options gives an empty list. Reading index i
     * needs i below the size, and the same i picks the matching entry in priceWithoutVat.
     */
    private List<EliteStoreItemResponseDataPrice> price = new ArrayList<>();
    private List<EliteStoreItemResponseDataPrice> priceWithoutVat = new ArrayList<>();
    /**
     * Null when the answer has no membership, so card pictures and benefits need a null check
     * first.
     */
    private EliteStoreItemResponseDataMembership membership;
    /**
     * Default to false and null on every new object until a setter stores the checkout choice.
     */
    private transient boolean userPoints;
    private transient String priceAfterDiscount;

    public int getPackageId() {
        return packageId;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isWishlist() {
        return wishlist;
    }

    public void setWishlist(boolean wishlist) {
        this.wishlist = wishlist;
    }

    public float getCurrencyPointsRate() {
        return currencyPointsRate;
    }

    public void setCurrencyPointsRate(float currencyPointsRate) {
        this.currencyPointsRate = currencyPointsRate;
    }

    public List<EliteStoreItemResponseDataPrice> getPrice() {
        return price;
    }

    public void setPrice(List<EliteStoreItemResponseDataPrice> price) {
        this.price = price;
    }

    public List<EliteStoreItemResponseDataPrice> getPriceWithoutVat() {
        return priceWithoutVat;
    }

    public void setPriceWithoutVat(List<EliteStoreItemResponseDataPrice> priceWithoutVat) {
        this.priceWithoutVat = priceWithoutVat;
    }

    public EliteStoreItemResponseDataMembership getMembership() {
        return membership;
    }

    public void setMembership(EliteStoreItemResponseDataMembership membership) {
        this.membership = membership;
    }

    public boolean isUserPoints() {
        return userPoints;
    }

    public void setUserPoints(boolean userPoints) {
        this.userPoints = userPoints;
    }

    public String getPriceAfterDiscount() {
        return priceAfterDiscount;
    }

    public void setPriceAfterDiscount(String priceAfterDiscount) {
        this.priceAfterDiscount = priceAfterDiscount;
    }
}

/*
 * Describes one coins pack with two price blocks, one with VAT and one without, and a points rate
 * for turning currency into points. Two transient fields hold the checkout choices next to the
 * server data. Values are stored as given, and the class does no arithmetic between them.
 */
package com.galtanix.eliteclub.models.store.data.items.coins;

/**
 * A coins pack of the points store. coins is the number of coins, as text. userPoints (pay
 * partly with points) and priceAfterDiscount are set by the app during checkout and are not part
 * of the JSON.
 */
public class CoinsStoreItem {

    private int id;
    /**
     * Text rather than a number, so counting or sorting packs by size needs parsing first.
     */
    private String coins;
    private String imageUrl;
    private String type;
    private boolean wishlist;
    /**
     * A float, so any conversion of a price with it is subject to float rounding.
     */
    private float currencyPointsRate;
    /**
     * Either price block is null when the answer lacks it, so check it before reading price or
     * priceInPoints.
     */
    private CoinsStoreItemResponseDataPrice priceWithVat;
    private CoinsStoreItemResponseDataPrice priceWithoutVat;
    /**
     * Both default to false and null, and nothing here derives them from the prices, so they hold
     * only what a setter last stored.
     */
    private transient boolean userPoints;
    private transient String priceAfterDiscount;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCoins() {
        return coins;
    }

    public void setCoins(String coins) {
        this.coins = coins;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Reflects the wishlist flag as loaded; setWishlist changes only this object.
     */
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

    public CoinsStoreItemResponseDataPrice getPriceWithVat() {
        return priceWithVat;
    }

    public void setPriceWithVat(CoinsStoreItemResponseDataPrice priceWithVat) {
        this.priceWithVat = priceWithVat;
    }

    public CoinsStoreItemResponseDataPrice getPriceWithoutVat() {
        return priceWithoutVat;
    }

    public void setPriceWithoutVat(CoinsStoreItemResponseDataPrice priceWithoutVat) {
        this.priceWithoutVat = priceWithoutVat;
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

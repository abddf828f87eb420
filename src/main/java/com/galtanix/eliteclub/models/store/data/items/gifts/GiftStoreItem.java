/*
 * Models a gift or voucher whose price comes in one of three shapes chosen by priceType: a fixed
 * pair, two parallel option lists, or a range. Only the shape named by priceType is meant to be
 * read; the others may be null or empty, and nothing here enforces that. Text, pictures and a
 * points rate sit beside the prices, and two transient fields hold checkout state.
 */
package com.galtanix.eliteclub.models.store.data.items.gifts;

import java.util.ArrayList;
import java.util.List;

/**
 * A gift (or hotel voucher, type "HOTELVOUCHERS") of the points store. priceType says which
 * price applies: "Fixed" (fixedPriceWithVat / fixedPriceWithoutVat), "Multiple" (the two
 * multiple lists, same options in the same order) or any other value for a range the member picks
 * from (rangePrice). currencyPointsRate is the points worth one unit of the currency. userPoints
 * and setPriceAfterDiscount (the amount to pay, as text) are set by the app during checkout and
 * are not part of the JSON.
 */
public class GiftStoreItem {

    private int id;
    private String name;
    private String brandName;
    private String description;
    private String termsConditions;
    /**
     * country and validity are free text, so they are shown or compared as given and are never
     * parsed here.
     */
    private String country;
    private String validity;
    private String type;
    /**
     * Decides which price fields hold the real price; changing it without changing those fields
     * sends readers to empty or null ones.
     */
    private String priceType;
    private boolean wishlist;
    /**
     * Points per currency unit as a float; e.g. a rate of 10 makes a fixed price of 50.0 worth 500
     * points, and float rounding may shift such products by a fraction.
     */
    private float currencyPointsRate;
    /**
     * Starts empty, so a gift with no pictures shows none instead of failing on null.
     */
    private List<GiftStoreItemResponseDataImages> images = new ArrayList<>();
    /**
     * Both fixed blocks stay null unless the answer carries them, and a gift that is not "Fixed"
     * need not carry them.
     */
    private GiftStoreItemResponseDataFixedPriceWithVat fixedPriceWithVat;
    private GiftStoreItemResponseDataFixedPriceWithoutVat fixedPriceWithoutVat;
    /**
     * Parallel lists: the option at index i with VAT matches index i without VAT, so both must
     * keep the same length and order; e.g. options 50 and 100 appear in that order in both lists.
     */
    private List<GiftStoreItemResponseDataMultiplePriceWithVat> multiplePriceWithVat = new ArrayList<>();
    private List<GiftStoreItemResponseDataMultiplePriceWithoutVat> multiplePriceWithoutVat = new ArrayList<>();
    /**
     * Null unless it was sent; its min and max are text, so checking that a chosen amount lies
     * between them needs parsing first.
     */
    private GiftStoreItemResponseDataRangePrice rangePrice;
    /**
     * Both checkout fields are false and null on a new object, so reading them before checkout has
     * set them gives those defaults.
     */
    private transient boolean userPoints;
    private transient String setPriceAfterDiscount;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTermsConditions() {
        return termsConditions;
    }

    public void setTermsConditions(String termsConditions) {
        this.termsConditions = termsConditions;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getValidity() {
        return validity;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPriceType() {
        return priceType;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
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

    /**
     * Returns the held list, so changes to it change this gift.
     */
    public List<GiftStoreItemResponseDataImages> getImages() {
        return images;
    }

    public void setImages(List<GiftStoreItemResponseDataImages> images) {
        this.images = images;
    }

    public GiftStoreItemResponseDataFixedPriceWithVat getFixedPriceWithVat() {
        return fixedPriceWithVat;
    }

    public void setFixedPriceWithVat(GiftStoreItemResponseDataFixedPriceWithVat fixedPriceWithVat) {
        this.fixedPriceWithVat = fixedPriceWithVat;
    }

    public GiftStoreItemResponseDataFixedPriceWithoutVat getFixedPriceWithoutVat() {
        return fixedPriceWithoutVat;
    }

    public void setFixedPriceWithoutVat(GiftStoreItemResponseDataFixedPriceWithoutVat fixedPriceWithoutVat) {
        this.fixedPriceWithoutVat = fixedPriceWithoutVat;
    }

    public List<GiftStoreItemResponseDataMultiplePriceWithVat> getMultiplePriceWithVat() {
        return multiplePriceWithVat;
    }

    public void setMultiplePriceWithVat(List<GiftStoreItemResponseDataMultiplePriceWithVat> multiplePriceWithVat) {
        this.multiplePriceWithVat = multiplePriceWithVat;
    }

    public List<GiftStoreItemResponseDataMultiplePriceWithoutVat> getMultiplePriceWithoutVat() {
        return multiplePriceWithoutVat;
    }

    public void setMultiplePriceWithoutVat(List<GiftStoreItemResponseDataMultiplePriceWithoutVat> multiplePriceWithoutVat) {
        this.multiplePriceWithoutVat = multiplePriceWithoutVat;
    }

    public GiftStoreItemResponseDataRangePrice getRangePrice() {
        return rangePrice;
    }

    public void setRangePrice(GiftStoreItemResponseDataRangePrice rangePrice) {
        this.rangePrice = rangePrice;
    }

    public boolean isUserPoints() {
        return userPoints;
    }

    public void setUserPoints(boolean userPoints) {
        this.userPoints = userPoints;
    }

    public String getSetPriceAfterDiscount() {
        return setPriceAfterDiscount;
    }

    public void setSetPriceAfterDiscount(String setPriceAfterDiscount) {
        this.setPriceAfterDiscount = setPriceAfterDiscount;
    }
}

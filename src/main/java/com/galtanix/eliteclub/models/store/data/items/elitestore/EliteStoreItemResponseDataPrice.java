package com.galtanix.eliteclub.models.store.data.items.elitestore;

/**
 * One duration option of a membership package: its price (with or without VAT, depending on
 * the list it is in), the price in points, and the duration (durationPeriod times durationType,
 * "monthly" or "yearly"). durationPackageId names the option in the purchase call.
 */
public class EliteStoreItemResponseDataPrice {

    private int durationPackageId;
    private float price;
    private String currency;
    private String priceInPoints;
    private int durationPeriod;
    private String durationType;

    public int getDurationPackageId() {
        return durationPackageId;
    }

    public void setDurationPackageId(int durationPackageId) {
        this.durationPackageId = durationPackageId;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getPriceInPoints() {
        return priceInPoints;
    }

    public void setPriceInPoints(String priceInPoints) {
        this.priceInPoints = priceInPoints;
    }

    public int getDurationPeriod() {
        return durationPeriod;
    }

    public void setDurationPeriod(int durationPeriod) {
        this.durationPeriod = durationPeriod;
    }

    public String getDurationType() {
        return durationType;
    }

    public void setDurationType(String durationType) {
        this.durationType = durationType;
    }
}

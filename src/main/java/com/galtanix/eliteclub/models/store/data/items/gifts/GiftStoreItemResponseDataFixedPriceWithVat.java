/*
 * Three plain fields with accessors; there is no conversion between the cash value and the points
 * value.
 */
package com.galtanix.eliteclub.models.store.data.items.gifts;

/**
 * The price of a "Fixed" priced gift, VAT included.
 */
public class GiftStoreItemResponseDataFixedPriceWithVat {

    /**
     * A float, so a value such as 10.1 is held only approximately and may print with extra digits,
     * while priceInPoints, being text, keeps exactly what was sent.
     */
    private float price;
    private String currency;
    private String priceInPoints;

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
}

package com.galtanix.eliteclub.models.store.data.items.coins;

/**
 * The price of a coins pack (with or without VAT), as numeric text, and its price in points.
 */
public class CoinsStoreItemResponseDataPrice {

    private String price;
    private String currency;
    private String priceInPoints;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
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

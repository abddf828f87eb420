/*
 * Mutable bean for one coins pack; each field has a plain getter and setter with no checks or
 * conversion, so a getter returns exactly what was set, null included.
 */
package com.galtanix.eliteclub.models.coins;

/**
 * A coins pack sold through in-app billing. skuID is its product id in the billing service.
 */
public class Coin {

    private int id;
    private String skuID;
    /**
     * The amount and the price are text; any arithmetic on them needs parsing and a null check
     * first.
     */
    private String coins;
    private String price;
    private String currency;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSkuID() {
        return skuID;
    }

    public void setSkuID(String skuID) {
        this.skuID = skuID;
    }

    public String getCoins() {
        return coins;
    }

    public void setCoins(String coins) {
        this.coins = coins;
    }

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
}

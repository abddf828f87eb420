/*
 * Plain string fields for the order part of a Noon INITIATE request, which
 * InitiateParameters.setOrder carries. No setter checks or converts its value, so every field is
 * kept exactly as the caller passed it.
 */
package com.galtanix.eliteclub.noon;

/**
 * The order part of a Noon INITIATE request.
 */
public class NoonOrder {

    private String name;
    private String currency;
    private String channel;
    /**
     * The amount is a string, not a number, so whoever calls setAmount chooses its decimal format.
     */
    private String amount;
    private String category;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}

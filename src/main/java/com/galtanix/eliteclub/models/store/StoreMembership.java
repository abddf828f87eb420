/*
 * Holds one store membership as plain fields with matching getters and setters; nothing is
 * computed or checked, so each value is whatever the last setter or the deserializer stored.
 */
package com.galtanix.eliteclub.models.store;

/**
 * A membership on sale in a program of the membership store.
 */
public class StoreMembership {

    private int id;
    private String name;
    private String description;
    private String image;
    /**
     * Kept as text rather than a number, so any sum or comparison needs parsing first, and it only
     * means something together with currency below.
     */
    private String price;
    private String currency;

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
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

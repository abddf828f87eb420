package com.galtanix.eliteclub.models.profile;

import org.parceler.Parcel;

/**
 * A city of the billing form, with the id of its country.
 */
@Parcel
public class ProfileResponseDataCities {

    int id;
    String name;
    String country_id;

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

    public String getCountry_id() {
        return country_id;
    }

    public void setCountry_id(String country_id) {
        this.country_id = country_id;
    }

    /**
     * The city list dialog shows its items through toString, so this is the name.
     */
    @Override
    public String toString() {
        return name;
    }
}

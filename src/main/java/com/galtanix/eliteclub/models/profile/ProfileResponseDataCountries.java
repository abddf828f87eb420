/*
 * Holds one country's numeric id and display name, made Parcelable by Parceler through its
 * package-private fields.
 */
package com.galtanix.eliteclub.models.profile;

import org.parceler.Parcel;

/**
 * A country of the billing form.
 */
@Parcel
public class ProfileResponseDataCountries {

    int id;
    String name;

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
}

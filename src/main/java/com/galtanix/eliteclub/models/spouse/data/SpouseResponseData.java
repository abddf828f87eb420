/*
 * Holds the spouse card holder's details as a Parceler Parcelable, so the record can be put into a
 * Bundle and rebuilt on another screen. Parceler reads and writes the package-private fields
 * directly. Every accessor is a plain pass-through with no checks.
 */
package com.galtanix.eliteclub.models.spouse.data;

import org.parceler.Parcel;

/**
 * The member's spouse card holder, shown on the spouse page of the profile.
 */
@Parcel
public class SpouseResponseData {

    /**
     * Numeric key of the spouse. Being an int, it reads 0 until set.
     */
    int id;
    /**
     * Names are stored separately. A caller that shows a full name joins them and must handle
     * either being null.
     */
    String first_name;
    String last_name;
    String email;
    /**
     * Mobile number split into a country code and a local number, as on the member profile.
     * Joining them is up to the caller.
     */
    String mobile_country_code;
    String mobile_number;
    /**
     * Card reference as text. It is not tied to a membership row here.
     */
    String card;
    /**
     * Expiry date as text in the form it was set. Nothing here parses or compares it.
     */
    String expiry_date;
    /**
     * Photo reference as text. No form is checked, so null and empty both pass through.
     */
    String photo;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile_country_code() {
        return mobile_country_code;
    }

    public void setMobile_country_code(String mobile_country_code) {
        this.mobile_country_code = mobile_country_code;
    }

    public String getMobile_number() {
        return mobile_number;
    }

    public void setMobile_number(String mobile_number) {
        this.mobile_number = mobile_number;
    }

    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public String getExpiry_date() {
        return expiry_date;
    }

    public void setExpiry_date(String expiry_date) {
        this.expiry_date = expiry_date;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}

package com.galtanix.eliteclub.models.vouchers;

import com.galtanix.eliteclub.models.hotels.HotelListingItem;
import com.galtanix.eliteclub.models.outlets.OutletListingItem;
import com.galtanix.eliteclub.models.store.Country;

import java.util.ArrayList;
import java.util.List;

/**
 * The details of a voucher for booking or instant redemption: where it can be used (hotels,
 * outlets, and the countries they are in) and its terms. allData is filled by the app only (hotels
 * then outlets, for the instant voucher chooser) and is not part of the JSON.
 */
public class CertificateDetails {

    private int id;
    private String name;
    private String description;
    private List<HotelListingItem> hotels = new ArrayList<>();
    private List<OutletListingItem> outlets = new ArrayList<>();
    private List<Country> countries = new ArrayList<>();
    private List<String> terms = new ArrayList<>();
    private transient List<Object> allData;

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

    public List<HotelListingItem> getHotels() {
        return hotels;
    }

    public void setHotels(List<HotelListingItem> hotels) {
        this.hotels = hotels;
    }

    public List<OutletListingItem> getOutlets() {
        return outlets;
    }

    public void setOutlets(List<OutletListingItem> outlets) {
        this.outlets = outlets;
    }

    public List<Country> getCountries() {
        return countries;
    }

    public void setCountries(List<Country> countries) {
        this.countries = countries;
    }

    public List<String> getTerms() {
        return terms;
    }

    public void setTerms(List<String> terms) {
        this.terms = terms;
    }

    public List<Object> getAllData() {
        return allData;
    }

    public void setAllData(List<Object> allData) {
        this.allData = allData;
    }
}

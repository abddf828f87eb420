package com.galtanix.eliteclub.models.store.list;

import com.galtanix.eliteclub.models.store.Country;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of the points store list: its sections, and the countries the store can be switched to
 * (cached in Realm for the store country picker). Not to be confused with
 * models.store.StoreResponse, the membership store.
 */
public class StoreResponse {

    private List<StoreResponseData> data = new ArrayList<>();
    private List<Country> storeCountries = new ArrayList<>();

    public List<StoreResponseData> getData() {
        return data;
    }

    public void setData(List<StoreResponseData> data) {
        this.data = data;
    }

    public List<Country> getStoreCountries() {
        return storeCountries;
    }

    public void setStoreCountries(List<Country> storeCountries) {
        this.storeCountries = storeCountries;
    }
}

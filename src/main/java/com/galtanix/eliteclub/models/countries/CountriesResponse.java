package com.galtanix.eliteclub.models.countries;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A list of countries as the server sends it; its Realm table is cleared with the countries.
 */
public class CountriesResponse extends RealmObject {

    @PrimaryKey
    private int code;
    private RealmList<Countries> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public RealmList<Countries> getData() {
        return data;
    }

    public void setData(RealmList<Countries> data) {
        this.data = data;
    }
}

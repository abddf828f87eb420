package com.galtanix.eliteclub.models.store;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A country the store (or a voucher's places) can be chosen in. The store list's countries are
 * cached in Realm for the store country picker.
 */
public class Country extends RealmObject {

    @PrimaryKey
    private String id;
    private String name;
    private String flag;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    /**
     * The name, as the country pickers list it.
     */
    @Override
    public String toString() {
        return name;
    }
}

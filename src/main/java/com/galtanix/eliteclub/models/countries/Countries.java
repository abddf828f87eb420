package com.galtanix.eliteclub.models.countries;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A country the app serves (id, name, flag image URL), cached in Realm.
 */
public class Countries extends RealmObject {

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
}

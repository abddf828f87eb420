package com.galtanix.eliteclub.models.currency;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A currency the member can choose, cached in Realm. The name is what the app stores and sends.
 */
public class CurrencyResponseData extends RealmObject {

    @PrimaryKey
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

/*
 * Wraps the coins packs list; data starts as an empty list, so getData returns non-null until
 * setData(null) is called.
 */
package com.galtanix.eliteclub.models.coins;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of the coins packs call.
 */
public class CoinsResponse {

    private List<Coin> data = new ArrayList<>();

    public List<Coin> getData() {
        return data;
    }

    public void setData(List<Coin> data) {
        this.data = data;
    }
}

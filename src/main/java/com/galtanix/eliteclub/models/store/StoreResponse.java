package com.galtanix.eliteclub.models.store;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of the membership store call: the programs on sale. (The store sections of the points
 * store are models.store.list.StoreResponse.)
 */
public class StoreResponse {

    private List<StoreProgram> data = new ArrayList<>();

    public List<StoreProgram> getData() {
        return data;
    }

    public void setData(List<StoreProgram> data) {
        this.data = data;
    }
}

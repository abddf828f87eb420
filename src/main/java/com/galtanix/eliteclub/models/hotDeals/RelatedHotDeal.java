package com.galtanix.eliteclub.models.hotDeals;

import java.io.Serializable;

/**
 * A hot deal shown among a venue's related items; its id opens the deal.
 */
public class RelatedHotDeal implements Serializable {
    private int id;
    private String name;
    private String image;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}

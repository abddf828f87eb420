/*
 * Read-only benefit record: four fields with getters and no setters.
 */
package com.galtanix.eliteclub.models.benefits;

import java.io.Serializable;

/**
 * One member benefit a venue offers.
 */
public class Benefits implements Serializable {
    /**
     * A primitive int, so it reads 0 when unset.
     */
    private int id;
    private String title;
    private String description;
    private String icon;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }
}

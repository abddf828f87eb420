package com.galtanix.eliteclub.models.facility;

import java.io.Serializable;

/**
 * One facility of a venue: its name and the URL of its icon.
 */
public class Facility implements Serializable {
    private String name;
    private String icon;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}

package com.galtanix.eliteclub.models.events;

import java.io.Serializable;

/**
 * An event shown among a venue's related items; its id opens the event.
 */
public class RelatedEvent implements Serializable {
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

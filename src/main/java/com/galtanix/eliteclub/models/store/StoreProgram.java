/*
 * Groups the memberships of one program under its id, name and image; the membership list is the
 * only nested state.
 */
package com.galtanix.eliteclub.models.store;

import java.util.ArrayList;
import java.util.List;

/**
 * A program of the membership store with the memberships it sells.
 */
public class StoreProgram {

    private int id;
    private String name;
    private String image;
    /**
     * Starts empty, so a program built without memberships gives an empty list instead of null,
     * though setMemberships can still store null.
     */
    private List<StoreMembership> memberships = new ArrayList<>();

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Returns the held list itself, so adding to it changes this program.
     */
    public List<StoreMembership> getMemberships() {
        return memberships;
    }

    public void setMemberships(List<StoreMembership> memberships) {
        this.memberships = memberships;
    }
}

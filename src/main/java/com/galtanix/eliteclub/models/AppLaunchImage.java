package com.galtanix.eliteclub.models;

import io.realm.RealmObject;

/**
 * One launch image of {@link Root}: the URL of a background photo.
 */
public class AppLaunchImage extends RealmObject {

    private String photo;

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    /**
     * The accessor name Realm's bytecode transformer would generate; IndexJob calls it, and with
     * the Realm stand-in there is no transformer, so it is declared here.
     */
    public String realmGet$photo() {
        return photo;
    }
}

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
}

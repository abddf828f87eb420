/*
 * Holds one on-boarding tour page as a Realm object, with its title, description and photo keyed
 * by id; Realm builds it through the no-argument constructor that Java supplies here.
 */
package com.galtanix.eliteclub.models.tours;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One page of the on-boarding tour, cached in Realm.
 */
public class ToursResponseData extends RealmObject {

    /**
     * Realm keeps at most one page per id, so a page whose id is already stored has to be written
     * as an update, because inserting a second object with that id fails.
     */
    @PrimaryKey
    private int id;
    private String title;
    private String description;
    private String photo;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}

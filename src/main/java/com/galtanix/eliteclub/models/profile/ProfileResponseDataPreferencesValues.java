/*
 * Holds one option of a profile question: its numeric id, which a chosen answer lists among
 * comma-joined ids, and its display name.
 */
package com.galtanix.eliteclub.models.profile;

import org.parceler.Parcel;

/**
 * An option of a profile question.
 */
@Parcel
public class ProfileResponseDataPreferencesValues {

    int id;
    String name;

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
}

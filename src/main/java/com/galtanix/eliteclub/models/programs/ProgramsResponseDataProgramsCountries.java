package com.galtanix.eliteclub.models.programs;

import io.realm.RealmObject;

/**
 * A country of a program, cached in Realm with its program; the stored one is marked selected.
 */
public class ProgramsResponseDataProgramsCountries extends RealmObject {

    private int id;
    private String name;
    private boolean selected;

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

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

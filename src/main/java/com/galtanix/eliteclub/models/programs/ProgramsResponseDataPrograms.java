/*
 * Stores one program as a Realm object keyed by id, linked to its country objects through a
 * RealmList. A later write with the same id updates or clashes with the stored row, depending on
 * the Realm call used.
 */
package com.galtanix.eliteclub.models.programs;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A program and its countries, cached in Realm; the stored one is marked selected.
 */
public class ProgramsResponseDataPrograms extends RealmObject {

    @PrimaryKey
    private int id;
    private String name;
    /**
     * On a managed program this list is live. Adding or removing countries needs a write
     * transaction, and the entries are links to country rows.
     */
    private RealmList<ProgramsResponseDataProgramsCountries> countries;
    /**
     * Like the membership flag, it is set per row. Nothing here unmarks the other programs.
     */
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

    public RealmList<ProgramsResponseDataProgramsCountries> getCountries() {
        return countries;
    }

    public void setCountries(RealmList<ProgramsResponseDataProgramsCountries> countries) {
        this.countries = countries;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

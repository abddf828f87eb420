/*
 * Stores one membership as a Realm object keyed by id. Two rows can never share an id: writing a
 * second object with the same id either updates the stored row or fails, depending on the Realm
 * call used. On a managed object every setter must run inside a write transaction.
 */
package com.galtanix.eliteclub.models.programs;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A membership of the member (card images, expiry date), cached in Realm; the stored one is
 * marked selected.
 */
public class ProgramsResponseDataMembership extends RealmObject {

    @PrimaryKey
    private int id;
    private String name;
    /**
     * Four card slots, set independently. None is required here, so any of them may be null.
     */
    private String card_1;
    private String card_2;
    private String card_3;
    private String card_4;
    /**
     * Expiry date kept as text in the form it was set. Nothing here parses or compares it.
     */
    private String expiry_date;
    /**
     * Marks the chosen membership. Setting it on one row does not clear it on others, so keeping
     * only one selected is up to the caller.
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

    public String getCard_1() {
        return card_1;
    }

    public void setCard_1(String card_1) {
        this.card_1 = card_1;
    }

    public String getCard_2() {
        return card_2;
    }

    public void setCard_2(String card_2) {
        this.card_2 = card_2;
    }

    public String getCard_3() {
        return card_3;
    }

    public void setCard_3(String card_3) {
        this.card_3 = card_3;
    }

    public String getCard_4() {
        return card_4;
    }

    public void setCard_4(String card_4) {
        this.card_4 = card_4;
    }

    public String getExpiry_date() {
        return expiry_date;
    }

    public void setExpiry_date(String expiry_date) {
        this.expiry_date = expiry_date;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

package com.galtanix.eliteclub.models.generalEntityRate;

/**
 * Body of a rating: the rated item's id, the rating type from 1 (very unhappy) to 5 (very happy)
 * and the member's text, for example {"id":12,"type":4,"text":"Lovely staff"}. Each kind of item
 * has its own subclass, which the API method for that kind takes.
 */
public class GeneralEntityRateForm {
    private int id;
    private int type;
    private String text;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}

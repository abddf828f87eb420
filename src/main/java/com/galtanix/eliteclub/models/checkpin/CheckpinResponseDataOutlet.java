/*
 * Names the outlet a pin matched and lists its benefits, with a getter and setter for each field.
 */
package com.galtanix.eliteclub.models.checkpin;

import com.galtanix.eliteclub.models.benefits.Benefits;

import java.util.ArrayList;
import java.util.List;

/**
 * The outlet a pin belongs to, with the benefits the member gets there.
 */
public class CheckpinResponseDataOutlet {

    private int id;
    private String name;
    /**
     * Starts empty, so getBenefits gives an empty list rather than null unless null is set
     * explicitly.
     */
    private List<Benefits> benefits = new ArrayList<>();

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

    /**
     * Returns the held list itself; callers that modify it change this outlet's benefits.
     */
    public List<Benefits> getBenefits() {
        return benefits;
    }

    public void setBenefits(List<Benefits> benefits) {
        this.benefits = benefits;
    }
}

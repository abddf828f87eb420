package com.galtanix.eliteclub.models.checkpin;

/**
 * A currency the bill of a checked-in place can be entered in.
 */
public class CheckpinResponseDataCurrency {

    private int id;
    private String name;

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
     * The name, as the currency picker lists it.
     */
    @Override
    public String toString() {
        return name;
    }
}

package com.galtanix.eliteclub.models.ticketingSystem;

/**
 * A kind of support ticket. Ids 1, 4, 5 and 6 are about vouchers and need one picked.
 */
public class TicketType {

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
     * The name, as the type picker lists it.
     */
    @Override
    public String toString() {
        return name;
    }
}

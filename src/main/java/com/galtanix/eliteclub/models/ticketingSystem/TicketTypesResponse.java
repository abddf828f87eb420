/*
 * Holds the ticket types the type picker lists by name; data starts empty, so a reply without it
 * gives an empty list.
 */
package com.galtanix.eliteclub.models.ticketingSystem;

import java.util.ArrayList;

/**
 * Answer of the ticket types call.
 */
public class TicketTypesResponse {

    private ArrayList<TicketType> data = new ArrayList<>();

    public ArrayList<TicketType> getData() {
        return data;
    }

    public void setData(ArrayList<TicketType> data) {
        this.data = data;
    }
}

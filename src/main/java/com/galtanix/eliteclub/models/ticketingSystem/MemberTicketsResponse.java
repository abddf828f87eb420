/*
 * Holds the member's ticket list; data starts as an empty list, so a reply that leaves it out
 * still gives a list.
 */
package com.galtanix.eliteclub.models.ticketingSystem;

import java.util.ArrayList;

/**
 * Answer of the member's tickets call.
 */
public class MemberTicketsResponse {

    private ArrayList<Ticket> data = new ArrayList<>();

    public ArrayList<Ticket> getData() {
        return data;
    }

    public void setData(ArrayList<Ticket> data) {
        this.data = data;
    }
}

package com.galtanix.eliteclub.models.ticketingSystem;

import java.util.List;

/**
 * Answer of the guest ("manual") ticket call. code is 200 when the stored ticket id and token
 * still name a ticket.
 */
public class ManualTicketDetailsResponse {

    private int code;
    private Ticket data;
    private List<String> messages;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Ticket getData() {
        return data;
    }

    public void setData(Ticket data) {
        this.data = data;
    }

    public List<String> getMessages() {
        return messages;
    }

    public void setMessages(List<String> messages) {
        this.messages = messages;
    }
}

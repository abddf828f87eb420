package com.galtanix.eliteclub.models.ticketingSystem;

import java.util.List;

/**
 * Answer of the create-ticket call: the new ticket; and of the reply call: the ticket with the reply.
 */
public class CreateTicketResponse {

    private Ticket data;
    private List<String> messages;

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

package com.galtanix.eliteclub.models.ticketingSystem;

/**
 * One message of a ticket's conversation after the first: who wrote it, the text and when.
 */
public class TicketReply {

    private String from;
    private String message;
    private String createdAt;

    public TicketReply(String from, String message, String createdAt) {
        this.from = from;
        this.message = message;
        this.createdAt = createdAt;
    }

    public String getFrom() {
        return from;
    }

    public String getMessage() {
        return message;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}

package com.galtanix.eliteclub.models.ticketingSystem;

import java.util.ArrayList;
import java.util.List;

/**
 * A support ticket: its type, title, the member's first message, status and creation date. Its
 * JSON is handed to the chat screen as the "ticket_object" extra. replies is the conversation after
 * the first message; token is a guest ticket's own ticket token.
 */
public class Ticket {

    private int id;
    private String title;
    private String type;
    private String status;
    private String message;
    private String createdAt;
    private String token;
    private List<TicketReply> replies = new ArrayList<>();

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getToken() {
        return token;
    }

    public List<TicketReply> getReplies() {
        return replies;
    }
}

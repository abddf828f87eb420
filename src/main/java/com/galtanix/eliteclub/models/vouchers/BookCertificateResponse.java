package com.galtanix.eliteclub.models.vouchers;

import java.util.List;

/**
 * Answer of a voucher booking (hotel, outlet or night form). processSuccessful tells whether the
 * request was made; message is shown on success, messages[0] on refusal.
 */
public class BookCertificateResponse {

    private boolean processSuccessful;
    private String message;
    private List<String> messages;

    public boolean isProcessSuccessful() {
        return processSuccessful;
    }

    public void setProcessSuccessful(boolean processSuccessful) {
        this.processSuccessful = processSuccessful;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<String> getMessages() {
        return messages;
    }

    public void setMessages(List<String> messages) {
        this.messages = messages;
    }
}

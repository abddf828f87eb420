package com.galtanix.eliteclub.models.vouchers;

import java.util.List;

/**
 * Answer of an instant voucher redemption; messages[0] is shown whatever the outcome.
 */
public class BookInstantCertificateResponse {

    private boolean processSuccessful;
    private List<String> messages;

    public boolean isProcessSuccessful() {
        return processSuccessful;
    }

    public void setProcessSuccessful(boolean processSuccessful) {
        this.processSuccessful = processSuccessful;
    }

    public List<String> getMessages() {
        return messages;
    }

    public void setMessages(List<String> messages) {
        this.messages = messages;
    }
}

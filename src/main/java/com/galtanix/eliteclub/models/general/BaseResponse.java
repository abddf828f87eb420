package com.galtanix.eliteclub.models.general;

import java.util.List;

/**
 * The flags every answer of the server carries: successful tells whether the request was valid and
 * answered, processSuccessful whether the action it asked for was carried out, and messages holds
 * the texts to show (for example why an action was refused). The list and details responses
 * extend it and add their data.
 */
public class BaseResponse {
    private boolean successful;
    private boolean processSuccessful;
    private List<String> messages;

    public boolean isSuccessful() {
        return successful;
    }

    public boolean isProcessSuccessful() {
        return processSuccessful;
    }

    public List<String> getMessages() {
        return messages;
    }
}

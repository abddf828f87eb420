package com.galtanix.eliteclub.models.appRate;

/**
 * The answer to a rating; callers only check the HTTP status.
 */
public class AppRateResponse {

    private boolean success;
    private String message;

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}

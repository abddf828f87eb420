/*
 * Holds the server's reply to a profile change, with no logic of its own. It can carry two error
 * forms, an array in errors and a single string in error, and either may be null. Callers showing
 * a failure should check both. success is a primitive, so it reads false unless set.
 */
package com.galtanix.eliteclub.models.profile.update;

/**
 * The answer to a profile change (update, photo upload or removal).
 */
public class UpdateResponse {

    private boolean success;
    private String message;
    private String[] errors;
    private String error;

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

    public String[] getErrors() {
        return errors;
    }

    public void setErrors(String[] errors) {
        this.errors = errors;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}

package com.galtanix.eliteclub.models;

/**
 * The JSON error body of a failed call: {"error": "..."}.
 */
public class ErrorResponse {

    private String error;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}

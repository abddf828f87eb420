package com.galtanix.eliteclub.models.store;

/**
 * State of a store payment: status is "success", "pending" or "failed"; errors is the text shown
 * when it failed.
 */
public class TransactionStatus {

    private String status;
    private String errors;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getErrors() {
        return errors;
    }

    public void setErrors(String errors) {
        this.errors = errors;
    }
}

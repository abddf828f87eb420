/*
 * Mutable bean for the forgot-password answer; every field has a plain getter and setter, code
 * reads 0 when unset, and message or errors stay null unless set.
 */
package com.galtanix.eliteclub.models.forgetPassword;

/**
 * The forgot-password call: code 200 with a message, or the errors.
 */
public class ForgetResponse {

    private int code;
    private String message;
    private String[] errors;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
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
}

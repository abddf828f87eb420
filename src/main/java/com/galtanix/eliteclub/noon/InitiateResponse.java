package com.galtanix.eliteclub.noon;

/**
 * Noon's answer to an INITIATE request: a result code (0 = accepted) and a message.
 */
public class InitiateResponse {

    private int resultCode;
    private String message;

    public int getResultCode() {
        return resultCode;
    }

    public String getMessage() {
        return message;
    }
}

package com.galtanix.eliteclub.jobs.base;

/**
 * A failed server call or a failure while handling its answer, carrying the HTTP status code of
 * that answer (0 when there was none).
 */
public class NetworkException extends Exception {

    private final int errorCode;

    public NetworkException(int errorCode) {
        super("HTTP " + errorCode);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * A 4xx answer (bad request, refused token, not found...) will not change on a second try, so
     * it is not retried. Every other code is: 5xx server errors, and failures while handling a
     * 2xx answer (such as a cache write).
     */
    public boolean shouldRetry() {
        return errorCode < 400 || errorCode > 499;
    }
}

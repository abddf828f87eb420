/*
 * Pairs the numeric status code with the IndexResponseData payload; each is a plain field read and
 * written through its getter and setter, without checks.
 */
package com.galtanix.eliteclub.models.index;

/**
 * The index (start-up) call.
 */
public class IndexResponse {

    private int code;
    private IndexResponseData data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public IndexResponseData getData() {
        return data;
    }

    public void setData(IndexResponseData data) {
        this.data = data;
    }
}

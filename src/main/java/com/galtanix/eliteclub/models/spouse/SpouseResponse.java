/*
 * Holds the spouse call's reply: a numeric code, a success flag and the spouse's data. code and
 * success default to 0 and false, and data stays null until set, so callers must check it before
 * reading the spouse.
 */
package com.galtanix.eliteclub.models.spouse;

import com.galtanix.eliteclub.models.spouse.data.SpouseResponseData;

/**
 * The spouse call; SpouseJob posts its data.
 */
public class SpouseResponse {

    private int code;
    private boolean success;
    private SpouseResponseData data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public SpouseResponseData getData() {
        return data;
    }

    public void setData(SpouseResponseData data) {
        this.data = data;
    }
}

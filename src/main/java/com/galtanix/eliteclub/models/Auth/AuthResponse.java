/*
 * Plain holder of the checkAuth answer: a numeric code, a success flag and the data wrapper, each
 * read and written through its own getter and setter. The member is reached through
 * getData().getMember().
 */
package com.galtanix.eliteclub.models.Auth;

/**
 * The checkAuth call: whether the token is valid, and the signed-in member.
 */
public class AuthResponse {

    private int code;
    private boolean success;
    private AuthResponseData data;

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

    public AuthResponseData getData() {
        return data;
    }

    public void setData(AuthResponseData data) {
        this.data = data;
    }
}

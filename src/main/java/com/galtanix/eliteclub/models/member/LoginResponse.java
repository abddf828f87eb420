package com.galtanix.eliteclub.models.member;

/**
 * The answer to a sign-in (card and password, or social). Code 200 is a success; 202 means the
 * server needs the member's phone number first.
 */
public class LoginResponse {

    private boolean success;
    private int code;
    private String[] errors;
    private String token;
    // "1" asks the member to complete the profile
    private String updateProfile = "0";
    // "1" asks the member to change the password
    private String updatePassword = "0";

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String[] getErrors() {
        return errors;
    }

    public void setErrors(String[] errors) {
        this.errors = errors;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUpdateProfile() {
        return updateProfile;
    }

    public void setUpdateProfile(String updateProfile) {
        this.updateProfile = updateProfile;
    }

    public String getUpdatePassword() {
        return updatePassword;
    }

    public void setUpdatePassword(String updatePassword) {
        this.updatePassword = updatePassword;
    }
}

/*
 * Single-field wrapper between AuthResponse and the member. member has no default, so it stays
 * null until set.
 */
package com.galtanix.eliteclub.models.Auth;

/**
 * Data of the checkAuth call.
 */
public class AuthResponseData {

    private AuthResponseDataMember member;

    public AuthResponseDataMember getMember() {
        return member;
    }

    public void setMember(AuthResponseDataMember member) {
        this.member = member;
    }
}

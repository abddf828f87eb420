// Stand-in for Firebase Auth (com.google.firebase.auth): the user a phone verification signed in.
package com.google.firebase.auth;

public class FirebaseUser {

    private final String uid;
    private final String phoneNumber;

    FirebaseUser(String uid, String phoneNumber) {
        this.uid = uid;
        this.phoneNumber = phoneNumber;
    }

    public String getUid() {
        return uid;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    @Override
    public String toString() {
        return "FirebaseUser{uid=" + uid + ", phoneNumber=" + phoneNumber + "}";
    }
}

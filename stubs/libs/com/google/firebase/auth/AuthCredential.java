// Stand-in for Firebase Auth (com.google.firebase.auth): a credential handed to signInWithCredential.
package com.google.firebase.auth;

public abstract class AuthCredential {

    AuthCredential() {
    }

    public abstract String getProvider();
}

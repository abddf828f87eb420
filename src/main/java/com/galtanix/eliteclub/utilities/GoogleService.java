package com.galtanix.eliteclub.utilities;

import android.content.Context;

/**
 * The Google sign-in session of the login screen. The login screen reads the sign-in result
 * through GoogleSignIn.getSignedInAccountFromIntent (a stand-in in stubs/libs that reports no
 * account) and signs out once it has taken the account's details.
 */
public class GoogleService {

    private static GoogleService instance;

    private GoogleService() {
    }

    public static synchronized GoogleService getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleService();
        }
        return instance;
    }

    /**
     * Ends the Google session. The stand-in never signs an account in, so there is no session
     * to end and nothing to do.
     */
    public void signOut() {
    }
}

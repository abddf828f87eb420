// Stand-in for Firebase Auth (com.google.firebase.auth): phone verification that generates and logs a code instead of sending an SMS.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.FirebaseException;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * verifyPhoneNumber makes a six-digit code, writes it to the log (tag "PhoneAuthProvider") and to
 * standard output, and calls onCodeSent on the main thread with a new verification id. Only that
 * code signs in with that id, once.
 */
public class PhoneAuthProvider {

    public static final String PROVIDER_ID = "phone";
    private static final String TAG = "PhoneAuthProvider";

    private static final SecureRandom RANDOM = new SecureRandom();
    // verification id -> {code, phone number}
    private static final Map<String, String[]> PENDING = new HashMap<>();

    private PhoneAuthProvider() {
    }

    public static class ForceResendingToken {
        ForceResendingToken() {
        }
    }

    public abstract static class OnVerificationStateChangedCallbacks {

        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException exception);

        public void onCodeSent(String verificationId, ForceResendingToken forceResendingToken) {
        }
    }

    public static void verifyPhoneNumber(PhoneAuthOptions options) {
        final OnVerificationStateChangedCallbacks callbacks = options.getCallbacks();
        final String phoneNumber = options.getPhoneNumber();
        Handler main = new Handler(Looper.getMainLooper());
        if (phoneNumber == null || phoneNumber.trim().isEmpty()) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    callbacks.onVerificationFailed(new FirebaseAuthInvalidCredentialsException(
                            "ERROR_INVALID_PHONE_NUMBER", "The phone number is missing."));
                }
            });
            return;
        }
        final String verificationId = UUID.randomUUID().toString();
        String code = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000));
        synchronized (PENDING) {
            PENDING.put(verificationId, new String[]{code, phoneNumber});
        }
        String message = "Verification code for " + phoneNumber + ": " + code;
        Log.i(TAG, message);
        System.out.println(TAG + ": " + message);
        main.post(new Runnable() {
            @Override
            public void run() {
                callbacks.onCodeSent(verificationId, new ForceResendingToken());
            }
        });
    }

    public static PhoneAuthCredential getCredential(String verificationId, String code) {
        if (verificationId == null) {
            throw new IllegalArgumentException("Cannot create PhoneAuthCredential without verificationId");
        }
        return new PhoneAuthCredential(verificationId, code);
    }

    /** The phone number if the code is the one generated for the id (the id is then used up), else null. */
    static String redeem(String verificationId, String code) {
        synchronized (PENDING) {
            String[] pending = PENDING.get(verificationId);
            if (pending == null || code == null || !pending[0].equals(code.trim())) {
                return null;
            }
            PENDING.remove(verificationId);
            return pending[1];
        }
    }
}

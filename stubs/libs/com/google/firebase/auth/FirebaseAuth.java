// Stand-in for Firebase Auth (com.google.firebase.auth): signs in with a phone code that PhoneAuthProvider generated.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * signInWithCredential succeeds only for a phone credential whose code is the one generated for
 * its verification id; otherwise the task fails with FirebaseAuthInvalidCredentialsException.
 */
public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        if (!(credential instanceof PhoneAuthCredential)) {
            source.setException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_CREDENTIAL",
                    "Only phone credentials are supported in this build."));
            return source.getTask();
        }
        PhoneAuthCredential phone = (PhoneAuthCredential) credential;
        String phoneNumber = PhoneAuthProvider.redeem(phone.getVerificationId(), phone.getSmsCode());
        if (phoneNumber == null) {
            source.setException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_VERIFICATION_CODE",
                    "The sms verification code used to create the phone auth credential is invalid."));
        } else {
            source.setResult(new AuthResult(new FirebaseUser("phone:" + phoneNumber, phoneNumber)));
        }
        return source.getTask();
    }
}

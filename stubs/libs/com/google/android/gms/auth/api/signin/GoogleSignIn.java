// Stand-in for Google Sign-In (com.google.android.gms.auth.api.signin): there is no Google account in this build, so sign-in fails.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class GoogleSignIn {

    /** Status code of a cancelled sign-in. */
    public static final int SIGN_IN_CANCELLED = 12501;

    private GoogleSignIn() {
    }

    /** Always a failed task: ApiException with status 12501 (sign-in cancelled). */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        TaskCompletionSource<GoogleSignInAccount> source = new TaskCompletionSource<>();
        source.setException(new ApiException(new Status(SIGN_IN_CANCELLED, "Google sign-in is not available in this build")));
        return source.getTask();
    }
}

// Stand-in for the Facebook SDK (com.facebook.login): logins are cancelled, since this build has no Facebook account.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * A login attempt reports onCancel (on the main thread) to the callback registered for each
 * callback manager; no account is ever signed in.
 */
public class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();

    private final Map<CallbackManager, FacebookCallback<LoginResult>> callbacks = new WeakHashMap<>();

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /** The latest callback registered for a manager replaces the earlier one. */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        synchronized (callbacks) {
            if (callback == null) {
                callbacks.remove(callbackManager);
            } else {
                callbacks.put(callbackManager, callback);
            }
        }
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                List<FacebookCallback<LoginResult>> registered;
                synchronized (callbacks) {
                    registered = new ArrayList<>(callbacks.values());
                }
                for (FacebookCallback<LoginResult> callback : registered) {
                    callback.onCancel();
                }
            }
        });
    }

    /** Nobody is ever signed in, so there is nothing to sign out. */
    public void logOut() {
    }
}

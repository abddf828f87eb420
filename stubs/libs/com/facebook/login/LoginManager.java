// Stand-in for the Facebook SDK (com.facebook.login): a login asks for the account in a plain dialog; no real service is reached.
package com.facebook.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * A login attempt shows the stand-in sign-in dialog (account id, first and last name, e-mail).
 * OK with an id reports onSuccess, with a token carrying that account, to the callback registered
 * for each callback manager; Cancel or an empty id reports onCancel.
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
        askAccount(activity, result -> {
            List<FacebookCallback<LoginResult>> registered;
            synchronized (callbacks) {
                registered = new ArrayList<>(callbacks.values());
            }
            for (FacebookCallback<LoginResult> callback : registered) {
                report(callback, result);
            }
        });
    }

    /** Nobody stays signed in, so there is nothing to sign out. */
    public void logOut() {
    }

    /** Stand-in only: where the sign-in dialog's answer goes (null when cancelled). */
    public interface Answer {
        void answer(LoginResult result);
    }

    /** Stand-in only: the sign-in dialog, shown once the caller's click has run (above its progress dialog). */
    public static void askAccount(Context context, Answer answer) {
        String[] hints = {"Facebook account id", "First name", "Last name", "E-mail"};
        EditText[] fields = new EditText[hints.length];
        LinearLayout form = new LinearLayout(context);
        form.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < hints.length; i++) {
            fields[i] = new EditText(context);
            fields[i].setHint(hints[i]);
            form.addView(fields[i]);
        }
        DialogInterface.OnClickListener ok = (dialog, which) -> {
            Map<String, String> account = new LinkedHashMap<>();
            account.put("id", fields[0].getText().toString().trim());
            account.put("first_name", fields[1].getText().toString().trim());
            account.put("last_name", fields[2].getText().toString().trim());
            account.put("name", (account.get("first_name") + " " + account.get("last_name")).trim());
            account.put("email", fields[3].getText().toString().trim());
            answer.answer(account.get("id").isEmpty() ? null : new LoginResult(new AccessToken(new JSONObject(account))));
        };
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("Sign in with Facebook (stand-in)")
                .setView(form)
                .setPositiveButton(android.R.string.ok, ok)
                .setNegativeButton(android.R.string.cancel, (d, which) -> answer.answer(null))
                .setOnCancelListener(d -> answer.answer(null))
                .create();
        new Handler(Looper.getMainLooper()).post(dialog::show);
    }

    /** Stand-in only: hands a dialog's answer to the callback. */
    public static void report(FacebookCallback<LoginResult> callback, LoginResult result) {
        if (callback == null) {
            return;
        }
        if (result == null) {
            callback.onCancel();
        } else {
            callback.onSuccess(result);
        }
    }
}

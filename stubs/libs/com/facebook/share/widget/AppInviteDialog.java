// Stand-in for the Facebook SDK (com.facebook.share.widget): the app invite, asked in a plain Send / Cancel dialog.
package com.facebook.share.widget;

import android.app.Activity;
import android.app.AlertDialog;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.model.AppInviteContent;

/**
 * canShow() is true. show() asks whether to send the invite: Send reports onSuccess to the
 * registered callback, Cancel (or back) onCancel. No invite leaves the device.
 */
public class AppInviteDialog {

    public static final class Result {
        private Result() {
        }
    }

    private final Activity activity;
    private FacebookCallback<Result> callback;

    public AppInviteDialog(Activity activity) {
        this.activity = activity;
    }

    public static boolean canShow() {
        return true;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Result> callback) {
        this.callback = callback;
    }

    public void show(AppInviteContent content) {
        new AlertDialog.Builder(activity)
                .setTitle("Invite friends with Facebook (stand-in)")
                .setMessage("Send the invite to your Facebook friends?")
                .setPositiveButton("Send", (dialog, which) -> {
                    if (callback != null) {
                        callback.onSuccess(new Result());
                    }
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> cancelled())
                .setOnCancelListener(dialog -> cancelled())
                .show();
    }

    private void cancelled() {
        if (callback != null) {
            callback.onCancel();
        }
    }
}

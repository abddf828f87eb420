/*
 * Inflates the custom_toast layout, writes the message into its text view and shows it as a long
 * toast in one static call.
 */
package com.galtanix.eliteclub.customViews;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.galtanix.eliteclub.R;

/**
 * A long toast in the app's own look (layout custom_toast).
 */
public class CustomToast {

    public static void showToast(Context context, String message) {
        View view = LayoutInflater.from(context).inflate(R.layout.custom_toast, null);
        ((TextView) view.findViewById(R.id.custom_toast_text)).setText(message);
        // The layout is inflated with the caller's context, but the toast is built on the
        // application context.
        Toast toast = new Toast(context.getApplicationContext());
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(view);
        toast.show();
    }
}

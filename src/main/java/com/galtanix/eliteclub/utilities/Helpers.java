/*
 * Keeps the soft keyboard out of the way and checks email text: setupUI walks a view tree
 * recursively and attaches touch listeners that call hideSoftKeyboard, which hides input through
 * the focused view's window.
 */
package com.galtanix.eliteclub.utilities;

import android.app.Activity;
import android.content.Context;
import android.util.Patterns;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Keyboard and input helpers shared by the screens.
 */
public class Helpers {

    /**
     * Makes a touch on any view of the tree that is not a text field hide the soft keyboard.
     */
    public static void setupUI(final Activity activity, View view) {
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard(activity);
                    // Returning false leaves the touch unconsumed, so clicks and scrolling on the
                    // view still work after the keyboard is hidden.
                    return false;
                }
            });
        }
        // Only views in the tree at call time are wired; views added later get no listener unless
        // this runs again.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setupUI(activity, group.getChildAt(i));
            }
        }
    }

    public static void hideSoftKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View focused = activity.getCurrentFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With nothing focused there is no window token to hide the keyboard by, so nothing is
        // done.
        if (focused != null && inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
    }

    public static boolean isValidEmailAddress(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }
}

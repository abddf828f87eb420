package com.galtanix.eliteclub.utilities;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * A dialog showing an error's title and detail, with one button that closes it.
 */
public class ErrorDialog extends AlertDialog {

    public ErrorDialog(Context context, String title, String detail, String buttonText) {
        super(context);
        setTitle(title);
        setMessage(detail);
        setCancelable(true);
        setButton(DialogInterface.BUTTON_POSITIVE, buttonText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }
}

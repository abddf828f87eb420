// Stand-in for MDToast (com.valdesekamdem.library.mdtoast): a toast whose colour tells info, success, warning and error apart.
package com.valdesekamdem.library.mdtoast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The toast's view is a TextView holding the message, white on a rounded background: blue for
 * info, green for success, amber (dark text) for warning, red for error.
 */
public class MDToast extends Toast {

    public static final int LENGTH_SHORT = Toast.LENGTH_SHORT;
    public static final int LENGTH_LONG = Toast.LENGTH_LONG;

    public static final int TYPE_INFO = 0;
    public static final int TYPE_SUCCESS = 1;
    public static final int TYPE_WARNING = 2;
    public static final int TYPE_ERROR = 3;

    private final int type;

    private MDToast(Context context, int type) {
        super(context);
        this.type = type;
    }

    /** A short toast; the third argument is the type. */
    public static MDToast makeText(Context context, String message, int type) {
        return makeText(context, message, LENGTH_SHORT, type);
    }

    /** Any duration other than LENGTH_SHORT shows as long. Unknown types show as info. */
    @SuppressWarnings("deprecation")
    public static MDToast makeText(Context context, String message, int duration, int type) {
        MDToast toast = new MDToast(context, type);

        TextView view = new TextView(context);
        view.setText(message);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setGravity(Gravity.CENTER_VERTICAL);
        int horizontal = dp(context, 16);
        int vertical = dp(context, 12);
        view.setPadding(horizontal, vertical, horizontal, vertical);

        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp(context, 6));
        switch (type) {
            case TYPE_SUCCESS:
                background.setColor(Color.parseColor("#388E3C"));
                view.setTextColor(Color.WHITE);
                break;
            case TYPE_WARNING:
                background.setColor(Color.parseColor("#FFB300"));
                view.setTextColor(Color.parseColor("#212121"));
                break;
            case TYPE_ERROR:
                background.setColor(Color.parseColor("#D32F2F"));
                view.setTextColor(Color.WHITE);
                break;
            default:
                background.setColor(Color.parseColor("#1976D2"));
                view.setTextColor(Color.WHITE);
                break;
        }
        view.setBackground(background);

        toast.setView(view);
        toast.setDuration(duration == LENGTH_SHORT ? LENGTH_SHORT : LENGTH_LONG);
        return toast;
    }

    public int getType() {
        return type;
    }

    private static int dp(Context context, int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics()));
    }
}

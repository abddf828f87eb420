/*
 * Converts density-independent pixels to whole pixels and reads the screen height from the display
 * metrics.
 */
package com.galtanix.eliteclub.utilities;

import android.content.Context;

/**
 * Screen sizes in pixels.
 */
public class ScreenUtils {

    public static int pxFromDp(Context context, float dp) {
        // Rounds to the nearest pixel: 10.3 dp at density 1.5 gives 15 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}

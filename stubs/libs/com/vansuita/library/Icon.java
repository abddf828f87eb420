// Stand-in for IconHandler (com.vansuita.library): puts a drawable, tinted with a colour resource, into an ImageView.
package com.vansuita.library;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Icon.on(imageView).color(colorRes).icon(drawableRes).put()
 */
public class Icon {

    private final ImageView imageView;
    private int colorRes;
    private int iconRes;

    private Icon(ImageView imageView) {
        this.imageView = imageView;
    }

    public static Icon on(ImageView imageView) {
        return new Icon(imageView);
    }

    public Icon color(int colorRes) {
        this.colorRes = colorRes;
        return this;
    }

    public Icon icon(int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    @SuppressWarnings("deprecation")
    public void put() {
        if (imageView == null || iconRes == 0) {
            return;
        }
        Context context = imageView.getContext();
        Drawable drawable = context.getResources().getDrawable(iconRes).mutate();
        if (colorRes != 0) {
            int color = context.getResources().getColor(colorRes);
            drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        }
        imageView.setImageDrawable(drawable);
    }
}

/*
 * Each constructor applies the "the_braggest" typeface from Fonts, so the text gets it whether the
 * view is built in code or inflated from XML, with or without a default style attribute.
 */
package com.galtanix.eliteclub.customViews.textViews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.galtanix.eliteclub.utilities.Fonts;

/**
 * A TextView in the app's "the_braggest" font.
 */
public class TheBraggestTextView extends AppCompatTextView {

    public TheBraggestTextView(Context context) {
        super(context);
        init(context);
    }

    public TheBraggestTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TheBraggestTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // When drawn in the layout editor preview, isInEditMode is true and the Fonts lookup is
        // skipped, leaving the default typeface.
        if (!isInEditMode()) {
            setTypeface(Fonts.getTypeFace(context, "the_braggest"));
        }
    }
}

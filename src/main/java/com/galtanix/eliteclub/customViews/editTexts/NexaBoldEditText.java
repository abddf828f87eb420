/*
 * Sets the "nexa_bold" typeface from Fonts in all three constructors, so the font applies whether
 * the field is built in code or inflated from XML, with or without a default style.
 */
package com.galtanix.eliteclub.customViews.editTexts;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.galtanix.eliteclub.utilities.Fonts;

/**
 * An EditText in the app's "nexa_bold" font.
 */
public class NexaBoldEditText extends AppCompatEditText {

    public NexaBoldEditText(Context context) {
        super(context);
        init(context);
    }

    public NexaBoldEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NexaBoldEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The layout editor preview runs with isInEditMode true; the Fonts lookup is skipped there
        // and the default typeface stays.
        if (!isInEditMode()) {
            setTypeface(Fonts.getTypeFace(context, "nexa_bold"));
        }
    }
}

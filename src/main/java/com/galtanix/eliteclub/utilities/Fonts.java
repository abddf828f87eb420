package com.galtanix.eliteclub.utilities;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's typefaces by name ("nexa_bold", "nexa_light", "the_braggest"), loaded once from
 * assets/fonts/&lt;name&gt;.ttf and cached. A name with no font file gives the default typeface.
 */
public class Fonts {

    private static final Map<String, Typeface> cache = new HashMap<>();

    public static synchronized Typeface getTypeFace(Context context, String name) {
        Typeface typeface = cache.get(name);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), "fonts/" + name + ".ttf");
            } catch (RuntimeException e) {
                typeface = Typeface.DEFAULT;
            }
            cache.put(name, typeface);
        }
        return typeface;
    }
}

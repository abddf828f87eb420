// Stand-in for HtmlTextView (org.sufficientlysecure.htmltextview): turns HTML into styled text.
package org.sufficientlysecure.htmltextview;

import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

public final class HtmlFormatter {

    private HtmlFormatter() {
    }

    /** Html.fromHtml with the builder's image getter, without the trailing blank lines it adds. */
    @SuppressWarnings("deprecation")
    public static Spanned formatHtml(HtmlFormatterBuilder builder) {
        String html = builder.getHtml() == null ? "" : builder.getHtml();
        Spanned spanned;
        if (Build.VERSION.SDK_INT >= 24) {
            spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, builder.getImageGetter(), null);
        } else {
            spanned = Html.fromHtml(html, builder.getImageGetter(), null);
        }
        SpannableStringBuilder text = new SpannableStringBuilder(spanned);
        int end = text.length();
        while (end > 0 && Character.isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        text.delete(end, text.length());
        return text;
    }
}

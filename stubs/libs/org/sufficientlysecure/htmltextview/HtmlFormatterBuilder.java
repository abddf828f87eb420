// Stand-in for HtmlTextView (org.sufficientlysecure.htmltextview): what HtmlFormatter formats.
package org.sufficientlysecure.htmltextview;

import android.text.Html;

/**
 * Holds only the HTML and an image getter; the library's builder has more options.
 */
public class HtmlFormatterBuilder {

    private String html;
    private Html.ImageGetter imageGetter;

    public HtmlFormatterBuilder setHtml(String html) {
        this.html = html;
        return this;
    }

    public String getHtml() {
        return html;
    }

    public HtmlFormatterBuilder setImageGetter(Html.ImageGetter imageGetter) {
        this.imageGetter = imageGetter;
        return this;
    }

    public Html.ImageGetter getImageGetter() {
        return imageGetter;
    }
}

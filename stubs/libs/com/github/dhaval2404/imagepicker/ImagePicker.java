// Stand-in for ImagePicker (com.github.dhaval2404.imagepicker): lets the user pick an image with the system picker.
package com.github.dhaval2404.imagepicker;

import android.app.Activity;
import android.content.Intent;

/**
 * start() opens the system's image chooser (ACTION_GET_CONTENT, image/*) for a result under
 * REQUEST_CODE (2404); the picked image's Uri is the result's getData(). Cropping, compression
 * and the size limit are not applied: the picked image comes back as it is.
 */
public final class ImagePicker {

    public static final int REQUEST_CODE = 2404;

    private ImagePicker() {
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static final class Builder {
        private final Activity activity;
        private boolean crop;
        private int maxSizeKb;
        private int maxWidth;
        private int maxHeight;

        private Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder crop() {
            this.crop = true;
            return this;
        }

        public Builder compress(int maxSizeKb) {
            this.maxSizeKb = maxSizeKb;
            return this;
        }

        public Builder maxResultSize(int width, int height) {
            this.maxWidth = width;
            this.maxHeight = height;
            return this;
        }

        public void start() {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            activity.startActivityForResult(intent, REQUEST_CODE);
        }
    }
}

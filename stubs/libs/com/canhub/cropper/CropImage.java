// Stand-in for the CanHub Image Cropper (com.canhub.cropper): hands the image to the system's editor, with no cropper of its own.
package com.canhub.cropper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * activity(uri).start(activity) asks the system to edit the image (ACTION_EDIT) for a result under CROP_IMAGE_ACTIVITY_REQUEST_CODE (203). getActivityResult gives
 * the edited image's Uri when the editor returns one, else the image that was handed over.
 */
public final class CropImage {

    public static final int PICK_IMAGE_CHOOSER_REQUEST_CODE = 200;
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final String CROP_IMAGE_EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE";

    // The image of the last edit started, for editors that return no data.
    private static volatile Uri lastSource;

    private CropImage() {
    }

    /** The picked image's Uri from a pick result, or null. */
    public static Uri getPickImageResultUriContent(Context context, Intent data) {
        return data == null ? null : data.getData();
    }

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    public static ActivityResult getActivityResult(Intent data) {
        Uri uri = null;
        if (data != null) {
            uri = data.getData();
            if (uri == null) {
                uri = data.getParcelableExtra(CROP_IMAGE_EXTRA_SOURCE);
            }
        }
        if (uri == null) {
            uri = lastSource;
        }
        return new ActivityResult(uri);
    }

    public static final class ActivityBuilder {
        private final Uri source;

        private ActivityBuilder(Uri source) {
            this.source = source;
        }

        public void start(Activity activity) {
            lastSource = source;
            Intent edit = new Intent(Intent.ACTION_EDIT);
            edit.setDataAndType(source, "image/*");
            edit.putExtra(CROP_IMAGE_EXTRA_SOURCE, source);
            edit.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            try {
                activity.startActivityForResult(edit, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
            } catch (ActivityNotFoundException e) {
                // No editor on the device: the chooser says so instead of failing.
                Intent chooser = Intent.createChooser(edit, "Edit the image");
                chooser.putExtra(CROP_IMAGE_EXTRA_SOURCE, source);
                activity.startActivityForResult(chooser, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
            }
        }
    }

    public static final class ActivityResult {
        private final Uri uriContent;

        ActivityResult(Uri uriContent) {
            this.uriContent = uriContent;
        }

        /** The image to use, or null when there is none. */
        public Uri getUriContent() {
            return uriContent;
        }
    }
}

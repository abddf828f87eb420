// Stand-in for Fresco (com.facebook.drawee.generic): holds the failure and progress images the image viewer shows.
package com.facebook.drawee.generic;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * Only keeps the resources and the failure and progress images for its getters; unlike Fresco's,
 * it builds nothing.
 */
public class GenericDraweeHierarchyBuilder {

    private final Resources resources;
    private Drawable failureImage;
    private Drawable progressBarImage;

    private GenericDraweeHierarchyBuilder(Resources resources) {
        this.resources = resources;
    }

    public static GenericDraweeHierarchyBuilder newInstance(Resources resources) {
        return new GenericDraweeHierarchyBuilder(resources);
    }

    public GenericDraweeHierarchyBuilder setFailureImage(Drawable failureImage) {
        this.failureImage = failureImage;
        return this;
    }

    public GenericDraweeHierarchyBuilder setProgressBarImage(Drawable progressBarImage) {
        this.progressBarImage = progressBarImage;
        return this;
    }

    public Resources getResources() {
        return resources;
    }

    public Drawable getFailureImage() {
        return failureImage;
    }

    public Drawable getProgressBarImage() {
        return progressBarImage;
    }
}

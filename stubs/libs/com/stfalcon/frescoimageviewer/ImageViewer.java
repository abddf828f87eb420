// Stand-in for FrescoImageViewer (com.stfalcon.frescoimageviewer): a full-screen dialog showing the given images (loaded with Picasso).
package com.stfalcon.frescoimageviewer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * show() opens a black full-screen dialog with the images one under the other, each loaded from
 * the URL the formatter gives (its toString() without one). The hierarchy builder's progress
 * image shows while loading and its failure image when a load fails. A tap closes the dialog.
 */
public class ImageViewer {

    public interface Formatter<T> {
        String format(T t);
    }

    private final Dialog dialog;

    private ImageViewer(Dialog dialog) {
        this.dialog = dialog;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public static class Builder<T> {
        private final Context context;
        private final List<T> images;
        private Formatter<T> formatter;
        private GenericDraweeHierarchyBuilder hierarchyBuilder;

        public Builder(Context context, List<T> images) {
            this.context = context;
            this.images = images == null ? new ArrayList<T>() : new ArrayList<>(images);
        }

        public Builder<T> setFormatter(Formatter<T> formatter) {
            this.formatter = formatter;
            return this;
        }

        public Builder<T> setCustomDraweeHierarchyBuilder(GenericDraweeHierarchyBuilder hierarchyBuilder) {
            this.hierarchyBuilder = hierarchyBuilder;
            return this;
        }

        public ImageViewer show() {
            final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            View.OnClickListener close = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            };

            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            column.setBackgroundColor(Color.BLACK);
            column.setOnClickListener(close);
            for (T image : images) {
                String url = formatter != null ? formatter.format(image) : String.valueOf(image);
                ImageView view = new ImageView(context);
                view.setAdjustViewBounds(true);
                view.setScaleType(ImageView.ScaleType.FIT_CENTER);
                view.setContentDescription(url);
                view.setOnClickListener(close);
                column.addView(view, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                load(view, url);
            }

            ScrollView scroll = new ScrollView(context);
            scroll.setFillViewport(true);
            scroll.setBackgroundColor(Color.BLACK);
            scroll.addView(column, new ScrollView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.setContentView(scroll);
            dialog.show();
            return new ImageViewer(dialog);
        }

        private void load(ImageView view, String url) {
            if (url == null || url.trim().isEmpty()) {
                if (hierarchyBuilder != null && hierarchyBuilder.getFailureImage() != null) {
                    view.setImageDrawable(hierarchyBuilder.getFailureImage());
                }
                return;
            }
            RequestCreator request = Picasso.with(context).load(url);
            if (hierarchyBuilder != null && hierarchyBuilder.getProgressBarImage() != null) {
                request.placeholder(hierarchyBuilder.getProgressBarImage());
            }
            if (hierarchyBuilder != null && hierarchyBuilder.getFailureImage() != null) {
                request.error(hierarchyBuilder.getFailureImage());
            }
            request.into(view);
        }
    }
}

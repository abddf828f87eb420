/*
 * Butter Knife binding for FilterView: the constructor finds each view by id under the source view
 * and stores it in the target's fields, and unbind sets those fields back to null. The
 * one-argument constructor uses the FilterView itself as the source. Binding happens once per
 * instance and unbind may follow at most once.
 */
package com.galtanix.eliteclub.customViews.filters;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.customViews.textViews.NexaBoldTextView;
import com.galtanix.eliteclub.customViews.textViews.NexaLightTextView;

/**
 * Binds a FilterView's views from whichever filter layout it inflated; only the button is required,
 * the rest are optional as their @Nullable fields say.
 */
public class FilterView_ViewBinding implements Unbinder {
  private FilterView target;

  public FilterView_ViewBinding(FilterView target) {
    this(target, target);
  }

  public FilterView_ViewBinding(FilterView target, View source) {
    this.target = target;

    // A missing filter_btn, or one that is not an ImageButton, makes this required lookup throw
    // with a message naming 'filterBtn'; the optional lookups below leave null when their id is
    // absent.
    target.filterBtn = Utils.findRequiredViewAsType(source, R.id.filter_btn, "field 'filterBtn'", ImageButton.class);
    target.show_values_button = Utils.findOptionalViewAsType(source, R.id.show_values_button, "field 'show_values_button'", RelativeLayout.class);
    target.filterValueTextView = Utils.findOptionalViewAsType(source, R.id.filterValueTextView, "field 'filterValueTextView'", NexaLightTextView.class);
    target.filterNameTextView = Utils.findOptionalViewAsType(source, R.id.filterNameTextView, "field 'filterNameTextView'", NexaBoldTextView.class);
    target.filterIcon = Utils.findOptionalViewAsType(source, R.id.filterIcon, "field 'filterIcon'", ImageView.class);
    target.ratingBar = Utils.findOptionalViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.filterHeader = Utils.findOptionalViewAsType(source, R.id.filterHeader, "field 'filterHeader'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FilterView target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the FilterView holds no references to its views, so code using these fields
    // must run only while bound.
    target.filterBtn = null;
    target.show_values_button = null;
    target.filterValueTextView = null;
    target.filterNameTextView = null;
    target.filterIcon = null;
    target.ratingBar = null;
    target.filterHeader = null;
  }
}

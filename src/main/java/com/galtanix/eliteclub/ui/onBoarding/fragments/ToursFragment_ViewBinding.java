/*
 * Binds the pager, background image, circle indicator and skip button of the tour layout into
 * ToursFragment's fields, and routes skip clicks to its onViewClicked. The skip view is also held
 * here so unbind can remove its listener after it clears the fragment's fields. unbind works once
 * and throws on a second call.
 */
package com.galtanix.eliteclub.ui.onBoarding.fragments;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.customViews.textViews.NexaBoldTextView;
import com.galtanix.eliteclub.utilities.views.viewpagerindicator.CirclePageIndicator;

public class ToursFragment_ViewBinding implements Unbinder {
  private ToursFragment target;

  private View skipBtnClick;

  public ToursFragment_ViewBinding(final ToursFragment target, View source) {
    this.target = target;

    View view;
    // The layout id is viewpager, but the description names the field introViewPager, so a missing
    // view is reported under the field's name.
    target.introViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'introViewPager'", ViewPager.class);
    target.backgroundImage = Utils.findRequiredViewAsType(source, R.id.background_image, "field 'backgroundImage'", ImageView.class);
    target.viewPagerCircleIndicator = Utils.findRequiredViewAsType(source, R.id.circleIndicator, "field 'viewPagerCircleIndicator'", CirclePageIndicator.class);
    // The skip button is both a field and a click source, so it is found once, cast for the field
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.skipBtn, "field 'skipBtn' and method 'onViewClicked'");
    target.skipBtn = Utils.castView(view, R.id.skipBtn, "field 'skipBtn'", NexaBoldTextView.class);
    skipBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ToursFragment target = this.target;
    // The first unbind nulls target, so a repeat call throws here instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.introViewPager = null;
    target.backgroundImage = null;
    target.viewPagerCircleIndicator = null;
    target.skipBtn = null;

    skipBtnClick.setOnClickListener(null);
    skipBtnClick = null;
  }
}

/*
 * Connects a VouchersListFragment to its view. Four buttons share one debounced listener that
 * forwards to onViewClicked. Eleven views are found, cast and written into the fragment's fields.
 * The buttons themselves are remembered here so unbind can remove their listeners. unbind nulls
 * those fields, clears target and throws if called a second time.
 */
package com.galtanix.eliteclub.ui.inApp.fragments.vouchers;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.galtanix.eliteclub.customViews.textViews.NexaLightTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtanix.eliteclub.R;

/**
 * Binds VouchersListFragment's views to its fields and its clicks to its handler (written by hand).
 */
public class VouchersListFragment_ViewBinding implements Unbinder {
  /**
   * This also acts as the flag that unbind has not run yet.
   */
  private VouchersListFragment target;

  /**
   * The four buttons have no fragment fields, so these references exist only so unbind can reach
   * them.
   */
  private View backBtnClick;
  private View navigationBtnClick;
  private View allButtonClick;
  private View redeemedButtonClick;

  public VouchersListFragment_ViewBinding(final VouchersListFragment target, View source) {
    this.target = target;

    View view;
    // One debouncing listener serves every click view; onViewClicked tells them apart by id.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    // Only the handler is named in the description because these views are not stored in the
    // fragment. A missing id still throws at bind time.
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'onViewClicked'");
    backBtnClick = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.navigationBtn, "method 'onViewClicked'");
    navigationBtnClick = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.all_button, "method 'onViewClicked'");
    allButtonClick = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.redeemed_button, "method 'onViewClicked'");
    redeemedButtonClick = view;
    view.setOnClickListener(click);
    // Each lookup throws at bind time if the id is missing or the view has another type. For
    // example, if hint_text_view were a plain TextView, the cast to NexaLightTextView would fail.
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", RelativeLayout.class);
    target.screenTitleTextView = Utils.findRequiredViewAsType(source, R.id.screenTitleTextView, "field 'screenTitleTextView'", TextView.class);
    target.headerTextView = Utils.findRequiredViewAsType(source, R.id.header_text_view, "field 'headerTextView'", NexaLightTextView.class);
    target.allTextView = Utils.findRequiredViewAsType(source, R.id.all_text_view, "field 'allTextView'", NexaLightTextView.class);
    target.redeemedTextView = Utils.findRequiredViewAsType(source, R.id.redeemed_text_view, "field 'redeemedTextView'", NexaLightTextView.class);
    target.allTabIndicator = Utils.findRequiredViewAsType(source, R.id.all_tab_indicator, "field 'allTabIndicator'", View.class);
    target.redeemedTabIndicator = Utils.findRequiredViewAsType(source, R.id.redeemed_tab_indicator, "field 'redeemedTabIndicator'", View.class);
    // filtersButton is bound even though the fragment hides its parent, so the id must still exist
    // in the layout.
    target.filtersButton = Utils.findRequiredViewAsType(source, R.id.filters_button, "field 'filtersButton'", RelativeLayout.class);
    target.certificatesViewPager = Utils.findRequiredViewAsType(source, R.id.vouchers_view_pager, "field 'certificatesViewPager'", ViewPager.class);
    target.hintLayout = Utils.findRequiredViewAsType(source, R.id.hint_layout, "field 'hintLayout'", RelativeLayout.class);
    target.hintTextView = Utils.findRequiredViewAsType(source, R.id.hint_text_view, "field 'hintTextView'", NexaLightTextView.class);
  }

  @Override
  public void unbind() {
    // target is copied to a local so the fields can still be nulled after this.target is cleared.
    VouchersListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingView = null;
    target.screenTitleTextView = null;
    target.headerTextView = null;
    target.allTextView = null;
    target.redeemedTextView = null;
    target.allTabIndicator = null;
    target.redeemedTabIndicator = null;
    target.filtersButton = null;
    target.certificatesViewPager = null;
    target.hintLayout = null;
    target.hintTextView = null;

    // Removing the listeners cuts the views' link to the fragment, which went through the shared
    // listener's doClick.
    backBtnClick.setOnClickListener(null);
    backBtnClick = null;
    navigationBtnClick.setOnClickListener(null);
    navigationBtnClick = null;
    allButtonClick.setOnClickListener(null);
    allButtonClick = null;
    redeemedButtonClick.setOnClickListener(null);
    redeemedButtonClick = null;
  }
}

/*
 * Connects a MembershipUsageFragment to its inflated view. The constructor finds the back and
 * navigation buttons and sends both through one debouncing listener to target.onViewClicked, then
 * assigns the title text view and the usage rows layout to the fragment's fields. unbind undoes
 * this once: it nulls those fields and detaches the listeners, and it is the only reason the two
 * button views are kept.
 */
package com.galtanix.eliteclub.ui.inApp.fragments.membershipUsage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtanix.eliteclub.R;

/**
 * Binds MembershipUsageFragment's views to its fields and its clicks to its handler (written by hand).
 */
public class MembershipUsageFragment_ViewBinding implements Unbinder {
  private MembershipUsageFragment target;

  private View backBtnClick;
  private View navigationBtnClick;

  public MembershipUsageFragment_ViewBinding(final MembershipUsageFragment target, View source) {
    this.target = target;

    View view;
    // One debouncing listener serves every click view; onViewClicked tells them apart by id.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    // findRequiredView throws if the id is absent, so the layout must contain both backBtn and
    // navigationBtn; the string names the member in that error.
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'onViewClicked'");
    backBtnClick = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.navigationBtn, "method 'onViewClicked'");
    navigationBtnClick = view;
    view.setOnClickListener(click);
    target.screenTitleTextView = Utils.findRequiredViewAsType(source, R.id.screenTitleTextView, "field 'screenTitleTextView'", TextView.class);
    target.usageRowsLayout = Utils.findRequiredViewAsType(source, R.id.usage_rows_layout, "field 'usageRowsLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MembershipUsageFragment target = this.target;
    // A second unbind throws here, before it can touch the button references that were already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.screenTitleTextView = null;
    target.usageRowsLayout = null;

    backBtnClick.setOnClickListener(null);
    backBtnClick = null;
    navigationBtnClick.setOnClickListener(null);
    navigationBtnClick = null;
  }
}

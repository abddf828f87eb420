/*
 * Connects WishListFragment's view fields to views found by id in its layout and sends back button
 * clicks to its onViewClicked method. unbind clears those fields and the back button listener, and
 * a second unbind throws IllegalStateException because the target has already been set to null.
 */
package com.galtanix.eliteclub.ui.inApp.fragments.store;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.customViews.textViews.NexaBoldTextView;
import com.galtanix.eliteclub.customViews.textViews.NexaLightTextView;

public class WishListFragment_ViewBinding implements Unbinder {
  private WishListFragment target;

  private View viewBackBtn;

  /**
   * Each required lookup throws if the id is missing or the view is of another type, so the layout
   * must contain all five views and the back button.
   */
  public WishListFragment_ViewBinding(final WishListFragment target, View source) {
    this.target = target;

    View view;
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.hintTextView = Utils.findRequiredViewAsType(source, R.id.hint_text_view, "field 'hintTextView'", NexaLightTextView.class);
    target.hintLayout = Utils.findRequiredViewAsType(source, R.id.hint_layout, "field 'hintLayout'", RelativeLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", RelativeLayout.class);
    target.screenTitleTextView = Utils.findRequiredViewAsType(source, R.id.screenTitleTextView, "field 'screenTitleTextView'", NexaBoldTextView.class);
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'onViewClicked'");
    viewBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, through a debouncing listener that drops a rapid repeat
        // click.
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the target before the fields, so a repeated call stops at the guard.
   */
  @Override
  public void unbind() {
    WishListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.hintTextView = null;
    target.hintLayout = null;
    target.loadingView = null;
    target.screenTitleTextView = null;

    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
  }
}

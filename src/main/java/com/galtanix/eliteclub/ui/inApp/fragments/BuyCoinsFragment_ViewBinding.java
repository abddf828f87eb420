/*
 * Binds the coin screen's title, coin list, loading view, hint text and layout, back button and
 * top bar from the inflated layout into BuyCoinsFragment's fields, and forwards back-button clicks
 * to its onViewClicked. A missing id or wrong type stops binding with an exception naming the
 * field. unbind clears the fields and the listener, and throws if called twice.
 */
package com.galtanix.eliteclub.ui.inApp.fragments;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.customViews.textViews.NexaLightTextView;

public class BuyCoinsFragment_ViewBinding implements Unbinder {
  private BuyCoinsFragment target;

  private View backBtnView;

  public BuyCoinsFragment_ViewBinding(final BuyCoinsFragment target, View source) {
    this.target = target;

    View view;
    target.screenTitleTextView = Utils.findRequiredViewAsType(source, R.id.screenTitleTextView, "field 'screenTitleTextView'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", RelativeLayout.class);
    target.hintTextView = Utils.findRequiredViewAsType(source, R.id.hint_text_view, "field 'hintTextView'", NexaLightTextView.class);
    target.hintLayout = Utils.findRequiredViewAsType(source, R.id.hint_layout, "field 'hintLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    backBtnView = view;
    // The debouncing listener drops extra taps until its posted reset runs, so a fast double tap
    // triggers the back action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The top bar is looked up without a type check because the fragment only changes its
    // visibility, which any View supports.
    target.actionBar = Utils.findRequiredView(source, R.id.action_bar, "field 'actionBar'");
  }

  @Override
  public void unbind() {
    BuyCoinsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.screenTitleTextView = null;
    target.recycleView = null;
    target.loadingView = null;
    target.hintTextView = null;
    target.hintLayout = null;
    target.backBtn = null;
    target.actionBar = null;

    // The back button's listener is removed through the kept view, since target.backBtn was
    // already nulled above.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}

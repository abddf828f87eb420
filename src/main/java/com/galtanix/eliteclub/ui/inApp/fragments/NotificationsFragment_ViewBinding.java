/*
 * Binds NotificationsFragment's title, list, loading and hint views to its layout and sends
 * navigation and back button taps to the fragment's onViewClicked(View). Fields are filled in the
 * constructor and nulled in unbind, which may run only once.
 */
package com.galtanix.eliteclub.ui.inApp.fragments;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.customViews.textViews.NexaLightTextView;

public class NotificationsFragment_ViewBinding implements Unbinder {
  private NotificationsFragment target;

  private View navigationBtnView;

  private View backBtnView;

  public NotificationsFragment_ViewBinding(final NotificationsFragment target, View source) {
    this.target = target;

    View view;
    target.screenTitleTextView = Utils.findRequiredViewAsType(source, R.id.screenTitleTextView, "field 'screenTitleTextView'", TextView.class);
    target.dataRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'dataRecycleView'", RecyclerView.class);
    target.loading_view = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loading_view'", RelativeLayout.class);
    target.hintTextView = Utils.findRequiredViewAsType(source, R.id.hint_text_view, "field 'hintTextView'", NexaLightTextView.class);
    target.hintLayout = Utils.findRequiredViewAsType(source, R.id.hint_layout, "field 'hintLayout'", RelativeLayout.class);
    // The two buttons get listeners but no fields on the fragment, so only these local references
    // let unbind detach them.
    view = Utils.findRequiredView(source, R.id.navigationBtn, "method 'onViewClicked'");
    navigationBtnView = view;
    // Both listeners pass the tapped view along, so the single onViewClicked(View) receives the
    // button that was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'onViewClicked'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NotificationsFragment target = this.target;
    // A cleared target marks the binding as already released, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.screenTitleTextView = null;
    target.dataRecycleView = null;
    target.loading_view = null;
    target.hintTextView = null;
    target.hintLayout = null;

    // Detaching the listeners stops them from holding the fragment after its view is gone.
    navigationBtnView.setOnClickListener(null);
    navigationBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}

/*
 * Binds a PointsStoreFragment to its layout. The constructor finds four required views by id,
 * assigns them to the fragment's fields, and gives the back button a debouncing listener that
 * calls the fragment's no-argument onViewClicked. unbind is allowed once; it nulls those fields
 * and removes the listener.
 */
package com.galtanix.eliteclub.ui.inApp.fragments;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.customViews.textViews.NexaBoldTextView;
import com.galtanix.eliteclub.customViews.textViews.NexaLightTextView;

public class PointsStoreFragment_ViewBinding implements Unbinder {
  private PointsStoreFragment target;

  /**
   * Kept so unbind can detach the back button's listener after the fragment's backBtn field has
   * been nulled.
   */
  private View viewBackBtn;

  @UiThread
  public PointsStoreFragment_ViewBinding(final PointsStoreFragment target, View source) {
    this.target = target;

    View view;
    target.screenTitleTextView = Utils.findRequiredViewAsType(source, R.id.screenTitleTextView, "field 'screenTitleTextView'", NexaBoldTextView.class);
    view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    viewBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // No view is passed, since the back button is the only click source bound here.
        target.onViewClicked();
      }
    });
    target.constructionIcon = Utils.findRequiredViewAsType(source, R.id.construction_icon, "field 'constructionIcon'", ImageView.class);
    target.storeUnderConstructionText = Utils.findRequiredViewAsType(source, R.id.store_under_construction_text, "field 'storeUnderConstructionText'", NexaLightTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointsStoreFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.screenTitleTextView = null;
    target.backBtn = null;
    target.constructionIcon = null;
    target.storeUnderConstructionText = null;

    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
  }
}

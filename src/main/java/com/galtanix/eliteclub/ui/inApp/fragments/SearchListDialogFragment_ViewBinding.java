/*
 * Binds SearchListDialogFragment's view fields to views in the inflated layout and wires the close
 * button, then undoes both on unbind. The constructor looks up each required id in the source
 * view, casts it to the field's type, and attaches a debounced click listener that calls
 * onViewClicked. unbind clears target first, so a second call throws IllegalStateException; it
 * then nulls every field and detaches the listener.
 */
package com.galtanix.eliteclub.ui.inApp.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.customViews.textViews.NexaLightTextView;

public class SearchListDialogFragment_ViewBinding implements Unbinder {
  private SearchListDialogFragment target;

  /**
   * Kept so that unbind can remove the listener attached here.
   */
  private View viewCloseButton;

  @UiThread
  public SearchListDialogFragment_ViewBinding(final SearchListDialogFragment target, View source) {
    this.target = target;

    View view;
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", NexaLightTextView.class);
    // Fetched untyped once because the same view serves both as the field value and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.close_button, "field 'closeButton' and method 'onViewClicked'");
    target.closeButton = Utils.castView(view, R.id.close_button, "field 'closeButton'", ImageView.class);
    viewCloseButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.selectBtn = Utils.findRequiredViewAsType(source, R.id.selectBtn, "field 'selectBtn'", RelativeLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.selectBtnTextView = Utils.findRequiredViewAsType(source, R.id.selectBtnTextView, "field 'selectBtnTextView'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchListDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemName = null;
    target.closeButton = null;
    target.selectBtn = null;
    target.listView = null;
    target.selectBtnTextView = null;
    target.editText = null;

    // Removing the listener drops the click handler's reference to the fragment.
    viewCloseButton.setOnClickListener(null);
    viewCloseButton = null;
  }
}

/*
 * Connects a SelectLanguageFragment to its view tree. The constructor fills the fragment's search
 * button, list, title and submit button fields, and routes submit and close clicks to
 * onViewClicked and onCloseClicked. Both clickable views are held here so unbind can remove their
 * listeners after it nulls the fragment's fields. A second unbind throws.
 */
package com.galtanix.eliteclub.ui.onBoarding.fragments;

import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.customViews.textViews.NexaBoldTextView;

public class SelectLanguageFragment_ViewBinding implements Unbinder {
  private SelectLanguageFragment target;

  private View submitBtnClick;
  private View closeBtnClick;

  public SelectLanguageFragment_ViewBinding(final SelectLanguageFragment target, View source) {
    this.target = target;

    View view;
    target.searchBtn = Utils.findRequiredViewAsType(source, R.id.searchBtn, "field 'searchBtn'", ImageButton.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    // The title is cast to NexaBoldTextView, so the layout must hold that type at this id, or
    // binding fails here.
    target.screenTitleTextView = Utils.findRequiredViewAsType(source, R.id.screenTitleTextView, "field 'screenTitleTextView'", NexaBoldTextView.class);
    view = Utils.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = Utils.castView(view, R.id.submitBtn, "field 'submitBtn'", NexaBoldTextView.class);
    submitBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    // The close button feeds only a click handler, so it is not cast or stored in the fragment.
    view = Utils.findRequiredView(source, R.id.closeBtn, "method 'onCloseClicked'");
    closeBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCloseClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SelectLanguageFragment target = this.target;
    // Nulling target on the first call makes any later call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchBtn = null;
    target.recycleView = null;
    target.screenTitleTextView = null;
    target.submitBtn = null;

    submitBtnClick.setOnClickListener(null);
    submitBtnClick = null;
    closeBtnClick.setOnClickListener(null);
    closeBtnClick = null;
  }
}

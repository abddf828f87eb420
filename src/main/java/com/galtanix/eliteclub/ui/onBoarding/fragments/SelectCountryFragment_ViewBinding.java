/*
 * Connects a SelectCountryFragment to its view tree. The constructor finds and casts the list, the
 * title, the submit button, the text field and the search button into the fragment's fields. It
 * also wires submit and close clicks to the fragment's no-argument onViewClicked and
 * onCloseClicked. The close button is kept only here, not in the fragment, so its listener can be
 * detached. unbind clears the fields and both listeners, and throws if it is called again.
 */
package com.galtanix.eliteclub.ui.onBoarding.fragments;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.customViews.editTexts.NexaLightEditText;
import com.galtanix.eliteclub.customViews.textViews.NexaBoldTextView;

public class SelectCountryFragment_ViewBinding implements Unbinder {
  private SelectCountryFragment target;

  private View submitBtnClick;
  private View closeBtnClick;

  public SelectCountryFragment_ViewBinding(final SelectCountryFragment target, View source) {
    this.target = target;

    View view;
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.screenTitleTextView = Utils.findRequiredViewAsType(source, R.id.screenTitleTextView, "field 'screenTitleTextView'", TextView.class);
    // The submit button is both a field and a click source, so it is found once, cast for the
    // field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = Utils.castView(view, R.id.submitBtn, "field 'submitBtn'", NexaBoldTextView.class);
    submitBtnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is dropped, because the handler takes no argument.
        target.onViewClicked();
      }
    });
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", NexaLightEditText.class);
    target.searchBtn = Utils.findRequiredViewAsType(source, R.id.searchBtn, "field 'searchBtn'", ImageButton.class);
    // Only a listener is needed for the close button, so the view is neither cast nor assigned to
    // the fragment.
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
    SelectCountryFragment target = this.target;
    // A null target means unbind already ran, so a repeat call throws rather than nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.screenTitleTextView = null;
    target.submitBtn = null;
    target.editText = null;
    target.searchBtn = null;

    submitBtnClick.setOnClickListener(null);
    submitBtnClick = null;
    closeBtnClick.setOnClickListener(null);
    closeBtnClick = null;
  }
}

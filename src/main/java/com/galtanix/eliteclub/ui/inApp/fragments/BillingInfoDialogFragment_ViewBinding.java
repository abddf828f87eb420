/*
 * Connects the billing-info dialog's form to its fragment. The constructor finds the close and
 * submit buttons, the title texts, the name, email, phone, address and company inputs, and the
 * content layout, and assigns each to a fragment field. Both buttons send their clicks to the same
 * onViewClicked, so the fragment tells them apart by view id. A missing id or wrong view type
 * stops binding with an exception that names the field. unbind then clears every field and both
 * listeners, and may run only once.
 */
package com.galtanix.eliteclub.ui.inApp.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.customViews.editTexts.NexaLightEditText;
import com.galtanix.eliteclub.customViews.textViews.NexaBoldTextView;
import com.galtanix.eliteclub.customViews.textViews.NexaLightTextView;

public class BillingInfoDialogFragment_ViewBinding implements Unbinder {
  private BillingInfoDialogFragment target;

  /**
   * Holds the close button as a plain View, apart from target.closeBtn, so its listener can still
   * be removed in unbind after that field is nulled.
   */
  private View closeBtnView;

  private View submitBtnView;

  public BillingInfoDialogFragment_ViewBinding(final BillingInfoDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // The description string names both the field and the click method, so a missing close button
    // reports both in the exception.
    view = Utils.findRequiredView(source, R.id.closeBtn, "field 'closeBtn' and method 'onViewClicked'");
    target.closeBtn = Utils.castView(view, R.id.closeBtn, "field 'closeBtn'", ImageView.class);
    closeBtnView = view;
    // The debouncing listener ignores further taps until the main thread runs the reset it posts
    // after each click, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", NexaBoldTextView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", NexaLightTextView.class);
    target.firstNameEditText = Utils.findRequiredViewAsType(source, R.id.firstNameEditText, "field 'firstNameEditText'", NexaLightEditText.class);
    target.lastNameEditText = Utils.findRequiredViewAsType(source, R.id.lastNameEditText, "field 'lastNameEditText'", NexaLightEditText.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.emailEditText, "field 'emailEditText'", NexaLightEditText.class);
    target.mobileCountryCodeEditText = Utils.findRequiredViewAsType(source, R.id.mobileCountryCodeEditText, "field 'mobileCountryCodeEditText'", NexaLightEditText.class);
    target.mobileNumberEditText = Utils.findRequiredViewAsType(source, R.id.mobileNumberEditText, "field 'mobileNumberEditText'", NexaLightEditText.class);
    target.businessCountryCodeEditText = Utils.findRequiredViewAsType(source, R.id.businessCountryCodeEditText, "field 'businessCountryCodeEditText'", NexaLightEditText.class);
    target.businessNumberEditText = Utils.findRequiredViewAsType(source, R.id.businessNumberEditText, "field 'businessNumberEditText'", NexaLightEditText.class);
    target.countryTextView = Utils.findRequiredViewAsType(source, R.id.countryTextView, "field 'countryTextView'", NexaLightTextView.class);
    target.cityTextView = Utils.findRequiredViewAsType(source, R.id.cityTextView, "field 'cityTextView'", NexaLightTextView.class);
    target.areaEditText = Utils.findRequiredViewAsType(source, R.id.areaEditText, "field 'areaEditText'", NexaLightEditText.class);
    target.streetEditText = Utils.findRequiredViewAsType(source, R.id.streetEditText, "field 'streetEditText'", NexaLightEditText.class);
    target.buildingEditText = Utils.findRequiredViewAsType(source, R.id.buildingEditText, "field 'buildingEditText'", NexaLightEditText.class);
    target.floorEditText = Utils.findRequiredViewAsType(source, R.id.floorEditText, "field 'floorEditText'", NexaLightEditText.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.companyName, "field 'companyName'", NexaLightEditText.class);
    // Binding order does not affect the lookups, since each call searches the whole source view
    // rather than a previously found child.
    view = Utils.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = Utils.castView(view, R.id.submitBtn, "field 'submitBtn'", Button.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BillingInfoDialogFragment target = this.target;
    // Reading target into a local and nulling this.target first makes any second unbind call fail
    // here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeBtn = null;
    target.title = null;
    target.titleTextView = null;
    target.firstNameEditText = null;
    target.lastNameEditText = null;
    target.emailEditText = null;
    target.mobileCountryCodeEditText = null;
    target.mobileNumberEditText = null;
    target.businessCountryCodeEditText = null;
    target.businessNumberEditText = null;
    target.countryTextView = null;
    target.cityTextView = null;
    target.areaEditText = null;
    target.streetEditText = null;
    target.buildingEditText = null;
    target.floorEditText = null;
    target.companyName = null;
    target.submitBtn = null;
    target.contentLayout = null;

    // The listeners are removed through the kept views because the fragment's button fields were
    // already set to null above.
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}

/*
 * Wires a CheckoutInfoFragment to its inflated layout. The constructor looks up each required view
 * by id, assigns it to the matching fragment field, and attaches debouncing click listeners: back
 * calls onViewClicked(View), copy-from-contacts calls onCopyViewClicked, and submit calls the
 * no-argument onViewClicked. unbind must follow the constructor exactly once; it clears the
 * target, every bound field and every listener, and a repeated call throws.
 */
package com.galtanix.eliteclub.ui.inApp.fragments.profile;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.customViews.editTexts.NexaLightEditText;
import com.galtanix.eliteclub.customViews.textViews.NexaBoldTextView;
import com.galtanix.eliteclub.customViews.textViews.NexaLightTextView;

/**
 * Binds CheckoutInfoFragment's fields and click handlers to fragment_billing_info (the layout
 * BillingInfoFragment_ViewBinding also binds, plus the title bar); unbind clears them.
 */
public class CheckoutInfoFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind treats null as "already cleared".
   */
  private CheckoutInfoFragment target;

  /**
   * These click views are kept only so unbind can remove their listeners; back has no field on the
   * fragment, so this is its only reference.
   */
  private View backBtnView;
  private View copyBtnView;
  private View submitBtnView;

  public CheckoutInfoFragment_ViewBinding(final CheckoutInfoFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if its id is missing from the layout, so the layout must
    // contain every view listed here; the quoted string only names the member in that error.
    target.screenTitleTextView = Utils.findRequiredViewAsType(source, R.id.screenTitleTextView, "field 'screenTitleTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'onViewClicked'");
    backBtnView = view;
    // Back passes the clicked view and so goes to the onViewClicked(View) overload, while submit
    // further down uses the no-argument overload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // One lookup feeds both the field and the listener; castView then checks that the view is a
    // Button and throws with the field description if it is not.
    view = Utils.findRequiredView(source, R.id.copy_from_contacts_button, "field 'copyFromContactsButton' and method 'onCopyViewClicked'");
    target.copyFromContactsButton = Utils.castView(view, R.id.copy_from_contacts_button, "field 'copyFromContactsButton'", Button.class);
    copyBtnView = view;
    // Copy takes no view argument. The debouncing listener ignores further clicks until the
    // current one has been handled, so a double tap does not run the copy twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCopyViewClicked();
      }
    });
    // The address rows follow: country and city are label, value text and a tappable LinearLayout
    // each, while area, street, building, floor, apartment and landmark are label plus edit text.
    target.countryLabelTextView = Utils.findRequiredViewAsType(source, R.id.countryLabelTextView, "field 'countryLabelTextView'", NexaBoldTextView.class);
    target.countryTextView = Utils.findRequiredViewAsType(source, R.id.countryTextView, "field 'countryTextView'", NexaLightTextView.class);
    target.countryBtn = Utils.findRequiredViewAsType(source, R.id.countryBtn, "field 'countryBtn'", LinearLayout.class);
    target.cityLabelTextView = Utils.findRequiredViewAsType(source, R.id.cityLabelTextView, "field 'cityLabelTextView'", NexaBoldTextView.class);
    target.cityTextView = Utils.findRequiredViewAsType(source, R.id.cityTextView, "field 'cityTextView'", NexaLightTextView.class);
    target.cityBtn = Utils.findRequiredViewAsType(source, R.id.cityBtn, "field 'cityBtn'", LinearLayout.class);
    target.areaLabelTextView = Utils.findRequiredViewAsType(source, R.id.areaLabelTextView, "field 'areaLabelTextView'", NexaBoldTextView.class);
    target.areaEditText = Utils.findRequiredViewAsType(source, R.id.areaEditText, "field 'areaEditText'", NexaLightEditText.class);
    target.streetLabelTextView = Utils.findRequiredViewAsType(source, R.id.streetLabelTextView, "field 'streetLabelTextView'", NexaBoldTextView.class);
    target.streetEditText = Utils.findRequiredViewAsType(source, R.id.streetEditText, "field 'streetEditText'", NexaLightEditText.class);
    target.buildingLabelTextView = Utils.findRequiredViewAsType(source, R.id.buildingLabelTextView, "field 'buildingLabelTextView'", NexaBoldTextView.class);
    target.buildingEditText = Utils.findRequiredViewAsType(source, R.id.buildingEditText, "field 'buildingEditText'", NexaLightEditText.class);
    target.floorLabelTextView = Utils.findRequiredViewAsType(source, R.id.floorLabelTextView, "field 'floorLabelTextView'", NexaBoldTextView.class);
    target.floorEditText = Utils.findRequiredViewAsType(source, R.id.floorEditText, "field 'floorEditText'", NexaLightEditText.class);
    target.apartemntLabelTextView = Utils.findRequiredViewAsType(source, R.id.apartemntLabelTextView, "field 'apartemntLabelTextView'", NexaBoldTextView.class);
    target.apartmentNumEditText = Utils.findRequiredViewAsType(source, R.id.apartmentNumEditText, "field 'apartmentNumEditText'", NexaLightEditText.class);
    target.landMarkLabelTextView = Utils.findRequiredViewAsType(source, R.id.landMarkLabelTextView, "field 'landMarkLabelTextView'", NexaBoldTextView.class);
    target.landMarkEditText = Utils.findRequiredViewAsType(source, R.id.landMarkEditText, "field 'landMarkEditText'", NexaLightEditText.class);
    // Submit, like copy, is both a field and a click source, and the same view object serves both
    // roles.
    view = Utils.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = Utils.castView(view, R.id.submitBtn, "field 'submitBtn'", Button.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    CheckoutInfoFragment target = this.target;
    // Throws before any field or listener is touched, so a double unbind fails loudly instead of
    // calling setOnClickListener on nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references into the view tree, so the views can be
    // collected while the fragment object lives on.
    target.screenTitleTextView = null;
    target.copyFromContactsButton = null;
    target.countryLabelTextView = null;
    target.countryTextView = null;
    target.countryBtn = null;
    target.cityLabelTextView = null;
    target.cityTextView = null;
    target.cityBtn = null;
    target.areaLabelTextView = null;
    target.areaEditText = null;
    target.streetLabelTextView = null;
    target.streetEditText = null;
    target.buildingLabelTextView = null;
    target.buildingEditText = null;
    target.floorLabelTextView = null;
    target.floorEditText = null;
    target.apartemntLabelTextView = null;
    target.apartmentNumEditText = null;
    target.landMarkLabelTextView = null;
    target.landMarkEditText = null;
    target.submitBtn = null;
    target.contentLayout = null;

    // Listeners come off before the references are dropped, because each listener holds the target
    // and would keep the fragment reachable from its view.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    copyBtnView.setOnClickListener(null);
    copyBtnView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}

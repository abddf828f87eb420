/*
 * Binds the views of a billing-info screen to the fields of its fragment and routes two button
 * clicks back to it. The constructor looks up every view by id in the inflated source, assigns
 * each one to the target's field, and attaches debounced listeners that call onCopyViewClicked and
 * onViewClicked. unbind reverses all of this, so the binding has two states: bound, with target
 * set, and cleared, with target null.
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

public class BillingInfoFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled. unbind sets it to null, and that null is how a second unbind
   * is detected.
   */
  private BillingInfoFragment target;

  /**
   * The raw view is kept so unbind can detach its click listener; the typed field on the target is
   * nulled separately.
   */
  private View viewCopyFromContactsButton;

  private View viewSubmitBtn;

  /**
   * Must be given the view inflated from a layout that has every id below. The order of lookups
   * does not matter, but any missing id stops the whole binding.
   */
  public BillingInfoFragment_ViewBinding(final BillingInfoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up the id in source and casts it. A missing view or a view of
    // the wrong type fails here with an exception naming the field from the quoted text.
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.emailEditText, "field 'emailEditText'", NexaLightEditText.class);
    target.mobileNumberEditText = Utils.findRequiredViewAsType(source, R.id.mobileNumberEditText, "field 'mobileNumberEditText'", NexaLightEditText.class);
    target.mobileCountryCodeEditText = Utils.findRequiredViewAsType(source, R.id.mobileCountryCodeEditText, "field 'mobileCountryCodeEditText'", NexaLightEditText.class);
    // Clickable views are looked up in two steps, first the raw view and then the cast, so that
    // the same view can take both the field and a listener.
    view = Utils.findRequiredView(source, R.id.copy_from_contacts_button, "field 'copyFromContactsButton' and method 'onCopyViewClicked'");
    target.copyFromContactsButton = Utils.castView(view, R.id.copy_from_contacts_button, "field 'copyFromContactsButton'", Button.class);
    viewCopyFromContactsButton = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled on the
    // main thread, so a double tap calls onCopyViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCopyViewClicked();
      }
    });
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
    // The submit button is wired the same way as the copy button, but its clicks go to the
    // no-argument onViewClicked.
    view = Utils.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = Utils.castView(view, R.id.submitBtn, "field 'submitBtn'", Button.class);
    viewSubmitBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", NestedScrollView.class);
    target.emailLabelTextView = Utils.findRequiredViewAsType(source, R.id.emailLabelTextView, "field 'emailLabelTextView'", TextView.class);
    target.mobileNumberLabelTextView = Utils.findRequiredViewAsType(source, R.id.mobileNumberLabelTextView, "field 'mobileNumberLabelTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    BillingInfoFragment target = this.target;
    // A second unbind throws, because target was already cleared. Each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the fragment drop its views once they are destroyed, even while the
    // fragment object itself lives on.
    target.emailEditText = null;
    target.mobileNumberEditText = null;
    target.mobileCountryCodeEditText = null;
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
    target.emailLabelTextView = null;
    target.mobileNumberLabelTextView = null;

    // The listeners are removed too, because each anonymous listener holds the target and would
    // otherwise keep the fragment reachable from the views.
    viewCopyFromContactsButton.setOnClickListener(null);
    viewCopyFromContactsButton = null;
    viewSubmitBtn.setOnClickListener(null);
    viewSubmitBtn = null;
  }
}

/*
 * Wires an OutletBookingFragment to its inflated layout. The constructor looks up each required
 * view by id and stores it in the fragment's fields. For seven clickable views it also keeps its
 * own reference and attaches a debouncing click listener that forwards the clicked View to the
 * fragment's onViewClicked. unbind reverses this by nulling the fragment's fields and removing
 * those listeners. The constructor runs on the UI thread with a source view that must hold every
 * listed id, and unbind may run only once per binding.
 */
package com.galtanix.eliteclub.ui.inApp.fragments;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.customViews.editTexts.NexaLightEditText;
import com.galtanix.eliteclub.customViews.textViews.NexaBoldTextView;
import com.galtanix.eliteclub.customViews.textViews.NexaLightTextView;

public class OutletBookingFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private OutletBookingFragment target;

  /**
   * Each of these seven View fields keeps one clickable view, so unbind can still remove its
   * listener after the fragment's own field for that view has been nulled.
   */
  private View viewBackButton;

  private View viewCheckoutTypeView;

  private View viewArrivalTimeTypeView;

  private View viewAdultsTypeView;

  private View viewKidsTypeView;

  private View viewTermsAndConditionsButton;

  private View viewBookHotelButton;

  @UiThread
  public OutletBookingFragment_ViewBinding(final OutletBookingFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a fragment field and a click listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent from source or the
    // view is not of the given class, and the quoted description is put into that message.
    target.screenTitleImageView = Utils.findRequiredViewAsType(source, R.id.screen_title_image_view, "field 'screenTitleImageView'", ImageView.class);
    target.screenTitleTextView = Utils.findRequiredViewAsType(source, R.id.screen_title_text_view, "field 'screenTitleTextView'", NexaBoldTextView.class);
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.search_edit_text, "field 'searchEditText'", NexaLightEditText.class);
    target.menuButton = Utils.findRequiredViewAsType(source, R.id.menu_button, "field 'menuButton'", ImageButton.class);
    // Clickable views are first found as plain Views and cast separately, because the uncast view
    // is the one the listener is attached to and the one kept in viewBackButton.
    view = Utils.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onViewClicked'");
    target.backButton = Utils.castView(view, R.id.back_button, "field 'backButton'", ImageButton.class);
    viewBackButton = view;
    // DebouncingOnClickListener drops clicks made before the main thread has processed the
    // previous one, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed along, so one onViewClicked method serves all seven click
        // sources in this binding.
        target.onViewClicked(v);
      }
    });
    target.searchButton = Utils.findRequiredViewAsType(source, R.id.search_button, "field 'searchButton'", ImageButton.class);
    target.outletName = Utils.findRequiredViewAsType(source, R.id.outlet_name, "field 'outletName'", NexaBoldTextView.class);
    target.outletBookingHeaderTextView = Utils.findRequiredViewAsType(source, R.id.outletBookingHeaderTextView, "field 'outletBookingHeaderTextView'", NexaLightTextView.class);
    target.checkoutTypeImage = Utils.findRequiredViewAsType(source, R.id.checkout_type_image, "field 'checkoutTypeImage'", ImageView.class);
    target.checkoutValue = Utils.findRequiredViewAsType(source, R.id.checkout_value, "field 'checkoutValue'", NexaLightTextView.class);
    // The checkout, arrival time, adults and kids rows follow the same pattern: the whole
    // LinearLayout row is clickable, not just its image or value text.
    view = Utils.findRequiredView(source, R.id.checkout_type_view, "field 'checkoutTypeView' and method 'onViewClicked'");
    target.checkoutTypeView = Utils.castView(view, R.id.checkout_type_view, "field 'checkoutTypeView'", LinearLayout.class);
    viewCheckoutTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.arrivalTimeTypeImage = Utils.findRequiredViewAsType(source, R.id.arrival_time_type_image, "field 'arrivalTimeTypeImage'", ImageView.class);
    target.arrivalTimeValue = Utils.findRequiredViewAsType(source, R.id.arrival_time_value, "field 'arrivalTimeValue'", NexaLightTextView.class);
    view = Utils.findRequiredView(source, R.id.arrival_time_type_view, "field 'arrivalTimeTypeView' and method 'onViewClicked'");
    target.arrivalTimeTypeView = Utils.castView(view, R.id.arrival_time_type_view, "field 'arrivalTimeTypeView'", LinearLayout.class);
    viewArrivalTimeTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.adultsTypeImage = Utils.findRequiredViewAsType(source, R.id.adults_type_image, "field 'adultsTypeImage'", ImageView.class);
    target.adultsValue = Utils.findRequiredViewAsType(source, R.id.adults_value, "field 'adultsValue'", NexaLightTextView.class);
    view = Utils.findRequiredView(source, R.id.adults_type_view, "field 'adultsTypeView' and method 'onViewClicked'");
    target.adultsTypeView = Utils.castView(view, R.id.adults_type_view, "field 'adultsTypeView'", LinearLayout.class);
    viewAdultsTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.kidsTypeImage = Utils.findRequiredViewAsType(source, R.id.kids_type_image, "field 'kidsTypeImage'", ImageView.class);
    target.kidsValue = Utils.findRequiredViewAsType(source, R.id.kids_value, "field 'kidsValue'", NexaLightTextView.class);
    view = Utils.findRequiredView(source, R.id.kids_type_view, "field 'kidsTypeView' and method 'onViewClicked'");
    target.kidsTypeView = Utils.castView(view, R.id.kids_type_view, "field 'kidsTypeView'", LinearLayout.class);
    viewKidsTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The notes row is bound without a listener; its value field is an edit text, and this binding
    // attaches no click handler to the row.
    target.notesTypeImage = Utils.findRequiredViewAsType(source, R.id.notes_type_image, "field 'notesTypeImage'", ImageView.class);
    target.notesValue = Utils.findRequiredViewAsType(source, R.id.notes_value, "field 'notesValue'", NexaLightEditText.class);
    target.notesTypeView = Utils.findRequiredViewAsType(source, R.id.notes_type_view, "field 'notesTypeView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.terms_and_conditions_button, "field 'termsAndConditionsButton' and method 'onViewClicked'");
    target.termsAndConditionsButton = Utils.castView(view, R.id.terms_and_conditions_button, "field 'termsAndConditionsButton'", NexaBoldTextView.class);
    viewTermsAndConditionsButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The book button is the last clickable view and forwards to the same onViewClicked as the
    // rows and the back button.
    view = Utils.findRequiredView(source, R.id.book_hotel_button, "field 'bookHotelButton' and method 'onViewClicked'");
    target.bookHotelButton = Utils.castView(view, R.id.book_hotel_button, "field 'bookHotelButton'", NexaBoldTextView.class);
    viewBookHotelButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining views, upgradeButton included, are bound as fields only, with no listener
    // attached here.
    target.hotelBookingFormLayout = Utils.findRequiredViewAsType(source, R.id.hotel_booking_form_layout, "field 'hotelBookingFormLayout'", LinearLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", RelativeLayout.class);
    target.upgradeButton = Utils.findRequiredViewAsType(source, R.id.upgrade_button, "field 'upgradeButton'", NexaBoldTextView.class);
    target.upgradeLayout = Utils.findRequiredViewAsType(source, R.id.upgrade_layout, "field 'upgradeLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local so its fields can still be cleared after this.target is nulled.
    OutletBookingFragment target = this.target;
    // Guards against a second unbind: the first call leaves target null, so repeating it throws
    // instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the fragment outlive its view hierarchy without keeping
    // references to the destroyed views.
    target.screenTitleImageView = null;
    target.screenTitleTextView = null;
    target.searchEditText = null;
    target.menuButton = null;
    target.backButton = null;
    target.searchButton = null;
    target.outletName = null;
    target.outletBookingHeaderTextView = null;
    target.checkoutTypeImage = null;
    target.checkoutValue = null;
    target.checkoutTypeView = null;
    target.arrivalTimeTypeImage = null;
    target.arrivalTimeValue = null;
    target.arrivalTimeTypeView = null;
    target.adultsTypeImage = null;
    target.adultsValue = null;
    target.adultsTypeView = null;
    target.kidsTypeImage = null;
    target.kidsValue = null;
    target.kidsTypeView = null;
    target.notesTypeImage = null;
    target.notesValue = null;
    target.notesTypeView = null;
    target.termsAndConditionsButton = null;
    target.bookHotelButton = null;
    target.hotelBookingFormLayout = null;
    target.loadingView = null;
    target.upgradeButton = null;
    target.upgradeLayout = null;

    // Removing each listener drops the anonymous listener that captured target, so the views stop
    // referencing the fragment. This step relies on the saved View fields, because the fragment's
    // own fields were already nulled above.
    viewBackButton.setOnClickListener(null);
    viewBackButton = null;
    viewCheckoutTypeView.setOnClickListener(null);
    viewCheckoutTypeView = null;
    viewArrivalTimeTypeView.setOnClickListener(null);
    viewArrivalTimeTypeView = null;
    viewAdultsTypeView.setOnClickListener(null);
    viewAdultsTypeView = null;
    viewKidsTypeView.setOnClickListener(null);
    viewKidsTypeView = null;
    viewTermsAndConditionsButton.setOnClickListener(null);
    viewTermsAndConditionsButton = null;
    viewBookHotelButton.setOnClickListener(null);
    viewBookHotelButton = null;
  }
}

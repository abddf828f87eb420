/*
 * Attaches the fragment's view fields and click handling to its inflated layout, and detaches them
 * on unbind. The constructor looks up each required view by id, casts it to the field's type and
 * assigns it. For the seven clickable views it also keeps the view in a private field and sets a
 * debouncing listener that forwards to onViewClicked. unbind nulls every bound field, removes and
 * drops those seven listeners, and works only once.
 */
package com.galtanix.eliteclub.ui.inApp.fragments.restaurants;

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

/**
 * Keeps the target and the clickable views so unbind can still reach the views after the
 * fragment's fields are cleared.
 */
public class RestaurantBookingFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null target means the bindings are already cleared.
   */
  private RestaurantBookingFragment target;

  /**
   * Kept only so unbind can remove its listener; each view field below is kept for the same
   * reason.
   */
  private View viewBackButton;

  private View viewCheckoutTypeView;

  private View viewArrivalTimeTypeView;

  private View viewAdultsTypeView;

  private View viewKidsTypeView;

  private View viewTermsAndConditionsButton;

  private View viewBookHotelButton;

  @UiThread
  public RestaurantBookingFragment_ViewBinding(final RestaurantBookingFragment target, View source) {
    this.target = target;

    View view;
    target.menuButton = Utils.findRequiredViewAsType(source, R.id.menu_button, "field 'menuButton'", ImageButton.class);
    // Views that also need a listener are found first and cast separately, and the description
    // names both the field and onViewClicked.
    view = Utils.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onViewClicked'");
    target.backButton = Utils.castView(view, R.id.back_button, "field 'backButton'", ImageButton.class);
    viewBackButton = view;
    // The debouncing wrapper ignores a click that comes right after another, then forwards the
    // clicked view so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a listener are found and cast in one call.
    target.searchButton = Utils.findRequiredViewAsType(source, R.id.search_button, "field 'searchButton'", ImageButton.class);
    target.hotelName = Utils.findRequiredViewAsType(source, R.id.hotel_name, "field 'hotelName'", NexaBoldTextView.class);
    target.checkoutTypeImage = Utils.findRequiredViewAsType(source, R.id.checkout_type_image, "field 'checkoutTypeImage'", ImageView.class);
    target.checkoutValue = Utils.findRequiredViewAsType(source, R.id.checkout_value, "field 'checkoutValue'", NexaLightTextView.class);
    view = Utils.findRequiredView(source, R.id.checkout_type_view, "field 'checkoutTypeView' and method 'onViewClicked'");
    target.checkoutTypeView = Utils.castView(view, R.id.checkout_type_view, "field 'checkoutTypeView'", LinearLayout.class);
    viewCheckoutTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.arrivalTimeTypeImage = Utils.findRequiredViewAsType(source, R.id.arrival_time_type_image, "field 'arrivalTimeTypeImage'", ImageView.class);
    target.arrivalTimeValue = Utils.findRequiredViewAsType(source, R.id.arrival_time_value, "field 'arrivalTimeValue'", NexaLightTextView.class);
    view = Utils.findRequiredView(source, R.id.arrival_time_type_view, "field 'arrivalTimeTypeView' and method 'onViewClicked'");
    target.arrivalTimeTypeView = Utils.castView(view, R.id.arrival_time_type_view, "field 'arrivalTimeTypeView'", LinearLayout.class);
    viewArrivalTimeTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.adultsTypeImage = Utils.findRequiredViewAsType(source, R.id.adults_type_image, "field 'adultsTypeImage'", ImageView.class);
    target.adultsValue = Utils.findRequiredViewAsType(source, R.id.adults_value, "field 'adultsValue'", NexaLightTextView.class);
    view = Utils.findRequiredView(source, R.id.adults_type_view, "field 'adultsTypeView' and method 'onViewClicked'");
    target.adultsTypeView = Utils.castView(view, R.id.adults_type_view, "field 'adultsTypeView'", LinearLayout.class);
    viewAdultsTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.kidsTypeImage = Utils.findRequiredViewAsType(source, R.id.kids_type_image, "field 'kidsTypeImage'", ImageView.class);
    target.kidsValue = Utils.findRequiredViewAsType(source, R.id.kids_value, "field 'kidsValue'", NexaLightTextView.class);
    view = Utils.findRequiredView(source, R.id.kids_type_view, "field 'kidsTypeView' and method 'onViewClicked'");
    target.kidsTypeView = Utils.castView(view, R.id.kids_type_view, "field 'kidsTypeView'", LinearLayout.class);
    viewKidsTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.notesTypeImage = Utils.findRequiredViewAsType(source, R.id.notes_type_image, "field 'notesTypeImage'", ImageView.class);
    target.notesValue = Utils.findRequiredViewAsType(source, R.id.notes_value, "field 'notesValue'", NexaLightEditText.class);
    // The notes row is bound without a listener, since onViewClicked has no case for it.
    target.notesTypeView = Utils.findRequiredViewAsType(source, R.id.notes_type_view, "field 'notesTypeView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.terms_and_conditions_button, "field 'termsAndConditionsButton' and method 'onViewClicked'");
    target.termsAndConditionsButton = Utils.castView(view, R.id.terms_and_conditions_button, "field 'termsAndConditionsButton'", NexaBoldTextView.class);
    viewTermsAndConditionsButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The book button goes through the same debounced path, so a fast double tap does not reach
    // onViewClicked twice.
    view = Utils.findRequiredView(source, R.id.book_hotel_button, "field 'bookHotelButton' and method 'onViewClicked'");
    target.bookHotelButton = Utils.castView(view, R.id.book_hotel_button, "field 'bookHotelButton'", NexaBoldTextView.class);
    viewBookHotelButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", RelativeLayout.class);
    target.screenTitleTextView = Utils.findRequiredViewAsType(source, R.id.screen_title_text_view, "field 'screenTitleTextView'", NexaBoldTextView.class);
    target.upgradeButton = Utils.findRequiredViewAsType(source, R.id.upgrade_button, "field 'upgradeButton'", NexaBoldTextView.class);
    target.upgradeLayout = Utils.findRequiredViewAsType(source, R.id.upgrade_layout, "field 'upgradeLayout'", RelativeLayout.class);
    target.restaurantBookingHeaderTextView = Utils.findRequiredViewAsType(source, R.id.restaurantBookingHeaderTextView, "field 'restaurantBookingHeaderTextView'", NexaLightTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RestaurantBookingFragment target = this.target;
    // A second call throws because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later call fails the check above.
    this.target = null;

    // Nulls every bound field so the fragment keeps no view references after onDestroyView.
    target.menuButton = null;
    target.backButton = null;
    target.searchButton = null;
    target.hotelName = null;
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
    target.loadingView = null;
    target.screenTitleTextView = null;
    target.upgradeButton = null;
    target.upgradeLayout = null;
    target.restaurantBookingHeaderTextView = null;

    // Each listener captures the fragment, so removing it from the kept view breaks that link
    // before the view field is dropped.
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

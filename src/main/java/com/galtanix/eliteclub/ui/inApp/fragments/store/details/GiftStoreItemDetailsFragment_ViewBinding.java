/*
 * Connects GiftStoreItemDetailsFragment to its layout. The constructor looks up each view by id,
 * stores it in the fragment's field and wires click listeners to the fragment's handlers, and
 * unbind reverses this. The terms and about buttons share onViewClicked, which receives the tapped
 * view to tell them apart. Checkout calls onButtonsCheckClicked, the open button calls
 * onButtonsClicked, and back calls onBackClicked. Only the back button has no field, so its view
 * is kept here alone so unbind can detach it.
 */
package com.galtanix.eliteclub.ui.inApp.fragments.store.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.customViews.editTexts.NexaBoldEditText;
import com.galtanix.eliteclub.customViews.textViews.NexaBoldTextView;
import com.galtanix.eliteclub.customViews.textViews.NexaLightTextView;
import com.zhy.android.percent.support.PercentLinearLayout;
import com.zhy.android.percent.support.PercentRelativeLayout;

/**
 * Binds GiftStoreItemDetailsFragment's views and clicks.
 */
public class GiftStoreItemDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that is how a second unbind is detected.
   */
  private GiftStoreItemDetailsFragment target;

  /**
   * This field and the four below keep each clickable view only so unbind can detach its listener.
   */
  private View viewCheckoutBtn;

  private View viewBackBtn;

  private View viewOpenBtn;

  private View viewAboutBtn;

  private View viewTermsBtn;

  /**
   * source is the inflated root of the fragment's view. Each lookup throws at once if the id is
   * missing or the view has another type, so a broken binding shows when the screen opens.
   */
  public GiftStoreItemDetailsFragment_ViewBinding(final GiftStoreItemDetailsFragment target, View source) {
    this.target = target;

    View view;
    // Fields without listeners; the fragment fills their content itself.
    target.cardImageView = Utils.findRequiredViewAsType(source, R.id.cardImageView, "field 'cardImageView'", ImageView.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.dateTextView, "field 'dateTextView'", NexaLightTextView.class);
    target.countryNexaLightTextView = Utils.findRequiredViewAsType(source, R.id.countryNexaLightTextView, "field 'countryNexaLightTextView'", NexaLightTextView.class);
    target.itemDescription = Utils.findRequiredViewAsType(source, R.id.itemDescription, "field 'itemDescription'", NexaLightTextView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", RelativeLayout.class);
    target.expandTextIcon = Utils.findRequiredViewAsType(source, R.id.expandTextIcon, "field 'expandTextIcon'", ImageView.class);
    target.gradientView = Utils.findRequiredView(source, R.id.gradientView, "field 'gradientView'");
    // checkoutBtn goes to onButtonsCheckClicked, a different handler from the open button's
    // onButtonsClicked.
    view = Utils.findRequiredView(source, R.id.checkoutBtn, "field 'checkoutBtn' and method 'onButtonsCheckClicked'");
    target.checkoutBtn = Utils.castView(view, R.id.checkoutBtn, "field 'checkoutBtn'", NexaBoldTextView.class);
    viewCheckoutBtn = view;
    // The debouncing listener drops a tap that comes while an earlier one is still pending, so a
    // quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonsCheckClicked(p0);
      }
    });
    target.memberShipNameNexaBoldTextView = Utils.findRequiredViewAsType(source, R.id.memberShipNameNexaBoldTextView, "field 'memberShipNameNexaBoldTextView'", NexaBoldTextView.class);
    target.screenTitleTextView = Utils.findRequiredViewAsType(source, R.id.screenTitleTextView, "field 'screenTitleTextView'", TextView.class);
    target.favoriteBtn = Utils.findRequiredViewAsType(source, R.id.favoriteBtn, "field 'favoriteBtn'", ImageView.class);
    target.minMaxPriceNexaLightTextView = Utils.findRequiredViewAsType(source, R.id.minMaxPriceNexaLightTextView, "field 'minMaxPriceNexaLightTextView'", NexaLightTextView.class);
    // termsBtn and aboutBtn both call onViewClicked; the view passed in tells which was tapped.
    view = Utils.findRequiredView(source, R.id.termsBtn, "field 'termsBtn' and method 'onViewClicked'");
    target.termsBtn = Utils.castView(view, R.id.termsBtn, "field 'termsBtn'", NexaLightTextView.class);
    viewTermsBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The second source for onViewClicked, bound the same way as termsBtn.
    view = Utils.findRequiredView(source, R.id.aboutBtn, "field 'aboutBtn' and method 'onViewClicked'");
    target.aboutBtn = Utils.castView(view, R.id.aboutBtn, "field 'aboutBtn'", NexaBoldTextView.class);
    viewAboutBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Price, discount, total and reward points fields, set by the fragment without listeners here.
    target.priceNexaLightTextView = Utils.findRequiredViewAsType(source, R.id.priceNexaLightTextView, "field 'priceNexaLightTextView'", NexaLightTextView.class);
    target.discountNexaLightTextView = Utils.findRequiredViewAsType(source, R.id.discountNexaLightTextView, "field 'discountNexaLightTextView'", NexaLightTextView.class);
    target.totalNexaBoldTextView = Utils.findRequiredViewAsType(source, R.id.totalNexaBoldTextView, "field 'totalNexaBoldTextView'", NexaBoldTextView.class);
    target.useRewardsPointsAppCompatCheckBox = Utils.findRequiredViewAsType(source, R.id.useRewardsPointsAppCompatCheckBox, "field 'useRewardsPointsAppCompatCheckBox'", AppCompatCheckBox.class);
    target.rewardsPointsTextView = Utils.findRequiredViewAsType(source, R.id.rewardsPointsTextView, "field 'rewardsPointsTextView'", NexaLightTextView.class);
    // The only editable view bound here; it is a field only, so any input handling must be set by
    // the fragment.
    target.priceNexaBoldEditText = Utils.findRequiredViewAsType(source, R.id.priceNexaBoldEditText, "field 'priceNexaBoldEditText'", NexaBoldEditText.class);
    target.vatNexaLightTextView = Utils.findRequiredViewAsType(source, R.id.vatNexaLightTextView, "field 'vatNexaLightTextView'", NexaLightTextView.class);
    target.spinnerTextView = Utils.findRequiredViewAsType(source, R.id.spinnerTextView, "field 'spinnerTextView'", NexaBoldTextView.class);
    target.subHeaderPriceNexaBoldTextView = Utils.findRequiredViewAsType(source, R.id.subHeaderPriceNexaBoldTextView, "field 'subHeaderPriceNexaBoldTextView'", NexaLightTextView.class);
    target.headerPriceNexaBoldTextView = Utils.findRequiredViewAsType(source, R.id.headerPriceNexaBoldTextView, "field 'headerPriceNexaBoldTextView'", NexaBoldTextView.class);
    // openBtn is a LinearLayout, not a text view, and calls onButtonsClicked.
    view = Utils.findRequiredView(source, R.id.openBtn, "field 'openBtn' and method 'onButtonsClicked'");
    target.openBtn = Utils.castView(view, R.id.openBtn, "field 'openBtn'", LinearLayout.class);
    viewOpenBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonsClicked(p0);
      }
    });
    // The VAT and price rows are bound as whole layouts.
    target.vatView = Utils.findRequiredViewAsType(source, R.id.vatView, "field 'vatView'", PercentRelativeLayout.class);
    target.priceView = Utils.findRequiredViewAsType(source, R.id.priceView, "field 'priceView'", PercentLinearLayout.class);
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
    target.spinnerBtn = Utils.findRequiredViewAsType(source, R.id.spinnerBtn, "field 'spinnerBtn'", RelativeLayout.class);
    // backBtn gets no field, only a listener to onBackClicked; viewBackBtn keeps the view for
    // unbind.
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'onBackClicked'");
    viewBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GiftStoreItemDetailsFragment target = this.target;
    // A second unbind throws, and target is cleared before any field, so the work cannot run
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the fragment drop its views once they are destroyed; the fragment
    // touching one of them afterwards gets a NullPointerException.
    target.cardImageView = null;
    target.dateTextView = null;
    target.countryNexaLightTextView = null;
    target.itemDescription = null;
    target.loadingView = null;
    target.expandTextIcon = null;
    target.gradientView = null;
    target.checkoutBtn = null;
    target.memberShipNameNexaBoldTextView = null;
    target.screenTitleTextView = null;
    target.favoriteBtn = null;
    target.minMaxPriceNexaLightTextView = null;
    target.termsBtn = null;
    target.aboutBtn = null;
    target.priceNexaLightTextView = null;
    target.discountNexaLightTextView = null;
    target.totalNexaBoldTextView = null;
    target.useRewardsPointsAppCompatCheckBox = null;
    target.rewardsPointsTextView = null;
    target.priceNexaBoldEditText = null;
    target.vatNexaLightTextView = null;
    target.spinnerTextView = null;
    target.subHeaderPriceNexaBoldTextView = null;
    target.headerPriceNexaBoldTextView = null;
    target.openBtn = null;
    target.vatView = null;
    target.priceView = null;
    target.viewFlipper = null;
    target.spinnerBtn = null;

    // Detaching the listeners stops the five clickable views from calling into the fragment after
    // unbind; each kept view is then released.
    viewCheckoutBtn.setOnClickListener(null);
    viewCheckoutBtn = null;
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewOpenBtn.setOnClickListener(null);
    viewOpenBtn = null;
    viewAboutBtn.setOnClickListener(null);
    viewAboutBtn = null;
    viewTermsBtn.setOnClickListener(null);
    viewTermsBtn = null;
  }
}

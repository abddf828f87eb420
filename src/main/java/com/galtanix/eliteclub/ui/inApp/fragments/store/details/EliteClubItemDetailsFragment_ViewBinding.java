/*
 * Connects EliteClubItemDetailsFragment to its layout. The constructor looks up each view by id,
 * stores it in the fragment's field and wires click listeners to the fragment's handler methods,
 * and unbind undoes all of it. Several views share one handler: the four category images all call
 * onViewImagesClicked with the tapped view, which the handler uses to tell them apart. The back
 * and terms buttons get only listeners and no fields, so this class alone keeps those views in
 * order to detach them later.
 */
package com.galtanix.eliteclub.ui.inApp.fragments.store.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.customViews.textViews.NexaBoldTextView;
import com.galtanix.eliteclub.customViews.textViews.NexaLightTextView;
import com.zhy.android.percent.support.PercentLinearLayout;

/**
 * Binds EliteClubItemDetailsFragment's views and clicks. benefitsBtn() has no @OnClick; it is
 * wired here to the benefits button, its only way in.
 */
public class EliteClubItemDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that is how a second unbind is detected.
   */
  private EliteClubItemDetailsFragment target;

  /**
   * This field and the seven below keep each clickable view only so unbind can detach its
   * listener.
   */
  private View viewBackBtn;

  private View viewCheckoutBtn;

  private View viewTermsBtn;

  private View viewFoodsImageView;

  private View viewHotelsImageView;

  private View viewSpaImageView;

  private View viewVoucherImageView;

  private View viewBenefitsBtn;

  /**
   * source is the inflated root of the fragment's view. Each lookup throws at once if the id is
   * missing or the view has another type, so a layout change that breaks a binding shows when the
   * screen opens.
   */
  public EliteClubItemDetailsFragment_ViewBinding(final EliteClubItemDetailsFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up once, cast into the field, kept for unbind
    // and given a listener.
    View view;
    target.screenTitleTextView = Utils.findRequiredViewAsType(source, R.id.screenTitleTextView, "field 'screenTitleTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.foodsImageView, "field 'foodsImageView' and method 'onViewImagesClicked'");
    target.foodsImageView = Utils.castView(view, R.id.foodsImageView, "field 'foodsImageView'", ImageView.class);
    viewFoodsImageView = view;
    // The debouncing listener drops a tap that comes while an earlier one is still pending, so a
    // quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewImagesClicked(p0);
      }
    });
    // Same handler as the foods image; the view passed in tells which image was tapped.
    view = Utils.findRequiredView(source, R.id.hotelsImageView, "field 'hotelsImageView' and method 'onViewImagesClicked'");
    target.hotelsImageView = Utils.castView(view, R.id.hotelsImageView, "field 'hotelsImageView'", ImageView.class);
    viewHotelsImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewImagesClicked(p0);
      }
    });
    // The spa image shares onViewImagesClicked as well.
    view = Utils.findRequiredView(source, R.id.spaImageView, "field 'spaImageView' and method 'onViewImagesClicked'");
    target.spaImageView = Utils.castView(view, R.id.spaImageView, "field 'spaImageView'", ImageView.class);
    viewSpaImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewImagesClicked(p0);
      }
    });
    // The last of the four images sharing onViewImagesClicked.
    view = Utils.findRequiredView(source, R.id.voucherImageView, "field 'voucherImageView' and method 'onViewImagesClicked'");
    target.voucherImageView = Utils.castView(view, R.id.voucherImageView, "field 'voucherImageView'", ImageView.class);
    viewVoucherImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewImagesClicked(p0);
      }
    });
    // One loading view for each of the four category images.
    target.loadingFoodsView = Utils.findRequiredViewAsType(source, R.id.loadingFoodsView, "field 'loadingFoodsView'", RelativeLayout.class);
    target.loadingHotelsView = Utils.findRequiredViewAsType(source, R.id.loadingHotelsView, "field 'loadingHotelsView'", RelativeLayout.class);
    target.loadingSpaView = Utils.findRequiredViewAsType(source, R.id.loadingSpaView, "field 'loadingSpaView'", RelativeLayout.class);
    target.loadingVoucherView = Utils.findRequiredViewAsType(source, R.id.loadingVoucherView, "field 'loadingVoucherView'", RelativeLayout.class);
    target.spinnerBtn = Utils.findRequiredViewAsType(source, R.id.spinnerBtn, "field 'spinnerBtn'", RelativeLayout.class);
    target.cardImageView = Utils.findRequiredViewAsType(source, R.id.cardImageView, "field 'cardImageView'", ImageView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", RelativeLayout.class);
    target.spinnerTextView = Utils.findRequiredViewAsType(source, R.id.spinnerTextView, "field 'spinnerTextView'", NexaLightTextView.class);
    // checkoutBtn is both a field the fragment uses and a click source for onButtonsClicked.
    view = Utils.findRequiredView(source, R.id.checkoutBtn, "field 'checkoutBtn' and method 'onButtonsClicked'");
    target.checkoutBtn = Utils.castView(view, R.id.checkoutBtn, "field 'checkoutBtn'", NexaBoldTextView.class);
    viewCheckoutBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonsClicked(p0);
      }
    });
    // The remaining fields down to benefitsBtn are looked up without listeners; the fragment sets
    // their content.
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
    target.favoriteBtn = Utils.findRequiredViewAsType(source, R.id.favoriteBtn, "field 'favoriteBtn'", ImageView.class);
    target.itemDescription = Utils.findRequiredViewAsType(source, R.id.itemDescription, "field 'itemDescription'", NexaLightTextView.class);
    target.expandTextIcon = Utils.findRequiredViewAsType(source, R.id.expandTextIcon, "field 'expandTextIcon'", ImageView.class);
    target.gradientView = Utils.findRequiredView(source, R.id.gradientView, "field 'gradientView'");
    // Unlike the other handlers, benefitsBtn() is called with no view argument.
    view = Utils.findRequiredView(source, R.id.benefitsBtn, "field 'benefitsBtn' and method 'benefitsBtn'");
    target.benefitsBtn = Utils.castView(view, R.id.benefitsBtn, "field 'benefitsBtn'", NexaBoldTextView.class);
    viewBenefitsBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.benefitsBtn();
      }
    });
    // Price header, breakdown and reward points views, all set by the fragment without listeners
    // here.
    target.headerPriceNexaBoldTextView = Utils.findRequiredViewAsType(source, R.id.headerPriceNexaBoldTextView, "field 'headerPriceNexaBoldTextView'", NexaBoldTextView.class);
    target.subHeaderPriceNexaBoldTextView = Utils.findRequiredViewAsType(source, R.id.subHeaderPriceNexaBoldTextView, "field 'subHeaderPriceNexaBoldTextView'", NexaLightTextView.class);
    target.priceView = Utils.findRequiredViewAsType(source, R.id.priceView, "field 'priceView'", PercentLinearLayout.class);
    target.priceNexaLightTextView = Utils.findRequiredViewAsType(source, R.id.priceNexaLightTextView, "field 'priceNexaLightTextView'", NexaLightTextView.class);
    target.vatNexaLightTextView = Utils.findRequiredViewAsType(source, R.id.vatNexaLightTextView, "field 'vatNexaLightTextView'", NexaLightTextView.class);
    target.totalNexaBoldTextView = Utils.findRequiredViewAsType(source, R.id.totalNexaBoldTextView, "field 'totalNexaBoldTextView'", NexaBoldTextView.class);
    target.memberShipNameNexaBoldTextView = Utils.findRequiredViewAsType(source, R.id.memberShipNameNexaBoldTextView, "field 'memberShipNameNexaBoldTextView'", NexaBoldTextView.class);
    target.discountNexaLightTextView = Utils.findRequiredViewAsType(source, R.id.discountNexaLightTextView, "field 'discountNexaLightTextView'", NexaLightTextView.class);
    target.rewardsPointsTextView = Utils.findRequiredViewAsType(source, R.id.rewardsPointsTextView, "field 'rewardsPointsTextView'", NexaLightTextView.class);
    // The reward points box is bound as a field only; any change listener must be set by the
    // fragment.
    target.useRewardsPointsAppCompatCheckBox = Utils.findRequiredViewAsType(source, R.id.useRewardsPointsAppCompatCheckBox, "field 'useRewardsPointsAppCompatCheckBox'", AppCompatCheckBox.class);
    // backBtn gets no field, only a listener to onViewClicked; viewBackBtn keeps the view for
    // unbind.
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'onViewClicked'");
    viewBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // termsBtn likewise has no field and calls onViewTapClicked.
    view = Utils.findRequiredView(source, R.id.termsBtn, "method 'onViewTapClicked'");
    viewTermsBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewTapClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EliteClubItemDetailsFragment target = this.target;
    // A second unbind throws, and target is cleared before any field, so even a partial run cannot
    // be repeated.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the fragment drop its views once they are destroyed; the fragment
    // touching one of them afterwards gets a NullPointerException.
    target.screenTitleTextView = null;
    target.foodsImageView = null;
    target.hotelsImageView = null;
    target.spaImageView = null;
    target.voucherImageView = null;
    target.loadingFoodsView = null;
    target.loadingHotelsView = null;
    target.loadingSpaView = null;
    target.loadingVoucherView = null;
    target.spinnerBtn = null;
    target.cardImageView = null;
    target.loadingView = null;
    target.spinnerTextView = null;
    target.checkoutBtn = null;
    target.viewFlipper = null;
    target.favoriteBtn = null;
    target.itemDescription = null;
    target.expandTextIcon = null;
    target.gradientView = null;
    target.benefitsBtn = null;
    target.headerPriceNexaBoldTextView = null;
    target.subHeaderPriceNexaBoldTextView = null;
    target.priceView = null;
    target.priceNexaLightTextView = null;
    target.vatNexaLightTextView = null;
    target.totalNexaBoldTextView = null;
    target.memberShipNameNexaBoldTextView = null;
    target.discountNexaLightTextView = null;
    target.rewardsPointsTextView = null;
    target.useRewardsPointsAppCompatCheckBox = null;

    // Detaching the listeners stops the views from calling into the fragment after unbind; each
    // kept view is then released.
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewCheckoutBtn.setOnClickListener(null);
    viewCheckoutBtn = null;
    viewTermsBtn.setOnClickListener(null);
    viewTermsBtn = null;
    viewFoodsImageView.setOnClickListener(null);
    viewFoodsImageView = null;
    viewHotelsImageView.setOnClickListener(null);
    viewHotelsImageView = null;
    viewSpaImageView.setOnClickListener(null);
    viewSpaImageView = null;
    viewVoucherImageView.setOnClickListener(null);
    viewVoucherImageView = null;
    viewBenefitsBtn.setOnClickListener(null);
    viewBenefitsBtn = null;
  }
}

/*
 * Attaches a CheckoutFragment to its inflated layout: the constructor fills the fragment's view
 * fields by id and installs three debouncing click listeners, and unbind undoes both. Checkout and
 * edit share one handler and are told apart by the view passed in. Every lookup is required, so
 * the layout must hold each id used here, and unbind may run only once after construction.
 */
package com.galtanix.eliteclub.ui.inApp.fragments.store;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatRadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.customViews.textViews.NexaBoldTextView;
import com.galtanix.eliteclub.customViews.textViews.NexaLightTextView;
import com.zhy.android.percent.support.PercentLinearLayout;
import com.zhy.android.percent.support.PercentRelativeLayout;

/**
 * Binds CheckoutFragment's views; back goes to onVacklicked, checkout and edit to onViewClicked.
 */
public class CheckoutFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; null marks the binding as cleared.
   */
  private CheckoutFragment target;

  /**
   * The three click views are kept so unbind can remove their listeners; edit has no fragment
   * field, so viewEditBtn is its only reference.
   */
  private View viewBackBtn;

  private View viewCheckoutBtn;

  private View viewEditBtn;

  public CheckoutFragment_ViewBinding(final CheckoutFragment target, View source) {
    this.target = target;

    View view;
    // Summary texts for name, price, total and the cash and points split; findRequiredViewAsType
    // throws if an id is missing or its view is not the given class.
    target.nameNexaBoldTextView = Utils.findRequiredViewAsType(source, R.id.nameNexaBoldTextView, "field 'nameNexaBoldTextView'", NexaBoldTextView.class);
    target.priceTextView = Utils.findRequiredViewAsType(source, R.id.priceTextView, "field 'priceTextView'", NexaLightTextView.class);
    target.totalTextView = Utils.findRequiredViewAsType(source, R.id.totalTextView, "field 'totalTextView'", NexaLightTextView.class);
    target.cashPaidLabelNexaBoldTextView = Utils.findRequiredViewAsType(source, R.id.cashPaidLabelNexaBoldTextView, "field 'cashPaidLabelNexaBoldTextView'", NexaBoldTextView.class);
    target.cashPaidNexaLightTextView = Utils.findRequiredViewAsType(source, R.id.cashPaidNexaLightTextView, "field 'cashPaidNexaLightTextView'", NexaLightTextView.class);
    target.pointPaidLabelNexaBoldTextView = Utils.findRequiredViewAsType(source, R.id.pointPaidLabelNexaBoldTextView, "field 'pointPaidLabelNexaBoldTextView'", NexaBoldTextView.class);
    target.pointPaidNexaLightTextView = Utils.findRequiredViewAsType(source, R.id.pointPaidNexaLightTextView, "field 'pointPaidNexaLightTextView'", NexaLightTextView.class);
    target.shoppingInfoNexaBoldTextView = Utils.findRequiredViewAsType(source, R.id.shoppingInfoNexaBoldTextView, "field 'shoppingInfoNexaBoldTextView'", NexaBoldTextView.class);
    target.infoNexaLightTextView = Utils.findRequiredViewAsType(source, R.id.infoNexaLightTextView, "field 'infoNexaLightTextView'", NexaLightTextView.class);
    // Checkout is a NexaBoldTextView used as a button, and castView checks that type.
    view = Utils.findRequiredView(source, R.id.checkoutBtn, "field 'checkoutBtn' and method 'onViewClicked'");
    target.checkoutBtn = Utils.castView(view, R.id.checkoutBtn, "field 'checkoutBtn'", NexaBoldTextView.class);
    viewCheckoutBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onViewClicked can tell checkout from edit by id.
        target.onViewClicked(p0);
      }
    });
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", RelativeLayout.class);
    target.loadingPriceView = Utils.findRequiredViewAsType(source, R.id.loadingPriceView, "field 'loadingPriceView'", RelativeLayout.class);
    target.loadingProfileView = Utils.findRequiredViewAsType(source, R.id.loadingProfileView, "field 'loadingProfileView'", RelativeLayout.class);
    target.payHeaderTextView = Utils.findRequiredViewAsType(source, R.id.payHeaderTextView, "field 'payHeaderTextView'", NexaBoldTextView.class);
    target.payView = Utils.findRequiredViewAsType(source, R.id.payView, "field 'payView'", PercentLinearLayout.class);
    // The field name differs from the layout id; the lookup goes by the id
    // british_airways_header_view.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.british_airways_header_view, "field 'headerView'", PercentRelativeLayout.class);
    // Back is both a field and a click source, and its handler is separate from onViewClicked.
    view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onVacklicked'");
    target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    viewBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVacklicked(p0);
      }
    });
    target.screenTitleTextView = Utils.findRequiredViewAsType(source, R.id.screenTitleTextView, "field 'screenTitleTextView'", TextView.class);
    // The three card radio buttons are found by the short ids american, visa and mastercard, which
    // differ from their field names.
    target.americanAppCompatRadioButton = Utils.findRequiredViewAsType(source, R.id.american, "field 'americanAppCompatRadioButton'", AppCompatRadioButton.class);
    target.visaAppCompatRadioButton = Utils.findRequiredViewAsType(source, R.id.visa, "field 'visaAppCompatRadioButton'", AppCompatRadioButton.class);
    target.mastercardAppCompatRadioButton = Utils.findRequiredViewAsType(source, R.id.mastercard, "field 'mastercardAppCompatRadioButton'", AppCompatRadioButton.class);
    // Edit is bound only for its click, with no field on the fragment.
    view = Utils.findRequiredView(source, R.id.editBtn, "method 'onViewClicked'");
    viewEditBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CheckoutFragment target = this.target;
    // Throws on a second call before any reference is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the fragment's hold on the view tree, so the views can be
    // collected while the fragment lives on.
    target.nameNexaBoldTextView = null;
    target.priceTextView = null;
    target.totalTextView = null;
    target.cashPaidLabelNexaBoldTextView = null;
    target.cashPaidNexaLightTextView = null;
    target.pointPaidLabelNexaBoldTextView = null;
    target.pointPaidNexaLightTextView = null;
    target.shoppingInfoNexaBoldTextView = null;
    target.infoNexaLightTextView = null;
    target.checkoutBtn = null;
    target.viewFlipper = null;
    target.loadingView = null;
    target.loadingPriceView = null;
    target.loadingProfileView = null;
    target.payHeaderTextView = null;
    target.payView = null;
    target.headerView = null;
    target.backBtn = null;
    target.screenTitleTextView = null;
    target.americanAppCompatRadioButton = null;
    target.visaAppCompatRadioButton = null;
    target.mastercardAppCompatRadioButton = null;

    // Listeners are detached before the references are dropped, since each listener keeps the
    // target fragment reachable from its view.
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewCheckoutBtn.setOnClickListener(null);
    viewCheckoutBtn = null;
    viewEditBtn.setOnClickListener(null);
    viewEditBtn = null;
  }
}

/*
 * Wires ECPlatformDiscountFragment to its layout. The constructor looks up each view by id, stores
 * it in the fragment's matching field and sets click listeners that call the fragment's handlers;
 * unbind undoes all of that. Required lookups fail fast, with a message naming the field or
 * method, when a view is missing or has the wrong type. The fragment must call unbind once when
 * its view goes away, and a second call throws. Four clickable views share onViewClicked, so that
 * method has to tell them apart by the view it receives.
 */
package com.galtanix.eliteclub.ui.inApp.fragments.ecPlatform;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dlazaro66.qrcodereaderview.QRCodeReaderView;
import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.customViews.editTexts.NexaLightEditText;
import com.galtanix.eliteclub.customViews.textViews.NexaBoldTextView;
import com.galtanix.eliteclub.customViews.textViews.NexaLightTextView;

/**
 * Binds ECPlatformDiscountFragment's views and clicks.
 */
public class ECPlatformDiscountFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses the null to detect a repeated call.
   */
  private ECPlatformDiscountFragment target;

  /**
   * Each view* field keeps a clicked view only so unbind can remove its listener. sendBtn and
   * scanQrCodeBtn have no fragment field and are reachable only through these.
   */
  private View viewBarCodeView;

  private View viewSendBtn;

  private View viewScanQrCodeBtn;

  private View viewOpenCurrencyBtn;

  private View viewSubmitDiscountBtn;

  private View viewCurrencyBtn;

  private View viewMainDiscountContainer;

  private View viewShowBenefitsBtn;

  public ECPlatformDiscountFragment_ViewBinding(final ECPlatformDiscountFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description if source lacks the id;
    // castView then checks the type, here CardView.
    view = Utils.findRequiredView(source, R.id.mainDiscountContainer, "field 'mainDiscountContainer' and method 'onViewClicked'");
    target.mainDiscountContainer = Utils.castView(view, R.id.mainDiscountContainer, "field 'mainDiscountContainer'", CardView.class);
    viewMainDiscountContainer = view;
    // The debouncing listener drops taps that arrive before the main thread has handled the
    // previous one, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain fields use findRequiredViewAsType, which looks up and type-checks in one step and adds
    // no listener.
    target.invoiceTextView = Utils.findRequiredViewAsType(source, R.id.invoiceTextView, "field 'invoiceTextView'", NexaLightTextView.class);
    target.uploadInvoiceTextView = Utils.findRequiredViewAsType(source, R.id.uploadInvoiceTextView, "field 'uploadInvoiceTextView'", NexaLightTextView.class);
    target.invoiceIcon = Utils.findRequiredViewAsType(source, R.id.invoiceIcon, "field 'invoiceIcon'", ImageView.class);
    target.membershipNameTextView = Utils.findRequiredViewAsType(source, R.id.membershipNameTextView, "field 'membershipNameTextView'", NexaBoldTextView.class);
    target.membershipNameValueTextViewa = Utils.findRequiredViewAsType(source, R.id.membershipNameValueTextViewa, "field 'membershipNameValueTextViewa'", NexaLightTextView.class);
    target.numberOfGuestTextView = Utils.findRequiredViewAsType(source, R.id.numberOfGuestTextView, "field 'numberOfGuestTextView'", NexaBoldTextView.class);
    target.numberOfGuestEditText = Utils.findRequiredViewAsType(source, R.id.numberOfGuestEditText, "field 'numberOfGuestEditText'", NexaLightEditText.class);
    target.checkNumberTextView = Utils.findRequiredViewAsType(source, R.id.checkNumberTextView, "field 'checkNumberTextView'", NexaBoldTextView.class);
    target.checkNumberEditText = Utils.findRequiredViewAsType(source, R.id.checkNumberEditText, "field 'checkNumberEditText'", NexaLightEditText.class);
    target.enterPaidAmountTextView = Utils.findRequiredViewAsType(source, R.id.enterPaidAmountTextView, "field 'enterPaidAmountTextView'", NexaBoldTextView.class);
    target.originalAmount = Utils.findRequiredViewAsType(source, R.id.originalAmount, "field 'originalAmount'", NexaLightEditText.class);
    target.enterOriginalTextView = Utils.findRequiredViewAsType(source, R.id.enterOriginalTextView, "field 'enterOriginalTextView'", NexaLightTextView.class);
    target.paidAmount = Utils.findRequiredViewAsType(source, R.id.paidAmount, "field 'paidAmount'", NexaLightEditText.class);
    target.currencyTextView = Utils.findRequiredViewAsType(source, R.id.currencyTextView, "field 'currencyTextView'", NexaBoldTextView.class);
    target.currencyNameTextView = Utils.findRequiredViewAsType(source, R.id.currencyNameTextView, "field 'currencyNameTextView'", NexaLightTextView.class);
    view = Utils.findRequiredView(source, R.id.currencyBtn, "field 'currencyBtn' and method 'onViewClicked'");
    target.currencyBtn = Utils.castView(view, R.id.currencyBtn, "field 'currencyBtn'", RelativeLayout.class);
    viewCurrencyBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scanCodeTextView = Utils.findRequiredViewAsType(source, R.id.scanCodeTextView, "field 'scanCodeTextView'", NexaBoldTextView.class);
    target.qrCodeEditText = Utils.findRequiredViewAsType(source, R.id.qrCodeEditText, "field 'qrCodeEditText'", NexaLightEditText.class);
    // openCurrencyBtn is wired to onQrCodeClick, which takes no view argument.
    view = Utils.findRequiredView(source, R.id.openCurrencyBtn, "field 'openCurrencyBtn' and method 'onQrCodeClick'");
    target.openCurrencyBtn = Utils.castView(view, R.id.openCurrencyBtn, "field 'openCurrencyBtn'", LinearLayout.class);
    viewOpenCurrencyBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQrCodeClick();
      }
    });
    target.orTextView = Utils.findRequiredViewAsType(source, R.id.orTextView, "field 'orTextView'", NexaBoldTextView.class);
    target.qrCodeBorder = Utils.findRequiredViewAsType(source, R.id.qrCodeBorder, "field 'qrCodeBorder'", ImageView.class);
    target.qrCodeReaderView = Utils.findRequiredViewAsType(source, R.id.qrCodeReaderView, "field 'qrCodeReaderView'", QRCodeReaderView.class);
    target.enterPasswordTextView = Utils.findRequiredViewAsType(source, R.id.enterPasswordTextView, "field 'enterPasswordTextView'", NexaBoldTextView.class);
    // barCodeView calls onBarCodeViewClick, also without the view.
    view = Utils.findRequiredView(source, R.id.barCodeView, "field 'barCodeView' and method 'onBarCodeViewClick'");
    target.barCodeView = Utils.castView(view, R.id.barCodeView, "field 'barCodeView'", LinearLayout.class);
    viewBarCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBarCodeViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.showBenefitsBtn, "field 'showBenefitsBtn' and method 'onViewClicked'");
    target.showBenefitsBtn = Utils.castView(view, R.id.showBenefitsBtn, "field 'showBenefitsBtn'", Button.class);
    viewShowBenefitsBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.outletHotelTextView = Utils.findRequiredViewAsType(source, R.id.outletHotelTextView, "field 'outletHotelTextView'", NexaLightTextView.class);
    target.outletHotelLabelTextView = Utils.findRequiredViewAsType(source, R.id.outletHotelLabelTextView, "field 'outletHotelLabelTextView'", NexaBoldTextView.class);
    view = Utils.findRequiredView(source, R.id.submitDiscountBtn, "field 'submitDiscountBtn' and method 'onViewClicked'");
    target.submitDiscountBtn = Utils.castView(view, R.id.submitDiscountBtn, "field 'submitDiscountBtn'", Button.class);
    viewSubmitDiscountBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for clicks only: the description names just the method, and no fragment field receives
    // the view.
    view = Utils.findRequiredView(source, R.id.sendBtn, "method 'onSendClick'");
    viewSendBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.scanQrCodeBtn, "method 'onScanQrCodeClick'");
    viewScanQrCodeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScanQrCodeClick();
      }
    });
  }

  @Override
  public void unbind() {
    ECPlatformDiscountFragment target = this.target;
    // Because target is nulled before clearing, any later call fails at this check instead of
    // touching cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared, so the fragment keeps no views from a
    // destroyed layout.
    target.mainDiscountContainer = null;
    target.invoiceTextView = null;
    target.uploadInvoiceTextView = null;
    target.invoiceIcon = null;
    target.membershipNameTextView = null;
    target.membershipNameValueTextViewa = null;
    target.numberOfGuestTextView = null;
    target.numberOfGuestEditText = null;
    target.checkNumberTextView = null;
    target.checkNumberEditText = null;
    target.enterPaidAmountTextView = null;
    target.originalAmount = null;
    target.enterOriginalTextView = null;
    target.paidAmount = null;
    target.currencyTextView = null;
    target.currencyNameTextView = null;
    target.currencyBtn = null;
    target.scanCodeTextView = null;
    target.qrCodeEditText = null;
    target.openCurrencyBtn = null;
    target.orTextView = null;
    target.qrCodeBorder = null;
    target.qrCodeReaderView = null;
    target.enterPasswordTextView = null;
    target.barCodeView = null;
    target.showBenefitsBtn = null;
    target.outletHotelTextView = null;
    target.outletHotelLabelTextView = null;
    target.submitDiscountBtn = null;

    // Listeners are removed too, since each anonymous listener holds the final target and would
    // keep the fragment reachable from its view.
    viewBarCodeView.setOnClickListener(null);
    viewBarCodeView = null;
    viewSendBtn.setOnClickListener(null);
    viewSendBtn = null;
    viewScanQrCodeBtn.setOnClickListener(null);
    viewScanQrCodeBtn = null;
    viewOpenCurrencyBtn.setOnClickListener(null);
    viewOpenCurrencyBtn = null;
    viewSubmitDiscountBtn.setOnClickListener(null);
    viewSubmitDiscountBtn = null;
    viewCurrencyBtn.setOnClickListener(null);
    viewCurrencyBtn = null;
    viewMainDiscountContainer.setOnClickListener(null);
    viewMainDiscountContainer = null;
    viewShowBenefitsBtn.setOnClickListener(null);
    viewShowBenefitsBtn = null;
  }
}

/*
 * Connects an InstantVoucherDialogFragment to its inflated view. The constructor looks up each
 * required id in source, casts it to the declared type and writes it straight into the fragment's
 * field. It also wires seven of those views to one debounced listener that forwards to
 * onViewClicked. Those seven views are also kept here so unbind can detach their listeners. unbind
 * nulls every field the constructor set and may run only once, because target doubles as the flag
 * that binding is still live.
 */
package com.galtanix.eliteclub.ui.inApp.fragments.vouchers;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.galtanix.eliteclub.customViews.editTexts.NexaLightEditText;
import com.galtanix.eliteclub.customViews.textViews.NexaBoldTextView;
import com.galtanix.eliteclub.customViews.textViews.NexaLightTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtanix.eliteclub.R;

/**
 * Binds InstantVoucherDialogFragment's views to its fields and its clicks to its handler (written by hand).
 */
public class InstantVoucherDialogFragment_ViewBinding implements Unbinder {
  /**
   * This is cleared by unbind, and a null here makes any later unbind throw.
   */
  private InstantVoucherDialogFragment target;

  /**
   * These are kept only so unbind can remove the listeners. Each is the same view object stored in
   * the matching fragment field.
   */
  private View closeBtnClick;
  private View hotelTypeViewClick;
  private View redeemBtnClick;
  private View infoButtonClick;
  private View valueInfoButtonClick;
  private View termsLayoutClick;
  private View locationLayoutClick;

  /**
   * If an id is missing or a view has another type, Utils throws right here at bind time, and the
   * quoted description names the field or method. The failure does not surface later at first use.
   */
  public InstantVoucherDialogFragment_ViewBinding(final InstantVoucherDialogFragment target, View source) {
    this.target = target;

    View view;
    // One debouncing listener serves every click view; onViewClicked tells them apart by id.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    // Each click view follows the same four steps: find it once, cast it into its field, remember
    // it for unbind, and give it the shared listener.
    view = Utils.findRequiredView(source, R.id.closeBtn, "field 'closeBtn' and method 'onViewClicked'");
    // closeBtn must be an ImageView in the layout. Any other view type makes castView throw.
    target.closeBtn = Utils.castView(view, R.id.closeBtn, "field 'closeBtn'", ImageView.class);
    closeBtnClick = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.hotel_type_view, "field 'hotelTypeView' and method 'onViewClicked'");
    // A LinearLayout can take the click too. Any view accepts the shared listener, not only
    // buttons.
    target.hotelTypeView = Utils.castView(view, R.id.hotel_type_view, "field 'hotelTypeView'", LinearLayout.class);
    hotelTypeViewClick = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.redeemBtn, "field 'redeemBtn' and method 'onViewClicked'");
    // redeemBtn is a NexaBoldTextView, not a Button. Its click still reaches onViewClicked through
    // the shared listener.
    target.redeemBtn = Utils.castView(view, R.id.redeemBtn, "field 'redeemBtn'", NexaBoldTextView.class);
    redeemBtnClick = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.info_button, "field 'infoButton' and method 'onViewClicked'");
    // infoButton is cast to ImageView while valueInfoButton below is an ImageButton. Each cast
    // must match its own layout element exactly.
    target.infoButton = Utils.castView(view, R.id.info_button, "field 'infoButton'", ImageView.class);
    infoButtonClick = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.value_info_button, "field 'valueInfoButton' and method 'onViewClicked'");
    target.valueInfoButton = Utils.castView(view, R.id.value_info_button, "field 'valueInfoButton'", ImageButton.class);
    valueInfoButtonClick = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.terms_layout, "field 'termsLayout' and method 'onViewClicked'");
    // termsLayout and locationLayout are RelativeLayouts, so taps anywhere inside them reach
    // onViewClicked.
    target.termsLayout = Utils.castView(view, R.id.terms_layout, "field 'termsLayout'", RelativeLayout.class);
    termsLayoutClick = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.location_layout, "field 'locationLayout' and method 'onViewClicked'");
    target.locationLayout = Utils.castView(view, R.id.location_layout, "field 'locationLayout'", RelativeLayout.class);
    locationLayoutClick = view;
    view.setOnClickListener(click);
    // The remaining views take no clicks, so findRequiredViewAsType finds and casts in one step
    // and nothing extra is kept for unbind.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", NexaBoldTextView.class);
    target.hotelTypeImage = Utils.findRequiredViewAsType(source, R.id.hotel_type_image, "field 'hotelTypeImage'", ImageView.class);
    target.hotelTypeValue = Utils.findRequiredViewAsType(source, R.id.hotel_type_value, "field 'hotelTypeValue'", NexaLightTextView.class);
    target.locationIcon = Utils.findRequiredViewAsType(source, R.id.location_icon, "field 'locationIcon'", ImageView.class);
    target.termsIcon = Utils.findRequiredViewAsType(source, R.id.terms_icon, "field 'termsIcon'", ImageView.class);
    target.termsCondtions = Utils.findRequiredViewAsType(source, R.id.termsCondtions, "field 'termsCondtions'", NexaLightTextView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", RelativeLayout.class);
    // The field redeemPanel is read from R.id.redeeemPanel, so a search in the layout must use
    // that id as written.
    target.redeemPanel = Utils.findRequiredViewAsType(source, R.id.redeeemPanel, "field 'redeemPanel'", LinearLayout.class);
    target.hotelOptionIcon = Utils.findRequiredViewAsType(source, R.id.hotel_option_icon, "field 'hotelOptionIcon'", ImageView.class);
    target.hotelName = Utils.findRequiredViewAsType(source, R.id.hotel_name, "field 'hotelName'", NexaBoldTextView.class);
    target.itemDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.itemDescriptionTextView, "field 'itemDescriptionTextView'", NexaLightTextView.class);
    // The four PIN entries are bound as four separate fields, first to fourth. They are not bound
    // as a list.
    target.firstPinText = Utils.findRequiredViewAsType(source, R.id.first_pin_text, "field 'firstPinText'", NexaLightEditText.class);
    target.secondPinText = Utils.findRequiredViewAsType(source, R.id.second_pin_text, "field 'secondPinText'", NexaLightEditText.class);
    target.thirdPinText = Utils.findRequiredViewAsType(source, R.id.third_pin_text, "field 'thirdPinText'", NexaLightEditText.class);
    target.fourthPinText = Utils.findRequiredViewAsType(source, R.id.fourth_pin_text, "field 'fourthPinText'", NexaLightEditText.class);
    // contentLayout, like every view in this group, is required. A layout without it fails at bind
    // time.
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", LinearLayout.class);
    target.itemValue = Utils.findRequiredViewAsType(source, R.id.itemValue, "field 'itemValue'", NexaBoldTextView.class);
    target.itemValueValue = Utils.findRequiredViewAsType(source, R.id.itemValueValue, "field 'itemValueValue'", NexaLightTextView.class);
    target.itemValueLayout = Utils.findRequiredViewAsType(source, R.id.item_value_layout, "field 'itemValueLayout'", RelativeLayout.class);
    target.hotelNameLayout = Utils.findRequiredViewAsType(source, R.id.hotel_name_layout, "field 'hotelNameLayout'", LinearLayout.class);
    target.hotelLocationNameTextView = Utils.findRequiredViewAsType(source, R.id.hotel_location_name_textView, "field 'hotelLocationNameTextView'", NexaLightTextView.class);
    target.hotelPhoneTextView = Utils.findRequiredViewAsType(source, R.id.hotel_phone_textView, "field 'hotelPhoneTextView'", NexaBoldTextView.class);
    target.hotelPhoneLayout = Utils.findRequiredViewAsType(source, R.id.hotel_phone_layout, "field 'hotelPhoneLayout'", LinearLayout.class);
    target.enterOutletCodeText = Utils.findRequiredViewAsType(source, R.id.enterOutletCodeText, "field 'enterOutletCodeText'", NexaLightTextView.class);
  }

  @Override
  public void unbind() {
    // target is copied to a local before the field is cleared, so the nulling below can still
    // reach the fragment.
    InstantVoucherDialogFragment target = this.target;
    // A second unbind fails loudly here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the destroyed view hierarchy be garbage-collected
    // while the fragment object itself may live on.
    target.closeBtn = null;
    target.titleTextView = null;
    target.hotelTypeImage = null;
    target.hotelTypeValue = null;
    target.hotelTypeView = null;
    target.locationIcon = null;
    target.locationLayout = null;
    target.termsIcon = null;
    target.termsCondtions = null;
    target.termsLayout = null;
    target.loadingView = null;
    target.redeemPanel = null;
    target.hotelOptionIcon = null;
    target.hotelName = null;
    target.itemDescriptionTextView = null;
    target.firstPinText = null;
    target.secondPinText = null;
    target.thirdPinText = null;
    target.fourthPinText = null;
    target.redeemBtn = null;
    target.contentLayout = null;
    target.itemValue = null;
    target.itemValueValue = null;
    target.infoButton = null;
    target.valueInfoButton = null;
    target.itemValueLayout = null;
    target.hotelNameLayout = null;
    target.hotelLocationNameTextView = null;
    target.hotelPhoneTextView = null;
    target.hotelPhoneLayout = null;
    target.enterOutletCodeText = null;

    // Listeners are removed so the views no longer hold the debouncing listener, whose doClick
    // calls into the fragment. Each field is then nulled so the views can be collected.
    closeBtnClick.setOnClickListener(null);
    closeBtnClick = null;
    hotelTypeViewClick.setOnClickListener(null);
    hotelTypeViewClick = null;
    redeemBtnClick.setOnClickListener(null);
    redeemBtnClick = null;
    infoButtonClick.setOnClickListener(null);
    infoButtonClick = null;
    valueInfoButtonClick.setOnClickListener(null);
    valueInfoButtonClick = null;
    termsLayoutClick.setOnClickListener(null);
    termsLayoutClick = null;
    locationLayoutClick.setOnClickListener(null);
    locationLayoutClick = null;
  }
}

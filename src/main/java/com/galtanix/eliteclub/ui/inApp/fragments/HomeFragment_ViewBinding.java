/*
 * ButterKnife binding for HomeFragment. The constructor resolves every required view from the
 * source layout by id, assigns each to the matching HomeFragment field, and attaches debouncing
 * click listeners that call onViewClicked, onSubmit, onSubmitDiscount or onPopupClick. Each
 * clickable view is also kept in a private field of this class so unbind can later remove its
 * listener. unbind clears the target reference, nulls every field it assigned, then detaches and
 * drops each stored clickable view, and refuses a second call. The fields it writes must be
 * visible within this package for the direct assignments to compile.
 */
package com.galtanix.eliteclub.ui.inApp.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.customViews.editTexts.NexaLightEditText;
import com.galtanix.eliteclub.customViews.textViews.NexaBoldTextView;
import com.galtanix.eliteclub.customViews.textViews.NexaLightTextView;
import com.galtanix.eliteclub.customViews.textViews.TheBraggestTextView;
import com.daasuu.cat.CountAnimationTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import link.fls.swipestack.SwipeStack;

/**
 * Implements Unbinder so the fragment can release all of these references through one unbind call.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the binding has already been
   * released.
   */
  private HomeFragment target;

  /**
   * The following private fields each hold one view that received a click listener, so unbind can
   * clear that listener later. A view is kept here even when the fragment has no field for it, as
   * with cardBtn.
   */
  private View navigationBtnView;

  private View emailBtnView;

  private View activateGeoLocationServiceButtonView;

  private View openLiveChatButtonView;

  private View submitBtnView;

  private View submitDiscountBtnView;

  private View showBenefitsBtnView;

  private View infoButtonView;

  private View cardBtnView;

  /**
   * Every lookup uses the required form: a missing id or a view of the wrong class throws
   * IllegalStateException at once, with the quoted field or method name in the message, so a
   * layout without any of these ids cannot be bound.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the found view long enough to cast it, store it for
    // unbind and attach its listener.
    View view;
    // The RecyclerView with id recycleView goes into the fragment's mainCategoriesRecyclerView
    // field; the field name and the id differ, so the quoted name matches the field, not the id.
    target.mainCategoriesRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mainCategoriesRecyclerView'", RecyclerView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", NexaBoldTextView.class);
    target.panel = Utils.findRequiredViewAsType(source, R.id.panel, "field 'panel'", RelativeLayout.class);
    target.popupBtn = Utils.findRequiredViewAsType(source, R.id.popupBtn, "field 'popupBtn'", RelativeLayout.class);
    target.code1EditText = Utils.findRequiredViewAsType(source, R.id.code1EditText, "field 'code1EditText'", NexaLightEditText.class);
    target.code2EditText = Utils.findRequiredViewAsType(source, R.id.code2EditText, "field 'code2EditText'", NexaLightEditText.class);
    target.code3EditText = Utils.findRequiredViewAsType(source, R.id.code3EditText, "field 'code3EditText'", NexaLightEditText.class);
    target.code4EditText = Utils.findRequiredViewAsType(source, R.id.code4EditText, "field 'code4EditText'", NexaLightEditText.class);
    target.actionbarLabel = Utils.findRequiredViewAsType(source, R.id.actionbar_label, "field 'actionbarLabel'", TextView.class);
    // A view that is both a field and a click target is found once as a plain View and then cast
    // with castView, so the same object serves for the field and the listener.
    view = Utils.findRequiredView(source, R.id.navigationBtn, "field 'navigationBtn' and method 'onViewClicked'");
    target.navigationBtn = Utils.castView(view, R.id.navigationBtn, "field 'navigationBtn'", ImageButton.class);
    // Kept so unbind can remove this listener; without it the button would keep a listener that
    // refers to the fragment.
    navigationBtnView = view;
    // The debouncing listener ignores further clicks until the main thread runs again, and in
    // ButterKnife that gate is shared by all such listeners, so a quick tap on a second button
    // right after the first is also dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like navigationBtn, emailBtn goes to the shared onViewClicked, which receives the clicked
    // view and can tell the two apart by id.
    view = Utils.findRequiredView(source, R.id.emailBtn, "field 'emailBtn' and method 'onViewClicked'");
    target.emailBtn = Utils.castView(view, R.id.emailBtn, "field 'emailBtn'", ImageButton.class);
    emailBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain fields with no click handler use the typed lookup directly and get no private View
    // field here.
    target.uploadInvoiceTextView = Utils.findRequiredViewAsType(source, R.id.upload_invoice_text_view, "field 'uploadInvoiceTextView'", NexaLightTextView.class);
    // A FrameLayout is bound as a button: any view type can take a click listener, so the cast
    // only has to match the layout's real class.
    view = Utils.findRequiredView(source, R.id.activate_geo_location_service_button, "field 'activateGeoLocationServiceButton' and method 'onViewClicked'");
    target.activateGeoLocationServiceButton = Utils.castView(view, R.id.activate_geo_location_service_button, "field 'activateGeoLocationServiceButton'", FrameLayout.class);
    activateGeoLocationServiceButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The live chat button also uses the shared onViewClicked handler.
    view = Utils.findRequiredView(source, R.id.open_live_chat_button, "field 'openLiveChatButton' and method 'onViewClicked'");
    target.openLiveChatButton = Utils.castView(view, R.id.open_live_chat_button, "field 'openLiveChatButton'", FrameLayout.class);
    openLiveChatButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.filtersMenuParentView = Utils.findRequiredViewAsType(source, R.id.filters_menu_parent_layout, "field 'filtersMenuParentView'", LinearLayout.class);
    target.closeBtn = Utils.findRequiredViewAsType(source, R.id.closeBtn, "field 'closeBtn'", ImageButton.class);
    target.openIcon = Utils.findRequiredViewAsType(source, R.id.openIcon, "field 'openIcon'", ImageView.class);
    target.enterOutletCodeTextView = Utils.findRequiredViewAsType(source, R.id.enterOutletCodeTextView, "field 'enterOutletCodeTextView'", TextView.class);
    // submitBtn calls onSubmit, which takes no argument, so the clicked view is not passed on.
    view = Utils.findRequiredView(source, R.id.submitBtn, "field 'submitBtn' and method 'onSubmit'");
    target.submitBtn = Utils.castView(view, R.id.submitBtn, "field 'submitBtn'", Button.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The click argument p0 is ignored here, unlike in the onViewClicked wiring.
        target.onSubmit();
      }
    });
    // SwipeStack comes from a third-party library; the lookup checks only that the view in the
    // layout is of that class.
    target.cardsSwipeStack = Utils.findRequiredViewAsType(source, R.id.swipeStack, "field 'cardsSwipeStack'", SwipeStack.class);
    target.enterPaid_amountTextView = Utils.findRequiredViewAsType(source, R.id.enterPaid_amountTextView, "field 'enterPaid_amountTextView'", TextView.class);
    target.invoiceTextView = Utils.findRequiredViewAsType(source, R.id.invoiceTextView, "field 'invoiceTextView'", TextView.class);
    // The two amount inputs are bound as plain EditText, while the code inputs above use
    // NexaLightEditText, so the layout must use a compatible class for each id.
    target.original_amount = Utils.findRequiredViewAsType(source, R.id.original_amount, "field 'original_amount'", EditText.class);
    target.paid_amount = Utils.findRequiredViewAsType(source, R.id.paid_amount, "field 'paid_amount'", EditText.class);
    target.closeDiscountBtn = Utils.findRequiredViewAsType(source, R.id.closeDiscountBtn, "field 'closeDiscountBtn'", ImageButton.class);
    target.discount_layout = Utils.findRequiredViewAsType(source, R.id.discount_layout, "field 'discount_layout'", LinearLayout.class);
    target.mainDiscountContainer = Utils.findRequiredViewAsType(source, R.id.mainDiscountContainer, "field 'mainDiscountContainer'", CardView.class);
    target.currencyNameTextView = Utils.findRequiredViewAsType(source, R.id.currencyNameTextView, "field 'currencyNameTextView'", TextView.class);
    target.currencyBtn = Utils.findRequiredViewAsType(source, R.id.currencyBtn, "field 'currencyBtn'", RelativeLayout.class);
    // The coin, point, discount and voucher figures are CountAnimationTextView instances, each
    // with its own label.
    target.coinsTextView = Utils.findRequiredViewAsType(source, R.id.coins_text_view, "field 'coinsTextView'", CountAnimationTextView.class);
    target.coinsLabel = Utils.findRequiredViewAsType(source, R.id.coins_label, "field 'coinsLabel'", NexaBoldTextView.class);
    target.pointsTextView = Utils.findRequiredViewAsType(source, R.id.points_text_view, "field 'pointsTextView'", CountAnimationTextView.class);
    target.pointsLabel = Utils.findRequiredViewAsType(source, R.id.points_label, "field 'pointsLabel'", NexaBoldTextView.class);
    target.invoiceIcon = Utils.findRequiredViewAsType(source, R.id.invoiceIcon, "field 'invoiceIcon'", ImageView.class);
    target.currencyTextView = Utils.findRequiredViewAsType(source, R.id.currencyTextView, "field 'currencyTextView'", NexaLightTextView.class);
    target.openCurrencyBtn = Utils.findRequiredViewAsType(source, R.id.openCurrencyBtn, "field 'openCurrencyBtn'", LinearLayout.class);
    target.discountLabel = Utils.findRequiredViewAsType(source, R.id.discount_label, "field 'discountLabel'", NexaBoldTextView.class);
    target.discountTextView = Utils.findRequiredViewAsType(source, R.id.discount_text_view, "field 'discountTextView'", CountAnimationTextView.class);
    target.discountQTextView = Utils.findRequiredViewAsType(source, R.id.q_discount_text_view, "field 'discountQTextView'", CountAnimationTextView.class);
    // The separators use the untyped lookup, so they are stored as plain View and may be any view
    // class in the layout.
    target.verticalSeparator1 = Utils.findRequiredView(source, R.id.vertical_separator_1, "field 'verticalSeparator1'");
    target.vouchersLabel = Utils.findRequiredViewAsType(source, R.id.vouchers_label, "field 'vouchersLabel'", NexaBoldTextView.class);
    target.vouchersTextView = Utils.findRequiredViewAsType(source, R.id.vouchers_text_view, "field 'vouchersTextView'", CountAnimationTextView.class);
    target.vouchersQTextView = Utils.findRequiredViewAsType(source, R.id.q_vouchers_text_view, "field 'vouchersQTextView'", CountAnimationTextView.class);
    target.vouchersLayout = Utils.findRequiredViewAsType(source, R.id.vouchers_layout, "field 'vouchersLayout'", LinearLayout.class);
    target.verticalSeparator2 = Utils.findRequiredView(source, R.id.vertical_separator_2, "field 'verticalSeparator2'");
    target.pointsLayout = Utils.findRequiredViewAsType(source, R.id.points_layout, "field 'pointsLayout'", LinearLayout.class);
    target.verticalSeparator3 = Utils.findRequiredView(source, R.id.vertical_separator_3, "field 'verticalSeparator3'");
    target.coinsLayout = Utils.findRequiredViewAsType(source, R.id.coins_layout, "field 'coinsLayout'", LinearLayout.class);
    target.mainInfoLayout = Utils.findRequiredViewAsType(source, R.id.main_info_layout, "field 'mainInfoLayout'", LinearLayout.class);
    // submitDiscountBtn has its own handler, onSubmitDiscount, which also takes no argument.
    view = Utils.findRequiredView(source, R.id.submitDiscountBtn, "field 'submitDiscountBtn' and method 'onSubmitDiscount'");
    target.submitDiscountBtn = Utils.castView(view, R.id.submitDiscountBtn, "field 'submitDiscountBtn'", Button.class);
    submitDiscountBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitDiscount();
      }
    });
    // showBenefitsBtn goes back to the shared onViewClicked handler.
    view = Utils.findRequiredView(source, R.id.showBenefitsBtn, "field 'showBenefitsBtn' and method 'onViewClicked'");
    target.showBenefitsBtn = Utils.castView(view, R.id.showBenefitsBtn, "field 'showBenefitsBtn'", Button.class);
    showBenefitsBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.discountDashboardLayout = Utils.findRequiredViewAsType(source, R.id.discount_dashboard_layout, "field 'discountDashboardLayout'", LinearLayout.class);
    target.enterOriginalTextView = Utils.findRequiredViewAsType(source, R.id.enterOriginalTextView, "field 'enterOriginalTextView'", NexaLightTextView.class);
    target.hello = Utils.findRequiredViewAsType(source, R.id.hello, "field 'hello'", NexaLightTextView.class);
    target.profilePictureImageView = Utils.findRequiredViewAsType(source, R.id.profile_picture_image_view, "field 'profilePictureImageView'", CircleImageView.class);
    // The initials background is another untyped lookup stored as a plain View, next to the typed
    // profile picture and initials text.
    target.profileInitialsBackground = Utils.findRequiredView(source, R.id.profile_initials_background, "field 'profileInitialsBackground'");
    target.profileInitials = Utils.findRequiredViewAsType(source, R.id.profile_initials, "field 'profileInitials'", TheBraggestTextView.class);
    target.profileIndicatorLayout = Utils.findRequiredViewAsType(source, R.id.profile_indicator_layout, "field 'profileIndicatorLayout'", FrameLayout.class);
    // An ImageView serves as a clickable info button through the shared onViewClicked.
    view = Utils.findRequiredView(source, R.id.info_button, "field 'infoButton' and method 'onViewClicked'");
    target.infoButton = Utils.castView(view, R.id.info_button, "field 'infoButton'", ImageView.class);
    infoButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.outletBenefitsRecyclerView = Utils.findRequiredViewAsType(source, R.id.outlet_benefits_recycler_view, "field 'outletBenefitsRecyclerView'", RecyclerView.class);
    target.actionButtonLogo = Utils.findRequiredViewAsType(source, R.id.action_button_logo, "field 'actionButtonLogo'", ImageView.class);
    // The action button border is also untyped, so any view class may sit at that id.
    target.actionButtonBorder = Utils.findRequiredView(source, R.id.action_button_border, "field 'actionButtonBorder'");
    // cardBtn is bound for its click only; the fragment has no field for it, so it exists only in
    // cardBtnView until unbind.
    view = Utils.findRequiredView(source, R.id.cardBtn, "method 'onPopupClick'");
    cardBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onPopupClick takes no argument, so the clicked view is dropped here too.
        target.onPopupClick();
      }
    });
  }

  /**
   * Releases all references in two passes: first the fragment fields, then the listeners on the
   * stored clickable views.
   */
  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Guards against a second call; the target was cleared by the first, so this throws instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a failure later in unbind still leaves the binding marked as
    // released.
    this.target = null;

    // Nulling each view field lets the fragment outlive its view hierarchy without holding on to
    // the old views.
    target.mainCategoriesRecyclerView = null;
    target.userName = null;
    target.panel = null;
    target.popupBtn = null;
    target.code1EditText = null;
    target.code2EditText = null;
    target.code3EditText = null;
    target.code4EditText = null;
    target.actionbarLabel = null;
    target.navigationBtn = null;
    target.emailBtn = null;
    target.uploadInvoiceTextView = null;
    target.activateGeoLocationServiceButton = null;
    target.openLiveChatButton = null;
    target.filtersMenuParentView = null;
    target.closeBtn = null;
    target.openIcon = null;
    target.enterOutletCodeTextView = null;
    target.submitBtn = null;
    target.cardsSwipeStack = null;
    target.enterPaid_amountTextView = null;
    target.invoiceTextView = null;
    target.original_amount = null;
    target.paid_amount = null;
    target.closeDiscountBtn = null;
    target.discount_layout = null;
    target.mainDiscountContainer = null;
    target.currencyNameTextView = null;
    target.currencyBtn = null;
    target.coinsTextView = null;
    target.coinsLabel = null;
    target.pointsTextView = null;
    target.pointsLabel = null;
    target.invoiceIcon = null;
    target.currencyTextView = null;
    target.openCurrencyBtn = null;
    target.discountLabel = null;
    target.discountTextView = null;
    target.discountQTextView = null;
    target.verticalSeparator1 = null;
    target.vouchersLabel = null;
    target.vouchersTextView = null;
    target.vouchersQTextView = null;
    target.vouchersLayout = null;
    target.verticalSeparator2 = null;
    target.pointsLayout = null;
    target.verticalSeparator3 = null;
    target.coinsLayout = null;
    target.mainInfoLayout = null;
    target.submitDiscountBtn = null;
    target.showBenefitsBtn = null;
    target.discountDashboardLayout = null;
    target.enterOriginalTextView = null;
    target.hello = null;
    target.profilePictureImageView = null;
    target.profileInitialsBackground = null;
    target.profileInitials = null;
    target.profileIndicatorLayout = null;
    target.infoButton = null;
    target.outletBenefitsRecyclerView = null;
    target.actionButtonLogo = null;
    target.actionButtonBorder = null;

    // Each stored view loses its click listener before its reference is dropped, so a view that
    // stays alive can no longer call the fragment.
    navigationBtnView.setOnClickListener(null);
    navigationBtnView = null;
    emailBtnView.setOnClickListener(null);
    emailBtnView = null;
    activateGeoLocationServiceButtonView.setOnClickListener(null);
    activateGeoLocationServiceButtonView = null;
    openLiveChatButtonView.setOnClickListener(null);
    openLiveChatButtonView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    submitDiscountBtnView.setOnClickListener(null);
    submitDiscountBtnView = null;
    showBenefitsBtnView.setOnClickListener(null);
    showBenefitsBtnView = null;
    infoButtonView.setOnClickListener(null);
    infoButtonView = null;
    // cardBtn, which had no fragment field, is released only here, through its stored view.
    cardBtnView.setOnClickListener(null);
    cardBtnView = null;
  }
}

/*
 * Connects a StoreVouchersListFragment to the views of its inflated layout, as a ButterKnife
 * Unbinder. The constructor looks up each id in source, casts the view to the field's type and
 * writes it into the fragment. Thirteen of those views also get one shared click listener that
 * hands the clicked view to target.onViewClicked. The clickable views are also kept in private
 * fields, because unbind nulls every fragment field first and still needs those views to take
 * their listeners off. The constructor must run on an inflated layout, and unbind may run only
 * once.
 */
package com.galtanix.eliteclub.ui.inApp.fragments.vouchers.store;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.galtanix.eliteclub.customViews.textViews.NexaBoldTextView;
import com.galtanix.eliteclub.customViews.textViews.NexaLightTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtanix.eliteclub.R;

/**
 * Binds StoreVouchersListFragment's views to its fields and its clicks to its handler (written by hand).
 */
public class StoreVouchersListFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. unbind sets it to null, and a null here is how a second unbind call is
   * detected.
   */
  private StoreVouchersListFragment target;

  /**
   * One private reference per clickable view, thirteen in all. They exist only so unbind can clear
   * the click listeners after the fragment's own fields are already null.
   */
  private View upgradeButtonClick;
  private View redeemedButtonClick;
  private View allButtonClick;
  private View backBtnClick;
  private View navigationBtnClick;
  private View orderByDistanceButtonClick;
  private View orderByAlphabeticalButtonClick;
  private View orderApplyFiltersButtonClick;
  private View orderClearFiltersButtonClick;
  private View orderButtonClick;
  private View filtersButtonClick;
  private View filtersApplyFiltersButtonClick;
  private View filtersClearFiltersButtonClick;

  /**
   * target is final because the anonymous click listener below captures it. source is the root of
   * the inflated layout, and every id must be found inside it.
   */
  public StoreVouchersListFragment_ViewBinding(final StoreVouchersListFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view through lookup, cast and listener setup.
    View view;
    // One debouncing listener serves every click view; onViewClicked tells them apart by id.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view routes here, so a new clickable view also needs its id handled in
        // onViewClicked. ButterKnife's debouncing ignores further clicks on any debounced view
        // until the main thread has run its posted re-enable, so a double tap or two buttons
        // pressed together give one call.
        target.onViewClicked(p0);
      }
    };
    // findRequiredView throws IllegalStateException if the id is missing from source. The
    // description string only goes into that message, which is why it names the field and handler
    // rather than the id.
    view = Utils.findRequiredView(source, R.id.upgrade_button, "field 'upgradeButton' and method 'onViewClicked'");
    // castView throws when the found view is not a NexaBoldTextView. The field type and the
    // layout's view type must agree, or the fragment fails while binding.
    target.upgradeButton = Utils.castView(view, R.id.upgrade_button, "field 'upgradeButton'", NexaBoldTextView.class);
    // Stored before the listener is set, so every view that gets a listener is one that unbind
    // will clear.
    upgradeButtonClick = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.redeemed_button, "field 'redeemedButton' and method 'onViewClicked'");
    target.redeemedButton = Utils.castView(view, R.id.redeemed_button, "field 'redeemedButton'", RelativeLayout.class);
    redeemedButtonClick = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.all_button, "field 'allButton' and method 'onViewClicked'");
    target.allButton = Utils.castView(view, R.id.all_button, "field 'allButton'", RelativeLayout.class);
    allButtonClick = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    backBtnClick = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.navigationBtn, "field 'navigationBtn' and method 'onViewClicked'");
    target.navigationBtn = Utils.castView(view, R.id.navigationBtn, "field 'navigationBtn'", ImageButton.class);
    navigationBtnClick = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.order_by_distance_button, "field 'orderByDistanceButton' and method 'onViewClicked'");
    target.orderByDistanceButton = Utils.castView(view, R.id.order_by_distance_button, "field 'orderByDistanceButton'", LinearLayout.class);
    orderByDistanceButtonClick = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.order_by_alphabetical_button, "field 'orderByAlphabeticalButton' and method 'onViewClicked'");
    target.orderByAlphabeticalButton = Utils.castView(view, R.id.order_by_alphabetical_button, "field 'orderByAlphabeticalButton'", LinearLayout.class);
    orderByAlphabeticalButtonClick = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.order_apply_filters_button, "field 'orderApplyFiltersButton' and method 'onViewClicked'");
    target.orderApplyFiltersButton = Utils.castView(view, R.id.order_apply_filters_button, "field 'orderApplyFiltersButton'", NexaBoldTextView.class);
    orderApplyFiltersButtonClick = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.order_clear_filters_button, "field 'orderClearFiltersButton' and method 'onViewClicked'");
    target.orderClearFiltersButton = Utils.castView(view, R.id.order_clear_filters_button, "field 'orderClearFiltersButton'", NexaBoldTextView.class);
    orderClearFiltersButtonClick = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.order_button, "field 'orderButton' and method 'onViewClicked'");
    target.orderButton = Utils.castView(view, R.id.order_button, "field 'orderButton'", RelativeLayout.class);
    orderButtonClick = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.filters_button, "field 'filtersButton' and method 'onViewClicked'");
    target.filtersButton = Utils.castView(view, R.id.filters_button, "field 'filtersButton'", RelativeLayout.class);
    filtersButtonClick = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.filters_apply_filters_button, "field 'filtersApplyFiltersButton' and method 'onViewClicked'");
    target.filtersApplyFiltersButton = Utils.castView(view, R.id.filters_apply_filters_button, "field 'filtersApplyFiltersButton'", NexaBoldTextView.class);
    filtersApplyFiltersButtonClick = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.filters_clear_filters_button, "field 'filtersClearFiltersButton' and method 'onViewClicked'");
    target.filtersClearFiltersButton = Utils.castView(view, R.id.filters_clear_filters_button, "field 'filtersClearFiltersButton'", NexaBoldTextView.class);
    filtersClearFiltersButtonClick = view;
    view.setOnClickListener(click);
    // Views without a click handler are found and cast in one step by findRequiredViewAsType. It
    // fails the same way when the id is absent or the view has another type.
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", RelativeLayout.class);
    target.sortIcon = Utils.findRequiredViewAsType(source, R.id.sort_icon, "field 'sortIcon'", ImageView.class);
    target.allTextView = Utils.findRequiredViewAsType(source, R.id.all_text_view, "field 'allTextView'", NexaLightTextView.class);
    target.redeemedTextView = Utils.findRequiredViewAsType(source, R.id.redeemed_text_view, "field 'redeemedTextView'", NexaLightTextView.class);
    // The indicators are requested as plain View, so the layout may use any view type for them.
    target.allTabIndicator = Utils.findRequiredViewAsType(source, R.id.all_tab_indicator, "field 'allTabIndicator'", View.class);
    target.redeemedTabIndicator = Utils.findRequiredViewAsType(source, R.id.redeemed_tab_indicator, "field 'redeemedTabIndicator'", View.class);
    // Here, and for images_panel, filters_menu_holder_layout and filters_menu, the layout id
    // differs from the field name. Renaming the field needs no layout change, but renaming the id
    // needs this line changed.
    target.certificatesViewPager = Utils.findRequiredViewAsType(source, R.id.vouchers_view_pager, "field 'certificatesViewPager'", ViewPager.class);
    target.panel = Utils.findRequiredViewAsType(source, R.id.images_panel, "field 'panel'", RelativeLayout.class);
    target.orderByDistanceTextView = Utils.findRequiredViewAsType(source, R.id.order_by_distance_text_view, "field 'orderByDistanceTextView'", NexaLightTextView.class);
    target.orderByDistanceImageView = Utils.findRequiredViewAsType(source, R.id.order_by_distance_image_view, "field 'orderByDistanceImageView'", ImageView.class);
    target.orderByAlphabeticalTextView = Utils.findRequiredViewAsType(source, R.id.order_by_alphabetical_text_view, "field 'orderByAlphabeticalTextView'", NexaLightTextView.class);
    target.orderByAlphabeticalImageView = Utils.findRequiredViewAsType(source, R.id.order_by_alphabetical_image_view, "field 'orderByAlphabeticalImageView'", ImageView.class);
    target.orderMenuParentLayout = Utils.findRequiredViewAsType(source, R.id.order_menu_parent_layout, "field 'orderMenuParentLayout'", LinearLayout.class);
    target.orderArrow = Utils.findRequiredViewAsType(source, R.id.order_arrow, "field 'orderArrow'", ImageView.class);
    target.filterTextView = Utils.findRequiredViewAsType(source, R.id.filter_text_view, "field 'filterTextView'", NexaLightTextView.class);
    target.filterArrow = Utils.findRequiredViewAsType(source, R.id.filter_arrow, "field 'filterArrow'", ImageView.class);
    target.orderTextView = Utils.findRequiredViewAsType(source, R.id.order_text_view, "field 'orderTextView'", NexaLightTextView.class);
    target.filtersMenuParentLayout = Utils.findRequiredViewAsType(source, R.id.filters_menu_parent_layout, "field 'filtersMenuParentLayout'", LinearLayout.class);
    target.filtersHolderLayout = Utils.findRequiredViewAsType(source, R.id.filters_menu_holder_layout, "field 'filtersHolderLayout'", LinearLayout.class);
    target.filtersMenuScrollView = Utils.findRequiredViewAsType(source, R.id.filters_menu, "field 'filtersMenuScrollView'", ScrollView.class);
    target.screenTitleTextView = Utils.findRequiredViewAsType(source, R.id.screenTitleTextView, "field 'screenTitleTextView'", TextView.class);
    target.hintLayout = Utils.findRequiredViewAsType(source, R.id.hint_layout, "field 'hintLayout'", RelativeLayout.class);
    target.hintTextView = Utils.findRequiredViewAsType(source, R.id.hint_text_view, "field 'hintTextView'", NexaLightTextView.class);
    target.taps = Utils.findRequiredViewAsType(source, R.id.taps, "field 'taps'", LinearLayout.class);
    target.headerTextView = Utils.findRequiredViewAsType(source, R.id.header_text_view, "field 'headerTextView'", NexaLightTextView.class);
    // The constructor sets thirty-nine fragment fields in all: thirteen with listeners and
    // twenty-six without. unbind below must null the same set, so a field added here needs a
    // matching line there.
    target.upgradeLayout = Utils.findRequiredViewAsType(source, R.id.upgrade_layout, "field 'upgradeLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Read into a local first, because this.target is cleared next while its fields still have to
    // be nulled.
    StoreVouchersListFragment target = this.target;
    // A second unbind throws here instead of touching a fragment that is no longer bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the fragment's references to the old view tree, so the views
    // can be collected while the fragment lives on. Fragment code that reads these fields after
    // unbind sees null.
    target.loadingView = null;
    target.navigationBtn = null;
    target.sortIcon = null;
    target.backBtn = null;
    target.allTextView = null;
    target.redeemedTextView = null;
    target.allTabIndicator = null;
    target.redeemedTabIndicator = null;
    target.redeemedButton = null;
    target.allButton = null;
    target.certificatesViewPager = null;
    target.panel = null;
    target.orderByDistanceTextView = null;
    target.orderByDistanceImageView = null;
    target.orderByDistanceButton = null;
    target.orderByAlphabeticalTextView = null;
    target.orderByAlphabeticalImageView = null;
    target.orderByAlphabeticalButton = null;
    target.orderApplyFiltersButton = null;
    target.orderClearFiltersButton = null;
    target.orderMenuParentLayout = null;
    target.orderArrow = null;
    target.orderButton = null;
    target.filterTextView = null;
    target.filterArrow = null;
    target.filtersButton = null;
    target.orderTextView = null;
    target.filtersApplyFiltersButton = null;
    target.filtersClearFiltersButton = null;
    target.filtersMenuParentLayout = null;
    target.filtersHolderLayout = null;
    target.filtersMenuScrollView = null;
    target.screenTitleTextView = null;
    target.hintLayout = null;
    target.hintTextView = null;
    target.taps = null;
    target.headerTextView = null;
    target.upgradeLayout = null;
    target.upgradeButton = null;

    // Removing the listener breaks the path from each view back to the fragment, since the
    // listener captures target. The private view reference is then dropped too.
    upgradeButtonClick.setOnClickListener(null);
    upgradeButtonClick = null;
    redeemedButtonClick.setOnClickListener(null);
    redeemedButtonClick = null;
    allButtonClick.setOnClickListener(null);
    allButtonClick = null;
    backBtnClick.setOnClickListener(null);
    backBtnClick = null;
    navigationBtnClick.setOnClickListener(null);
    navigationBtnClick = null;
    orderByDistanceButtonClick.setOnClickListener(null);
    orderByDistanceButtonClick = null;
    orderByAlphabeticalButtonClick.setOnClickListener(null);
    orderByAlphabeticalButtonClick = null;
    orderApplyFiltersButtonClick.setOnClickListener(null);
    orderApplyFiltersButtonClick = null;
    orderClearFiltersButtonClick.setOnClickListener(null);
    orderClearFiltersButtonClick = null;
    orderButtonClick.setOnClickListener(null);
    orderButtonClick = null;
    filtersButtonClick.setOnClickListener(null);
    filtersButtonClick = null;
    filtersApplyFiltersButtonClick.setOnClickListener(null);
    filtersApplyFiltersButtonClick = null;
    filtersClearFiltersButtonClick.setOnClickListener(null);
    // After this the binding holds no views and no fragment and cannot be reused; a new view needs
    // a new binding.
    filtersClearFiltersButtonClick = null;
  }
}

/*
 * Looks up every view the data-list fragment needs in the inflated layout, stores each in a field
 * of the target fragment, and hooks one shared listener onto the clickable ones so their taps
 * reach onViewClicked. Click views go through the click helper, which also records them in
 * clickViews. unbind then nulls every field the constructor set and detaches the listener from
 * each recorded view. Each lookup is required, so an id missing from the bound layout, or a view
 * of the wrong class, makes ButterKnife throw an IllegalStateException during binding, after the
 * fields before it have already been set.
 */
package com.galtanix.eliteclub.ui.inApp.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.customViews.textViews.NexaBoldTextView;
import com.galtanix.eliteclub.customViews.textViews.NexaLightTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds a DataListFragment's views (both fragment_data_list and fragment_deal_data_list) and sends
 * every listed click to onViewClicked. It also binds the eight fields the class uses without
 * @BindView (title image and text, selected view type, the three menus and the filters holder).
 */
public class DataListFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; null after unbind, which is how a second unbind is detected.
   */
  private DataListFragment target;

  /**
   * Every view that received the click listener, in binding order, so unbind can detach exactly
   * those.
   */
  private final List<View> clickViews = new ArrayList<>();

  /**
   * source is the inflated root; every lookup searches under it.
   */
  public DataListFragment_ViewBinding(final DataListFragment target, View source) {
    this.target = target;

    // One listener instance serves every click view and passes the tapped view through, so
    // onViewClicked must tell the views apart by id. ButterKnife's debouncing listener drops
    // further clicks until it re-enables itself on the main thread.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    };
    // These views are both fields and click targets: click finds and wires the view, then castView
    // checks its class, so a mismatch fails with the field's name in the message.
    target.allButton = Utils.castView(click(source, R.id.all_button, "field 'allButton'", listener), R.id.all_button, "field 'allButton'", RelativeLayout.class);
    target.redeemedButton = Utils.castView(click(source, R.id.redeemed_button, "field 'redeemedButton'", listener), R.id.redeemed_button, "field 'redeemedButton'", RelativeLayout.class);
    target.buyCoinsButton = Utils.castView(click(source, R.id.buy_coins_button, "field 'buyCoinsButton'", listener), R.id.buy_coins_button, "field 'buyCoinsButton'", RelativeLayout.class);
    target.viewButton = Utils.castView(click(source, R.id.view_button, "field 'viewButton'", listener), R.id.view_button, "field 'viewButton'", RelativeLayout.class);
    target.filtersButton = Utils.castView(click(source, R.id.filters_button, "field 'filtersButton'", listener), R.id.filters_button, "field 'filtersButton'", RelativeLayout.class);
    target.orderButton = Utils.castView(click(source, R.id.order_button, "field 'orderButton'", listener), R.id.order_button, "field 'orderButton'", RelativeLayout.class);
    // The search button is the one clickable field of class ImageButton; the six above are
    // RelativeLayouts.
    target.searchButton = Utils.castView(click(source, R.id.search_button, "field 'searchButton'", listener), R.id.search_button, "field 'searchButton'", ImageButton.class);
    // The apply and clear buttons of the filters, view and order menus all share the same
    // listener.
    target.filters_apply_filters_button = Utils.castView(click(source, R.id.filters_apply_filters_button, "field 'filters_apply_filters_button'", listener), R.id.filters_apply_filters_button, "field 'filters_apply_filters_button'", NexaBoldTextView.class);
    target.filters_clear_filters_button = Utils.castView(click(source, R.id.filters_clear_filters_button, "field 'filters_clear_filters_button'", listener), R.id.filters_clear_filters_button, "field 'filters_clear_filters_button'", NexaBoldTextView.class);
    target.view_apply_filters_button = Utils.castView(click(source, R.id.view_apply_filters_button, "field 'view_apply_filters_button'", listener), R.id.view_apply_filters_button, "field 'view_apply_filters_button'", NexaBoldTextView.class);
    target.view_clear_filters_button = Utils.castView(click(source, R.id.view_clear_filters_button, "field 'view_clear_filters_button'", listener), R.id.view_clear_filters_button, "field 'view_clear_filters_button'", NexaBoldTextView.class);
    target.order_apply_filters_button = Utils.castView(click(source, R.id.order_apply_filters_button, "field 'order_apply_filters_button'", listener), R.id.order_apply_filters_button, "field 'order_apply_filters_button'", NexaBoldTextView.class);
    target.order_clear_filters_button = Utils.castView(click(source, R.id.order_clear_filters_button, "field 'order_clear_filters_button'", listener), R.id.order_clear_filters_button, "field 'order_clear_filters_button'", NexaBoldTextView.class);
    // Click targets without a field.
    click(source, R.id.back_button, "method", listener);
    // Each of these passes "method" as the description, so a missing id is reported against the
    // method binding rather than a field.
    click(source, R.id.menu_button, "method", listener);
    click(source, R.id.grid_view_button, "method", listener);
    click(source, R.id.list_view_button, "method", listener);
    click(source, R.id.map_view_button, "method", listener);
    click(source, R.id.order_by_distance_button, "method", listener);
    click(source, R.id.order_by_alphabetical_button, "method", listener);

    // Plain fields are looked up and class-checked but get no listener, so they are not in
    // clickViews and unbind only nulls them.
    target.dataRecyclerView = Utils.findRequiredViewAsType(source, R.id.data_recycler_view, "field 'dataRecyclerView'", RecyclerView.class);
    // The deal holder and pager are required like the rest, so the plain list layout must contain
    // these ids too.
    target.dealDataLayoutHolder = Utils.findRequiredViewAsType(source, R.id.deal_data_layout_holder, "field 'dealDataLayoutHolder'", LinearLayout.class);
    target.dealDataViewPager = Utils.findRequiredViewAsType(source, R.id.deal_data_view_pager, "field 'dealDataViewPager'", ViewPager.class);
    target.filter_text_view = Utils.findRequiredViewAsType(source, R.id.filter_text_view, "field 'filter_text_view'", NexaLightTextView.class);
    target.view_text_view = Utils.findRequiredViewAsType(source, R.id.view_text_view, "field 'view_text_view'", NexaLightTextView.class);
    target.order_text_view = Utils.findRequiredViewAsType(source, R.id.order_text_view, "field 'order_text_view'", NexaLightTextView.class);
    target.viewTypeTextView = Utils.findRequiredViewAsType(source, R.id.view_type_text_view, "field 'viewTypeTextView'", NexaBoldTextView.class);
    target.listViewTextView = Utils.findRequiredViewAsType(source, R.id.list_view_text_view, "field 'listViewTextView'", TextView.class);
    target.gridViewTextView = Utils.findRequiredViewAsType(source, R.id.grid_view_text_view, "field 'gridViewTextView'", TextView.class);
    target.mapViewTextView = Utils.findRequiredViewAsType(source, R.id.map_view_text_view, "field 'mapViewTextView'", TextView.class);
    target.orderByDistanceTextView = Utils.findRequiredViewAsType(source, R.id.order_by_distance_text_view, "field 'orderByDistanceTextView'", TextView.class);
    target.orderByAlphabeticalTextView = Utils.findRequiredViewAsType(source, R.id.order_by_alphabetical_text_view, "field 'orderByAlphabeticalTextView'", TextView.class);
    target.listViewIconImageView = Utils.findRequiredViewAsType(source, R.id.list_view_icon_image_view, "field 'listViewIconImageView'", ImageView.class);
    target.mapViewIconImageView = Utils.findRequiredViewAsType(source, R.id.map_view_icon_image_view, "field 'mapViewIconImageView'", ImageView.class);
    target.orderByDistanceImageView = Utils.findRequiredViewAsType(source, R.id.order_by_distance_icon_image_view, "field 'orderByDistanceImageView'", ImageView.class);
    target.orderByAlphabeticalImageView = Utils.findRequiredViewAsType(source, R.id.order_by_alphabetical_icon_image_view, "field 'orderByAlphabeticalImageView'", ImageView.class);
    target.gridViewIconImageView = Utils.findRequiredViewAsType(source, R.id.grid_view_icon_image_view, "field 'gridViewIconImageView'", ImageView.class);
    // The selection indicators are kept as plain Views, so any view class in the layout is
    // accepted.
    target.filterSelectedIndicator = Utils.findRequiredView(source, R.id.filter_selected_indicator, "field 'filterSelectedIndicator'");
    target.orderSelectedIndicator = Utils.findRequiredView(source, R.id.order_selected_indicator, "field 'orderSelectedIndicator'");
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.searchEditText, "field 'searchEditText'", EditText.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", RelativeLayout.class);
    target.hintLayout = Utils.findRequiredViewAsType(source, R.id.hint_layout, "field 'hintLayout'", RelativeLayout.class);
    target.hintTextView = Utils.findRequiredViewAsType(source, R.id.hint_text_view, "field 'hintTextView'", NexaLightTextView.class);
    target.filtersMenuArrow = Utils.findRequiredViewAsType(source, R.id.filters_menu_arrow, "field 'filtersMenuArrow'", ImageView.class);
    target.viewMenuArrow = Utils.findRequiredViewAsType(source, R.id.view_menu_arrow, "field 'viewMenuArrow'", ImageView.class);
    target.orderMenuArrow = Utils.findRequiredViewAsType(source, R.id.order_menu_arrow, "field 'orderMenuArrow'", ImageView.class);
    // Each tab has three bindings: the clickable button above, and its text view and indicator
    // here, which take no clicks.
    target.allTextView = Utils.findRequiredViewAsType(source, R.id.all_text_view, "field 'allTextView'", NexaLightTextView.class);
    target.redeemedTextView = Utils.findRequiredViewAsType(source, R.id.redeemed_text_view, "field 'redeemedTextView'", NexaLightTextView.class);
    target.buyCoinsTextView = Utils.findRequiredViewAsType(source, R.id.buy_coins_text_view, "field 'buyCoinsTextView'", NexaLightTextView.class);
    target.allTabIndicator = Utils.findRequiredView(source, R.id.all_tab_indicator, "field 'allTabIndicator'");
    target.redeemedTabIndicator = Utils.findRequiredView(source, R.id.redeemed_tab_indicator, "field 'redeemedTabIndicator'");
    target.buyCoinsTabIndicator = Utils.findRequiredView(source, R.id.buy_coins_tab_indicator, "field 'buyCoinsTabIndicator'");
    target.headerView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'headerView'", LinearLayout.class);
    // header_btn is bound as a LinearLayout with no listener, so this binding does not route taps
    // on it to onViewClicked.
    target.headersBtn = Utils.findRequiredViewAsType(source, R.id.header_btn, "field 'headersBtn'", LinearLayout.class);
    // Fields the class declares without @BindView but uses.
    target.screenTitleImageView = Utils.findRequiredViewAsType(source, R.id.screen_title_image_view, "field 'screenTitleImageView'", ImageView.class);
    // Like the fields above, these are required, so every layout bound here must include these ids
    // as well.
    target.screenTitleTextView = Utils.findRequiredViewAsType(source, R.id.screen_title_text_view, "field 'screenTitleTextView'", TextView.class);
    target.selectedViewTypeImageView = Utils.findRequiredViewAsType(source, R.id.selected_view_type_image_view, "field 'selectedViewTypeImageView'", ImageView.class);
    target.filtersMenuParentView = Utils.findRequiredViewAsType(source, R.id.filters_menu_parent_layout, "field 'filtersMenuParentView'", LinearLayout.class);
    target.filtersHolderLayout = Utils.findRequiredViewAsType(source, R.id.filters_menu_holder_layout, "field 'filtersHolderLayout'", LinearLayout.class);
    target.filtersMenuScrollView = Utils.findRequiredViewAsType(source, R.id.filters_menu, "field 'filtersMenuScrollView'", ScrollView.class);
    target.viewMenuParentView = Utils.findRequiredViewAsType(source, R.id.view_menu_parent_layout, "field 'viewMenuParentView'", LinearLayout.class);
    target.orderMenuParentView = Utils.findRequiredViewAsType(source, R.id.order_menu_parent_layout, "field 'orderMenuParentView'", LinearLayout.class);
  }

  /**
   * Finds a required view, gives it the shared listener and records it for unbind. It returns the
   * view so that callers can cast and store it in one expression.
   */
  private View click(View source, int id, String field, DebouncingOnClickListener listener) {
    // The description names both the field and onViewClicked, so a missing-id error points at both
    // bindings.
    View view = Utils.findRequiredView(source, id, field + " and method 'onViewClicked'");
    view.setOnClickListener(listener);
    // Without this record, unbind would leave the listener, and through it the fragment, attached
    // to the view.
    clickViews.add(view);
    return view;
  }

  @Override
  public void unbind() {
    // Copied to a local first, because the field is cleared before the fragment's fields are
    // nulled.
    DataListFragment target = this.target;
    // A second call throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call sees the bindings as gone.
    this.target = null;

    // Nulls every field set in the constructor, so the fragment holds no views once they are gone;
    // a field added to the constructor needs a matching line here.
    target.allButton = null;
    target.redeemedButton = null;
    target.buyCoinsButton = null;
    target.viewButton = null;
    target.filtersButton = null;
    target.orderButton = null;
    target.searchButton = null;
    target.filters_apply_filters_button = null;
    target.filters_clear_filters_button = null;
    target.view_apply_filters_button = null;
    target.view_clear_filters_button = null;
    target.order_apply_filters_button = null;
    target.order_clear_filters_button = null;
    target.dataRecyclerView = null;
    target.dealDataLayoutHolder = null;
    target.dealDataViewPager = null;
    target.filter_text_view = null;
    target.view_text_view = null;
    target.order_text_view = null;
    target.viewTypeTextView = null;
    target.listViewTextView = null;
    target.gridViewTextView = null;
    target.mapViewTextView = null;
    target.orderByDistanceTextView = null;
    target.orderByAlphabeticalTextView = null;
    target.listViewIconImageView = null;
    target.mapViewIconImageView = null;
    target.orderByDistanceImageView = null;
    target.orderByAlphabeticalImageView = null;
    target.gridViewIconImageView = null;
    target.filterSelectedIndicator = null;
    target.orderSelectedIndicator = null;
    target.searchEditText = null;
    target.loadingView = null;
    target.hintLayout = null;
    target.hintTextView = null;
    target.filtersMenuArrow = null;
    target.viewMenuArrow = null;
    target.orderMenuArrow = null;
    target.allTextView = null;
    target.redeemedTextView = null;
    target.buyCoinsTextView = null;
    target.allTabIndicator = null;
    target.redeemedTabIndicator = null;
    target.buyCoinsTabIndicator = null;
    target.headerView = null;
    target.headersBtn = null;
    target.screenTitleImageView = null;
    target.screenTitleTextView = null;
    target.selectedViewTypeImageView = null;
    target.filtersMenuParentView = null;
    target.filtersHolderLayout = null;
    target.filtersMenuScrollView = null;
    target.viewMenuParentView = null;
    target.orderMenuParentView = null;

    // Detaches the shared listener from each recorded view, so those views no longer call into the
    // fragment.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    // Emptied so the binding holds no view references afterward.
    clickViews.clear();
  }
}

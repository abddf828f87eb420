/*
 * Connects StoreListFragment's view fields and click methods to views looked up by id in its
 * inflated layout, and undoes that in unbind. The constructor writes the fragment's fields
 * directly, so those fields cannot be private, and each required lookup throws if the id is absent
 * or the view has the wrong type. The five clickable views are also kept here so that unbind can
 * remove their listeners. Clicks go through DebouncingOnClickListener, which drops a rapid repeat
 * click before calling the fragment's method.
 */
package com.galtanix.eliteclub.ui.inApp.fragments.store;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.customViews.textViews.NexaBoldTextView;
import com.galtanix.eliteclub.customViews.textViews.NexaLightTextView;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import de.hdodenhof.circleimageview.CircleImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class StoreListFragment_ViewBinding implements Unbinder {
  private StoreListFragment target;

  private View viewBackBtn;

  private View viewCountryImageView;

  private View viewWishListBtn;

  private View viewMenuButton;

  private View viewSearchBtn;

  /**
   * ButterKnife.bind(this, view) in the fragment reaches this constructor through the class name;
   * the source view must be the inflated store list layout.
   */
  public StoreListFragment_ViewBinding(final StoreListFragment target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.screenTitleTextView = Utils.findRequiredViewAsType(source, R.id.screenTitleTextView, "field 'screenTitleTextView'", NexaBoldTextView.class);
    // backBtn is both a field and a click target, so it is found once and then cast, and the
    // message names both for the error text.
    view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageButton.class);
    viewBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", MaterialSearchView.class);
    view = Utils.findRequiredView(source, R.id.countryImageView, "field 'countryImageView' and method 'onCountryClick'");
    target.countryImageView = Utils.castView(view, R.id.countryImageView, "field 'countryImageView'", CircleImageView.class);
    viewCountryImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCountryClick();
      }
    });
    target.tabsIndicator = Utils.findRequiredViewAsType(source, R.id.tabs_indicator, "field 'tabsIndicator'", MagicIndicator.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", RelativeLayout.class);
    target.hintTextView = Utils.findRequiredViewAsType(source, R.id.hint_text_view, "field 'hintTextView'", NexaLightTextView.class);
    target.hintLayout = Utils.findRequiredViewAsType(source, R.id.hint_layout, "field 'hintLayout'", RelativeLayout.class);
    // The wish list, menu and search buttons have no fields in the fragment, only click methods,
    // so they are kept here alone.
    view = Utils.findRequiredView(source, R.id.wishListBtn, "method 'wishListBtn'");
    viewWishListBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wishListBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_button, "method 'onMenu'");
    viewMenuButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenu();
      }
    });
    view = Utils.findRequiredView(source, R.id.searchBtn, "method 'onSearchClick'");
    viewSearchBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
  }

  /**
   * Called through the fragment's Unbinder in onDestroyView; target is nulled first, so a second
   * call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    StoreListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.screenTitleTextView = null;
    target.backBtn = null;
    target.searchView = null;
    target.countryImageView = null;
    target.tabsIndicator = null;
    target.loadingView = null;
    target.hintTextView = null;
    target.hintLayout = null;

    // Removing each listener stops the views from keeping a reference to the fragment after
    // unbinding.
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewCountryImageView.setOnClickListener(null);
    viewCountryImageView = null;
    viewWishListBtn.setOnClickListener(null);
    viewWishListBtn = null;
    viewMenuButton.setOnClickListener(null);
    viewMenuButton = null;
    viewSearchBtn.setOnClickListener(null);
    viewSearchBtn = null;
  }
}

/*
 * Binds a DetailsFragment to the views in an inflated layout and routes the clicks on its buttons
 * back to that fragment. The constructor looks up each view by resource id and stores it in a
 * field of the fragment. Some ids must exist in the layout and others may be absent, so one binder
 * class can serve layouts that carry only some of the sections, such as deal prices, related-data
 * tabs or a redeem button. Every clickable view gets a debouncing listener that forwards the
 * clicked view to the fragment's single onViewClicked handler. The binder keeps its own references
 * to those clickable views so that unbind can detach the listeners and null out the fragment's
 * view fields, and unbind can run only once.
 */
package com.galtanix.eliteclub.ui.inApp.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.customViews.textViews.NexaBoldTextView;
import com.galtanix.eliteclub.customViews.textViews.NexaLightTextView;
import com.galtanix.eliteclub.utilities.views.viewpagerindicator.CirclePageIndicator;
import com.joooonho.SelectableRoundedImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Implements the ButterKnife Unbinder contract, so the owner keeps the instance returned at bind
 * time and calls unbind once the view hierarchy is torn down.
 */
public class DetailsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is non-null from construction until unbind, which sets it to null
   * and uses that null to reject a second unbind.
   */
  private DetailsFragment target;

  /**
   * Each of these fields holds the raw view that received a click listener, kept apart from the
   * fragment's typed fields so unbind can still remove the listener after it has nulled the
   * fragment's references. Fields for optional views stay null when the layout lacks the id.
   */
  private View menuButtonView;

  private View backButtonView;

  private View searchButtonView;

  private View imagesViewPagerNextButtonView;

  private View imagesViewPagerPreviousButtonView;

  private View videoButtonView;

  private View instgramButtonView;

  private View icTwiButtonView;

  private View facebookButtonView;

  private View imagesButtonView;

  private View favoriteButtonView;

  private View callButtonView;

  private View locationButtonView;

  private View shareButtonView;

  private View taxiButtonView;

  private View tripAdvisorButtonView;

  private View bookNowButtonView;

  private View expandTextIconView;

  private View termsAndConditionsButtonView;

  private View redeemButtonView;

  /**
   * Resolves all views from source in a fixed sequence and writes them straight into the
   * fragment's fields, so those fields must be visible to this class and must have the types used
   * in the casts. A missing required id or a view of the wrong class fails the whole bind with an
   * exception naming the field, and anything already assigned stays assigned. The only state kept
   * here is target and the clickable-view references.
   */
  public DetailsFragment_ViewBinding(final DetailsFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view, so the same view is cast into the fragment
    // field, stored for unbind and given its listener.
    View view;
    // Optional lookup: if the layout has no addressView id the fragment field is simply left null,
    // so fragment code has to null-check it before use.
    target.addressView = Utils.findOptionalViewAsType(source, R.id.addressView, "field 'addressView'", RelativeLayout.class);
    // Required lookup: a layout without this id, or with a view that is not an ImageView, makes
    // binding throw instead of leaving a null field behind.
    target.screenTitleImageView = Utils.findRequiredViewAsType(source, R.id.screen_title_image_view, "field 'screenTitleImageView'", ImageView.class);
    target.screenTitleTextView = Utils.findRequiredViewAsType(source, R.id.screen_title_text_view, "field 'screenTitleTextView'", NexaBoldTextView.class);
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.search_edit_text, "field 'searchEditText'", EditText.class);
    // Clickable required views take two steps: find the untyped view first, then cast it, because
    // the same untyped reference is also kept for detaching the listener later.
    view = Utils.findRequiredView(source, R.id.menu_button, "field 'menuButton'");
    target.menuButton = Utils.castView(view, R.id.menu_button, "field 'menuButton'", ImageButton.class);
    menuButtonView = view;
    // DebouncingOnClickListener drops rapid repeat taps. Every button forwards to the same
    // onViewClicked with the clicked view, so the fragment has to tell the buttons apart by the
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same find, cast, store and listen sequence as the menu button. All required clickable views
    // below follow it, and only the target field type changes.
    view = Utils.findRequiredView(source, R.id.back_button, "field 'backButton'");
    target.backButton = Utils.castView(view, R.id.back_button, "field 'backButton'", ImageButton.class);
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_button, "field 'searchButton'");
    target.searchButton = Utils.castView(view, R.id.search_button, "field 'searchButton'", ImageButton.class);
    searchButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pager and its indicator are plain required views. The next and previous arrows that
    // follow are bound as ImageView but get the same shared click handler.
    target.imagesViewPager = Utils.findRequiredViewAsType(source, R.id.images_view_pager, "field 'imagesViewPager'", ViewPager.class);
    target.imagesViewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.images_view_pager_indicator, "field 'imagesViewPagerIndicator'", CirclePageIndicator.class);
    view = Utils.findRequiredView(source, R.id.images_view_pager_next_button, "field 'imagesViewPagerNextButton'");
    target.imagesViewPagerNextButton = Utils.castView(view, R.id.images_view_pager_next_button, "field 'imagesViewPagerNextButton'", ImageView.class);
    imagesViewPagerNextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.images_view_pager_previous_button, "field 'imagesViewPagerPreviousButton'");
    target.imagesViewPagerPreviousButton = Utils.castView(view, R.id.images_view_pager_previous_button, "field 'imagesViewPagerPreviousButton'", ImageView.class);
    imagesViewPagerPreviousButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imagesViewPagerLayout = Utils.findRequiredViewAsType(source, R.id.images_view_pager_layout, "field 'imagesViewPagerLayout'", FrameLayout.class);
    target.videoImageView = Utils.findRequiredViewAsType(source, R.id.video_image_view, "field 'videoImageView'", ImageView.class);
    // This button is cast to RelativeLayout, so in the layout the clickable area is a container
    // rather than an ImageButton. Any click on the container reaches onViewClicked.
    view = Utils.findRequiredView(source, R.id.video_button, "field 'videoButton'");
    target.videoButton = Utils.castView(view, R.id.video_button, "field 'videoButton'", RelativeLayout.class);
    videoButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field names instgram_button and ic_twi_button are used exactly as the fragment declares
    // them. The strings passed here only label the field in error messages.
    view = Utils.findRequiredView(source, R.id.instgram_button, "field 'instgram_button'");
    target.instgram_button = Utils.castView(view, R.id.instgram_button, "field 'instgram_button'", RelativeLayout.class);
    instgramButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_twi_button, "field 'ic_twi_button'");
    target.ic_twi_button = Utils.castView(view, R.id.ic_twi_button, "field 'ic_twi_button'", RelativeLayout.class);
    icTwiButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.facebook_button, "field 'facebook_button'");
    target.facebook_button = Utils.castView(view, R.id.facebook_button, "field 'facebook_button'", RelativeLayout.class);
    facebookButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The icon image and its clickable container are separate views. The image is bound with no
    // listener, so a tap on it reaches onViewClicked only if it falls inside the container.
    target.imagesImageView = Utils.findRequiredViewAsType(source, R.id.images_image_view, "field 'imagesImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.images_button, "field 'imagesButton'");
    target.imagesButton = Utils.castView(view, R.id.images_button, "field 'imagesButton'", RelativeLayout.class);
    imagesButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, favorite views are optional: the favorite icon uses the optional lookup and
    // the button below uses a plain findViewById, which returns null when the id is absent.
    target.favoriteImageView = Utils.findOptionalViewAsType(source, R.id.favorite_image_view, "field 'favoriteImageView'", ImageView.class);
    view = source.findViewById(R.id.favorite_button);
    // castView receives a possibly null view, so the fragment's favoriteButton can end up null.
    // The listener is attached only after the null check that follows.
    target.favoriteButton = Utils.castView(view, R.id.favorite_button, "field 'favoriteButton'", RelativeLayout.class);
    // Only a view that exists gets a listener and a stored reference. favoriteButtonView stays
    // null otherwise, which is why unbind guards it.
    if (view != null) {
      favoriteButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    // The call, location, share, taxi and trip advisor buttons are all required, each paired with
    // a required icon bound first and a click listener on the container.
    target.phoneImageView = Utils.findRequiredViewAsType(source, R.id.phone_image_view, "field 'phoneImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.call_button, "field 'callButton'");
    target.callButton = Utils.castView(view, R.id.call_button, "field 'callButton'", RelativeLayout.class);
    callButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.locationImageView = Utils.findRequiredViewAsType(source, R.id.location_image_view, "field 'locationImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.location_button, "field 'locationButton'");
    target.locationButton = Utils.castView(view, R.id.location_button, "field 'locationButton'", RelativeLayout.class);
    locationButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shareImageView = Utils.findRequiredViewAsType(source, R.id.share_image_view, "field 'shareImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.share_button, "field 'shareButton'");
    target.shareButton = Utils.castView(view, R.id.share_button, "field 'shareButton'", RelativeLayout.class);
    shareButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.taxiImageView = Utils.findRequiredViewAsType(source, R.id.taxi_image_view, "field 'taxiImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.taxi_button, "field 'taxiButton'");
    target.taxiButton = Utils.castView(view, R.id.taxi_button, "field 'taxiButton'", RelativeLayout.class);
    taxiButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id and field spelled tripAdvisoe are used as they stand and have to match the layout and
    // fragment exactly, while the button id that follows is spelled differently.
    target.tripAdvisoeImageView = Utils.findRequiredViewAsType(source, R.id.trip_advisoe_image_view, "field 'tripAdvisoeImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.trip_advisor_button, "field 'tripAdvisorButton'");
    target.tripAdvisorButton = Utils.castView(view, R.id.trip_advisor_button, "field 'tripAdvisorButton'", RelativeLayout.class);
    tripAdvisorButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The book-now control is a text view cast to NexaBoldTextView, but it is wired to the same
    // shared click handler as the image buttons.
    view = Utils.findRequiredView(source, R.id.book_now_button, "field 'bookNowButton'");
    target.bookNowButton = Utils.castView(view, R.id.book_now_button, "field 'bookNowButton'", NexaBoldTextView.class);
    bookNowButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Text and icon views for the item header. The date row and rating bar are optional, while
    // name, location, distance and description must exist.
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", NexaBoldTextView.class);
    target.dateView = Utils.findOptionalViewAsType(source, R.id.dateView, "field 'dateView'", RelativeLayout.class);
    target.item_date_name = Utils.findOptionalViewAsType(source, R.id.item_date_name, "field 'item_date_name'", NexaLightTextView.class);
    target.locationIcon = Utils.findRequiredViewAsType(source, R.id.location_icon, "field 'locationIcon'", ImageView.class);
    target.itemLocationName = Utils.findRequiredViewAsType(source, R.id.item_location_name, "field 'itemLocationName'", NexaLightTextView.class);
    // The separator is bound as an untyped View because the fragment only needs the reference
    // itself and no subclass methods.
    target.verticalSeparator = Utils.findRequiredView(source, R.id.vertical_separator, "field 'verticalSeparator'");
    target.locationDistanceNumber = Utils.findRequiredViewAsType(source, R.id.location_distance_number, "field 'locationDistanceNumber'", NexaBoldTextView.class);
    target.locationDistanceUnit = Utils.findRequiredViewAsType(source, R.id.location_distance_unit, "field 'locationDistanceUnit'", NexaLightTextView.class);
    target.itemRatingBar = Utils.findOptionalViewAsType(source, R.id.item_rating_bar, "field 'itemRatingBar'", RatingBar.class);
    target.itemDescription = Utils.findRequiredViewAsType(source, R.id.item_description, "field 'itemDescription'", NexaLightTextView.class);
    // Raw findViewById with no cast or name check, so gradientView is null when the layout lacks
    // the id and the fragment field must accept a plain View.
    target.gradientView = source.findViewById(R.id.gradient_view);
    // The expand-description icon is optional and clickable, handled like the favorite button:
    // cast a possibly null view, then attach the listener only if it exists.
    view = source.findViewById(R.id.expand_text_icon);
    target.expandTextIcon = Utils.castView(view, R.id.expand_text_icon, "field 'expandTextIcon'", ImageView.class);
    if (view != null) {
      expandTextIconView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    // A long run of optional lookups for the related-data tabs, deal pricing, dates and people
    // sections. Any layout may leave all of them out, and each one absent leaves its field null.
    target.tabsIndicator = Utils.findOptionalViewAsType(source, R.id.tabs_indicator, "field 'tabsIndicator'", MagicIndicator.class);
    target.itemRelatedDataViewPager = Utils.findOptionalViewAsType(source, R.id.item_data_view_pager, "field 'itemRelatedDataViewPager'", ViewPager.class);
    target.contentLayout = Utils.findOptionalViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
    // The loading view is required even though the content containers around it are optional, so
    // every layout bound here must provide it.
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", RelativeLayout.class);
    // Like gradientView, this raw lookup yields null without error when the id is missing.
    target.textGradientView = source.findViewById(R.id.text_gradient_view);
    target.relatedDataContentHolder = Utils.findOptionalViewAsType(source, R.id.related_content_holder, "field 'relatedDataContentHolder'", LinearLayout.class);
    // The buttons holder is required, which agrees with the buttons above being required: a layout
    // that has the holder must also carry them.
    target.buttonsHolderLayout = Utils.findRequiredViewAsType(source, R.id.buttons_holder_layout, "field 'buttonsHolderLayout'", LinearLayout.class);
    target.relatedDataLayoutHolder = Utils.findOptionalViewAsType(source, R.id.related_data_layout_holder, "field 'relatedDataLayoutHolder'", LinearLayout.class);
    target.dealCoinPrice = Utils.findOptionalViewAsType(source, R.id.deal_coin_price, "field 'dealCoinPrice'", NexaBoldTextView.class);
    target.coinIcon = Utils.findOptionalViewAsType(source, R.id.coin_icon, "field 'coinIcon'", ImageView.class);
    target.dealOriginalPrice = Utils.findOptionalViewAsType(source, R.id.deal_original_price, "field 'dealOriginalPrice'", NexaLightTextView.class);
    target.dealCurrentPrice = Utils.findOptionalViewAsType(source, R.id.deal_current_price, "field 'dealCurrentPrice'", NexaBoldTextView.class);
    target.numberOfItemsInDeals = Utils.findOptionalViewAsType(source, R.id.number_of_items_in_deals, "field 'numberOfItemsInDeals'", NexaBoldTextView.class);
    target.ticketIcon = Utils.findOptionalViewAsType(source, R.id.ticket_icon, "field 'ticketIcon'", ImageView.class);
    target.instantIcon = Utils.findOptionalViewAsType(source, R.id.instant_icon, "field 'instantIcon'", ImageView.class);
    target.calendarIcon = Utils.findOptionalViewAsType(source, R.id.calendar_icon, "field 'calendarIcon'", ImageView.class);
    target.dealDate = Utils.findOptionalViewAsType(source, R.id.deal_date, "field 'dealDate'", NexaLightTextView.class);
    target.availableDatesRecyclerView = Utils.findOptionalViewAsType(source, R.id.available_dates_recycler_view, "field 'availableDatesRecyclerView'", RecyclerView.class);
    target.validAtAnyDayTextView = Utils.findOptionalViewAsType(source, R.id.valid_at_any_day_text_view, "field 'validAtAnyDayTextView'", NexaLightTextView.class);
    target.peopleIcon = Utils.findOptionalViewAsType(source, R.id.people_icon, "field 'peopleIcon'", ImageView.class);
    target.personDetails = Utils.findOptionalViewAsType(source, R.id.person_details, "field 'personDetails'", NexaLightTextView.class);
    // The terms and conditions text button is optional and clickable, so it follows the
    // null-guarded listener pattern.
    view = source.findViewById(R.id.terms_and_conditions_button);
    target.termsAndConditionsButton = Utils.castView(view, R.id.terms_and_conditions_button, "field 'termsAndConditionsButton'", NexaBoldTextView.class);
    if (view != null) {
      termsAndConditionsButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    target.pageContentLayout = Utils.findOptionalViewAsType(source, R.id.page_content_layout, "field 'pageContentLayout'", LinearLayout.class);
    // The hint layout and its text are required, while the available coins label that follows is
    // optional.
    target.hintLayout = Utils.findRequiredViewAsType(source, R.id.hint_layout, "field 'hintLayout'", RelativeLayout.class);
    target.hintTextView = Utils.findRequiredViewAsType(source, R.id.hint_text_view, "field 'hintTextView'", NexaLightTextView.class);
    target.availableCoinsTextView = Utils.findOptionalViewAsType(source, R.id.available_coins_text_view, "field 'availableCoinsTextView'", NexaLightTextView.class);
    // The redeem button is optional. When it exists, its clicks reach the same onViewClicked as
    // every other button.
    view = source.findViewById(R.id.redeem_button);
    target.redeemButton = Utils.castView(view, R.id.redeem_button, "field 'redeemButton'", NexaBoldTextView.class);
    if (view != null) {
      redeemButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
    // The last group is optional image and container views with no listeners. Only their fields
    // are set, and unbind clears them.
    target.coinsTextView = Utils.findOptionalViewAsType(source, R.id.coinsTextView, "field 'coinsTextView'", NexaBoldTextView.class);
    target.itemMainImage = Utils.findOptionalViewAsType(source, R.id.item_main_image, "field 'itemMainImage'", ImageView.class);
    target.selectableRoundedImageView = Utils.findOptionalViewAsType(source, R.id.selectableRoundedImageView, "field 'selectableRoundedImageView'", SelectableRoundedImageView.class);
    target.bestSellerContainer = Utils.findOptionalViewAsType(source, R.id.bestSellerContainer, "field 'bestSellerContainer'", RelativeLayout.class);
  }

  /**
   * Releases the bindings in a fixed order: reject a repeat call, drop the target, null every
   * fragment view field, then detach the listeners. After this the fragment keeps no view
   * references from this binder and the views keep no listener that points back to the fragment.
   */
  @Override
  public void unbind() {
    // Copied to a local so the fields can still be cleared through it after this.target has been
    // set to null on the next lines.
    DetailsFragment target = this.target;
    // A second unbind finds target null and throws, so callers must unbind exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so that even if a later step throws, a retry will fail fast
    // here and not run a partial unbind twice.
    this.target = null;

    // Every field the constructor assigned is reset, optional or required, because setting null is
    // harmless when the view was never found.
    target.addressView = null;
    target.screenTitleImageView = null;
    target.screenTitleTextView = null;
    target.searchEditText = null;
    target.menuButton = null;
    target.backButton = null;
    target.searchButton = null;
    target.imagesViewPager = null;
    target.imagesViewPagerIndicator = null;
    target.imagesViewPagerNextButton = null;
    target.imagesViewPagerPreviousButton = null;
    target.imagesViewPagerLayout = null;
    target.videoImageView = null;
    target.videoButton = null;
    target.instgram_button = null;
    target.ic_twi_button = null;
    target.facebook_button = null;
    target.imagesImageView = null;
    target.imagesButton = null;
    target.favoriteImageView = null;
    target.favoriteButton = null;
    target.phoneImageView = null;
    target.callButton = null;
    target.locationImageView = null;
    target.locationButton = null;
    target.shareImageView = null;
    target.shareButton = null;
    target.taxiImageView = null;
    target.taxiButton = null;
    target.tripAdvisoeImageView = null;
    target.tripAdvisorButton = null;
    target.bookNowButton = null;
    target.itemName = null;
    target.dateView = null;
    target.item_date_name = null;
    target.locationIcon = null;
    target.itemLocationName = null;
    target.verticalSeparator = null;
    target.locationDistanceNumber = null;
    target.locationDistanceUnit = null;
    target.itemRatingBar = null;
    target.itemDescription = null;
    target.gradientView = null;
    target.expandTextIcon = null;
    target.tabsIndicator = null;
    target.itemRelatedDataViewPager = null;
    target.contentLayout = null;
    target.loadingView = null;
    target.textGradientView = null;
    target.relatedDataContentHolder = null;
    target.buttonsHolderLayout = null;
    target.relatedDataLayoutHolder = null;
    target.dealCoinPrice = null;
    target.coinIcon = null;
    target.dealOriginalPrice = null;
    target.dealCurrentPrice = null;
    target.numberOfItemsInDeals = null;
    target.ticketIcon = null;
    target.instantIcon = null;
    target.calendarIcon = null;
    target.dealDate = null;
    target.availableDatesRecyclerView = null;
    target.validAtAnyDayTextView = null;
    target.peopleIcon = null;
    target.personDetails = null;
    target.termsAndConditionsButton = null;
    target.pageContentLayout = null;
    target.hintLayout = null;
    target.hintTextView = null;
    target.availableCoinsTextView = null;
    target.redeemButton = null;
    target.coinsTextView = null;
    target.itemMainImage = null;
    target.selectableRoundedImageView = null;
    target.bestSellerContainer = null;

    // Required clickable views were always non-null after a successful constructor, so they are
    // detached without checks. The listeners close over target, and removing them keeps the views
    // from holding the fragment.
    menuButtonView.setOnClickListener(null);
    menuButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    searchButtonView.setOnClickListener(null);
    searchButtonView = null;
    imagesViewPagerNextButtonView.setOnClickListener(null);
    imagesViewPagerNextButtonView = null;
    imagesViewPagerPreviousButtonView.setOnClickListener(null);
    imagesViewPagerPreviousButtonView = null;
    videoButtonView.setOnClickListener(null);
    videoButtonView = null;
    instgramButtonView.setOnClickListener(null);
    instgramButtonView = null;
    icTwiButtonView.setOnClickListener(null);
    icTwiButtonView = null;
    facebookButtonView.setOnClickListener(null);
    facebookButtonView = null;
    imagesButtonView.setOnClickListener(null);
    imagesButtonView = null;
    // Optional clickable views are guarded because their stored reference stays null when the
    // layout lacked the id. Calling setOnClickListener on it would then throw a
    // NullPointerException.
    if (favoriteButtonView != null) {
      favoriteButtonView.setOnClickListener(null);
      favoriteButtonView = null;
    }
    callButtonView.setOnClickListener(null);
    callButtonView = null;
    locationButtonView.setOnClickListener(null);
    locationButtonView = null;
    shareButtonView.setOnClickListener(null);
    shareButtonView = null;
    taxiButtonView.setOnClickListener(null);
    taxiButtonView = null;
    tripAdvisorButtonView.setOnClickListener(null);
    tripAdvisorButtonView = null;
    bookNowButtonView.setOnClickListener(null);
    bookNowButtonView = null;
    // The expand icon, terms and redeem views follow the same guard, matching the null checks in
    // the constructor that decided whether a listener was attached.
    if (expandTextIconView != null) {
      expandTextIconView.setOnClickListener(null);
      expandTextIconView = null;
    }
    if (termsAndConditionsButtonView != null) {
      termsAndConditionsButtonView.setOnClickListener(null);
      termsAndConditionsButtonView = null;
    }
    if (redeemButtonView != null) {
      redeemButtonView.setOnClickListener(null);
      redeemButtonView = null;
    }
  }
}

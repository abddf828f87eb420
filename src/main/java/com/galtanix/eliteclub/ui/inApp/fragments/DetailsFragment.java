package com.galtanix.eliteclub.ui.inApp.fragments;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.api.ApiService;
import com.galtanix.eliteclub.api.NetworkService;
import com.galtanix.eliteclub.customViews.RelatedItemsCustomView;
import com.galtanix.eliteclub.customViews.textViews.NexaBoldTextView;
import com.galtanix.eliteclub.customViews.textViews.NexaLightTextView;
import com.galtanix.eliteclub.delegates.PointsUpdatedEvent;
import com.galtanix.eliteclub.models.activity.ActivityDetails;
import com.galtanix.eliteclub.models.activity.ActivityDetailsResponse;
import com.galtanix.eliteclub.models.activity.ActivityListingItem;
import com.galtanix.eliteclub.models.airports.AirportDetails;
import com.galtanix.eliteclub.models.airports.AirportDetailsResponse;
import com.galtanix.eliteclub.models.airports.AirportListingItem;
import com.galtanix.eliteclub.models.attractions.AttractionDetails;
import com.galtanix.eliteclub.models.attractions.AttractionDetailsResponse;
import com.galtanix.eliteclub.models.attractions.AttractionListingItem;
import com.galtanix.eliteclub.models.beautyandfitness.BeautyFitnessDetails;
import com.galtanix.eliteclub.models.beautyandfitness.BeautyFitnessDetailsResponse;
import com.galtanix.eliteclub.models.beautyandfitness.BeautyFitnessListingItem;
import com.galtanix.eliteclub.models.benefits.Benefits;
import com.galtanix.eliteclub.models.events.AvailableDates;
import com.galtanix.eliteclub.models.events.EventDetails;
import com.galtanix.eliteclub.models.events.EventDetailsResponse;
import com.galtanix.eliteclub.models.events.EventListingItem;
import com.galtanix.eliteclub.models.events.RelatedEvent;
import com.galtanix.eliteclub.models.facility.Facility;
import com.galtanix.eliteclub.models.filters.DetailsParameters;
import com.galtanix.eliteclub.models.general.Image;
import com.galtanix.eliteclub.models.general.MessageResponse;
import com.galtanix.eliteclub.models.hotDeals.HotDealDetails;
import com.galtanix.eliteclub.models.hotDeals.HotDealDetailsResponse;
import com.galtanix.eliteclub.models.hotDeals.HotDealListingItem;
import com.galtanix.eliteclub.models.hotDeals.RelatedHotDeal;
import com.galtanix.eliteclub.models.hotels.HotelDetails;
import com.galtanix.eliteclub.models.hotels.HotelDetailsResponse;
import com.galtanix.eliteclub.models.hotels.HotelListingItem;
import com.galtanix.eliteclub.models.outlets.OutletDetails;
import com.galtanix.eliteclub.models.outlets.OutletDetailsResponse;
import com.galtanix.eliteclub.models.outlets.OutletListingItem;
import com.galtanix.eliteclub.models.restaurants.RestaurantDetails;
import com.galtanix.eliteclub.models.restaurants.RestaurantDetailsResponse;
import com.galtanix.eliteclub.models.restaurants.RestaurantListingItem;
import com.galtanix.eliteclub.models.restaurants.RestaurantMenu;
import com.galtanix.eliteclub.models.reviews.Reviews;
import com.galtanix.eliteclub.models.reviews.ReviewsStatics;
import com.galtanix.eliteclub.models.ticketingSystem.MemberTicketsResponse;
import com.galtanix.eliteclub.models.ticketingSystem.TicketTypesResponse;
import com.galtanix.eliteclub.models.vouchers.CertificateListingItem;
import com.galtanix.eliteclub.ui.inApp.BaseActivity;
import com.galtanix.eliteclub.ui.inApp.ImageGalleryActivity;
import com.galtanix.eliteclub.ui.inApp.VideoPlayerActivity;
import com.galtanix.eliteclub.ui.inApp.adapters.DealAvailableDatesAdapter;
import com.galtanix.eliteclub.ui.inApp.adapters.ImageSliderPagerAdapter;
import com.galtanix.eliteclub.ui.inApp.adapters.RelatedDataPagerAdapter;
import com.galtanix.eliteclub.ui.inApp.fragments.hotdeals.DealInstantBookingDialogFragment;
import com.galtanix.eliteclub.ui.inApp.fragments.hotelBooking.HotelBookingDialogFragment;
import com.galtanix.eliteclub.ui.inApp.fragments.hotelBooking.TermsAndConditionsDialogFragment;
import com.galtanix.eliteclub.utilities.AppRecord;
import com.galtanix.eliteclub.utilities.LanguageDictionary;
import com.galtanix.eliteclub.utilities.ScreenUtils;
import com.galtanix.eliteclub.utilities.views.viewpagerindicator.CirclePageIndicator;
import com.bumptech.glide.Glide;
import com.google.android.gms.maps.model.LatLng;
import com.joooonho.SelectableRoundedImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.sufficientlysecure.htmltextview.HtmlFormatter;
import org.sufficientlysecure.htmltextview.HtmlFormatterBuilder;
import org.sufficientlysecure.htmltextview.HtmlResImageGetter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen type codes used across the class, as the casts show: 0 hotel, 1 restaurant, 2 outlet, 3
 * event listing, 4 hot deal, 10 RelatedHotDeal, 11 activity, 12 RelatedEvent, 14 beauty and
 * fitness, 15 attraction, 18 airport. Every switch and if-chain below branches on this code, so a
 * new item kind needs a case in configureAppBar, callService, bindData or its own binder,
 * onViewClicked and favoriteItem.
 */
public class DetailsFragment extends Fragment {
    /**
     * Argument key that newInstance writes the screen type under and that onCreate reads back. It
     * is the only value kept in the arguments Bundle.
     */
    private static final String SCREEN_TYPE = "screen_type";
    private static final String TAG = "DetailsFragment";
    @BindView(R.id.screen_title_image_view)
    ImageView screenTitleImageView;
    @BindView(R.id.screen_title_text_view)
    NexaBoldTextView screenTitleTextView;
    @BindView(R.id.search_edit_text)
    EditText searchEditText;
    @BindView(R.id.search_button)
    ImageButton searchButton;
    @BindView(R.id.menu_button)
    ImageButton menuButton;
    @Nullable
    @BindView(R.id.loading_view)
    RelativeLayout loadingView;
    @BindView(R.id.hint_layout)
    RelativeLayout hintLayout;
    @BindView(R.id.hint_text_view)
    NexaLightTextView hintTextView;
    @BindView(R.id.item_main_image)
    ImageView itemMainImage;
    @BindView(R.id.images_button)
    RelativeLayout imagesButton;
    @BindView(R.id.images_image_view)
    ImageView imagesImageView;
    @BindView(R.id.video_button)
    RelativeLayout videoButton;
    @BindView(R.id.trip_advisor_button)
    RelativeLayout tripAdvisorButton;
    @BindView(R.id.item_name)
    NexaBoldTextView itemName;
    @BindView(R.id.item_location_name)
    NexaLightTextView itemLocationName;
    @BindView(R.id.item_rating_bar)
    RatingBar itemRatingBar;

    @BindView(R.id.location_distance_number)
    NexaBoldTextView locationDistanceNumber;
    @BindView(R.id.location_distance_unit)
    NexaLightTextView locationDistanceUnit;
    @BindView(R.id.item_description)
    NexaLightTextView itemDescription;
    @BindView(R.id.expand_text_icon)
    ImageView expandTextIcon;
    /**
     * Pager for the related-data tabs. configureRelatedData gives it its adapter and its page
     * listener, and tabsIndicator is tied to it.
     */
    @BindView(R.id.related_data_mview_pager)
    ViewPager itemRelatedDataViewPager;
    @BindView(R.id.related_data_page_titles_magic_indicator)
    MagicIndicator tabsIndicator;
    @BindView(R.id.related_data_layout_holder)
    LinearLayout relatedDataLayoutHolder;
    @BindView(R.id.share_button)
    RelativeLayout shareButton;
    /**
     * Optional binding, so onCreateView checks it for null before the first setText.
     * configureButtons and the configure* helpers later set its text or visibility for the screen
     * types that use it.
     */
    @Nullable
    @BindView(R.id.book_now_button)
    NexaBoldTextView bookNowButton;
    @BindView(R.id.location_button)
    RelativeLayout locationButton;
    @BindView(R.id.call_button)
    RelativeLayout callButton;
    @BindView(R.id.favorite_button)
    RelativeLayout favoriteButton;
    /**
     * When the inflated layout has no slider frame, configureImageSlider does nothing at all, so
     * no slider views are touched.
     */
    @Nullable
    @BindView(R.id.images_view_pager_layout)
    FrameLayout imagesViewPagerLayout;
    @BindView(R.id.images_view_pager)
    ViewPager imagesViewPager;
    @BindView(R.id.images_view_pager_previous_button)
    ImageView imagesViewPagerPreviousButton;
    @BindView(R.id.images_view_pager_next_button)
    ImageView imagesViewPagerNextButton;
    @BindView(R.id.images_view_pager_indicator)
    CirclePageIndicator imagesViewPagerIndicator;
    @BindView(R.id.content_layout)
    LinearLayout contentLayout;
    @BindView(R.id.page_content_layout)
    LinearLayout pageContentLayout;
    @BindView(R.id.back_button)
    ImageButton backButton;
    @BindView(R.id.share_image_view)
    ImageView shareImageView;
    @BindView(R.id.video_image_view)
    ImageView videoImageView;
    @BindView(R.id.trip_advisoe_image_view)
    ImageView tripAdvisoeImageView;
    /**
     * The three social-link buttons below are hidden by configureButtons when their link is null
     * or empty, and each hidden one lowers the weight of the buttons row by one.
     */
    @BindView(R.id.facebook_button)
    RelativeLayout facebook_button;
    @BindView(R.id.instgram_button)
    RelativeLayout instgram_button;
    @BindView(R.id.ic_twi_button)
    RelativeLayout ic_twi_button;
    /**
     * Target of the three-part coin sentence built in updateCoins. When the layout has no such
     * view, updateCoins does no work, including the redeem check.
     */
    @Nullable
    @BindView(R.id.coins_text_view)
    NexaBoldTextView coinsTextView;
    @BindView(R.id.favorite_image_view)
    ImageView favoriteImageView;
    @BindView(R.id.phone_image_view)
    ImageView phoneImageView;
    @BindView(R.id.taxi_button)
    RelativeLayout taxiButton;
    @BindView(R.id.taxi_image_view)
    ImageView taxiImageView;
    @BindView(R.id.deal_original_price)
    NexaLightTextView dealOriginalPrice;
    @BindView(R.id.deal_current_price)
    NexaBoldTextView dealCurrentPrice;
    @BindView(R.id.deal_date)
    NexaLightTextView dealDate;
    /**
     * dateView and item_date_name are both checked for null in bindEventData before use, so event
     * binding still runs in a layout without them.
     */
    @Nullable
    @BindView(R.id.date_view)
    RelativeLayout dateView;
    @BindView(R.id.location_view)
    RelativeLayout addressView;
    @Nullable
    @BindView(R.id.item_date_name)
    NexaLightTextView item_date_name;
    @BindView(R.id.number_of_items_in_deals)
    NexaBoldTextView numberOfItemsInDeals;
    @BindView(R.id.available_coins_text_view)
    NexaLightTextView availableCoinsTextView;
    @BindView(R.id.deal_coin_price)
    NexaBoldTextView dealCoinPrice;
    @BindView(R.id.available_dates_recycler_view)
    RecyclerView availableDatesRecyclerView;
    @BindView(R.id.coins_img)
    ImageView coinIcon;
    @BindView(R.id.valid_at_any_day_text_view)
    NexaLightTextView validAtAnyDayTextView;
    @BindView(R.id.terms_and_conditions_button)
    NexaBoldTextView termsAndConditionsButton;
    /**
     * configureButtons replaces this row's layout params with a 40 dp height and a weight equal to
     * the number of buttons it did not hide.
     */
    @BindView(R.id.buttons_holder_layout)
    LinearLayout buttonsHolderLayout;
    @BindView(R.id.text_gradient_view)
    View textGradientView;
    @BindView(R.id.vertical_separator)
    View verticalSeparator;
    @BindView(R.id.person_details)
    NexaLightTextView personDetails;
    @BindView(R.id.people_icon)
    ImageView peopleIcon;
    @BindView(R.id.calendar_icon)
    ImageView calendarIcon;
    @BindView(R.id.ticket_icon)
    ImageView ticketIcon;
    @BindView(R.id.instant_icon)
    ImageView instantIcon;
    @BindView(R.id.selectableRoundedImageView)
    SelectableRoundedImageView selectableRoundedImageView;
    @BindView(R.id.bestSellerContainer)
    RelativeLayout bestSellerContainer;
    @BindView(R.id.gradient_view)
    View gradientView;
    /**
     * Holder for one RelatedItemsCustomView per outlet group, added by addOutlet. The page
     * listener of the related pager shows or hides it depending on the Reviews list of the
     * selected page.
     */
    @BindView(R.id.related_data_content_holder)
    LinearLayout relatedDataContentHolder;
    @BindView(R.id.location_image_view)
    ImageView locationImageView;
    /**
     * Optional binding, hidden by bindActivityData.
     */
    @Nullable
    @BindView(R.id.location_icon)
    ImageView locationIcon;
    /**
     * Optional binding. bindHotDealData checks it for null; updateCoins uses it inside a try
     * block, so a null value there only skips the disabling.
     */
    @Nullable
    @BindView(R.id.redeem_button)
    NexaBoldTextView redeemButton;


    /**
     * True while the description shows all its lines. toggleDescription flips it, and the layout
     * listeners in bindData and bindEventData set it to true when the text already fits without an
     * ellipsis.
     */
    private boolean isDescriptionExpanded = false;
    /**
     * Images shown by the slider, passed to the gallery screen by the images button, and checked
     * by configureButtons to hide that button. Each binder replaces it before configureButtons
     * runs.
     */
    private ArrayList<Image> images;
    /**
     * Text for the terms dialog. It is filled only by bindHotDealData or configureHotDeals, and
     * both hide the terms button when there are no terms.
     */
    private String termsAndConditions;
    /**
     * Screen type read from the arguments in onCreate. It defaults to 0 when the fragment has no
     * arguments or no such key.
     */
    private int screenType;
    /**
     * Text sent by the share button. Only the bindData cases set it, so for screen types bound by
     * another binder it keeps its default.
     */
    private String shareText;
    private Unbinder unbinder;
    /**
     * Favourite state from the details model, flipped locally after each favourite request that
     * returns a message, and used to pick the filled or empty heart.
     */
    private boolean isFavoredItem;
    /**
     * Coin price of the current hot deal, set in the screen type 4 branch of bindData and compared
     * with the stored balance in updateCoins.
     */
    String coins;

    /**
     * Only the screen type goes into the arguments Bundle; the listing object is set straight on
     * the instance. If the system recreates the fragment, dataItem is therefore null, and for most
     * screen types the exception thrown in callService reaches the catch in onViewCreated, which
     * goes back.
     */
    public static DetailsFragment newInstance(Object dataItem, int screenType) {
        DetailsFragment detailsFragment = new DetailsFragment();
        Bundle args = new Bundle();
        args.putInt(SCREEN_TYPE, screenType);
        detailsFragment.setDataItem(dataItem);
        detailsFragment.setArguments(args);
        return detailsFragment;
    }

    /**
     * The fields below are captured by configureButtons and read later by the click handlers, so
     * the click handlers see whatever the last bind stored.
     */
    private String videoId;
    private String phoneNumber;
    private LatLng itemCoordination;
    private String tripAdvisorId;
    /**
     * Set to true only by bindData. When the view is recreated with it already true, the delayed
     * task binds the stored details again instead of fetching them; screens bound by
     * bindEventData, bindHotDealData or bindActivityData leave it false and fetch again.
     */
    private boolean didLoadItem = false;
    /**
     * Social links stored by configureButtons and opened by the three social buttons in
     * onViewClicked.
     */
    String fac;
    String twitter;
    String inst;
    /**
     * Shared API reference used by the ticket requests. callService and favoriteItem take their
     * own reference from NetworkService instead.
     */
    private ApiService client = NetworkService.getInstance().getAPI();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, screenType keeps its field default of 0, the hotel code.
        if (getArguments() != null) {
            screenType = getArguments().getInt(SCREEN_TYPE, 0);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view;
        // Screen types 4 and 10 use the hot-deal layout; every other screen type uses the general
        // details layout. The @Nullable bindings cover views that only one of the two has.
        if (screenType == 4 || screenType == 10) {
            view = inflater.inflate(R.layout.hot_deals_details, container, false);
        } else {
            view = inflater.inflate(R.layout.fragment_details, container, false);
        }
        // consumes clicks so they don't reach views underneath
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                return;
            }
        });
        // Binding must come before any view field is used; the returned Unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        // Content stays hidden until a binder has filled it, so a failed fetch shows only the hint
        // layout.
        contentLayout.setVisibility(View.GONE);
        if (bookNowButton != null)
            bookNowButton.setText(LanguageDictionary.getInstance().getText("book-now"));
        // Screen type 4 labels the book button with the buy-coins text, matching onViewClicked,
        // where that button opens the store list for this type.
        if (screenType == 4) {
            bookNowButton.setText(LanguageDictionary.getInstance().getText("buy_coins_tab_name"));
        }


        // This hint is what the user sees whenever a details request fails or returns an
        // unsuccessful body.
        hintTextView.setText(LanguageDictionary.getInstance().getText("error_check_internet"));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A no-argument Handler posts to the looper of the calling thread, here the main thread,
        // so the delayed task may touch views directly.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                // A first view fetches the details; a view recreated after bindData has run reuses
                // the stored details model in dataItem.
                if (!didLoadItem) {
                    try {
                        callService();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any exception thrown while starting the request, such as a failed cast
                        // of dataItem, closes the screen through the activity's back handling.
                        getActivity().onBackPressed();
                    }
                } else {
                    try {
                        // An exception during a rebind is only printed, which can leave the
                        // content layout hidden.
                        bindData();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, 1000);
        // The app bar is set up at once, without waiting for the one-second delay or the network.
        configureAppBar();
    }

    /**
     * Sets the title text and icon by screen type. Screen type 12 matches no case, so for it the
     * title views keep what the layout gives them.
     */
    private void configureAppBar() {
        searchButton.setVisibility(View.GONE);
        switch (screenType) {
            case 1:
                screenTitleTextView.setText(LanguageDictionary.getInstance().getText("bars_resorts"));
                screenTitleImageView.setImageResource(R.drawable.ic_restaurants_listing);
                break;
            case 2:
                // A title stored under "OU_TIT" replaces the default outlet title;
                // onRelatedItemClicked stores it before opening a related item with screen type 2,
                // and onDestroyView clears it.
                String oTitle = AppRecord.get("OU_TIT", null);
                if (oTitle != null){
                    screenTitleTextView.setText(oTitle);
                }else{
                    screenTitleTextView.setText(LanguageDictionary.getInstance().getText("retail_outlets"));
                }

                screenTitleImageView.setImageResource(R.drawable.ic_outlets_listing);
                break;
            case 3:
                screenTitleTextView.setText(LanguageDictionary.getInstance().getText("events"));
                screenTitleImageView.setImageResource(R.drawable.ic_events_listing);
                break;
            case 0:
                screenTitleTextView.setText(LanguageDictionary.getInstance().getText("hotels_resorts"));
                screenTitleImageView.setImageResource(R.drawable.ic_hotels_listing);
                break;
            case 18:
                screenTitleTextView.setText(LanguageDictionary.getInstance().getText("airports_lounges"));
                screenTitleImageView.setImageResource(R.drawable.ic_airports_listing);
                break;
            case 15:
                screenTitleTextView.setText(LanguageDictionary.getInstance().getText("attractions_and_leisure"));
                screenTitleImageView.setImageResource(R.drawable.ic_leisure_listing);
                break;
            case 14:
                screenTitleTextView.setText(LanguageDictionary.getInstance().getText("beauty_and_fitness"));
                screenTitleImageView.setImageResource(R.drawable.ic_fitness_listing);
                break;
            // Screen type 11 reuses the hotel icon with the activities title.
            case 11:
                screenTitleTextView.setText(LanguageDictionary.getInstance().getText("Activities"));
                screenTitleImageView.setImageResource(R.drawable.ic_hotels_listing);
                break;
            case 10:
            case 4:
                screenTitleTextView.setText(LanguageDictionary.getInstance().getText("hot_deals"));
                screenTitleImageView.setImageResource(R.drawable.ic_deals_listing);
                break;
        }
    }

    /**
     * Starts one details request chosen by screen type, casting dataItem to the listing type that
     * screen expects. On success each callback stores the returned details model in dataItem and
     * calls the binder for that type; on an unsuccessful response or a failure it hides the
     * loading view and shows the hint. Retrofit's enqueue runs the callbacks on the main thread on
     * Android, which lets them change views.
     */
    private void callService() {
        if (loadingView != null)
            loadingView.setVisibility(View.VISIBLE);
        // A local reference is taken here instead of the field of the same name.
        ApiService client = NetworkService.getInstance().getAPI();
        switch (screenType) {
            case 1:
                //call restaurants service
                DetailsParameters parameters = new DetailsParameters(getActivity(), ((RestaurantListingItem) dataItem).getId());
                // Each request sends the stored token, or an empty string when none is stored,
                // together with the parameters built from the activity and the listing item's id.
                client.getRestaurantDetails(AppRecord.get("token", ""), parameters).enqueue(new Callback<RestaurantDetailsResponse>() {
                    @Override
                    public void onResponse(Call<RestaurantDetailsResponse> call, Response<RestaurantDetailsResponse> response) {
                        // The response can arrive after the fragment has been removed; isAdded
                        // stops the callback from touching views or the activity then.
                        if (isAdded()) {

                            // Both the HTTP status and the success flag inside the body must hold;
                            // anything else is shown as the connection hint.
                            if (response.isSuccessful() && response.body().isSuccessful()) {
                                try {

                                    // From here on dataItem holds the details model instead of the
                                    // listing item, and every later cast in the class relies on
                                    // that.
                                    dataItem = response.body().getData();
                                    bindData();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                loadingView.setVisibility(View.GONE);
                                hintLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<RestaurantDetailsResponse> call, Throwable t) {
                        if (isAdded()) {
                            loadingView.setVisibility(View.GONE);
                            hintLayout.setVisibility(View.VISIBLE);
                        }
                        // Failures are logged even when the fragment is no longer added.
                        Log.d(TAG, "onFailure: " + t.getMessage());
                    }
                });
                break;

            // Unlike most other cases, the hotel and outlet cases wrap the whole request in an
            // empty catch, so a failed cast here does not reach the catch in onViewCreated and the
            // screen stays on the loading view.
            case 0:
                //call hotels service
                try {
                    DetailsParameters parameters2 = new DetailsParameters(getActivity(), ((HotelListingItem) dataItem).getId());
                    client.getHotelDetails(AppRecord.get("token", ""), parameters2).enqueue(new Callback<HotelDetailsResponse>() {
                        @Override
                        public void onResponse(Call<HotelDetailsResponse> call, Response<HotelDetailsResponse> response) {
                            if (isAdded()) {
                                if (response.isSuccessful() && response.body().isSuccessful()) {
                                    dataItem = response.body().getData();
                                    bindData();
                                } else {
                                    loadingView.setVisibility(View.GONE);
                                    hintLayout.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<HotelDetailsResponse> call, Throwable t) {
                            if (isAdded()) {
                                loadingView.setVisibility(View.GONE);
                                hintLayout.setVisibility(View.VISIBLE);
                            }
                            Log.d(TAG, "onFailure: " + t.getMessage());
                        }
                    });
                } catch (Exception e) {
                }
                break;


            case 2:
                //call outlets service
                try {
                    final DetailsParameters parameters3 = new DetailsParameters(getActivity(), ((OutletListingItem) dataItem).getId());
                    client.getOutletDetails(AppRecord.get("token", ""), parameters3).enqueue(new Callback<OutletDetailsResponse>() {
                        @Override
                        public void onResponse(Call<OutletDetailsResponse> call, Response<OutletDetailsResponse> response) {
                            if (isAdded()) {

                                if (response.isSuccessful() && response.body().isSuccessful()) {
                                    try {
                                        dataItem = response.body().getData();
                                        bindData();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    loadingView.setVisibility(View.GONE);
                                    hintLayout.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<OutletDetailsResponse> call, Throwable t) {
                            if (isAdded()) {
                                loadingView.setVisibility(View.GONE);
                                hintLayout.setVisibility(View.VISIBLE);
                            }
                            Log.d(TAG, "onFailure: " + t.getMessage());
                        }
                    });
                } catch (Exception e) {
                }
                break;

            // Events are bound by bindEventData, not bindData, so didLoadItem stays false for
            // them.
            case 3:
                //call events service
                DetailsParameters parameters4 = new DetailsParameters(getActivity(), ((EventListingItem) dataItem).getId());
                client.getEventDetails(AppRecord.get("token", ""), parameters4).enqueue(new Callback<EventDetailsResponse>() {
                    @Override
                    public void onResponse(Call<EventDetailsResponse> call, Response<EventDetailsResponse> response) {
                        if (isAdded()) {

                            if (response.isSuccessful() && response.body().isSuccessful()) {
                                try {
                                    dataItem = response.body().getData();
                                    bindEventData();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                loadingView.setVisibility(View.GONE);
                                hintLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<EventDetailsResponse> call, Throwable t) {
                        if (isAdded()) {
                            loadingView.setVisibility(View.GONE);
                            hintLayout.setVisibility(View.VISIBLE);
                        }
                        Log.d(TAG, "onFailure: " + t.getMessage());
                    }
                });
                break;

            // Screen type 12 starts from a RelatedEvent but calls the same event endpoint and
            // binder as screen type 3.
            case 12:
                //call events service for a related event
                DetailsParameters parameters11 = new DetailsParameters(getActivity(), ((RelatedEvent) dataItem).getId());
                client.getEventDetails(AppRecord.get("token", ""), parameters11).enqueue(new Callback<EventDetailsResponse>() {
                    @Override
                    public void onResponse(Call<EventDetailsResponse> call, Response<EventDetailsResponse> response) {
                        if (isAdded()) {

                            if (response.isSuccessful() && response.body().isSuccessful()) {
                                try {
                                    dataItem = response.body().getData();
                                    bindEventData();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                loadingView.setVisibility(View.GONE);
                                hintLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<EventDetailsResponse> call, Throwable t) {
                        if (isAdded()) {
                            loadingView.setVisibility(View.GONE);
                            hintLayout.setVisibility(View.VISIBLE);
                        }
                        Log.d(TAG, "onFailure: " + t.getMessage());
                    }
                });
                break;

            case 4:
                //call hot deals service

                final DetailsParameters parameters5 = new DetailsParameters(getActivity(), (dataItem instanceof HotDealDetails) ? ((HotDealDetails) dataItem).getId() : ((HotDealListingItem) dataItem).getId());
                // Screen type 4 accepts either a HotDealDetails already loaded or a
                // HotDealListingItem, taking the id from whichever it is, and the full deal is
                // then bound through bindData.
                client.getHotDealDetails(AppRecord.get("token", ""), parameters5).enqueue(new Callback<HotDealDetailsResponse>() {
                    @Override
                    public void onResponse(Call<HotDealDetailsResponse> call, Response<HotDealDetailsResponse> response) {
                        if (isAdded()) {

                            if (response.isSuccessful() && response.body().isSuccessful()) {
                                try {
                                    dataItem = response.body().getData();
                                    bindData();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                loadingView.setVisibility(View.GONE);
                                hintLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<HotDealDetailsResponse> call, Throwable t) {
                        if (isAdded()) {
                            loadingView.setVisibility(View.GONE);
                            hintLayout.setVisibility(View.VISIBLE);
                        }
                        Log.d(TAG, "onFailure: " + t.getMessage());
                    }
                });
                break;

            case 10:
                //call hot deals service
                DetailsParameters parameters6 = new DetailsParameters(getActivity(), ((RelatedHotDeal) dataItem).getId());
                // Screen type 10 fetches the same deal details as screen type 4 but binds them
                // with bindHotDealData, which fills the deal price, coin and date views instead of
                // the bindData path.
                client.getHotDealDetails(AppRecord.get("token", ""), parameters6).enqueue(new Callback<HotDealDetailsResponse>() {
                    @Override
                    public void onResponse(Call<HotDealDetailsResponse> call, Response<HotDealDetailsResponse> response) {
                        if (isAdded()) {

                            if (response.isSuccessful() && response.body().isSuccessful()) {
                                try {
                                    dataItem = response.body().getData();
                                    bindHotDealData();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                loadingView.setVisibility(View.GONE);
                                hintLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<HotDealDetailsResponse> call, Throwable t) {
                        if (isAdded()) {
                            loadingView.setVisibility(View.GONE);
                            hintLayout.setVisibility(View.VISIBLE);
                        }
                        Log.d(TAG, "onFailure: " + t.getMessage());
                    }
                });
                break;

            case 15:
                //call attractions service
                DetailsParameters parameters7 = new DetailsParameters(getActivity(), ((AttractionListingItem) dataItem).getId());
                // The attraction, beauty and airport cases follow the restaurant pattern with
                // their own listing type, endpoint and details model, all bound by bindData.
                client.getAttractionDetails(AppRecord.get("token", ""), parameters7).enqueue(new Callback<AttractionDetailsResponse>() {
                    @Override
                    public void onResponse(Call<AttractionDetailsResponse> call, Response<AttractionDetailsResponse> response) {
                        if (isAdded()) {

                            if (response.isSuccessful() && response.body().isSuccessful()) {
                                try {
                                    dataItem = response.body().getData();
                                    bindData();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                loadingView.setVisibility(View.GONE);
                                hintLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<AttractionDetailsResponse> call, Throwable t) {
                        if (isAdded()) {
                            loadingView.setVisibility(View.GONE);
                            hintLayout.setVisibility(View.VISIBLE);
                        }
                        Log.d(TAG, "onFailure: " + t.getMessage());
                    }
                });
                break;

            case 14:
                //call beauty service
                DetailsParameters parameters8 = new DetailsParameters(getActivity(), ((BeautyFitnessListingItem) dataItem).getId());
                client.getBeautyDetails(AppRecord.get("token", ""), parameters8).enqueue(new Callback<BeautyFitnessDetailsResponse>() {
                    @Override
                    public void onResponse(Call<BeautyFitnessDetailsResponse> call, Response<BeautyFitnessDetailsResponse> response) {
                        if (isAdded()) {

                            if (response.isSuccessful() && response.body().isSuccessful()) {
                                try {
                                    dataItem = response.body().getData();
                                    bindData();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                loadingView.setVisibility(View.GONE);
                                hintLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BeautyFitnessDetailsResponse> call, Throwable t) {
                        if (isAdded()) {
                            loadingView.setVisibility(View.GONE);
                            hintLayout.setVisibility(View.VISIBLE);
                        }
                        Log.d(TAG, "onFailure: " + t.getMessage());
                    }
                });
                break;

            case 18:
                //call airports service
                DetailsParameters parameters9 = new DetailsParameters(getActivity(), ((AirportListingItem) dataItem).getId());
                client.getAirportDetails(AppRecord.get("token", ""), parameters9).enqueue(new Callback<AirportDetailsResponse>() {
                    @Override
                    public void onResponse(Call<AirportDetailsResponse> call, Response<AirportDetailsResponse> response) {
                        if (isAdded()) {

                            if (response.isSuccessful() && response.body().isSuccessful()) {
                                try {
                                    dataItem = response.body().getData();
                                    bindData();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                loadingView.setVisibility(View.GONE);
                                hintLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<AirportDetailsResponse> call, Throwable t) {
                        if (isAdded()) {
                            loadingView.setVisibility(View.GONE);
                            hintLayout.setVisibility(View.VISIBLE);
                        }
                        Log.d(TAG, "onFailure: " + t.getMessage());
                    }
                });
                break;
            case 11:
                //call activities service
                DetailsParameters parameters10 = new DetailsParameters(getActivity(), ((ActivityListingItem) dataItem).getId());
                // Activities are bound by bindActivityData, a reduced view with no action buttons
                // or related tabs.
                client.getActivityDetails(AppRecord.get("token", ""), parameters10).enqueue(new Callback<ActivityDetailsResponse>() {
                    @Override
                    public void onResponse(Call<ActivityDetailsResponse> call, Response<ActivityDetailsResponse> response) {
                        if (isAdded()) {

                            if (response.isSuccessful() && response.body().isSuccessful()) {
                                try {
                                    dataItem = response.body().getData();
                                    bindActivityData();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                loadingView.setVisibility(View.GONE);
                                hintLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ActivityDetailsResponse> call, Throwable t) {
                        if (isAdded()) {
                            loadingView.setVisibility(View.GONE);
                            hintLayout.setVisibility(View.VISIBLE);
                        }
                        Log.d(TAG, "onFailure: " + t.getMessage());
                    }
                });
                break;

        }

    }

    //fill activity
    private void bindActivityData() {
        // Binds an activity as a single-image page: name, optional distance and HTML description
        // only. Every other header part, the buttons row and the related sections are hidden, so
        // configureButtons and configureRelatedData are never called for this type.
        ActivityDetails data = (ActivityDetails) dataItem;
        // The slider gets a one-item list made from the main image URL, which also hides both
        // slider arrows.
        images = new ArrayList<>();
        Image image = new Image();
        image.setUrl(data.getImage());
        images.add(image);
        configureImageSlider(images);
        buttonsHolderLayout.setVisibility(View.GONE);
        itemName.setText(data.getName());
        // A distance of exactly 0 is treated as unknown and hides the number, unit and separator;
        // any other value is written with no unit text set here.
        if (data.getDistance() == 0) {
            locationDistanceUnit.setVisibility(View.GONE);
            locationDistanceNumber.setVisibility(View.GONE);
            verticalSeparator.setVisibility(View.GONE);
        } else {
            locationDistanceNumber.setText("" + data.getDistance());
        }
        // The description is HTML; HtmlFormatter turns it into styled text and resolves image tags
        // through the view's resources.
        Spanned description = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(data.getDescription()).setImageGetter(new HtmlResImageGetter(itemDescription.getContext())));
        itemDescription.setText(description);
        locationIcon.setVisibility(View.GONE);
        itemLocationName.setVisibility(View.GONE);
        verticalSeparator.setVisibility(View.GONE);
        itemRatingBar.setVisibility(View.GONE);
        gradientView.setVisibility(View.GONE);
        expandTextIcon.setVisibility(View.GONE);
        relatedDataLayoutHolder.setVisibility(View.GONE);
        relatedDataContentHolder.setVisibility(View.GONE);
        // Showing the content and hiding the loader come last, after every view has been filled.
        loadingView.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);

    }

    /**
     * Binds a deal for screen type 10 using the hot-deal layout: slider, name, outlet,
     * description, prices, coins, quantity, dates, terms and the action buttons. The values come
     * straight from the HotDealDetails in dataItem, and several optional parts are guarded by
     * empty catch blocks so one absent value does not stop the rest.
     */
    private void bindHotDealData() {

        HotDealDetails data = (HotDealDetails) dataItem;
        // The main image goes first and the deal photos follow it, so the slider opens on the main
        // image.
        images = new ArrayList<>();
        Image image = new Image();
        image.setUrl(data.getImage());
        images.add(image);
        // If the photo list cannot be appended, the exception skips the slider set-up as well,
        // leaving the slider unconfigured.
        try {
            images.addAll(data.getPhotos());
            configureImageSlider(images);
        } catch (Exception ex) {

        }
        buttonsHolderLayout.setVisibility(View.VISIBLE);
        itemName.setText(data.getName());
        itemLocationName.setText(data.getOutletName());
        // An empty description hides the view; a null one throws on equalsIgnoreCase and the catch
        // hides it too.
        try {
            if (data.getDescription().equalsIgnoreCase("")) {
                itemDescription.setVisibility(View.GONE);
            } else {
                Spanned description = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(data.getDescription()).setImageGetter(new HtmlResImageGetter(itemDescription.getContext())));
                itemDescription.setText(description);

            }

        } catch (Exception e) {
            itemDescription.setVisibility(View.GONE);
        }
        if (data.getDistance() == 0) {
            locationDistanceNumber.setVisibility(View.GONE);
            locationDistanceUnit.setVisibility(View.GONE);
            verticalSeparator.setVisibility(View.GONE);

        } else {
            locationDistanceNumber.setText("" + data.getDistance());
        }
        // Coin price, struck-through price and discounted price are all shown as returned by the
        // model, with the currency text put directly before the two amounts.
        dealCoinPrice.setText(data.getPoints());
        dealOriginalPrice.setText(data.getCurrency() + data.getPricePerPerson());
        dealCurrentPrice.setText(data.getCurrency() + data.getDiscountPrice());
        dealDate.setText(data.getFormattedDates());
        // Shows available over total, for example 3 available of 10 gives "3/10".
        numberOfItemsInDeals.setText(data.getAvailableQuantity() + "/" + data.getQuantity());
        // Builds persons, the dictionary word for persons, a dash, then the price per person; for
        // example 2 persons at currency "X" and price "40" gives "2 <persons> - X40/<person>".
        personDetails.setText(data.getPersons() + " " + LanguageDictionary.getInstance().getText("persons")
                + " - " + data.getCurrency() + data.getDiscountPrice() + "/" + LanguageDictionary.getInstance().getText("person"));
        // The balance is read from local storage under "account.cons", with "0" when nothing is
        // stored.
        availableCoinsTextView.setText(LanguageDictionary.getInstance().getText("coins_available") + ": " + AppRecord.get("account.cons", "0"));
        if (redeemButton != null) {
            try {
                // Disables redeeming when the stored balance is lower than the deal's points, for
                // example 40 against 50. A value that is not a whole number, such as "12.5",
                // throws in parseInt and leaves the button as it was.
                if (Integer.parseInt(AppRecord.get("account.cons", "0")) < Integer.parseInt(data.getPoints()))
                    redeemButton.setEnabled(false);
            } catch (Exception e) {
            }
        }

        try {
            // Only the value "1" shows the valid-any-day label; any other value hides it, and a
            // null value throws and is hidden by the catch.
            if (data.getValidAtAnyDay().equalsIgnoreCase("1"))
                validAtAnyDayTextView.setVisibility(View.VISIBLE);
            else
                validAtAnyDayTextView.setVisibility(View.GONE);
        } catch (Exception e) {
            validAtAnyDayTextView.setVisibility(View.GONE);
        }
        if (data.getAvailableDates() != null) {

            try {
                // The raw cast hands the model's list to the adapter as an ArrayList; the list
                // view is shown only if this succeeds.
                DealAvailableDatesAdapter adapter = new DealAvailableDatesAdapter((ArrayList) data.getAvailableDates());

                availableDatesRecyclerView.setAdapter(adapter);
                availableDatesRecyclerView.setVisibility(View.VISIBLE);

            } catch (Exception e) {

            }
        }

        //instantIcon
        if (data.getType().equalsIgnoreCase("instant")) {
            instantIcon.setVisibility(View.VISIBLE);
        } else {
            instantIcon.setVisibility(View.GONE);
        }
        // Terms are kept for the terms dialog, each followed by a newline, so two terms give
        // "A\nB\n"; without terms the button is hidden.
        if (data.getTerms() != null && data.getTerms().size() > 0) {
            StringBuilder termsBuilder = new StringBuilder();
            for (String term : data.getTerms()) {
                termsBuilder.append(term);
                termsBuilder.append("\n");
            }
            termsAndConditions = termsBuilder.toString();
        } else {
            termsAndConditionsButton.setVisibility(View.GONE);
        }
        // Adds the strike-through flag to the paint flags already on the view, keeping the others.
        dealOriginalPrice.setPaintFlags(dealOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // No TripAdvisor id is passed here and the outlet mobile is used as the phone number, so
        // the call button depends on that mobile.
        configureButtons(data.getYoutubeId(), data.getOutletMobile(), data.getCoords(), null, data.getFacebook(), data.getInstagram(), data.getTwitter());
        loadingView.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);

    }


    /**
     * Binds an event for screen types 3 and 12: one image, book button, date range, name, location
     * line and HTML description, then a related pager with only a details page and a dates page.
     * Buttons, rating and distance are hidden for events.
     */
    private void bindEventData() {
        EventDetails data = (EventDetails) dataItem;
        LinkedHashMap<String, String> example = new LinkedHashMap<String, String>();
        LinkedHashMap<String, String> available_dates_map = new LinkedHashMap<String, String>();
        images = new ArrayList<>();
        Image image = new Image();
        image.setUrl(data.getImage());
        images.add(image);

        // The book button follows the event's own visibility flag; in onViewClicked screen type 3
        // opens bookEvent while 12 has no book action.
        bookNowButton.setVisibility(data.isBookButtnVisible() ? View.VISIBLE : View.GONE);

        configureImageSlider(images);
        try {
            // Both dates are parsed as day-month-year and rewritten as a three-letter English
            // month, day, comma and four-digit year, with no space after the comma; the English
            // locale keeps the month names fixed whatever the device language. If either date
            // fails to parse, neither the date text nor the date view is changed.
            Date fromDate = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).parse(data.getFromDate());
            String fromDateString = new SimpleDateFormat("MMM dd,yyyy", Locale.ENGLISH).format(fromDate);


            Date toDate = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).parse(data.getToDate());
            String toDateString = new SimpleDateFormat("MMM dd,yyyy", Locale.ENGLISH).format(toDate);

            if (item_date_name != null)
                item_date_name.setText("   " + fromDateString + " - " + toDateString);

            if (dateView != null)
                dateView.setVisibility(View.VISIBLE);

        } catch (Exception e) {
        }
        // Events get no action buttons row, so configureButtons is not called for them.
        buttonsHolderLayout.setVisibility(View.GONE);
        itemRatingBar.setVisibility(View.GONE);


        itemName.setText(data.getName());
        // The hotel name and city take priority; the outlet name and city are used only when there
        // is no hotel name, and with neither the location line keeps its layout text.
        if (data.getHotelName() != null) {
            itemLocationName.setText(data.getHotelName() + ", " + data.getHotel_city());

        } else if (data.getOutletName() != null) {
            itemLocationName.setText(data.getOutletName() + ", " + data.getOutlet_city());
        }


        Spanned description = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(data.getDescription()).setImageGetter(new HtmlResImageGetter(itemDescription.getContext())));
        itemDescription.setText(description);
        locationDistanceUnit.setVisibility(View.GONE);
        locationDistanceNumber.setVisibility(View.GONE);
        verticalSeparator.setVisibility(View.GONE);

        // Only the details map and the available-dates map are given, so the pager can hold at
        // most a details tab and a dates tab.
        configureRelatedData(null, null, getDetailsMap(data), null, null, null, null, null, null, null, null, null, null, null, getDetailsAvailableDates(data), null, null);
        // The listener waits until the description has been laid out, since line and ellipsis
        // counts are only known then.
        itemDescription .getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                Layout layout = itemDescription.getLayout();
                if (layout != null) {
                    int linesCount = layout.getLineCount();
                    if (linesCount > 0) {
                        // An ellipsis on the last line means the text was cut, so the expand icon
                        // stays and the state is collapsed. Otherwise the text fits, the icon and
                        // gradient are hidden and the state is marked expanded.
                        if (layout.getEllipsisCount(linesCount - 1) > 0) {
                            isDescriptionExpanded = false;
                        } else {
                            Log.d(TAG, "Text is not ellipsized");
                            expandTextIcon.setVisibility(View.GONE);
                            gradientView.setVisibility(View.GONE);
                            isDescriptionExpanded = true;
                        }
                    }
                }
                // removeOnGlobalLayoutListener exists only from API 16, so on older devices the
                // listener stays and runs on every layout pass.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    itemDescription.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
        loadingView.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Binds the screen types served by the general details models (0, 1, 2, 14, 15, 18) and the
     * full deal of screen type 4. Each case reads its model into the local lists and maps, then
     * the shared tail builds the slider and the related pager from them. Each case sits in its own
     * try block, so an exception skips the rest of that case, configureButtons included, while the
     * tail still runs with whatever was gathered.
     */
    private void bindData() {
        // Marked before anything else, so a rebind after a recreated view happens even if binding
        // below throws.
        didLoadItem = true;
        // Every collection starts empty, so a screen type that does not set one still passes
        // something to configureRelatedData and the matching tab stays out.
        images = new ArrayList<>();
        LinkedHashMap<String, String> details_map = new LinkedHashMap<String, String>();
        LinkedHashMap<String, String> menu_map = new LinkedHashMap<String, String>();
        LinkedHashMap<String, String> pdf_map = new LinkedHashMap<String, String>();
        ArrayList<ActivityListingItem> activities = new ArrayList<ActivityListingItem>();
        ArrayList<RelatedHotDeal> outlethotdeals = new ArrayList<RelatedHotDeal>();
        ArrayList<RelatedEvent> events = new ArrayList<RelatedEvent>();
        ArrayList<Benefits> benifits = new ArrayList<>();
        List<HotDealDetails> hotDealDetails = new ArrayList<>();
        ArrayList<CertificateListingItem> vouchers = new ArrayList<>();
        LinkedHashMap<String, String> facilities = new LinkedHashMap<String, String>();
        ArrayList<Reviews> reviews = new ArrayList<>();
        ReviewsStatics reviewsStatics = null;
        HotDealDetails currentHotDeal = null;
        String bookerBenefits = null;
        String menuTitle = null;

        switch (screenType) {
            case 1:
                try {
                    RestaurantDetails restaurantDetails = (RestaurantDetails) dataItem;
                    configureOutlet(restaurantDetails);
                    // A null hot-deal list is replaced by the outlet's hot deals;
                    // configureRelatedData turns a still-null list into an empty one.
                    hotDealDetails = restaurantDetails.getHotdeals();
                    if (hotDealDetails == null)
                        hotDealDetails = restaurantDetails.getOutletHotdeals();
                    // The photos are read before configureButtons, which checks this field to hide
                    // the images button.
                    images = (ArrayList<Image>) restaurantDetails.getPhotos();
                    activities = (ArrayList<ActivityListingItem>) restaurantDetails.getActivities();
                    if (restaurantDetails.getFacilities() != null)
                        facilities = getFacilitiesMap(restaurantDetails);
                    benifits = (ArrayList<Benefits>) restaurantDetails.getBenefits();
                    // A null Reviews list stays null here and becomes empty in
                    // configureRelatedData; the list is copied so the summary entry is not added
                    // to the model's own list.
                    reviews = restaurantDetails.getReviews() == null ? null : new ArrayList<>(restaurantDetails.getReviews());
                    reviewsStatics = restaurantDetails.getReviews_statics();
                    // A Reviews entry built from the statistics is inserted at index 0 of a copy
                    // of the model's list, so the first review row is the summary and a rebuilt
                    // view does not add it again. It is only added when at least one review exists.
                    if (reviews != null && reviews.size() > 0)
                        reviews.add(0, new Reviews(restaurantDetails.getReviews_statics()));
                    // getMenuMap iterates the menu list directly, so a null menu throws and skips
                    // the rest of this case.
                    menu_map = getMenuMap(restaurantDetails);
                    details_map = getDetailsMap(restaurantDetails);
                    outlethotdeals = (ArrayList<RelatedHotDeal>) restaurantDetails.getHotDeals();
                    events = (ArrayList<RelatedEvent>) restaurantDetails.getEvents();
                    vouchers = (ArrayList<CertificateListingItem>) restaurantDetails.getVouchers();

                    // Share text is name, address, phone and website on four lines; a null part is
                    // written as the text "null".
                    shareText = restaurantDetails.getName() + "\n" + restaurantDetails.getAddress() + "\n" + restaurantDetails.getPhone() + "\n" + restaurantDetails.getWebsite();
                    isFavoredItem = restaurantDetails.isFavorite();
                    configureButtons(restaurantDetails.getYoutubeId(), restaurantDetails.getPhone(), restaurantDetails.getCoords(), restaurantDetails.getTripAdvisorId(), restaurantDetails.getFacebook(), restaurantDetails.getInstagram(), restaurantDetails.getTwitter());
                    // Name and id are kept for the rating dialog and the favourite requests, which
                    // run after binding.
                    dataItemName = restaurantDetails.getName();
                    dataItemId = restaurantDetails.getId();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    // Outlets follow the restaurant path except that no menu map is built, so no
                    // menu tab appears.
                    OutletDetails outletDetails = (OutletDetails) dataItem;
                    configureOutlet(outletDetails);
                    hotDealDetails = outletDetails.getHotdeals();
                    if (hotDealDetails == null)
                        hotDealDetails = outletDetails.getOutletHotdeals();
                    images = (ArrayList<Image>) outletDetails.getPhotos();
                    activities = (ArrayList<ActivityListingItem>) outletDetails.getActivities();
                    if (outletDetails.getFacilities() != null)
                        facilities = getFacilitiesMap(outletDetails);
                    benifits = (ArrayList<Benefits>) outletDetails.getBenefits();
                    reviews = outletDetails.getReviews() == null ? null : new ArrayList<>(outletDetails.getReviews());
                    reviewsStatics = outletDetails.getReviewsStatistics();
                    if (reviews != null && reviews.size() > 0)
                        reviews.add(0, new Reviews(outletDetails.getReviewsStatistics()));
                    details_map = getDetailsMap(outletDetails);
                    outlethotdeals = (ArrayList<RelatedHotDeal>) outletDetails.getHotDeals();
                    events = (ArrayList<RelatedEvent>) outletDetails.getEvents();
                    vouchers = (ArrayList<CertificateListingItem>) outletDetails.getVouchers();

                    shareText = outletDetails.getName() + "\n" + outletDetails.getAddress() + "\n" + outletDetails.getPhone() + "\n" + outletDetails.getWebsite();
                    isFavoredItem = outletDetails.isFavorite();
                    configureButtons(outletDetails.getYoutubeId(), outletDetails.getPhone(), outletDetails.getCoords(), outletDetails.getTripAdvisorId(), outletDetails.getFacebook(), outletDetails.getInstagram(), outletDetails.getTwitter());
                    dataItemName = outletDetails.getName();
                    dataItemId = outletDetails.getId();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 0:
                try {
                    HotelDetails hotelDetails = (HotelDetails) dataItem;
                    // Hotels take the same hot-deal fallback as restaurants before configureHotel
                    // fills the header.
                    hotDealDetails = hotelDetails.getHotdeals();
                    if (hotDealDetails == null)
                        hotDealDetails = hotelDetails.getOutletHotdeals();
                    configureHotel(hotelDetails);
                    images = (ArrayList<Image>) hotelDetails.getPhotos();
                    activities = (ArrayList<ActivityListingItem>) hotelDetails.getActivities();
                    if (hotelDetails.getFacilities() != null)
                        facilities = getFacilitiesMap(hotelDetails);
                    benifits = (ArrayList<Benefits>) hotelDetails.getBenefits();
                    reviews = hotelDetails.getReviews() == null ? null : new ArrayList<>(hotelDetails.getReviews());
                    reviewsStatics = hotelDetails.getReviewsStatistics();
                    if (reviews != null && reviews.size() > 0)
                        reviews.add(0, new Reviews(hotelDetails.getReviewsStatistics()));
                    details_map = getDetailsMap(hotelDetails);
                    outlethotdeals = (ArrayList<RelatedHotDeal>) hotelDetails.getHotDeals();
                    // The hotel's outlets are not a pager tab; configureRelatedItems adds them as
                    // grouped views under the pager.
                    ArrayList<OutletListingItem> outlets = (ArrayList<OutletListingItem>) hotelDetails.getOutlets();
                    events = (ArrayList<RelatedEvent>) hotelDetails.getEvents();
                    vouchers = (ArrayList<CertificateListingItem>) hotelDetails.getVouchers();

                    shareText = hotelDetails.getName() + "\n" + hotelDetails.getAddress() + "\n" + hotelDetails.getPhone() + "\n" + hotelDetails.getWebsite();
                    isFavoredItem = hotelDetails.isFavorite();
                    configureButtons(hotelDetails.getYoutubeId(), hotelDetails.getPhone(), hotelDetails.getCoords(), hotelDetails.getTripAdvisorId(), hotelDetails.getFacebook(), hotelDetails.getInstagram(), hotelDetails.getTwitter());

                    configureRelatedItems(outlets);


                    dataItemName = hotelDetails.getName();
                    dataItemId = hotelDetails.getId();
                    // Only hotels pass booker benefits, and a non-null value adds the booker
                    // benefits tab.
                    bookerBenefits = hotelDetails.getBookerBenefits();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                try {
                    // The full deal is kept as currentHotDeal, which adds a details tab in
                    // configureRelatedData and is passed to the pager adapter.
                    HotDealDetails hotDealDetails2 = (HotDealDetails) dataItem;
                    currentHotDeal = hotDealDetails2;
                    configureHotDeals(hotDealDetails2);
                    images = (ArrayList<Image>) hotDealDetails2.getPhotos();

                    // The photo list is copied before the main image is added, so the model's own
                    // list is not changed; here the main image ends up last, unlike
                    // bindHotDealData where it comes first.
                    if (images == null) {
                        images = new ArrayList<>();
                    } else {
                        images = new ArrayList<>(images);
                    }
                    Image image = new Image();
                    image.setUrl(hotDealDetails2.getImage());
                    images.add(image);
                    // Facilities come from the deal's hotel facilities and are read only when that
                    // list is not null.
                    if (hotDealDetails2.getHotel_facilities() != null)
                        facilities = getFacilitiesMap(hotDealDetails2);
                    // The main image is loaded with a placeholder shown until Glide has it.
                    Glide.with(getActivity()).load(hotDealDetails2.getImage()).placeholder(R.drawable.placeholder_image).into(itemMainImage);
                    try {
                        // The supplier image is loaded as a bitmap into the rounded image view; a
                        // failure here is ignored so the rest of the deal still binds.
                        Glide.with(getActivity()).load(hotDealDetails2.getSupplier_image()).asBitmap().into(selectableRoundedImageView);
                    } catch (Exception e) {

                    }

                    try {
                        // The best-seller badge follows the deal's flag.
                        if (hotDealDetails2.isBest_seller()) {
                            bestSellerContainer.setVisibility(View.VISIBLE);
                        } else {
                            bestSellerContainer.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {

                    }

                    // The coin price must be stored before updateCoins, which compares it with the
                    // balance; the direct call draws the coin sentence without waiting for an
                    // EventBus post.
                    coins = hotDealDetails2.getCoins();
                    updateCoins(new PointsUpdatedEvent());


                    shareText = hotDealDetails2.getName();
                    // The outlet menu, when present, becomes the single entry of the map that adds
                    // a second tab titled menu.
                    pdf_map = getMenuMapHotDails(hotDealDetails2);

                    // Deals pass no phone number and no TripAdvisor id, so the call button is
                    // always hidden for them.
                    configureButtons(hotDealDetails2.getYoutubeId(), null, hotDealDetails2.getCoords(), null, hotDealDetails2.getFacebook(), hotDealDetails2.getInstagram(), hotDealDetails2.getTwitter());
                    dataItemName = hotDealDetails2.getName();
                    dataItemId = hotDealDetails2.getId();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 15:
                try {
                    AttractionDetails attractionDetails = (AttractionDetails) dataItem;
                    // Attractions build their menu map from the same menu list type as
                    // restaurants, shown under the offers title set just below.
                    configureAttraction(attractionDetails);
                    images = (ArrayList<Image>) attractionDetails.getPhotos();
                    activities = (ArrayList<ActivityListingItem>) attractionDetails.getActivities();
                    if (attractionDetails.getFacilities() != null)
                        facilities = getFacilitiesMap(attractionDetails);
                    benifits = (ArrayList<Benefits>) attractionDetails.getBenefits();
                    reviews = attractionDetails.getReviews() == null ? null : new ArrayList<>(attractionDetails.getReviews());
                    reviewsStatics = attractionDetails.getReviewsStatistics();
                    if (reviews != null && reviews.size() > 0)
                        reviews.add(0, new Reviews(attractionDetails.getReviewsStatistics()));
                    // menuTitle renames the menu tab; when left null, configureRelatedData uses
                    // the dictionary text for menu.
                    menuTitle = LanguageDictionary.getInstance().getText("offers");
                    menu_map = getMenuMapAttraction(attractionDetails);
                    details_map = getDetailsMap(attractionDetails);
                    outlethotdeals = (ArrayList<RelatedHotDeal>) attractionDetails.getHotDeals();
                    events = (ArrayList<RelatedEvent>) attractionDetails.getEvents();
                    vouchers = (ArrayList<CertificateListingItem>) attractionDetails.getVouchers();

                    shareText = attractionDetails.getName() + "\n" + attractionDetails.getAddress() + "\n" + attractionDetails.getPhone() + "\n" + attractionDetails.getWebsite();
                    isFavoredItem = attractionDetails.isFavorite();
                    configureButtons(attractionDetails.getYoutubeId(), attractionDetails.getPhone(), attractionDetails.getCoords(), attractionDetails.getTripAdvisorId(), attractionDetails.getFacebook(), attractionDetails.getInstagram(), attractionDetails.getTwitter());
                    dataItemName = attractionDetails.getName();
                    dataItemId = attractionDetails.getId();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 14:
                try {
                    // Beauty and fitness follow the outlet path, with no menu map.
                    BeautyFitnessDetails beautyFitnessDetails = (BeautyFitnessDetails) dataItem;
                    configureBeauty(beautyFitnessDetails);
                    images = (ArrayList<Image>) beautyFitnessDetails.getPhotos();
                    activities = (ArrayList<ActivityListingItem>) beautyFitnessDetails.getActivities();
                    if (beautyFitnessDetails.getFacilities() != null)
                        facilities = getFacilitiesMap(beautyFitnessDetails);
                    benifits = (ArrayList<Benefits>) beautyFitnessDetails.getBenefits();
                    reviews = beautyFitnessDetails.getReviews() == null ? null : new ArrayList<>(beautyFitnessDetails.getReviews());
                    reviewsStatics = beautyFitnessDetails.getReviewsStatistics();
                    if (reviews != null && reviews.size() > 0)
                        reviews.add(0, new Reviews(beautyFitnessDetails.getReviewsStatistics()));
                    details_map = getDetailsMap(beautyFitnessDetails);
                    outlethotdeals = (ArrayList<RelatedHotDeal>) beautyFitnessDetails.getHotDeals();
                    events = (ArrayList<RelatedEvent>) beautyFitnessDetails.getEvents();
                    vouchers = (ArrayList<CertificateListingItem>) beautyFitnessDetails.getVouchers();

                    shareText = beautyFitnessDetails.getName() + "\n" + beautyFitnessDetails.getAddress() + "\n" + beautyFitnessDetails.getPhone() + "\n" + beautyFitnessDetails.getWebsite();
                    isFavoredItem = beautyFitnessDetails.isFavorite();
                    configureButtons(beautyFitnessDetails.getYoutubeId(), beautyFitnessDetails.getPhone(), beautyFitnessDetails.getCoords(), beautyFitnessDetails.getTripAdvisorId(), beautyFitnessDetails.getFacebook(), beautyFitnessDetails.getInstagram(), beautyFitnessDetails.getTwitter());
                    dataItemName = beautyFitnessDetails.getName();
                    dataItemId = beautyFitnessDetails.getId();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 18:
                try {
                    AirportDetails airportDetails = (AirportDetails) dataItem;
                    configureAirport(airportDetails);
                    images = (ArrayList<Image>) airportDetails.getPhotos();
                    activities = (ArrayList<ActivityListingItem>) airportDetails.getActivities();
                    if (airportDetails.getFacilities() != null)
                        facilities = getFacilitiesMap(airportDetails);
                    // Airports show their menu list under the venues title.
                    menuTitle = LanguageDictionary.getInstance().getText("venues");
                    menu_map = getMenuMapAirport(airportDetails);
                    benifits = (ArrayList<Benefits>) airportDetails.getBenefits();
                    reviews = airportDetails.getReviews() == null ? null : new ArrayList<>(airportDetails.getReviews());
                    reviewsStatics = airportDetails.getReviewsStatistics();
                    if (reviews != null && reviews.size() > 0)
                        reviews.add(0, new Reviews(airportDetails.getReviewsStatistics()));
                    details_map = getDetailsMap(airportDetails);
                    outlethotdeals = (ArrayList<RelatedHotDeal>) airportDetails.getHotDeals();
                    events = (ArrayList<RelatedEvent>) airportDetails.getEvents();
                    vouchers = (ArrayList<CertificateListingItem>) airportDetails.getVouchers();

                    shareText = airportDetails.getName() + "\n" + airportDetails.getAddress() + "\n" + airportDetails.getPhone() + "\n" + airportDetails.getWebsite();
                    isFavoredItem = airportDetails.isFavorite();
                    configureButtons(airportDetails.getYoutubeId(), airportDetails.getPhone(), airportDetails.getCoords(), airportDetails.getTripAdvisorId(), airportDetails.getFacebook(), airportDetails.getInstagram(), airportDetails.getTwitter());
                    dataItemName = airportDetails.getName();
                    dataItemId = airportDetails.getId();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        // A null images list, possible when a model has no photos, hides the slider frame.
        configureImageSlider(images);
        // The restaurant menu PDF and the dates map are passed as null, so neither a PDF string
        // nor a dates tab comes from this path.
        configureRelatedData(hotDealDetails, currentHotDeal, details_map, menu_map, pdf_map, null, outlethotdeals, events, vouchers, facilities, activities, benifits, reviews, reviewsStatics, null, bookerBenefits, menuTitle);
        // Same ellipsis check as in bindEventData: when the description already fits, the expand
        // icon and gradient are hidden.
        itemDescription .getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Layout layout = itemDescription.getLayout();
                if (layout != null) {
                    int linesCount = layout.getLineCount();
                    if (linesCount > 0) {
                        if (layout.getEllipsisCount(linesCount - 1) > 0) {
                            isDescriptionExpanded = false;
                        } else {
                            Log.d(TAG, "Text is not ellipsized");
                            expandTextIcon.setVisibility(View.GONE);
                            gradientView.setVisibility(View.GONE);
                            isDescriptionExpanded = true;
                        }
                    }
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    itemDescription.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
        // The content is shown even when a case threw, so the user sees whatever was bound.
        loadingView.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Runs on the main thread when a PointsUpdatedEvent is posted while the fragment is
     * registered, and is also called directly from bindData. It rebuilds the coin sentence from
     * three spans of its own colours, with the stored balance in the middle, then greys out and
     * disables the redeem button when the balance is below the deal price.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCoins(PointsUpdatedEvent pointsUpdatedEvent) {
        if (coinsTextView != null) {
            String text = "You have ";
            Spannable spannable = new SpannableString(text);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#000000"));
            spannable.setSpan(foregroundColorSpan, 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // setText with the first span clears the old sentence, and the next two parts are
            // appended, so repeated events do not pile up text.
            coinsTextView.setText(spannable);
            // The balance is padded by spaces on both sides, for example " 120 coins ", so it
            // stands apart from the text around it.
            text = " " + AppRecord.get("account.cons", "0") + " coins ";
            spannable = new SpannableString(text);
            foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#00a652"));
            spannable.setSpan(foregroundColorSpan, 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            coinsTextView.append(spannable);
            text = "in your account";
            spannable = new SpannableString(text);
            foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#000000"));
            spannable.setSpan(foregroundColorSpan, 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            coinsTextView.append(spannable);
            try {
                // Compared as doubles, for example 120 against 150 disables and greys the button.
                // A null coin price or a null button throws and is ignored; the button is never
                // enabled again here.
                if (Double.valueOf(AppRecord.get("account.cons", "0")) < Double.valueOf(coins)) {
                    redeemButton.setEnabled(false);
                    redeemButton.getBackground().setColorFilter(Color.parseColor("#d3d1d2"), PorterDuff.Mode.SRC_ATOP);
                }
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Stores the links, phone, coordinates and TripAdvisor id for the click handlers, hides every
     * button whose value is absent, and sizes the buttons row. It reads the images field and, for
     * screen type 4, casts dataItem to HotDealDetails, so both must be set before it is called.
     */
    private void configureButtons(String video_id, String phone_number, LatLng coords, String tripAdvisorId, String fac, String inst, String Twiter) {
        this.fac = fac;
        this.inst = inst;
        this.twitter = Twiter;
        videoId = video_id;
        phoneNumber = phone_number;
        itemCoordination = coords;
        this.tripAdvisorId = tripAdvisorId;
        // weight of the buttons row, reduced for every hidden button
        int length = 12;
        // Empty and null links hide a button. For example a hot deal with a video and images but
        // no social links and no phone hides three social buttons, the call, favourite and
        // TripAdvisor buttons, giving 12 - 6 = 6.
        if (fac == null || fac.equalsIgnoreCase("")) {
            facebook_button.setVisibility(View.GONE);
            length--;
        }
        if (this.inst == null || this.inst.equalsIgnoreCase("")) {
            instgram_button.setVisibility(View.GONE);
            length--;
        }
        if (Twiter == null || Twiter.equalsIgnoreCase("")) {
            ic_twi_button.setVisibility(View.GONE);
            length--;
        }
        if (videoId == null || videoId.equalsIgnoreCase("")) {
            videoButton.setVisibility(View.GONE);
            length--;
        }
        if (phoneNumber == null || phoneNumber.equalsIgnoreCase("")) {
            callButton.setVisibility(View.GONE);
            length--;
        }
        // An empty or null image list hides the gallery button, so the images field must already
        // hold this item's photos.
        if (images == null || images.size() <= 0) {
            length--;
            imagesButton.setVisibility(View.GONE);
        }
        // Hot deals and events have no favourite button; for the rest the heart icon matches the
        // model's favourite flag.
        if (this.screenType == 4 || this.screenType == 3 || this.screenType == 10) {
            favoriteButton.setVisibility(View.GONE);
            length--;
        } else {
            if (isFavoredItem)
                favoriteImageView.setImageResource(R.drawable.ic_favorite_filled);
            else
                favoriteImageView.setImageResource(R.drawable.ic_favorite);
        }


        // For deals the book button depends on the deal status: approved, cancelled and redeemed
        // hide it, booked relabels it, and a null or other status keeps the buy-coins label set in
        // onCreateView.
        if (this.screenType == 4) {
            tripAdvisorButton.setVisibility(View.GONE);
            length--;
            HotDealDetails hotDealDetails = (HotDealDetails) dataItem;
            if (hotDealDetails.getStatus() != null) {
                if (hotDealDetails.getStatus().equalsIgnoreCase("approved") || hotDealDetails.getStatus().equalsIgnoreCase("cancelled") || hotDealDetails.getStatus().equalsIgnoreCase("redeemed")) {
                    bookNowButton.setVisibility(View.GONE);
                    length--;
                } else if (hotDealDetails.getStatus().equalsIgnoreCase("booked")) {
                    bookNowButton.setText(LanguageDictionary.getInstance().getText("REDEEM"));
                }
            }
        }

        // The third argument is the layout weight, so the row's share of its parent grows with the
        // number of visible counted buttons.
        buttonsHolderLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) ScreenUtils.pxFromDp(getActivity(), 40), length));
    }

    /**
     * Builds the hotel rows for the details tab; each row is keyed by the dictionary text for its
     * label. The map keeps the order rows are put in, and two labels with the same dictionary text
     * would leave only the later value.
     */
    private LinkedHashMap<String, String> getDetailsMap(final HotelDetails details) {
        LinkedHashMap<String, String> details_map = new LinkedHashMap<String, String>();
        if (details.getType() != null && !details.getType().equalsIgnoreCase(""))
            details_map.put(LanguageDictionary.getInstance().getText("type"), details.getType());
        // The category row is always added, for example a rate of 5 gives "5 " plus the dictionary
        // word for stars, even when the rate is empty.
        details_map.put(LanguageDictionary.getInstance().getText("category"), details.getRate() + " " + LanguageDictionary.getInstance().getText("stars"));
        if (details.getCountry() != null && !details.getCountry().equalsIgnoreCase(""))
            details_map.put(LanguageDictionary.getInstance().getText("country"), details.getCountry());
        if (details.getCity() != null && !details.getCity().equalsIgnoreCase(""))
            details_map.put(LanguageDictionary.getInstance().getText("city"), details.getCity());
        if (details.getAddress() != null && !details.getAddress().equalsIgnoreCase(""))
            details_map.put(LanguageDictionary.getInstance().getText("area"), details.getAddress());
        if (details.getPhone() != null && !details.getPhone().equalsIgnoreCase(""))
            details_map.put(LanguageDictionary.getInstance().getText("phone"), details.getPhone());
        if (details.getFax() != null && !details.getFax().equalsIgnoreCase(""))
            details_map.put(LanguageDictionary.getInstance().getText("fax"), details.getFax());
        if (details.getWebsite() != null && !details.getWebsite().equalsIgnoreCase(""))
            details_map.put(LanguageDictionary.getInstance().getText("website"), details.getWebsite());
        if (details.getEmail() != null && !details.getEmail().equalsIgnoreCase(""))
            details_map.put(LanguageDictionary.getInstance().getText("email"), details.getEmail());
        return details_map;
    }

    /**
     * Returns a map with one "pdf" entry holding the outlet menu, or an empty map;
     * configureRelatedData adds a menu tab only when it is non-empty.
     */
    private LinkedHashMap<String, String> getMenuMapHotDails(final HotDealDetails details) {
        LinkedHashMap<String, String> menu_map = new LinkedHashMap<String, String>();
        if (details.getOutletMenu() != null)
            menu_map.put("pdf", details.getOutletMenu());
        return menu_map;
    }

    /**
     * Maps each menu entry's name to its file in list order. A repeated name keeps its first
     * position but takes the last file, since re-putting a key does not move it in a
     * LinkedHashMap; a null menu list throws.
     */
    private LinkedHashMap<String, String> getMenuMapAttraction(final AttractionDetails details) {
        LinkedHashMap<String, String> menu_map = new LinkedHashMap<String, String>();
        for (RestaurantMenu menuItem : details.getRestaurantMenu()) {
            menu_map.put(menuItem.getName(), menuItem.getFile());
        }
        return menu_map;
    }

    /**
     * Same mapping as for attractions, used for the airport venues tab.
     */
    private LinkedHashMap<String, String> getMenuMapAirport(final AirportDetails details) {
        LinkedHashMap<String, String> menu_map = new LinkedHashMap<String, String>();
        for (RestaurantMenu menuItem : details.getRestaurantMenu()) {
            menu_map.put(menuItem.getName(), menuItem.getFile());
        }
        return menu_map;
    }

    /**
     * Same name-to-file mapping, used for the restaurant menu tab.
     */
    private LinkedHashMap<String, String> getMenuMap(final RestaurantDetails details) {
        LinkedHashMap<String, String> menu_map = new LinkedHashMap<String, String>();
        for (RestaurantMenu menuItem : details.getRestaurantMenu()) {
            menu_map.put(menuItem.getName(), menuItem.getFile());
        }
        return menu_map;
    }

    /**
     * Restaurant rows: the same fields as a hotel apart from category and email, plus cuisines.
     */
    private LinkedHashMap<String, String> getDetailsMap(final RestaurantDetails details) {
        LinkedHashMap<String, String> details_map = new LinkedHashMap<String, String>();
        if (details.getType() != null && !details.getType().equalsIgnoreCase(""))
            details_map.put(LanguageDictionary.getInstance().getText("type"), details.getType());
        if (details.getCountry() != null && !details.getCountry().equalsIgnoreCase(""))
            details_map.put(LanguageDictionary.getInstance().getText("country"), details.getCountry());
        if (details.getCity() != null && !details.getCity().equalsIgnoreCase(""))
            details_map.put(LanguageDictionary.getInstance().getText("city"), details.getCity());
        if (details.getAddress() != null && !details.getAddress().equalsIgnoreCase(""))
            details_map.put(LanguageDictionary.getInstance().getText("area"), details.getAddress());
        if (details.getPhone() != null && !details.getPhone().equalsIgnoreCase(""))
            details_map.put(LanguageDictionary.getInstance().getText("phone"), details.getPhone());
        if (details.getFax() != null && !details.getFax().equalsIgnoreCase(""))
            details_map.put(LanguageDictionary.getInstance().getText("fax"), details.getFax());
        if (details.getWebsite() != null && !details.getWebsite().equalsIgnoreCase(""))
            details_map.put(LanguageDictionary.getInstance().getText("website"), details.getWebsite());
        // Cuisines are joined one per line, each followed by a newline, so two cuisines give
        // "A\nB\n"; an empty list adds no row and a null list throws.
        String cuisines = "";
        for (String cuisine : details.getCuisines()) {
            cuisines += cuisine + "\n";
        }
        if (cuisines.length() > 0)
            details_map.put(LanguageDictionary.getInstance().getText("Cuisines"), cuisines);
        return details_map;
    }

    /**
     * Outlet rows leave out country, category and email.
     */
    private LinkedHashMap<String, String> getDetailsMap(final OutletDetails details) {
        LinkedHashMap<String, String> details_map = new LinkedHashMap<String, String>();
        if (details.getType() != null && !details.getType().equalsIgnoreCase(""))
            details_map.put(LanguageDictionary.getInstance().getText("type"), details.getType());
        if (details.getCity() != null && !details.getCity().equalsIgnoreCase(""))
            details_map.put(LanguageDictionary.getInstance().getText("city"), details.getCity());
        if (details.getAddress() != null && !details.getAddress().equalsIgnoreCase(""))
            details_map.put(LanguageDictionary.getInstance().getText("area"), details.getAddress());
        if (details.getPhone() != null && !details.getPhone().equalsIgnoreCase(""))
            details_map.put(LanguageDictionary.getInstance().getText("phone"), details.getPhone());
        if (details.getFax() != null && !details.getFax().equalsIgnoreCase(""))
            details_map.put(LanguageDictionary.getInstance().getText("fax"), details.getFax());
        if (details.getWebsite() != null && !details.getWebsite().equalsIgnoreCase(""))
            details_map.put(LanguageDictionary.getInstance().getText("website"), details.getWebsite());
        return details_map;
    }

    /**
     * Airport rows: type, country, city, area, phone, fax and website, each only when non-empty.
     */
    private LinkedHashMap<String, String> getDetailsMap(final AirportDetails details) {
        LinkedHashMap<String, String> details_map = new LinkedHashMap<String, String>();
        if (details.getType() != null && !details.getType().equalsIgnoreCase(""))
            details_map.put(LanguageDictionary.getInstance().getText("type"), details.getType());
        if (details.getCountry() != null && !details.getCountry().equalsIgnoreCase(""))
            details_map.put(LanguageDictionary.getInstance().getText("country"), details.getCountry());
        if (details.getCity() != null && !details.getCity().equalsIgnoreCase(""))
            details_map.put(LanguageDictionary.getInstance().getText("city"), details.getCity());
        if (details.getAddress() != null && !details.getAddress().equalsIgnoreCase(""))
            details_map.put(LanguageDictionary.getInstance().getText("area"), details.getAddress());
        if (details.getPhone() != null && !details.getPhone().equalsIgnoreCase(""))
            details_map.put(LanguageDictionary.getInstance().getText("phone"), details.getPhone());
        if (details.getFax() != null && !details.getFax().equalsIgnoreCase(""))
            details_map.put(LanguageDictionary.getInstance().getText("fax"), details.getFax());
        if (details.getWebsite() != null && !details.getWebsite().equalsIgnoreCase(""))
            details_map.put(LanguageDictionary.getInstance().getText("website"), details.getWebsite());
        return details_map;
    }

    /**
     * Attraction rows, with no country row.
     */
    private LinkedHashMap<String, String> getDetailsMap(final AttractionDetails details) {
        LinkedHashMap<String, String> details_map = new LinkedHashMap<String, String>();
        if (details.getType() != null && !details.getType().equalsIgnoreCase(""))
            details_map.put(LanguageDictionary.getInstance().getText("type"), details.getType());
        if (details.getCity() != null && !details.getCity().equalsIgnoreCase(""))
            details_map.put(LanguageDictionary.getInstance().getText("city"), details.getCity());
        if (details.getAddress() != null && !details.getAddress().equalsIgnoreCase(""))
            details_map.put(LanguageDictionary.getInstance().getText("area"), details.getAddress());
        if (details.getPhone() != null && !details.getPhone().equalsIgnoreCase(""))
            details_map.put(LanguageDictionary.getInstance().getText("phone"), details.getPhone());
        if (details.getFax() != null && !details.getFax().equalsIgnoreCase(""))
            details_map.put(LanguageDictionary.getInstance().getText("fax"), details.getFax());
        if (details.getWebsite() != null && !details.getWebsite().equalsIgnoreCase(""))
            details_map.put(LanguageDictionary.getInstance().getText("website"), details.getWebsite());
        return details_map;
    }

    /**
     * Beauty and fitness rows, the same fields as airports.
     */
    private LinkedHashMap<String, String> getDetailsMap(final BeautyFitnessDetails details) {
        LinkedHashMap<String, String> details_map = new LinkedHashMap<String, String>();
        if (details.getType() != null && !details.getType().equalsIgnoreCase(""))
            details_map.put(LanguageDictionary.getInstance().getText("type"), details.getType());
        if (details.getCountry() != null && !details.getCountry().equalsIgnoreCase(""))
            details_map.put(LanguageDictionary.getInstance().getText("country"), details.getCountry());
        if (details.getCity() != null && !details.getCity().equalsIgnoreCase(""))
            details_map.put(LanguageDictionary.getInstance().getText("city"), details.getCity());
        if (details.getAddress() != null && !details.getAddress().equalsIgnoreCase(""))
            details_map.put(LanguageDictionary.getInstance().getText("area"), details.getAddress());
        if (details.getPhone() != null && !details.getPhone().equalsIgnoreCase(""))
            details_map.put(LanguageDictionary.getInstance().getText("phone"), details.getPhone());
        if (details.getFax() != null && !details.getFax().equalsIgnoreCase(""))
            details_map.put(LanguageDictionary.getInstance().getText("fax"), details.getFax());
        if (details.getWebsite() != null && !details.getWebsite().equalsIgnoreCase(""))
            details_map.put(LanguageDictionary.getInstance().getText("website"), details.getWebsite());
        return details_map;
    }

    /**
     * Builds event rows from the hotel when it has a hotel name, otherwise from the outlet, then
     * adds prices and type, which apply to both.
     */
    private LinkedHashMap<String, String> getDetailsMap(final EventDetails details) {
        LinkedHashMap<String, String> details_map = new LinkedHashMap<String, String>();
        if (details.getHotelName() != null) {
            if (details.getHotelName() != null && !details.getHotelName().equalsIgnoreCase(""))
                details_map.put(LanguageDictionary.getInstance().getText("hotel_name"), details.getHotelName());
            // The address joins city and country with " - ", for example "A - B"; when only one of
            // them is non-empty, that one alone is used.
            if (details.getHotel_city() != null && !details.getHotel_city().equalsIgnoreCase("")) {
                if (details.getHotel_country() != null && !details.getHotel_country().equalsIgnoreCase("")) {
                    details_map.put(LanguageDictionary.getInstance().getText("hotel_address"), details.getHotel_city() + " - " + details.getHotel_country());
                } else {
                    details_map.put(LanguageDictionary.getInstance().getText("hotel_address"), details.getHotel_city());
                }
            } else if (details.getHotel_country() != null && !details.getHotel_country().equalsIgnoreCase("")) {
                details_map.put(LanguageDictionary.getInstance().getText("hotel_address"), details.getHotel_country());
            }
            if (details.getHotel_mobile() != null && !details.getHotel_mobile().equalsIgnoreCase(""))
                details_map.put(LanguageDictionary.getInstance().getText("hotel_mobile"), details.getHotel_mobile());
            if (details.getHotel_phone() != null && !details.getHotel_phone().equalsIgnoreCase(""))
                details_map.put(LanguageDictionary.getInstance().getText("hotel_phone"), details.getHotel_phone());

        } else if (details.getOutletName() != null) {
            if (details.getOutletName() != null && !details.getOutletName().equalsIgnoreCase(""))
                details_map.put(LanguageDictionary.getInstance().getText("outlet_name"), details.getOutletName());
            if (details.getOutlet_city() != null && !details.getOutlet_city().equalsIgnoreCase("")) {
                if (details.getOutlet_country() != null && !details.getOutlet_country().equalsIgnoreCase("")) {
                    details_map.put(LanguageDictionary.getInstance().getText("outlet_address"), details.getOutlet_city() + " - " + details.getOutlet_country());
                } else {
                    details_map.put(LanguageDictionary.getInstance().getText("outlet_address"), details.getOutlet_city());
                }
            } else if (details.getOutlet_country() != null && !details.getOutlet_country().equalsIgnoreCase("")) {
                details_map.put(LanguageDictionary.getInstance().getText("outlet_address"), details.getOutlet_country());
            }
            // The outlet branch has a mobile row but no phone row.
            if (details.getOutlet_mobile() != null && !details.getOutlet_mobile().equalsIgnoreCase(""))
                details_map.put(LanguageDictionary.getInstance().getText("outlet_mobile"), details.getOutlet_mobile());
        }
        // Prices are followed by a space and the currency, for example "100 " plus the currency
        // text.
        if (details.getActualPrice() != null && !details.getActualPrice().equalsIgnoreCase(""))
            details_map.put(LanguageDictionary.getInstance().getText("actual_price"), details.getActualPrice() + " " + details.getCurrency());
        if (details.getOfferPrice() != null && !details.getOfferPrice().equalsIgnoreCase(""))
            details_map.put(LanguageDictionary.getInstance().getText("offer_price"), details.getOfferPrice() + " " + details.getCurrency());
        if (details.getType() != null && !details.getType().equalsIgnoreCase(""))
            details_map.put(LanguageDictionary.getInstance().getText("type"), details.getType());
        return details_map;
    }

    /**
     * Builds the dates tab rows. With no entries it adds a single row keyed by an empty string
     * holding from and to dates; otherwise it adds one row per entry, day mapped to "from - to",
     * and a repeated day keeps only its last times. A null list throws.
     */
    private LinkedHashMap<String, String> getDetailsAvailableDates(final EventDetails details) {
        LinkedHashMap<String, String> available_dates_map = new LinkedHashMap<String, String>();
        if (details.getAvailable_dates().size() <= 0) {
            available_dates_map.put("", details.getFromDate() + " - " + details.getToDate());
        } else {

            for (AvailableDates availableDates : details.getAvailable_dates()) {
                available_dates_map.put(availableDates.getDay(), availableDates.getFrom() + " - " + availableDates.getTo());
            }
        }
        return available_dates_map;
    }

    private LinkedHashMap<String, String> getDetailsMap(final HotDealDetails details) {
        LinkedHashMap<String, String> details_map = new LinkedHashMap<String, String>();
        if (details.getType() != null && !details.getType().equalsIgnoreCase(""))
            details_map.put(LanguageDictionary.getInstance().getText("type"), details.getType());
        if (details.getFormattedDate() != null && !details.getFormattedDate().equalsIgnoreCase(""))
            details_map.put(LanguageDictionary.getInstance().getText("DATE"), details.getFormattedDate());
        if (details.getPricePerPerson() != null && !details.getPricePerPerson().equalsIgnoreCase(""))
            details_map.put(LanguageDictionary.getInstance().getText("actual_price"), details.getPricePerPerson());
        if (details.getOffer() != null && !details.getOffer().equalsIgnoreCase(""))
            details_map.put(LanguageDictionary.getInstance().getText("offer_price"), details.getOffer());
        if (details.getPoints() != null && !details.getPoints().equalsIgnoreCase(""))
            details_map.put(LanguageDictionary.getInstance().getText("POINTS"), details.getPoints());
        if (details.getQuantity() != null && !details.getQuantity().equalsIgnoreCase(""))
            details_map.put(LanguageDictionary.getInstance().getText("QuantityLeft"), details.getQuantity());
        return details_map;
    }

    /**
     * Maps each facility name to its icon; bindData calls this only after checking the list is not
     * null, and a repeated name keeps only its last icon.
     */
    private LinkedHashMap<String, String> getFacilitiesMap(final HotDealDetails details) {
        LinkedHashMap<String, String> facilities_map = new LinkedHashMap<String, String>();
        if (details.getHotel_facilities().size() > 0) {
            for (Facility facility : details.getHotel_facilities()) {
                facilities_map.put(facility.getName(), facility.getIcon());
            }
        }
        return facilities_map;
    }

    /**
     * The facility maps below follow the same pattern for each details model.
     */
    private LinkedHashMap<String, String> getFacilitiesMap(final HotelDetails details) {
        LinkedHashMap<String, String> facilities_map = new LinkedHashMap<String, String>();
        if (details.getFacilities().size() > 0) {
            for (Facility facility : details.getFacilities()) {
                facilities_map.put(facility.getName(), facility.getIcon());
            }
        }
        return facilities_map;
    }

    private LinkedHashMap<String, String> getFacilitiesMap(final RestaurantDetails details) {
        LinkedHashMap<String, String> facilities_map = new LinkedHashMap<String, String>();
        if (details.getFacilities().size() > 0) {
            for (Facility facility : details.getFacilities()) {
                facilities_map.put(facility.getName(), facility.getIcon());
            }
        }
        return facilities_map;
    }

    private LinkedHashMap<String, String> getFacilitiesMap(final OutletDetails details) {
        LinkedHashMap<String, String> facilities_map = new LinkedHashMap<String, String>();
        if (details.getFacilities().size() > 0) {
            for (Facility facility : details.getFacilities()) {
                facilities_map.put(facility.getName(), facility.getIcon());
            }
        }
        return facilities_map;
    }

    private LinkedHashMap<String, String> getFacilitiesMap(final AirportDetails details) {
        LinkedHashMap<String, String> facilities_map = new LinkedHashMap<String, String>();
        if (details.getFacilities().size() > 0) {
            for (Facility facility : details.getFacilities()) {
                facilities_map.put(facility.getName(), facility.getIcon());
            }
        }
        return facilities_map;
    }

    private LinkedHashMap<String, String> getFacilitiesMap(final BeautyFitnessDetails details) {
        LinkedHashMap<String, String> facilities_map = new LinkedHashMap<String, String>();
        if (details.getFacilities().size() > 0) {
            for (Facility facility : details.getFacilities()) {
                facilities_map.put(facility.getName(), facility.getIcon());
            }
        }
        return facilities_map;
    }

    private LinkedHashMap<String, String> getFacilitiesMap(final AttractionDetails details) {
        LinkedHashMap<String, String> facilities_map = new LinkedHashMap<String, String>();
        if (details.getFacilities().size() > 0) {
            for (Facility facility : details.getFacilities()) {
                facilities_map.put(facility.getName(), facility.getIcon());
            }
        }
        return facilities_map;
    }

    /**
     * Fills the header for a screen type 4 deal: title, address, description, distance in km, and
     * the terms text.
     */
    private void configureHotDeals(final HotDealDetails details) {
        itemName.setText(details.getTitle());
        if (details.getOutletAddress() != null)
            itemLocationName.setText(details.getOutletAddress());
        // When both addresses are present, the hotel address is set second and is the one that
        // shows.
        if (details.getHotelAddress() != null)
            itemLocationName.setText(details.getHotelAddress());
        itemRatingBar.setVisibility(View.GONE);
        addressView.setVisibility(View.VISIBLE);
        // A null or empty description hides the text, its expand icon and its gradient.
        if (details.getDescription() != null) {
            if (!details.getDescription().equalsIgnoreCase("")) {
                Spanned description = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(details.getDescription()).setImageGetter(new HtmlResImageGetter(itemDescription.getContext())));
                itemDescription.setText(description);
            } else {
                itemDescription.setVisibility(View.GONE);
                expandTextIcon.setVisibility(View.GONE);
                textGradientView.setVisibility(View.GONE);
            }
        } else {
            itemDescription.setVisibility(View.GONE);
            expandTextIcon.setVisibility(View.GONE);
            textGradientView.setVisibility(View.GONE);
        }
        if (details.getDistance() == 0) {
            locationDistanceNumber.setVisibility(View.GONE);
            locationDistanceUnit.setVisibility(View.GONE);
            verticalSeparator.setVisibility(View.GONE);

        } else {
            // A non-zero distance is shown with a trailing space and the dictionary unit for km.
            locationDistanceNumber.setText(details.getDistance() + " ");
            locationDistanceUnit.setText(LanguageDictionary.getInstance().getText("km"));
        }
        // The terms dialog text, each term ending with a newline, as in bindHotDealData.
        if (details.getTerms() != null && details.getTerms().size() > 0)
            termsAndConditions = TextUtils.join("\n", details.getTerms()) + "\n";
        else
            termsAndConditionsButton.setVisibility(View.GONE);
    }

    /**
     * Fills the hotel header: name, address, book button by the model's flag, description and
     * distance. The rating bar and address row are hidden.
     */
    private void configureHotel(final HotelDetails details) {
        itemName.setText(details.getName());
        itemLocationName.setText(details.getAddress());
        itemRatingBar.setVisibility(View.GONE);
        addressView.setVisibility(View.GONE);
        bookNowButton.setVisibility(details.isBookNowvisible() ? View.VISIBLE : View.GONE);
        if (details.getDescription() != null) {
            if (!details.getDescription().equalsIgnoreCase("")) {
                Spanned description = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(details.getDescription()).setImageGetter(new HtmlResImageGetter(itemDescription.getContext())));
                itemDescription.setText(description);
            } else {
                itemDescription.setVisibility(View.GONE);
                expandTextIcon.setVisibility(View.GONE);
                textGradientView.setVisibility(View.GONE);
            }
        } else {
            itemDescription.setVisibility(View.GONE);
            expandTextIcon.setVisibility(View.GONE);
            textGradientView.setVisibility(View.GONE);
        }
        if (details.getDistance() == 0) {
            locationDistanceNumber.setVisibility(View.GONE);
            locationDistanceUnit.setVisibility(View.GONE);
            verticalSeparator.setVisibility(View.GONE);
        } else {
            locationDistanceNumber.setText(details.getDistance() + " ");
            locationDistanceUnit.setText(LanguageDictionary.getInstance().getText("km"));
        }
    }

    /**
     * Same as configureHotel for a restaurant, except that the distance unit is the literal text
     * "km" instead of the dictionary text.
     */
    private void configureOutlet(final RestaurantDetails details) {
        itemName.setText(details.getName());
        itemLocationName.setText(details.getAddress());
        itemRatingBar.setVisibility(View.GONE);
        addressView.setVisibility(View.GONE);
        bookNowButton.setVisibility(details.isBookNowvisible() ? View.VISIBLE : View.GONE);
        if (details.getDescription() != null) {
            if (!details.getDescription().equalsIgnoreCase("")) {
                Spanned description = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(details.getDescription()).setImageGetter(new HtmlResImageGetter(itemDescription.getContext())));
                itemDescription.setText(description);
            } else {
                itemDescription.setVisibility(View.GONE);
                expandTextIcon.setVisibility(View.GONE);
                textGradientView.setVisibility(View.GONE);
            }
        } else {
            itemDescription.setVisibility(View.GONE);
            expandTextIcon.setVisibility(View.GONE);
            textGradientView.setVisibility(View.GONE);
        }
        if (details.getDistance() == 0) {
            locationDistanceNumber.setVisibility(View.GONE);
            locationDistanceUnit.setVisibility(View.GONE);
            verticalSeparator.setVisibility(View.GONE);

        } else {
            locationDistanceNumber.setText(details.getDistance() + " ");
            locationDistanceUnit.setText("km");
        }
    }

    /**
     * Outlet header; it does not set the location name, so that line keeps its layout text.
     */
    private void configureOutlet(final OutletDetails details) {
        itemName.setText(details.getName());
        itemRatingBar.setVisibility(View.GONE);
        addressView.setVisibility(View.GONE);
        bookNowButton.setVisibility(details.isBookButtonVisible() ? View.VISIBLE : View.GONE);
        if (details.getDescription() != null) {
            if (!details.getDescription().equalsIgnoreCase("")) {
                Spanned description = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(details.getDescription()).setImageGetter(new HtmlResImageGetter(itemDescription.getContext())));
                itemDescription.setText(description);
            } else {
                itemDescription.setVisibility(View.GONE);
                expandTextIcon.setVisibility(View.GONE);
                textGradientView.setVisibility(View.GONE);
            }
        } else {
            itemDescription.setVisibility(View.GONE);
            expandTextIcon.setVisibility(View.GONE);
            textGradientView.setVisibility(View.GONE);
        }
        if (details.getDistance() == 0) {
            locationDistanceNumber.setVisibility(View.GONE);
            locationDistanceUnit.setVisibility(View.GONE);
            verticalSeparator.setVisibility(View.GONE);
        } else {
            locationDistanceNumber.setText(details.getDistance() + " ");
            locationDistanceUnit.setText(LanguageDictionary.getInstance().getText("km"));
        }
    }

    /**
     * The airport, beauty and attraction headers below follow the outlet header exactly, reading
     * the book button flag from their own models.
     */
    private void configureAirport(final AirportDetails details) {
        itemName.setText(details.getName());
        itemRatingBar.setVisibility(View.GONE);
        addressView.setVisibility(View.GONE);
        bookNowButton.setVisibility(details.isBookButtonVisible() ? View.VISIBLE : View.GONE);
        if (details.getDescription() != null) {
            if (!details.getDescription().equalsIgnoreCase("")) {
                Spanned description = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(details.getDescription()).setImageGetter(new HtmlResImageGetter(itemDescription.getContext())));
                itemDescription.setText(description);
            } else {
                itemDescription.setVisibility(View.GONE);
                expandTextIcon.setVisibility(View.GONE);
                textGradientView.setVisibility(View.GONE);
            }
        } else {
            itemDescription.setVisibility(View.GONE);
            expandTextIcon.setVisibility(View.GONE);
            textGradientView.setVisibility(View.GONE);
        }
        if (details.getDistance() == 0) {
            locationDistanceNumber.setVisibility(View.GONE);
            locationDistanceUnit.setVisibility(View.GONE);
            verticalSeparator.setVisibility(View.GONE);
        } else {
            locationDistanceNumber.setText(details.getDistance() + " ");
            locationDistanceUnit.setText(LanguageDictionary.getInstance().getText("km"));
        }
    }

    private void configureBeauty(final BeautyFitnessDetails details) {
        itemName.setText(details.getName());
        itemRatingBar.setVisibility(View.GONE);
        addressView.setVisibility(View.GONE);
        bookNowButton.setVisibility(details.isBookButtonVisible() ? View.VISIBLE : View.GONE);
        if (details.getDescription() != null) {
            if (!details.getDescription().equalsIgnoreCase("")) {
                Spanned description = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(details.getDescription()).setImageGetter(new HtmlResImageGetter(itemDescription.getContext())));
                itemDescription.setText(description);
            } else {
                itemDescription.setVisibility(View.GONE);
                expandTextIcon.setVisibility(View.GONE);
                textGradientView.setVisibility(View.GONE);
            }
        } else {
            itemDescription.setVisibility(View.GONE);
            expandTextIcon.setVisibility(View.GONE);
            textGradientView.setVisibility(View.GONE);

        }
        if (details.getDistance() == 0) {
            locationDistanceNumber.setVisibility(View.GONE);
            locationDistanceUnit.setVisibility(View.GONE);
            verticalSeparator.setVisibility(View.GONE);
        } else {
            locationDistanceNumber.setText(details.getDistance() + " ");
            locationDistanceUnit.setText(LanguageDictionary.getInstance().getText("km"));
        }
    }

    private void configureAttraction(final AttractionDetails details) {
        itemName.setText(details.getName());
        itemRatingBar.setVisibility(View.GONE);
        addressView.setVisibility(View.GONE);
        bookNowButton.setVisibility(details.isBookButtonVisible() ? View.VISIBLE : View.GONE);
        if (details.getDescription() != null) {
            if (!details.getDescription().equalsIgnoreCase("")) {
                Spanned description = HtmlFormatter.formatHtml(new HtmlFormatterBuilder().setHtml(details.getDescription()).setImageGetter(new HtmlResImageGetter(itemDescription.getContext())));
                itemDescription.setText(description);
            } else {
                itemDescription.setVisibility(View.GONE);
                expandTextIcon.setVisibility(View.GONE);
                textGradientView.setVisibility(View.GONE);
            }
        } else {
            itemDescription.setVisibility(View.GONE);
            expandTextIcon.setVisibility(View.GONE);
            textGradientView.setVisibility(View.GONE);
        }
        if (details.getDistance() == 0) {
            locationDistanceNumber.setVisibility(View.GONE);
            locationDistanceUnit.setVisibility(View.GONE);
            verticalSeparator.setVisibility(View.GONE);
        } else {
            locationDistanceNumber.setText(details.getDistance() + " ");
            locationDistanceUnit.setText(LanguageDictionary.getInstance().getText("km"));
        }
    }

    /**
     * Builds the related-data pager: every null input becomes empty, the adapter receives a flag
     * for each page kind plus the data, and the tab strip is built from a titles list made in a
     * fixed order. Clicking tab i selects pager page i, so this title order must match the
     * adapter's page order, or tabs would open the wrong page.
     */
    private void configureRelatedData(
            List<HotDealDetails> hotDeals,
            HotDealDetails currentHotDeal,
            LinkedHashMap<String, String> details,
            LinkedHashMap<String, String> menu,
            LinkedHashMap<String, String> pdf,
            String restaurantsMenuPDF,
            ArrayList<RelatedHotDeal> outletHotDeals,
            ArrayList<RelatedEvent> outletEvents,
            ArrayList<CertificateListingItem> vouchers,
            LinkedHashMap<String, String> facilities,
            ArrayList<ActivityListingItem> activities,
            ArrayList<Benefits> benifits,
            ArrayList<Reviews> reviews,
            ReviewsStatics reviewsStatics,
            LinkedHashMap<String, String> available_dates_map,
            String bookerBenefits,
            String menuTitle) {
        // Null inputs are replaced by empty collections, so every size check below is safe.
        if (details == null)
            details = new LinkedHashMap<>();
        if (available_dates_map == null)
            available_dates_map = new LinkedHashMap<>();
        if (hotDeals == null)
            hotDeals = new ArrayList<>();
        if (menu == null)
            menu = new LinkedHashMap<>();
        if (pdf == null)
            pdf = new LinkedHashMap<>();
        if (activities == null)
            activities = new ArrayList<>();
        if (facilities == null)
            facilities = new LinkedHashMap<>();
        if (outletHotDeals == null)
            outletHotDeals = new ArrayList<>();
        if (outletEvents == null)
            outletEvents = new ArrayList<>();
        if (vouchers == null)
            vouchers = new ArrayList<>();
        if (benifits == null)
            benifits = new ArrayList<>();
        if (reviews == null)
            reviews = new ArrayList<>();
        if (restaurantsMenuPDF == null) {
            restaurantsMenuPDF = "";
        }
        // Only the attraction and airport paths pass a title; all others get the dictionary text
        // for menu.
        if  (menuTitle == null){
            menuTitle = LanguageDictionary.getInstance().getText("menu");
        }
        // Each flag tells the adapter whether that page exists, for example activities.size() > 0;
        // booker benefits count as present whenever the string is not null, even when empty.
        RelatedDataPagerAdapter adapter = new RelatedDataPagerAdapter(getChildFragmentManager(),
                dataItemId, hotDeals, activities.size() > 0, outletHotDeals.size() > 0, outletEvents.size() > 0,
                vouchers.size() > 0, facilities.size() > 0, details.size() > 0, menu.size() > 0, pdf.size() > 0, benifits.size() > 0, reviews.size() > 0,
                available_dates_map.size() > 0, (bookerBenefits != null),
                restaurantsMenuPDF, bookerBenefits, details, activities,
                outletHotDeals, outletEvents, vouchers, facilities, menu,
                pdf, benifits, reviews, reviewsStatics, available_dates_map
                , currentHotDeal, screenType
        );
        itemRelatedDataViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                try {

                    // On each page change the fragment at the current position is asked for its
                    // Reviews list. A non-empty list hides the outlet groups under the pager, an
                    // empty or null list shows them, and any exception, such as a failed cast,
                    // leaves them as they were.
                    ItemRelatedDataFragment itemRelatedDataFragment = (ItemRelatedDataFragment) adapter.getItem(itemRelatedDataViewPager.getCurrentItem());
                    List<Reviews> reviewsFragment = itemRelatedDataFragment.getReviews();
                    if (reviewsFragment != null) {
                        if (reviewsFragment.size() <= 0)
                            relatedDataContentHolder.setVisibility(View.VISIBLE);
                        else
                            relatedDataContentHolder.setVisibility(View.GONE);
                    } else
                        relatedDataContentHolder.setVisibility(View.VISIBLE);

                } catch (Exception e) {

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // reviewPosition counts the pages placed before the benefits page: the menu, hot-deal
        // details, details and dates pages. For example, with a menu and details only, the pager
        // opens on index 2 when benefits exist.
        int reviewPosition = 0;

        // The adapter is set before the tabs are built, so the pager's pages exist when the
        // indicator is bound to it.
        itemRelatedDataViewPager.setAdapter(adapter);
        ArrayList<String> titles = new ArrayList<>();
        int pagesCount = 0;
        // Menu, deal details, details and dates come first and each raises reviewPosition; the
        // remaining titles only raise pagesCount.
        if (menu.size() > 0) {
            titles.add(menuTitle);
            pagesCount++;
            reviewPosition++;
        }

        // A deal page also uses the dictionary text for details, so a deal with a details map
        // would show two tabs with the same title.
        if (currentHotDeal != null) {
            titles.add(LanguageDictionary.getInstance().getText("details"));
            pagesCount++;
            reviewPosition++;
        }
        if (details.size() > 0) {
            titles.add(LanguageDictionary.getInstance().getText("details"));
            pagesCount++;
            reviewPosition++;
        }
        if (available_dates_map.size() > 0) {
            titles.add(LanguageDictionary.getInstance().getText("dates"));
            pagesCount++;
            reviewPosition++;
        }
        // Benefits is the page right after the counted ones, so reviewPosition is its index.
        if (benifits.size() > 0) {
            titles.add(LanguageDictionary.getInstance().getText("benefits"));
            pagesCount++;
        }
        if (bookerBenefits != null) {
            titles.add(LanguageDictionary.getInstance().getText("booker_benefits"));
            pagesCount++;
        }
        if (vouchers.size() > 0) {
            titles.add(LanguageDictionary.getInstance().getText("Vouchers"));
            pagesCount++;
        }
        if (outletHotDeals.size() > 0) {
            titles.add(LanguageDictionary.getInstance().getText("hot_deals"));
            pagesCount++;
        }
        if (outletEvents.size() > 0) {
            titles.add(LanguageDictionary.getInstance().getText("events"));
            pagesCount++;
        }
        if (reviews.size() > 0) {
            titles.add(LanguageDictionary.getInstance().getText("reviews"));
            pagesCount++;
        }
        if (facilities.size() > 0) {
            titles.add(LanguageDictionary.getInstance().getText("facilities"));
            pagesCount++;
        }
        if (activities.size() > 0) {
            titles.add(LanguageDictionary.getInstance().getText("Activities"));
            pagesCount++;
        }

        // The PDF menu tab always uses the dictionary text for menu, not menuTitle.
        if (pdf.size() > 0) {
            titles.add(LanguageDictionary.getInstance().getText("menu"));
            pagesCount++;
        }
        if (hotDeals.size() > 0) {
            titles.add(LanguageDictionary.getInstance().getText("hot_deals"));
            pagesCount++;
        }
        // With no pages the whole related block is hidden and the tab strip is never built.
        if (pagesCount == 0) {
            relatedDataLayoutHolder.setVisibility(View.GONE);
        } else {


            final String[] titles2 ;
            // pagesCount equals titles.size(), so the array is exactly filled.
            titles2 = titles.toArray(new String[pagesCount]);
            final int pagesCount1 = pagesCount;
            // The tab strip is a MagicIndicator CommonNavigator; skim-over mode is switched on for
            // it.
            CommonNavigator commonNavigator =new CommonNavigator(getActivity());
            commonNavigator.setSkimOver(true);
            // Both side paddings are half the screen width, for example 540 px each on a 1080 px
            // wide screen, which lets the first and last titles reach the middle of the strip.
            commonNavigator.setRightPadding(UIUtil.getScreenWidth(getActivity())/2);
            commonNavigator.setLeftPadding(UIUtil.getScreenWidth(getActivity())/2);

            // Copies of the count and titles are captured as finals for the anonymous adapter
            // below.
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    return pagesCount1;
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                    // Each title is drawn in one colour, with the clip colour used by
                    // ClipPagerTitleView for the selected part.
                    clipPagerTitleView.setText(titles2[index]);
                    clipPagerTitleView.setTextColor(Color.parseColor("#d4d2d3"));
                    clipPagerTitleView.setClipColor(Color.parseColor("#191919"));
                    // Tapping a title selects the pager page at the same index.
                    clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            itemRelatedDataViewPager.setCurrentItem(index);
                        }
                    });
                    return clipPagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    // Returning null supplies no indicator to the navigator.
                    return null;
                }
            });
            tabsIndicator.setNavigator(commonNavigator);
            final int finalReviewPosition = reviewPosition;
          // ViewPagerHelper passes the pager's scroll and selection to the strip, keeping the
          // highlighted title on the current page.
          ViewPagerHelper.bind(tabsIndicator,itemRelatedDataViewPager);

            // The pager opens on the benefits page when there is one, otherwise on the first page.
            if (benifits.size() > 0)
                itemRelatedDataViewPager.setCurrentItem(finalReviewPosition);
        }
    }

    /**
     * Keeps only outlets whose getTypeOrginal is restaurants, beauty, attractions, meetings or
     * outlets, groups them by that value, and adds one grouped view per non-empty group in that
     * fixed order. For example [outlets A, restaurants B, other C] keeps B and A and adds a
     * restaurants group with B and then an outlets group with A; C is dropped.
     */
    private void configureRelatedItems(ArrayList<OutletListingItem> relatedItems) {
        HashMap<String, ArrayList<OutletListingItem>> map = new HashMap<>();
        ArrayList<OutletListingItem> temp = new ArrayList<>();

        System.out.println((relatedItems != null ? relatedItems.size() : 0) + "  >>>>>");
        if (relatedItems != null) {
            // Five passes over the list, one per kept type, so the filtered list is ordered by
            // type while each type keeps its order from the input.
            for (int i = 0; i < relatedItems.size(); i++) {
                if (relatedItems.get(i).getTypeOrginal().equals("restaurants")) {
                    temp.add(relatedItems.get(i));
                }
            }
            for (int i = 0; i < relatedItems.size(); i++) {
                if (relatedItems.get(i).getTypeOrginal().equals("beauty")) {
                    temp.add(relatedItems.get(i));
                }
            }
            for (int i = 0; i < relatedItems.size(); i++) {
                if (relatedItems.get(i).getTypeOrginal().equals("attractions")) {
                    temp.add(relatedItems.get(i));
                }
            }
            for (int i = 0; i < relatedItems.size(); i++) {
                if (relatedItems.get(i).getTypeOrginal().equals("meetings")) {
                    temp.add(relatedItems.get(i));
                }
            }
            for (int i = 0; i < relatedItems.size(); i++) {
                if (relatedItems.get(i).getTypeOrginal().equals("outlets")) {
                    temp.add(relatedItems.get(i));
                }
            }

            // From here on only the filtered list is used.
            relatedItems = temp;
            System.out.println(relatedItems.size() + "  >>>>>");
            if (relatedItems.size() > 0) {
                // group the items by their original type
                for (OutletListingItem outlet : relatedItems) {
                    // Each item is appended to the list for its type, creating the list on first
                    // sight.
                    if ((map.get(outlet.getTypeOrginal())) != null) {
                        (map.get(outlet.getTypeOrginal())).add(outlet);
                    } else {
                        ArrayList<OutletListingItem> list = new ArrayList<>();
                        list.add(outlet);
                        map.put(outlet.getTypeOrginal(), list);
                    }
                }
            }
        }

        System.out.println(map.entrySet().size() + "  >>>>>");

        // A type with no items gives null here, and addOutlet skips it.
        addOutlet("restaurants", map.get("restaurants"));// bars and resorts
        addOutlet("beauty", map.get("beauty"));
        addOutlet("attractions", map.get("attractions"));
        addOutlet("meetings", map.get("meetings"));
        addOutlet("outlets", map.get("outlets"));
    }

    /**
     * Appends one RelatedItemsCustomView built from the type key and its outlets to the holder
     * under the pager; a null list adds nothing. Views are only ever added, never removed, here.
     */
    private void addOutlet(String key, ArrayList<OutletListingItem> outlets) {
        if (outlets != null) {
            Pair<String, ArrayList<OutletListingItem>> data = new Pair<String, ArrayList<OutletListingItem>>(key, outlets);
            relatedDataContentHolder.addView(new RelatedItemsCustomView(getActivity(), data));
            relatedDataContentHolder.requestLayout();
        }
    }

    /**
     * Sets up the image slider, its arrows and page dots when the layout has a slider frame; an
     * empty or null list hides the frame instead. For example with three images, page 0 hides the
     * previous arrow and page 2 hides the next one.
     */
    private void configureImageSlider(final ArrayList<Image> images) {
        if (imagesViewPagerLayout != null) {
            if (images != null && images.size() > 0) {
                // With one image both arrows are hidden, and no page change follows to show them
                // again.
                if (images.size() == 1) {
                    imagesViewPagerPreviousButton.setVisibility(View.INVISIBLE);
                    imagesViewPagerNextButton.setVisibility(View.INVISIBLE);
                }
                ImageSliderPagerAdapter imageSliderPagerAdapter = new ImageSliderPagerAdapter(getActivity(), images);
                imagesViewPager.setAdapter(imageSliderPagerAdapter);
                // The pager opens on page 0, so the previous arrow starts hidden; the listener
                // sets both arrows on every later page change.
                imagesViewPagerPreviousButton.setVisibility(View.INVISIBLE);
                imagesViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // The last image hides the next arrow and the first hides the previous one.
                        imagesViewPagerPreviousButton.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
                        imagesViewPagerNextButton.setVisibility(position == images.size() - 1 ? View.INVISIBLE : View.VISIBLE);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
                // The dot indicator follows the same pager.
                imagesViewPagerIndicator.setViewPager(imagesViewPager);
            } else {
                imagesViewPagerLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Starts as the object given to newInstance and is replaced by the details model when a
     * request succeeds; every cast in the class depends on which of the two it holds and on
     * screenType.
     */
    private Object dataItem;

    /**
     * Exposes whichever object the fragment currently holds, the listing item before the fetch or
     * the details model after it.
     */
    public Object getDataItem() {
        return dataItem;
    }

    /**
     * Called by newInstance before the fragment is attached; the value is not saved across
     * recreation.
     */
    public void setDataItem(Object dataItem) {
        this.dataItem = dataItem;
    }

    /**
     * Clears the stored outlet title, so a title set for a related item applies only until this
     * view goes away, then releases the ButterKnife bindings.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppRecord.put("OU_TIT", null);
        unbinder.unbind();
    }

    /**
     * Builds a view intent for a social page. When the app package named here is installed and
     * enabled, the URL is wrapped in that app's own link scheme; otherwise, or when the package is
     * not found, the plain URL is used.
     */
    public static Intent newFacebookIntent(PackageManager pm, String url) {
        Uri uri = Uri.parse(url);
        try {
            ApplicationInfo applicationInfo = pm.getApplicationInfo("com.facebook.katana", 0);
            if (applicationInfo.enabled) {

                uri = Uri.parse("fb://facewebmodal/f?href=" + url);
            }
        } catch (PackageManager.NameNotFoundException ignored) {}
        // A null url given to Uri.parse throws before this point, so the facebook button needs a
        // link; configureButtons hides it when there is none.
        return new Intent(Intent.ACTION_VIEW, uri);
    }
    /**
     * Id and name of the bound item, set by bindData and used by the rating dialog and the
     * favourite requests; before binding the id is 0.
     */
    private int dataItemId;
    private String dataItemName;

    /**
     * One handler for all the listed view ids, dispatched on the clicked id. Several actions cast
     * dataItem or read fields set during binding, so they assume a binder has run.
     */
    @OnClick({R.id.back_button, R.id.menu_button, R.id.images_button, R.id.video_button, R.id.trip_advisor_button, R.id.share_button, R.id.book_now_button, R.id.location_button, R.id.call_button, R.id.favorite_button, R.id.images_view_pager_previous_button, R.id.images_view_pager_next_button, R.id.expand_text_icon, R.id.redeem_button, R.id.facebook_button, R.id.ic_twi_button, R.id.instgram_button, R.id.taxi_button, R.id.terms_and_conditions_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_button: {
                getActivity().onBackPressed();
            }
            break;
            case R.id.images_button: {
                // The whole images list goes to the gallery screen as an extra.
                Intent intent = new Intent(getActivity(), ImageGalleryActivity.class);
                intent.putExtra("images", images);
                startActivity(intent);
            }
            break;
            case R.id.video_button: {
                if (videoId != null) {
                    Intent intent = new Intent(getActivity(), VideoPlayerActivity.class);
                    // The video id is turned into a YouTube watch URL for the player screen.
                    intent.putExtra("video_url", "https://www.youtube.com/watch?v=" + videoId);
                    startActivity(intent);
                }
            }
            break;
            case R.id.trip_advisor_button: {
                // The rating dialog gets the item's name, id, screen type and TripAdvisor id,
                // which is null for deals.
                RateDialogFragment
                        .newInstance(dataItemName, dataItemId, screenType, tripAdvisorId)
                        .show(getChildFragmentManager(), "");
            }
            break;
            case R.id.share_button: {
                Intent sendIntent = new Intent();
                // Shares shareText as plain text through the system chooser.
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share using"));
            }
            break;
            case R.id.facebook_button: {
                startActivity( newFacebookIntent(getActivity().getPackageManager(),fac)  );
            }
            break;
            case R.id.instgram_button: {
                // Tries the Instagram app first by pinning its package; if no activity can open
                // the intent, the same URI is opened without a package.
                Uri uri = Uri.parse(inst);
                Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);
                likeIng.setPackage("com.instagram.android");
                try {
                    startActivity(likeIng);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(inst)));
                }
            }
            break;
            case R.id.ic_twi_button: {

                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(twitter)));

            }
            break;
            case R.id.book_now_button:
                // Each general screen type opens its own booking flow; screen type 4 opens the
                // coin store, matching the buy-coins label, and screen types 10, 11 and 12 have no
                // book action.
                if (screenType == 0) {
                    bookHotel();
                } else if (screenType == 1) {
                    bookRestaurants();
                } else if (screenType == 2) {
                    bookOutlet();
                } else if (screenType == 14) {
                    bookBeauty();
                } else if (screenType == 15) {
                    bookAttraction();
                } else if (screenType == 18) {
                    bookAirport();
                } else if (screenType == 4) {
                    ((BaseActivity) getActivity()).openStoreListFragment();
                } else if (screenType == 3) {
                    bookEvent();
                }
                break;
            case R.id.call_button: {
                if (phoneNumber != null) {
                    System.out.println(phoneNumber);
                    // ACTION_DIAL only fills in the dialer with the number, so no call permission
                    // is needed.
                    String uri = "tel:" + phoneNumber;
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse(uri));
                    startActivity(intent);
                }
            }
            break;
            case R.id.favorite_button: {
                favoriteItem();

            }
            break;
            case R.id.images_view_pager_previous_button:
                // ViewPager limits the index to its valid pages, so pressing previous on the first
                // image or next on the last one stays in place.
                imagesViewPager.setCurrentItem(imagesViewPager.getCurrentItem() - 1);
                break;
            case R.id.images_view_pager_next_button:
                imagesViewPager.setCurrentItem(imagesViewPager.getCurrentItem() + 1);
                break;
            case R.id.expand_text_icon:
                toggleDescription();
                break;
            case R.id.menu_button:
                ((BaseActivity) getActivity()).openMenu();
                break;
            case R.id.redeem_button:
                // The redeem button books or redeems the deal held in dataItem.
                bookHotDeal();
                break;

            case R.id.taxi_button:
                // Opens the taxi request dialog for the current item.
                requestUberRide();
                break;
            case R.id.location_button: {
                // The map dialog receives the item and screen type to place its marker.
                MapDialogFragment mapDialogFragment = MapDialogFragment.newInstance(dataItem, screenType);
                mapDialogFragment.show(getChildFragmentManager(), "");
            }
            break;
            case R.id.terms_and_conditions_button:
                // The terms text was set in bindHotDealData or configureHotDeals. Both hide this
                // button when there are no terms.
                TermsAndConditionsDialogFragment.newInstance(termsAndConditions).show(getActivity().getSupportFragmentManager(), "");
                break;
        }
    }

    /**
     * The booking methods below cast dataItem to the details model of their screen type and hand
     * it to BaseActivity; beauty, attraction, airport and event all use openOutletBookingFragment
     * with their own model.
     */
    private void bookRestaurants() {
        RestaurantDetails details = (RestaurantDetails) dataItem;
        ((BaseActivity) getActivity()).openRestaurantBookingFragment(details);
    }

    private void bookOutlet() {
        OutletDetails details = (OutletDetails) dataItem;
        ((BaseActivity) getActivity()).openOutletBookingFragment(details);
    }

    private void bookBeauty() {
        BeautyFitnessDetails details = (BeautyFitnessDetails) dataItem;
        ((BaseActivity) getActivity()).openOutletBookingFragment(details);
    }

    private void bookAttraction() {
        AttractionDetails details = (AttractionDetails) dataItem;
        ((BaseActivity) getActivity()).openOutletBookingFragment(details);
    }

    private void bookAirport() {
        AirportDetails details = (AirportDetails) dataItem;
        ((BaseActivity) getActivity()).openOutletBookingFragment(details);
    }

    private void bookEvent() {
        EventDetails details = (EventDetails) dataItem;
        ((BaseActivity) getActivity()).openOutletBookingFragment(details);
    }

    /**
     * Sends the favourite request for the screen types that have a favourite button. On a
     * successful response that carries at least one message, it shows the first message, flips
     * isFavoredItem and redraws the heart; a response without messages or a failed call changes
     * nothing and shows nothing.
     */
    private void favoriteItem() {
        ApiService client = NetworkService.getInstance().getAPI();
        switch (screenType) {
            case 1:
                // The id goes as a string, and the state is flipped locally instead of being read
                // from the response.
                client.favoriteRestaurant(AppRecord.get("token", ""), dataItemId + "").enqueue(new Callback<MessageResponse>() {
                    @Override
                    public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                        if (isAdded() && response.isSuccessful()) {
                            if (response.body().getMessages().size() > 0) {
                                Toast.makeText(getActivity(), response.body().getMessages().get(0), Toast.LENGTH_SHORT).show();
                                isFavoredItem = !isFavoredItem;
                                if (screenType != 4 && screenType != 3) {
                                    if (isFavoredItem)
                                        favoriteImageView.setImageResource(R.drawable.ic_favorite_filled);
                                    else
                                        favoriteImageView.setImageResource(R.drawable.ic_favorite);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<MessageResponse> call, Throwable t) {

                    }
                });
                break;
            case 2:
                client.favoriteOutlet(AppRecord.get("token", ""), dataItemId + "").enqueue(new Callback<MessageResponse>() {
                    @Override
                    public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                        if (isAdded() && response.isSuccessful()) {
                            if (response.body().getMessages().size() > 0) {
                                Toast.makeText(getActivity(), response.body().getMessages().get(0), Toast.LENGTH_SHORT).show();
                                isFavoredItem = !isFavoredItem;
                                if (screenType != 4 && screenType != 3) {
                                    if (isFavoredItem)
                                        favoriteImageView.setImageResource(R.drawable.ic_favorite_filled);
                                    else
                                        favoriteImageView.setImageResource(R.drawable.ic_favorite);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<MessageResponse> call, Throwable t) {

                    }
                });
                break;
            case 0:
                client.favoriteHotel(AppRecord.get("token", ""), dataItemId + "").enqueue(new Callback<MessageResponse>() {
                    @Override
                    public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                        if (isAdded() && response.isSuccessful()) {
                            if (response.body().getMessages().size() > 0) {
                                Toast.makeText(getActivity(), response.body().getMessages().get(0), Toast.LENGTH_SHORT).show();
                                isFavoredItem = !isFavoredItem;
                                if (screenType != 4 && screenType != 3) {
                                    if (isFavoredItem)
                                        favoriteImageView.setImageResource(R.drawable.ic_favorite_filled);
                                    else
                                        favoriteImageView.setImageResource(R.drawable.ic_favorite);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<MessageResponse> call, Throwable t) {

                    }
                });
                break;
            case 14:
                client.favoriteBeauty(AppRecord.get("token", ""), dataItemId + "").enqueue(new Callback<MessageResponse>() {
                    @Override
                    public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                        if (isAdded() && response.isSuccessful()) {
                            if (response.body().getMessages().size() > 0) {
                                Toast.makeText(getActivity(), response.body().getMessages().get(0), Toast.LENGTH_SHORT).show();
                                isFavoredItem = !isFavoredItem;
                                if (screenType != 4 && screenType != 3) {
                                    if (isFavoredItem)
                                        favoriteImageView.setImageResource(R.drawable.ic_favorite_filled);
                                    else
                                        favoriteImageView.setImageResource(R.drawable.ic_favorite);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<MessageResponse> call, Throwable t) {

                    }
                });
                break;
            case 18:
                client.favoriteAirport(AppRecord.get("token", ""), dataItemId + "").enqueue(new Callback<MessageResponse>() {
                    @Override
                    public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                        if (isAdded() && response.isSuccessful()) {
                            if (response.body().getMessages().size() > 0) {
                                Toast.makeText(getActivity(), response.body().getMessages().get(0), Toast.LENGTH_SHORT).show();
                                isFavoredItem = !isFavoredItem;
                                if (screenType != 4 && screenType != 3) {
                                    if (isFavoredItem)
                                        favoriteImageView.setImageResource(R.drawable.ic_favorite_filled);
                                    else
                                        favoriteImageView.setImageResource(R.drawable.ic_favorite);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<MessageResponse> call, Throwable t) {

                    }
                });
                break;
            case 15:
                client.favoriteAttraction(AppRecord.get("token", ""), dataItemId + "").enqueue(new Callback<MessageResponse>() {
                    @Override
                    public void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
                        if (isAdded() && response.isSuccessful()) {
                            if (response.body().getMessages().size() > 0) {
                                Toast.makeText(getActivity(), response.body().getMessages().get(0), Toast.LENGTH_SHORT).show();
                                isFavoredItem = !isFavoredItem;
                                if (screenType != 4 && screenType != 3) {
                                    if (isFavoredItem)
                                        favoriteImageView.setImageResource(R.drawable.ic_favorite_filled);
                                    else
                                        favoriteImageView.setImageResource(R.drawable.ic_favorite);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<MessageResponse> call, Throwable t) {

                    }
                });
                break;
        }
    }

    /**
     * Hands the current item and its screen type to the taxi request dialog.
     */
    private void requestUberRide() {
        RequestUberRideDialogFragment.newInstance(dataItem, screenType).show(getChildFragmentManager(), "");
    }

    /**
     * A deal with status booked opens the redeem dialog; any other non-null status does nothing.
     * With no status, an instant deal opens the instant booking dialog and any other type opens
     * the regular booking screen.
     */
    private void bookHotDeal() {
        final HotDealDetails details = (HotDealDetails) dataItem;
        if (details.getStatus() != null) {
            if (details.getStatus().equalsIgnoreCase("booked")) {
                RedeemDialogFragment.newInstance(details, RedeemDialogFragment.HOT_DEAL).show(getChildFragmentManager(), "");
            }

        } else {
            if (details.getType().equalsIgnoreCase("instant")) {
                DealInstantBookingDialogFragment.newInstance(details).show(getChildFragmentManager(), "");
            } else {
                ((BaseActivity) getActivity()).openHotDealBookingFragment(details);
            }
        }
    }

    /**
     * A hotel with no booking URL goes through the ticket flow; one with a URL opens the hotel
     * booking dialog.
     */
    private void bookHotel() {
        HotelDetails details = (HotelDetails) dataItem;
        if (details.getBookingURL() == null || details.getBookingURL().equalsIgnoreCase("")) {
            getMemberTickets();
        } else
            HotelBookingDialogFragment.newInstance(details).show(getChildFragmentManager(), "");
    }

    /**
     * Asks for the member's tickets in the stored language, or "EN" when none is stored. Existing
     * tickets open the tickets screen; none lead to getTicketTypes, so a new ticket can be raised.
     */
    private void getMemberTickets() {
        String language;
        if (!AppRecord.get("language.code", "").equalsIgnoreCase("")) {

            language = AppRecord.get("language.code", "");

        } else {
            language = "EN";
        }
        client.getMemberTickets(language, AppRecord.get("token", "")).enqueue(new Callback<MemberTicketsResponse>() {
            @Override
            public void onResponse(Call<MemberTicketsResponse> call, Response<MemberTicketsResponse> response) {
                if (isAdded()) {
                    if (response.body().getData().size() > 0) {
                        ((BaseActivity) getActivity()).openMyTicketsFragment(response.body().getData());
                    } else {
                        getTicketTypes();
                    }
                }
            }

            @Override
            public void onFailure(Call<MemberTicketsResponse> call, Throwable t) {

                if (isAdded())
                    Toast.makeText(getActivity(), LanguageDictionary.getInstance().getText("error_check_internet"), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fetches the ticket types without a token. Any types open the new-ticket screen; an empty
     * list or a failure shows the connection message.
     */
    private void getTicketTypes() {
        String language;
        if (!AppRecord.get("language.code", "").equalsIgnoreCase("")) {

            language = AppRecord.get("language.code", "");

        } else {
            language = "EN";
        }
        client.getTicketTypes(language).enqueue(new Callback<TicketTypesResponse>() {
            @Override
            public void onResponse(Call<TicketTypesResponse> call, Response<TicketTypesResponse> response) {
                if (isAdded()) {
                    if (response.body().getData().size() > 0) {
                        ((BaseActivity) getActivity()).openAddNewTicketFragment(response.body().getData());
                    } else {
                        Toast.makeText(getActivity(), LanguageDictionary.getInstance().getText("error_check_internet"), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<TicketTypesResponse> call, Throwable t) {

                if (isAdded())
                    Toast.makeText(getActivity(), LanguageDictionary.getInstance().getText("error_check_internet"), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Switches the description between five lines ending in an ellipsis, with the gradient faded
     * in and the icon unrotated, and all lines, with the gradient faded out and the icon turned
     * 180 degrees on its X axis.
     */
    private void toggleDescription() {
        if (isDescriptionExpanded) {
            gradientView.animate().alpha(1).start();
            expandTextIcon.animate().rotationX(0).start();
            itemDescription.setMaxLines(5);
            itemDescription.setEllipsize(TextUtils.TruncateAt.END);
            isDescriptionExpanded = false;
        } else {
            gradientView.animate().alpha(0).start();
            expandTextIcon.animate().rotationX(180).start();
            itemDescription.setMaxLines(Integer.MAX_VALUE);
            itemDescription.setEllipsize(null);
            isDescriptionExpanded = true;
        }
    }

    /**
     * Registering here and unregistering in onStop keeps the EventBus subscribers active only
     * while the fragment is started, so coin updates and related-item taps never reach a stopped
     * fragment.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // Unregistering before super.onStop matches the registration made after super.onStart.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
    /**
     * Handles a tap on a related outlet posted over EventBus: it stores a title for that outlet's
     * type under "OU_TIT", then opens the item's details with screen type 2, whose app bar shows
     * the stored title. Any type other than the five listed stores the events title.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRelatedItemClicked(OutletListingItem item) {
        if (item.getTypeOrginal().equals("restaurants")) {
            AppRecord.put("OU_TIT",LanguageDictionary.getInstance().getText("bars_resorts"));

        } else if (item.getTypeOrginal().equals("beauty")) {
            AppRecord.put("OU_TIT",LanguageDictionary.getInstance().getText("beauty_and_fitness"));

        } else if (item.getTypeOrginal().equals("outlets")) {
            AppRecord.put("OU_TIT",LanguageDictionary.getInstance().getText("hotels_resorts"));

        } else if (item.getTypeOrginal().equals("attractions")) {
            AppRecord.put("OU_TIT",LanguageDictionary.getInstance().getText("attractions_and_leisure"));

        } else if (item.getTypeOrginal().equals("meetings")) {
            AppRecord.put("OU_TIT",LanguageDictionary.getInstance().getText("airports_lounges"));
        }else{
            AppRecord.put("OU_TIT",LanguageDictionary.getInstance().getText("events"));
        }
        ((BaseActivity) getActivity()).openItemDetailsFragment(item, 2);

    }

}

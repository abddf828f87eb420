/*
 * Shows one paginated listing screen whose layout, request endpoint and item types are chosen by
 * an integer screen type passed in the fragment arguments. When the view is created it binds
 * views, sets localised labels, resets the order to default and calls callService, which resets
 * paging, hides the current content and enqueues the Retrofit call for that type with the shared
 * ListParameters. The callback rebuilds data and hands it to configureDataListAdapter, which fills
 * the RecyclerView or the child map fragment; for type 4 it also goes to configureDealsData, which
 * fills the ViewPager. The filter, view and order drop-down menus edit ListParameters or the
 * isList/isMap flags, and the filter and order menus call callService again when applied. Filter
 * choices arrive as EventBus Pair events while the fragment is registered, and
 * callPaginatedService appends later pages when the Paginate helper bound to the RecyclerView asks
 * for them.
 */
package com.galtanix.eliteclub.ui.inApp.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.api.ApiService;
import com.galtanix.eliteclub.api.NetworkService;
import com.galtanix.eliteclub.customViews.CustomLoadingListItemCreator;
import com.galtanix.eliteclub.customViews.filters.FilterView;
import com.galtanix.eliteclub.customViews.textViews.NexaBoldTextView;
import com.galtanix.eliteclub.customViews.textViews.NexaLightTextView;
import com.galtanix.eliteclub.delegates.UpdateDealDataView;
import com.galtanix.eliteclub.models.airports.AirportListingItem;
import com.galtanix.eliteclub.models.airports.AirportsResponse;
import com.galtanix.eliteclub.models.attractions.AttractionListingItem;
import com.galtanix.eliteclub.models.attractions.AttractionsResponse;
import com.galtanix.eliteclub.models.beautyandfitness.BeautyFitnessListingItem;
import com.galtanix.eliteclub.models.beautyandfitness.BeautyFitnessResponse;
import com.galtanix.eliteclub.models.events.EventListingItem;
import com.galtanix.eliteclub.models.events.EventsResponse;
import com.galtanix.eliteclub.models.filters.Filter;
import com.galtanix.eliteclub.models.filters.ListParameters;
import com.galtanix.eliteclub.models.hotDeals.HotDealListingItem;
import com.galtanix.eliteclub.models.hotDeals.HotDealsResponse;
import com.galtanix.eliteclub.models.hotels.HotelListingItem;
import com.galtanix.eliteclub.models.hotels.HotelsResponse;
import com.galtanix.eliteclub.models.outlets.OutletListingItem;
import com.galtanix.eliteclub.models.outlets.OutletsResponse;
import com.galtanix.eliteclub.models.restaurants.RestaurantListingItem;
import com.galtanix.eliteclub.models.restaurants.RestaurantsResponse;
import com.galtanix.eliteclub.ui.inApp.BaseActivity;
import com.galtanix.eliteclub.ui.inApp.adapters.DataListAdapter;
import com.galtanix.eliteclub.ui.inApp.adapters.DealsListPagerAdapter;
import com.galtanix.eliteclub.utilities.AppRecord;
import com.galtanix.eliteclub.utilities.DropDownAnimation;
import com.galtanix.eliteclub.utilities.Fonts;
import com.galtanix.eliteclub.utilities.Helpers;
import com.galtanix.eliteclub.utilities.LanguageDictionary;
import com.galtanix.eliteclub.utilities.ScreenUtils;
import com.paginate.Paginate;

import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements Paginate.Callbacks so the Paginate helper built in configureDataListAdapter can ask
 * whether a page load is running, whether every page is in, and to load the next page. Retrofit
 * delivers enqueue callbacks on the Android main thread and the EventBus subscriber uses
 * ThreadMode.MAIN, so paging fields such as currentPage, data and loading are read and written on
 * the same thread as the click handlers.
 */
public class DataListFragment extends Fragment implements Paginate.Callbacks {

    private static final String TAG = DataListFragment.class.getSimpleName();
    /**
     * Bundle keys that the newInstance factories write and onCreate reads back; both sides must
     * use these same constants or onCreate falls back to its defaults (screen type 0, item id
     * "-1").
     */
    private static final String ITEM_ID = "item_id";
    private static final String SCREEN_TYPE = "screen_type";

    /**
     * Request parameters sent with every list call: item id, order, search text and filter pairs.
     * Filter events, the order menu and the search box all change this one object, and the next
     * callService or callPaginatedService sends whatever it holds at that moment, so a pending
     * change in one menu rides along with a reload started from another.
     */
    ListParameters listParameters;

    /**
     * Title icon and text in the app bar; configureAppBar sets them per screen type, and
     * configureSearchButton hides both while the search field is open and shows them again when it
     * closes.
     */
    ImageView screenTitleImageView;
    TextView screenTitleTextView;
    /**
     * Header icon for the applied view mode; the view menu's apply button sets it to the list, map
     * or grid drawable from the isList and isMap flags at that moment.
     */
    ImageView selectedViewTypeImageView;

    /**
     * Drop-down panel for filters. initFilters wraps it in a DropDownAnimation, and
     * configureFilters fills filtersHolderLayout inside it with one FilterView per filter from the
     * server response.
     */
    LinearLayout filtersMenuParentView;
    LinearLayout filtersHolderLayout;
    /**
     * Scroll container for the filter list; initFilters sets its height to the screen height minus
     * 220 dp, so the filter list scrolls inside that fixed height.
     */
    ScrollView filtersMenuScrollView;
    /**
     * Panels of the view-mode and order menus; initFilters gives each its own DropDownAnimation,
     * and the handle*MenuDropDown methods expand or collapse them.
     */
    LinearLayout viewMenuParentView;
    LinearLayout orderMenuParentView;
    /**
     * Map child fragment, created the first time map mode is shown. After that it is hidden at the
     * start of each load and shown again with updateData instead of being recreated, and
     * callPaginatedService appends later pages to its data as well.
     */
    DataMapFragment dataMapFragment = null;
    /**
     * FilterView instances currently inside filtersHolderLayout, rebuilt by configureFilters.
     * clearFilters and onNewFilterValueSelected walk this list, so both depend on a response with
     * filters having been configured first.
     */
    private ArrayList<FilterView> filterViews;
    /**
     * Pager adapter for screen type 4. configureDealsData creates it once and on later loads
     * refills it with setAllData and setRedeemedData.
     */
    private DealsListPagerAdapter dealsListPagerAdapter ;

    /**
     * Data list adapter
     */
    @BindView(R.id.data_recycler_view)
    RecyclerView dataRecyclerView;
    /**
     * Holder of the deals tab strip and pager from the deal layout inflated for screen type 4;
     * configureDealsData shows it, and map mode hides it after a short delay.
     */
    @BindView(R.id.deal_data_layout_holder)
    LinearLayout dealDataLayoutHolder;
    @BindView(R.id.deal_data_view_pager)
    ViewPager dealDataViewPager;
    /**
     * Created on the first list or grid load and then reused: later loads push the mode with
     * setIsList and the new items with setData, and callPaginatedService appends pages with add.
     */
    private DataListAdapter dataListAdapter;
    /**
     * isList and isMap together select the view mode: list when isList is true, map when isMap is
     * true, grid when both are false. selectListView, selectMapView and selectGridView each set
     * both flags, so at most one is true.
     */
    private boolean isList = false;
    private boolean isMap = false;

    /**
     * Filter, view and order menu items
     */
    @BindView(R.id.filter_text_view)
    NexaLightTextView filter_text_view;
    @BindView(R.id.view_text_view)
    NexaLightTextView view_text_view;
    @BindView(R.id.order_text_view)
    NexaLightTextView order_text_view;
    @BindView(R.id.filters_apply_filters_button)
    NexaBoldTextView filters_apply_filters_button;
    @BindView(R.id.filters_clear_filters_button)
    NexaBoldTextView filters_clear_filters_button;
    @BindView(R.id.view_type_text_view)
    NexaBoldTextView viewTypeTextView;
    @BindView(R.id.list_view_text_view)
    TextView listViewTextView;
    @BindView(R.id.grid_view_text_view)
    TextView gridViewTextView;
    @BindView(R.id.map_view_text_view)
    TextView mapViewTextView;
    @BindView(R.id.view_apply_filters_button)
    NexaBoldTextView view_apply_filters_button;
    @BindView(R.id.view_clear_filters_button)
    NexaBoldTextView view_clear_filters_button;
    @BindView(R.id.order_by_distance_text_view)
    TextView orderByDistanceTextView;
    @BindView(R.id.order_by_alphabetical_text_view)
    TextView orderByAlphabeticalTextView;
    @BindView(R.id.order_apply_filters_button)
    NexaBoldTextView order_apply_filters_button;
    @BindView(R.id.order_clear_filters_button)
    NexaBoldTextView order_clear_filters_button;
    @BindView(R.id.list_view_icon_image_view)
    ImageView listViewIconImageView;
    @BindView(R.id.map_view_icon_image_view)
    ImageView mapViewIconImageView;
    @BindView(R.id.order_by_distance_icon_image_view)
    ImageView orderByDistanceImageView;
    @BindView(R.id.order_by_alphabetical_icon_image_view)
    ImageView orderByAlphabeticalImageView;
    @BindView(R.id.grid_view_icon_image_view)
    ImageView gridViewIconImageView;
    /**
     * Dots on the filter and order buttons, shown by their apply button and hidden again by their
     * clear button.
     */
    @BindView(R.id.filter_selected_indicator)
    View filterSelectedIndicator;
    @BindView(R.id.order_selected_indicator)
    View orderSelectedIndicator;
    /**
     * Created only in initFilters. Until it runs they are null, and the handle*MenuDropDown
     * methods and configureSearchButton skip the animation and leave the expanded flags untouched,
     * so no menu opens before initFilters.
     */
    private DropDownAnimation filtersMenuDropDownAnimation;
    private DropDownAnimation viewMenuDropDownAnimation;
    private DropDownAnimation orderMenuDropDownAnimation;
    /**
     * Open state of each menu. Each handler collapses the other two before toggling its own, and
     * opening search collapses all three, so at most one of these flags is true at a time.
     */
    private boolean filtersMenuExpanded = false;
    private boolean viewMenuExpanded = false;
    private boolean orderMenuExpanded = false;
    /**
     * Pagination
     */
    int currentPage = 1;
    /**
     * currentPage is the page the next request will fetch, and totalPages is the server's last
     * page plus one. With last page 3, the first response sets currentPage to 1 and then bumps it
     * to 2; two paginated loads take it to 4, which equals totalPages, and hasLoadedAllItems then
     * reports true.
     */
    int totalPages;
    /**
     * Loading trigger threshold handed to Paginate, taken from the pagination block of each page-1
     * response. For hotels, restaurants, events, deals and the store-benefit hotels and
     * restaurants it is the per-page size, switching to the total only when the reported current
     * page already equals totalPages; the other types use the per-page size in both branches.
     */
    private int threshold;
    /**
     * True while callPaginatedService has a request in flight. isLoading returns it, so Paginate
     * does not call onLoadMore again until the response callback resets it.
     */
    private boolean loading = false;
    /**
     * Current Paginate binding on dataRecyclerView. callService unbinds it before reloading page
     * 1, configureDataListAdapter builds a new one when more pages remain, and hasLoadedAllItems
     * unbinds it once the last page is in.
     */
    private Paginate paginate;
    /**
     * Data
     */
    private ArrayList<Object> data;
    /**
     * data is rebuilt from each callService response, while later pages go straight into the
     * adapter and the map fragment, not into this field. bookedDealsData holds the booked deals
     * returned with type 4 responses and feeds the pager's redeemed data.
     */
    private ArrayList<Object> bookedDealsData ;
    /**
     * Screen type and selected item
     **/
    private int screenType;
    /**
     * Item id read from the arguments in onCreate, "-1" when the key is absent, and copied into
     * listParameters at that point.
     */
    private String itemId;
    /**
     * Order menu items
     */
    private boolean orderedByDistance = false;
    /**
     * Order picked in the order menu but not yet sent. handleOrderMenuDropDown(true) turns these
     * flags into the order value in listParameters; orderListByDistance and
     * orderListAlphabetically keep at most one of them true.
     */
    private boolean orderedByAlpha = false;

    /**
     * Search for listing data
     */
    @BindView(R.id.search_button)
    ImageButton searchButton;
    @BindView(R.id.searchEditText)
    EditText searchEditText;
    /**
     * Whether the search field currently replaces the title; configureSearchButton reads it to
     * choose open or close and flips it each time it runs.
     */
    private boolean searchEditTextVisible = false;
    /**
     * Loading view
     */
    @BindView(R.id.loading_view)
    RelativeLayout loadingView;

    /**
     * Hint view
     */
    @BindView(R.id.hint_layout)
    RelativeLayout hintLayout;
    @BindView(R.id.hint_text_view)
    NexaLightTextView hintTextView;
    /**
     * Header buttons for the three menus. filtersButton is hidden for events and deals when a
     * response carries no filters, and viewButton is hidden for type 4 and the store-benefit
     * types, which have no view menu.
     */
    @BindView(R.id.filters_button)
    RelativeLayout filtersButton;
    @BindView(R.id.view_button)
    RelativeLayout viewButton;
    @BindView(R.id.order_button)
    RelativeLayout orderButton;
    @BindView(R.id.filters_menu_arrow)
    ImageView filtersMenuArrow;
    @BindView(R.id.view_menu_arrow)
    ImageView viewMenuArrow;
    @BindView(R.id.order_menu_arrow)
    ImageView orderMenuArrow;
    /**
     * Tab labels and indicators for the deals pager of type 4; configureDealsData sets the labels
     * and its page listener switches the indicators.
     */
    @BindView(R.id.all_text_view)
    NexaLightTextView allTextView;
    @BindView(R.id.redeemed_text_view)
    NexaLightTextView redeemedTextView;
    @BindView(R.id.buy_coins_text_view)
    NexaLightTextView buyCoinsTextView;
    @BindView(R.id.all_tab_indicator)
    View allTabIndicator;
    @BindView(R.id.redeemed_tab_indicator)
    View redeemedTabIndicator;
    @BindView(R.id.buy_coins_tab_indicator)
    View buyCoinsTabIndicator;
    /**
     * headerView and headersBtn are the rows whose weight sum drops to 2 when the view button is
     * hidden, so the two remaining buttons share the full width.
     */
    @BindView(R.id.header_view)
    LinearLayout headerView;
    @BindView(R.id.header_btn)
    LinearLayout headersBtn;
    @BindView(R.id.all_button)
    RelativeLayout allButton;
    @BindView(R.id.redeemed_button)
    RelativeLayout redeemedButton;
    @BindView(R.id.buy_coins_button)
    RelativeLayout buyCoinsButton;
    public DataListFragment() {
        // Required empty public constructor
    }

    /**
     * @param screenType the type of listing to show
     * @return A new instance of fragment DataListFragment.
     */
    public static DataListFragment newInstance(int screenType) {
        DataListFragment fragment = new DataListFragment();
        Bundle args = new Bundle();
        args.putInt(SCREEN_TYPE, screenType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the one-argument factory, but it also stores an item id, which onCreate copies into
     * listParameters before the first request is built.
     */
    public static DataListFragment newInstance(int screenType, String itemId) {
        DataListFragment fragment = new DataListFragment();
        Bundle args = new Bundle();
        args.putString(ITEM_ID, itemId);
        args.putInt(SCREEN_TYPE, screenType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads the screen type, 0 when there are no arguments, and the item id, and creates
     * listParameters before any view exists so onCreateView and the first load can use it. The
     * item id read sits in a try block because getArguments() can return null here; any exception
     * leaves itemId null and listParameters without an item id.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            screenType = getArguments().getInt(SCREEN_TYPE, 0);
        }
        listParameters = new ListParameters(getActivity());
        try {
            itemId = getArguments().getString(ITEM_ID, "-1");
            listParameters.setItemId(itemId);
        } catch (Exception e) {
        }
    }

    /**
     * Inflates the deals layout for type 4 and the general layout otherwise, binds the views,
     * adjusts the header for types without a view menu, sets localised labels, resets the order to
     * default and starts the first load. The header needs the bound views, so these steps must
     * come after ButterKnife.bind.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        if(screenType == 4 )
            view = inflater.inflate(R.layout.fragment_deal_data_list, container, false);
        else
            view = inflater.inflate(R.layout.fragment_data_list, container, false);
        ButterKnife.bind(this, view);


        // Type 4 has no view menu, so its button is hidden and the weight sum becomes 2 for the
        // remaining filter and order buttons.
        if(screenType == 4 ) {
            viewButton.setVisibility(View.GONE);
            headersBtn.setWeightSum(2f);
        }
        // The store-benefit types (340000, 340001, 340002) also drop the view menu and are put in
        // list mode before the first load, so configureDataListAdapter builds their adapter with
        // isList true.
        if(screenType == 340000 || screenType == 340001 || screenType == 340002 ) {
            viewButton.setVisibility(View.GONE);
            selectListView();
            try{
                headerView.setWeightSum(2f);
            }catch (Exception e){}

        }
        Helpers.setupUI(getActivity(), view);


        // Labels come from LanguageDictionary. Any exception here leaves the rest of the layout's
        // own text in place and does not stop the order reset and first load below.
        try {
            filter_text_view.setText(LanguageDictionary.getInstance().getText("filter"));
            view_text_view.setText(LanguageDictionary.getInstance().getText("view"));
            order_text_view.setText(LanguageDictionary.getInstance().getText("order"));
            filters_apply_filters_button.setText(LanguageDictionary.getInstance().getText("apply-filters"));
            filters_clear_filters_button.setText(LanguageDictionary.getInstance().getText("clear-filters"));
            viewTypeTextView.setText(LanguageDictionary.getInstance().getText("VIEW_TYPY"));
            listViewTextView.setText(LanguageDictionary.getInstance().getText("LIST"));
            gridViewTextView.setText(LanguageDictionary.getInstance().getText("GRID"));
            mapViewTextView.setText(LanguageDictionary.getInstance().getText("MAP"));
            view_apply_filters_button.setText(LanguageDictionary.getInstance().getText("apply-filters"));
            view_clear_filters_button.setText(LanguageDictionary.getInstance().getText("clear-filters"));
            orderByDistanceTextView.setText(LanguageDictionary.getInstance().getText("nearby"));
            orderByAlphabeticalTextView.setText(LanguageDictionary.getInstance().getText("alphabetically"));
            order_apply_filters_button.setText(LanguageDictionary.getInstance().getText("apply-filters"));
            order_clear_filters_button.setText(LanguageDictionary.getInstance().getText("clear-filters"));
        } catch (Exception e) {
        }

        // Resets the stored order to "default" and un-highlights both order options before the
        // first request, so the initial list uses the default order.
        clearOrderFilters();


        // First load: shouldUpdateFilters builds the filter views from the response, and
        // shouldInit also builds the three menu animations once that response arrives.
        callService(true, true);

        return view;
    }

    /**
     * Sets the app bar title and icon once the view returned by onCreateView has been attached to
     * the fragment.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        configureAppBar();
    }

    /**
     * Loads page 1 for the current screen type and parameters, replacing whatever is shown.
     * shouldUpdateFilters rebuilds the filter views from the response, and shouldInit also
     * recreates the menu animations; reloads from user actions pass false for both, so current
     * filter selections and menu animations stay as they are. Content stays hidden and the loading
     * view visible until the callback shows data, the empty-result hint or the connection hint.
     */
    private void callService(final boolean shouldInit, final boolean shouldUpdateFilters) {
        // Reset so the request below asks for page 1; the response then replaces it with the
        // server's current page.
        currentPage = 1;
        // Unbinding stops the old Paginate from calling onLoadMore on the list that is about to be
        // replaced; configureDataListAdapter makes a new binding if the new result has more pages.
        try {
            if (paginate != null)
                paginate.unbind();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (listParameters != null)
            listParameters.print();
        // Hides the content view this screen uses (the pager for type 4, the list otherwise) and
        // the map child, so the previous items do not show while the loading view is up.
        if(screenType != 4 ) {
            if(dataRecyclerView.getVisibility() == View.VISIBLE )
                dataRecyclerView.setVisibility(View.GONE);
        }else {
            if(dealDataViewPager.getVisibility() == View.VISIBLE)
                dealDataViewPager.setVisibility(View.GONE);
        }
        if (dataMapFragment != null)
            getChildFragmentManager().beginTransaction().hide(dataMapFragment).commit();
        // Any earlier hint is cleared and the loading view shown; each callback path below hides
        // the loading view again once it has shown data or a hint.
        hintLayout.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        // Each case calls the endpoint for its type with the stored token, the page number as a
        // string and listParameters. Every response handler follows the pattern of the hotels
        // case; the differences are noted at each case.
        ApiService api = NetworkService.getInstance().getAPI();
        switch (screenType) {
            // Hotels. On success, while still attached, paging is set from the pagination block,
            // data is rebuilt, and a non-empty page goes to configureDataListAdapter and, if
            // asked, to configureFilters; an empty page shows the no-match hint instead.
            case 0:

                api.getHotelsList(AppRecord.get("token", ""), "" + currentPage, listParameters).enqueue(new Callback<HotelsResponse>() {
                    @Override
                    public void onResponse(Call<HotelsResponse> call, Response<HotelsResponse> response) {
                        // An HTTP error or a body whose own success flag is false is handled like
                        // a network failure and shows the connection hint.
                        if (response.isSuccessful() && response.body().isSuccessful()) {
                            // The list update is guarded by isAdded because the response can
                            // arrive after the fragment has been detached from its activity.
                            if (isAdded()) {
                                currentPage = response.body().getData().getPagination().getCurrentPage();
                                totalPages = response.body().getData().getPagination().getLastPage() + 1;
                                // Example: total 45, 20 per page, last page 3, current page 1
                                // gives totalPages 4; since 4 differs from 1 the threshold is 20
                                // and currentPage moves to 2 for the next fetch.
                                if (totalPages != currentPage)
                                    threshold = response.body().getData().getPagination().getPerPage();
                                else
                                    threshold = response.body().getData().getPagination().getTotal();
                                // Advances to the next page to fetch. For a one-page result
                                // (current 1, last page 1) this gives currentPage 2, equal to
                                // totalPages, so configureDataListAdapter binds no Paginate.
                                if (totalPages != currentPage)
                                    currentPage++;
                                // data is replaced, not appended, because this callback always
                                // handles a fresh page-1 load.
                                data = new ArrayList<>();
                                if (response.body().getData().getHotels().size() > 0) {
                                    hintLayout.setVisibility(View.GONE);
                                    for (HotelListingItem item : response.body().getData().getHotels()) {
                                        data.add(item);
                                    }
                                    configureDataListAdapter();
                                    // Filter views are rebuilt only when the caller asks, since
                                    // rebuilding drops the selections held in the current
                                    // FilterViews.
                                    if (shouldUpdateFilters)
                                        configureFilters((ArrayList<Filter>) response.body().getData().getFilters(), shouldInit);
                                } else {
                                    // On an empty page the list stays hidden, as callService left
                                    // it, and the existing filter views stay in place so the user
                                    // can change the filters.
                                    hintTextView.setText(LanguageDictionary.getInstance().getText("no_data_matches_search"));
                                    hintLayout.setVisibility(View.VISIBLE);
                                    loadingView.setVisibility(View.GONE);
                                }
                            }

                        } else {
                            hintTextView.setText(LanguageDictionary.getInstance().getText("error_check_internet"));
                            hintLayout.setVisibility(View.VISIBLE);
                            loadingView.setVisibility(View.GONE);
                        }
                    }

                    // Network or conversion failure: shows the connection hint and hides the
                    // loading view; nothing is retried until the next user action reloads.
                    @Override
                    public void onFailure(Call<HotelsResponse> call, Throwable t) {
                        if (isAdded()) {
                            hintTextView.setText(LanguageDictionary.getInstance().getText("error_check_internet"));
                            hintLayout.setVisibility(View.VISIBLE);
                            loadingView.setVisibility(View.GONE);
                        }
                    }
                });
                break;
            // Restaurants: the same handling as hotels, with items read from getRestaurants.
            case 1:
                api.getRestaurantsList(AppRecord.get("token", ""), "" + currentPage, listParameters).enqueue(new Callback<RestaurantsResponse>() {
                    @Override
                    public void onResponse(Call<RestaurantsResponse> call, Response<RestaurantsResponse> response) {
                        if (response.isSuccessful() && response.body().isSuccessful()) {
                            if (isAdded()) {
                                currentPage = response.body().getData().getPagination().getCurrentPage();
                                totalPages = response.body().getData().getPagination().getLastPage() + 1;
                                if (totalPages != currentPage)
                                    threshold = response.body().getData().getPagination().getPerPage();
                                else
                                    threshold = response.body().getData().getPagination().getTotal();
                                if (totalPages != currentPage)
                                    currentPage++;
                                data = new ArrayList<>();
                                if (response.body().getData().getRestaurants().size() > 0) {
                                    for (RestaurantListingItem item : response.body().getData().getRestaurants()) {
                                        data.add(item);
                                    }
                                    configureDataListAdapter();
                                    if (shouldUpdateFilters)
                                        configureFilters((ArrayList<Filter>) response.body().getData().getFilters(), shouldInit);
                                } else {
                                    hintTextView.setText(LanguageDictionary.getInstance().getText("no_data_matches_search"));
                                    hintLayout.setVisibility(View.VISIBLE);
                                    loadingView.setVisibility(View.GONE);
                                }
                            }

                        } else {
                            hintTextView.setText(LanguageDictionary.getInstance().getText("error_check_internet"));
                            hintLayout.setVisibility(View.VISIBLE);
                            loadingView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Call<RestaurantsResponse> call, Throwable t) {
                        if (isAdded()) {
                            hintTextView.setText(LanguageDictionary.getInstance().getText("error_check_internet"));
                            hintLayout.setVisibility(View.VISIBLE);
                            loadingView.setVisibility(View.GONE);
                        }
                    }
                });
                break;
            // Outlets: the same flow, with items from getOutlets; here the threshold is the
            // per-page size whichever branch runs.
            case 2:
                api.getOutletsList(AppRecord.get("token", ""), "" + currentPage, listParameters).enqueue(new Callback<OutletsResponse>() {
                    @Override
                    public void onResponse(Call<OutletsResponse> call, Response<OutletsResponse> response) {
                        if (response.isSuccessful() && response.body().isSuccessful()) {
                            if (isAdded()) {
                                currentPage = response.body().getData().getPagination().getCurrentPage();
                                totalPages = response.body().getData().getPagination().getLastPage() + 1;
                                if (totalPages != currentPage)
                                    threshold = response.body().getData().getPagination().getPerPage();
                                else
                                    threshold = response.body().getData().getPagination().getPerPage();
                                if (totalPages != currentPage)
                                    currentPage++;
                                data = new ArrayList<>();
                                if (response.body().getData().getOutlets().size() > 0) {
                                    for (OutletListingItem item : response.body().getData().getOutlets()) {
                                        data.add(item);
                                    }
                                    configureDataListAdapter();
                                    if (shouldUpdateFilters)
                                        configureFilters((ArrayList<Filter>) response.body().getData().getFilters(), shouldInit);
                                } else {
                                    hintTextView.setText(LanguageDictionary.getInstance().getText("no_data_matches_search"));
                                    hintLayout.setVisibility(View.VISIBLE);
                                    loadingView.setVisibility(View.GONE);
                                }
                            }

                        } else {
                            hintTextView.setText(LanguageDictionary.getInstance().getText("error_check_internet"));
                            hintLayout.setVisibility(View.VISIBLE);
                            loadingView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Call<OutletsResponse> call, Throwable t) {
                        if (isAdded()) {
                            hintTextView.setText(LanguageDictionary.getInstance().getText("error_check_internet"));
                            hintLayout.setVisibility(View.VISIBLE);
                            loadingView.setVisibility(View.GONE);
                        }
                    }
                });
                break;
            // Events: like the others, except that the response may carry no filters and an empty
            // first load gets its own message.
            case 3:
                api.getEventsList(AppRecord.get("token", ""), "" + currentPage, listParameters).enqueue(new Callback<EventsResponse>() {
                    @Override
                    public void onResponse(Call<EventsResponse> call, Response<EventsResponse> response) {
                        if (response.isSuccessful() && response.body().isSuccessful()) {
                            if (isAdded()) {
                                currentPage = response.body().getData().getPagination().getCurrentPage();
                                totalPages = response.body().getData().getPagination().getLastPage() + 1;
                                if (totalPages != currentPage)
                                    threshold = response.body().getData().getPagination().getPerPage();
                                else
                                    threshold = response.body().getData().getPagination().getTotal();
                                if (totalPages != currentPage)
                                    currentPage++;
                                data = new ArrayList<>();
                                if (response.body().getData().getEvents().size() > 0) {
                                    for (EventListingItem item : response.body().getData().getEvents()) {
                                        data.add(item);
                                    }
                                    configureDataListAdapter();
                                    // With no filters in the response the filter button is hidden
                                    // and initFilters still runs, so the view and order menus get
                                    // their animations.
                                    if (response.body().getData().getFilters() != null){
                                        if (shouldUpdateFilters)
                                            configureFilters((ArrayList<Filter>) response.body().getData().getFilters(), shouldInit);
                                    }else {
                                        filtersButton.setVisibility(View.GONE);
                                        initFilters();
                                    }
                                } else {
                                    // shouldInit is true only for the load from onCreateView, so
                                    // an empty list there hides filters and shows the no-events
                                    // message; an empty list after a search or filter change shows
                                    // the no-match message instead.
                                    if(shouldInit){
                                        initFilters();
                                        filtersButton.setVisibility(View.GONE);
                                        hintTextView.setText(LanguageDictionary.getInstance().getText("no_events_yet"));
                                    }else{
                                        hintTextView.setText(LanguageDictionary.getInstance().getText("no_data_matches_search"));
                                    }
                                    hintLayout.setVisibility(View.VISIBLE);
                                    loadingView.setVisibility(View.GONE);
                                }
                            }

                        } else {
                            hintTextView.setText(LanguageDictionary.getInstance().getText("error_check_internet"));
                            hintLayout.setVisibility(View.VISIBLE);
                            loadingView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Call<EventsResponse> call, Throwable t) {
                        if (isAdded()) {
                            hintTextView.setText(LanguageDictionary.getInstance().getText("error_check_internet"));
                            hintLayout.setVisibility(View.VISIBLE);
                            loadingView.setVisibility(View.GONE);
                        }
                    }
                });
                break;
            // Hot deals: besides data, this fills bookedDealsData and shows the results in the
            // deals pager through configureDealsData before configureDataListAdapter runs.
            case 4:
                try {
                    api.getHotDealsList(AppRecord.get("token", ""), "" + currentPage, listParameters).enqueue(new Callback<HotDealsResponse>() {
                        @Override
                        public void onResponse(Call<HotDealsResponse> call, Response<HotDealsResponse> response) {
                            if (response.isSuccessful() && response.body().isSuccessful()) {
                                if (isAdded()) {
                                    currentPage = response.body().getData().getPagination().getCurrentPage();
                                    totalPages = response.body().getData().getPagination().getLastPage() + 1;
                                    if (totalPages != currentPage)
                                        threshold = response.body().getData().getPagination().getPerPage();
                                    else
                                        threshold = response.body().getData().getPagination().getTotal();
                                    if (totalPages != currentPage)
                                        currentPage++;
                                    data = new ArrayList<>();
                                    // Booked deals are rebuilt alongside data, so the redeemed
                                    // data does not keep the previous query's bookings.
                                    bookedDealsData = new ArrayList<>();

                                    if (response.body().getData().getDeals().size() > 0) {
                                        for (HotDealListingItem item : response.body().getData().getDeals()) {
                                            data.add(item);
                                        }
                                        // The booked list is read inside a try, so a response
                                        // without it (a null list) leaves bookedDealsData empty
                                        // instead of stopping the update.
                                        try {
                                            for (HotDealListingItem item : response.body().getData().getBooked()) {
                                                bookedDealsData.add(item);
                                            }
                                        } catch (Exception e) {
                                        }
                                        // The pager is filled first; configureDataListAdapter
                                        // skips the RecyclerView and Paginate for type 4, so for
                                        // deals it only hides the loading view, or switches to the
                                        // map in map mode.
                                        configureDealsData();
                                        configureDataListAdapter();
                                        // Same rule as events: a response without filters hides
                                        // the filter button and still builds the menu animations.
                                        if ((ArrayList<Filter>) response.body().getData().getFilters() != null) {
                                            if (shouldUpdateFilters)
                                                configureFilters((ArrayList<Filter>) response.body().getData().getFilters(), shouldInit);
                                        } else {
                                            filtersButton.setVisibility(View.GONE);
                                            initFilters();
                                        }
                                    } else {
                                        hintTextView.setText(LanguageDictionary.getInstance().getText("no_data_matches_search"));
                                        hintLayout.setVisibility(View.VISIBLE);
                                        loadingView.setVisibility(View.GONE);
                                    }
                                }

                            } else {
                                hintTextView.setText(LanguageDictionary.getInstance().getText("error_check_internet"));
                                hintLayout.setVisibility(View.VISIBLE);
                                loadingView.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onFailure(Call<HotDealsResponse> call, Throwable t) {
                            if (isAdded()) {
                                hintTextView.setText(LanguageDictionary.getInstance().getText("error_check_internet"));
                                hintLayout.setVisibility(View.VISIBLE);
                                loadingView.setVisibility(View.GONE);
                            }
                        }
                    });
                }catch (Exception e){

                }
                break;
            // Beauty and fitness: items come from getOutlets on the beauty response, and the
            // threshold is the per-page size in both branches.
            case 14:
                api.getBeautyList(AppRecord.get("token", ""), "" + currentPage, listParameters).enqueue(new Callback<BeautyFitnessResponse>() {
                    @Override
                    public void onResponse(Call<BeautyFitnessResponse> call, Response<BeautyFitnessResponse> response) {
                        if (response.isSuccessful() && response.body().isSuccessful()) {
                            if (isAdded()) {
                                currentPage = response.body().getData().getPagination().getCurrentPage();
                                totalPages = response.body().getData().getPagination().getLastPage() + 1;
                                if (totalPages != currentPage)
                                    threshold = response.body().getData().getPagination().getPerPage();
                                else
                                    threshold = response.body().getData().getPagination().getPerPage();
                                if (totalPages != currentPage)
                                    currentPage++;
                                data = new ArrayList<>();
                                if (response.body().getData().getOutlets().size() > 0) {
                                    for (BeautyFitnessListingItem item : response.body().getData().getOutlets()) {
                                        data.add(item);
                                    }
                                    configureDataListAdapter();
                                    if (shouldUpdateFilters)
                                        configureFilters((ArrayList<Filter>) response.body().getData().getFilters(), shouldInit);
                                } else {
                                    hintTextView.setText(LanguageDictionary.getInstance().getText("no_data_matches_search"));
                                    hintLayout.setVisibility(View.VISIBLE);
                                    loadingView.setVisibility(View.GONE);
                                }
                            }

                        } else {
                            hintTextView.setText(LanguageDictionary.getInstance().getText("error_check_internet"));
                            hintLayout.setVisibility(View.VISIBLE);
                            loadingView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Call<BeautyFitnessResponse> call, Throwable t) {
                        if (isAdded()) {
                            hintTextView.setText(LanguageDictionary.getInstance().getText("error_check_internet"));
                            hintLayout.setVisibility(View.VISIBLE);
                            loadingView.setVisibility(View.GONE);
                        }
                    }
                });
                break;
            // Attractions: same flow with items from getOutlets on the attractions response and
            // the per-page size as threshold in both branches.
            case 15:
                api.getAttractionsList(AppRecord.get("token", ""), "" + currentPage, listParameters).enqueue(new Callback<AttractionsResponse>() {
                    @Override
                    public void onResponse(Call<AttractionsResponse> call, Response<AttractionsResponse> response) {
                        if (response.isSuccessful() && response.body().isSuccessful()) {
                            if (isAdded()) {
                                currentPage = response.body().getData().getPagination().getCurrentPage();
                                totalPages = response.body().getData().getPagination().getLastPage() + 1;
                                if (totalPages != currentPage)
                                    threshold = response.body().getData().getPagination().getPerPage();
                                else
                                    threshold = response.body().getData().getPagination().getPerPage();
                                if (totalPages != currentPage)
                                    currentPage++;
                                data = new ArrayList<>();
                                if (response.body().getData().getOutlets().size() > 0) {
                                    for (AttractionListingItem item : response.body().getData().getOutlets()) {
                                        data.add(item);
                                    }
                                    configureDataListAdapter();
                                    if (shouldUpdateFilters)
                                        configureFilters((ArrayList<Filter>) response.body().getData().getFilters(), shouldInit);
                                } else {
                                    hintTextView.setText(LanguageDictionary.getInstance().getText("no_data_matches_search"));
                                    hintLayout.setVisibility(View.VISIBLE);
                                    loadingView.setVisibility(View.GONE);
                                }
                            }

                        } else {
                            hintTextView.setText(LanguageDictionary.getInstance().getText("error_check_internet"));
                            hintLayout.setVisibility(View.VISIBLE);
                            loadingView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Call<AttractionsResponse> call, Throwable t) {
                        if (isAdded()) {
                            hintTextView.setText(LanguageDictionary.getInstance().getText("error_check_internet"));
                            hintLayout.setVisibility(View.VISIBLE);
                            loadingView.setVisibility(View.GONE);
                        }
                    }
                });
                break;
            // Airports and lounges: same flow with items from getOutlets on the airports response
            // and the per-page size as threshold in both branches.
            case 18:
                api.getAirportsList(AppRecord.get("token", ""), "" + currentPage, listParameters).enqueue(new Callback<AirportsResponse>() {
                    @Override
                    public void onResponse(Call<AirportsResponse> call, Response<AirportsResponse> response) {
                        if (response.isSuccessful() && response.body().isSuccessful()) {
                            if (isAdded()) {
                                currentPage = response.body().getData().getPagination().getCurrentPage();
                                totalPages = response.body().getData().getPagination().getLastPage() + 1;
                                if (totalPages != currentPage)
                                    threshold = response.body().getData().getPagination().getPerPage();
                                else
                                    threshold = response.body().getData().getPagination().getPerPage();
                                if (totalPages != currentPage)
                                    currentPage++;
                                data = new ArrayList<>();
                                if (response.body().getData().getOutlets().size() > 0) {
                                    for (AirportListingItem item : response.body().getData().getOutlets()) {
                                        data.add(item);
                                    }
                                    configureDataListAdapter();
                                    if (shouldUpdateFilters)
                                        configureFilters((ArrayList<Filter>) response.body().getData().getFilters(), shouldInit);
                                } else {
                                    hintTextView.setText(LanguageDictionary.getInstance().getText("no_data_matches_search"));
                                    hintLayout.setVisibility(View.VISIBLE);
                                    loadingView.setVisibility(View.GONE);
                                }
                            }

                        } else {
                            hintTextView.setText(LanguageDictionary.getInstance().getText("error_check_internet"));
                            hintLayout.setVisibility(View.VISIBLE);
                            loadingView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Call<AirportsResponse> call, Throwable t) {
                        if (isAdded()) {
                            hintTextView.setText(LanguageDictionary.getInstance().getText("error_check_internet"));
                            hintLayout.setVisibility(View.VISIBLE);
                            loadingView.setVisibility(View.GONE);
                        }
                    }
                });
                break;

            // Store-benefit hotels: the same as the hotels case but on the storesBenefitsHotels
            // endpoint; these screens run in list mode, set in onCreateView.
            case 340000:
                api.storesBenefitsHotels(AppRecord.get("token", ""), "" + currentPage, listParameters).enqueue(new Callback<HotelsResponse>() {
                    @Override
                    public void onResponse(Call<HotelsResponse> call, Response<HotelsResponse> response) {
                        if (response.isSuccessful() && response.body().isSuccessful()) {
                            if (isAdded()) {
                                currentPage = response.body().getData().getPagination().getCurrentPage();
                                totalPages = response.body().getData().getPagination().getLastPage() + 1;
                                if (totalPages != currentPage)
                                    threshold = response.body().getData().getPagination().getPerPage();
                                else
                                    threshold = response.body().getData().getPagination().getTotal();
                                if (totalPages != currentPage)
                                    currentPage++;
                                data = new ArrayList<>();
                                if (response.body().getData().getHotels().size() > 0) {
                                    hintLayout.setVisibility(View.GONE);
                                    for (HotelListingItem item : response.body().getData().getHotels()) {
                                        data.add(item);
                                    }
                                    configureDataListAdapter();
                                    if (shouldUpdateFilters)
                                        configureFilters((ArrayList<Filter>) response.body().getData().getFilters(), shouldInit);
                                } else {
                                    hintTextView.setText(LanguageDictionary.getInstance().getText("no_data_matches_search"));
                                    hintLayout.setVisibility(View.VISIBLE);
                                    loadingView.setVisibility(View.GONE);
                                }
                            }

                        } else {
                            hintTextView.setText(LanguageDictionary.getInstance().getText("error_check_internet"));
                            hintLayout.setVisibility(View.VISIBLE);
                            loadingView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Call<HotelsResponse> call, Throwable t) {
                        if (isAdded()) {
                            hintTextView.setText(LanguageDictionary.getInstance().getText("error_check_internet"));
                            hintLayout.setVisibility(View.VISIBLE);
                            loadingView.setVisibility(View.GONE);
                        }
                    }
                });
                break;

            // Store-benefit restaurants: the same as the restaurants case but on the
            // storesBenefitsRestaurants endpoint.
            case 340002:
                api.storesBenefitsRestaurants(AppRecord.get("token", ""), "" + currentPage, listParameters).enqueue(new Callback<RestaurantsResponse>() {
                    @Override
                    public void onResponse(Call<RestaurantsResponse> call, Response<RestaurantsResponse> response) {
                        if (response.isSuccessful() && response.body().isSuccessful()) {
                            if (isAdded()) {
                                currentPage = response.body().getData().getPagination().getCurrentPage();
                                totalPages = response.body().getData().getPagination().getLastPage() + 1;
                                if (totalPages != currentPage)
                                    threshold = response.body().getData().getPagination().getPerPage();
                                else
                                    threshold = response.body().getData().getPagination().getTotal();
                                if (totalPages != currentPage)
                                    currentPage++;
                                data = new ArrayList<>();
                                if (response.body().getData().getRestaurants().size() > 0) {
                                    for (RestaurantListingItem item : response.body().getData().getRestaurants()) {
                                        data.add(item);
                                    }
                                    configureDataListAdapter();
                                    if (shouldUpdateFilters)
                                        configureFilters((ArrayList<Filter>) response.body().getData().getFilters(), shouldInit);
                                } else {
                                    hintTextView.setText(LanguageDictionary.getInstance().getText("no_data_matches_search"));
                                    hintLayout.setVisibility(View.VISIBLE);
                                    loadingView.setVisibility(View.GONE);
                                }
                            }

                        } else {
                            hintTextView.setText(LanguageDictionary.getInstance().getText("error_check_internet"));
                            hintLayout.setVisibility(View.VISIBLE);
                            loadingView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Call<RestaurantsResponse> call, Throwable t) {
                        if (isAdded()) {
                            hintTextView.setText(LanguageDictionary.getInstance().getText("error_check_internet"));
                            hintLayout.setVisibility(View.VISIBLE);
                            loadingView.setVisibility(View.GONE);
                        }
                    }
                });
                break;

            // Store-benefit beauty: the same as the beauty case but on the storesBenefitsBeauty
            // endpoint, reading items from getOutlets.
            case 340001:
                api.storesBenefitsBeauty(AppRecord.get("token", ""), "" + currentPage, listParameters).enqueue(new Callback<BeautyFitnessResponse>() {
                    @Override
                    public void onResponse(Call<BeautyFitnessResponse> call, Response<BeautyFitnessResponse> response) {
                        if (response.isSuccessful() && response.body().isSuccessful()) {
                            if (isAdded()) {
                                currentPage = response.body().getData().getPagination().getCurrentPage();
                                totalPages = response.body().getData().getPagination().getLastPage() + 1;
                                if (totalPages != currentPage)
                                    threshold = response.body().getData().getPagination().getPerPage();
                                else
                                    threshold = response.body().getData().getPagination().getPerPage();
                                if (totalPages != currentPage)
                                    currentPage++;
                                data = new ArrayList<>();
                                if (response.body().getData().getOutlets().size() > 0) {
                                    for (BeautyFitnessListingItem item : response.body().getData().getOutlets()) {
                                        data.add(item);
                                    }
                                    configureDataListAdapter();
                                    if (shouldUpdateFilters)
                                        configureFilters((ArrayList<Filter>) response.body().getData().getFilters(), shouldInit);
                                } else {
                                    hintTextView.setText(LanguageDictionary.getInstance().getText("no_data_matches_search"));
                                    hintLayout.setVisibility(View.VISIBLE);
                                    loadingView.setVisibility(View.GONE);
                                }
                            }

                        } else {
                            hintTextView.setText(LanguageDictionary.getInstance().getText("error_check_internet"));
                            hintLayout.setVisibility(View.VISIBLE);
                            loadingView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Call<BeautyFitnessResponse> call, Throwable t) {
                        if (isAdded()) {
                            hintTextView.setText(LanguageDictionary.getInstance().getText("error_check_internet"));
                            hintLayout.setVisibility(View.VISIBLE);
                            loadingView.setVisibility(View.GONE);
                        }
                    }
                });
                break;
        }
    }

    /**
     * Labels the three deal tabs, shows the pager and fills it with data and bookedDealsData. Page
     * 0 is the deals list; selecting any other page jumps back to page 0 and opens the store list
     * through BaseActivity, so the pager stays on page 0 and the other tabs act as links to the
     * store.
     */
    private void configureDealsData() {
        allTextView.setText(LanguageDictionary.getInstance().getText("hot_deals"));
        redeemedTextView.setText(LanguageDictionary.getInstance().getText("REDEEM"));
        buyCoinsTextView.setText(LanguageDictionary.getInstance().getText("buy_coins_tab_name"));
        dealDataViewPager.setVisibility(View.VISIBLE);
        dealDataLayoutHolder.setVisibility(View.VISIBLE);
        // A rebuilt view has a new pager, which gets an adapter of its own.
        if(dealsListPagerAdapter == null || dealDataViewPager.getAdapter() == null) {
            dealsListPagerAdapter = new DealsListPagerAdapter(getChildFragmentManager(), data, bookedDealsData);
            dealDataViewPager.setAdapter(dealsListPagerAdapter);
        }else{
            // Detaching the adapter and attaching it again around the data swap makes the pager
            // tear down its current pages and build them again from the updated adapter.
            dealDataViewPager.setAdapter(null);
            dealsListPagerAdapter.setAllData(data);
            dealsListPagerAdapter.setRedeemedData(bookedDealsData);
            dealsListPagerAdapter.notifyDataSetChanged();
            dealDataViewPager.setAdapter(dealsListPagerAdapter);
        }
        // Cleared first so repeated calls do not stack listeners, each of which would open the
        // store list again.
        dealDataViewPager.clearOnPageChangeListeners();
        dealDataViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Only the first tab's indicator is visible on page 0; the else branch ends with
                // the same indicator state as page 0 before it opens the store list.
                if(position  == 0) {
                    allTabIndicator.setVisibility(View.VISIBLE);
                    redeemedTabIndicator.setVisibility(View.GONE);
                    buyCoinsTabIndicator.setVisibility(View.GONE);
                }else {
                    dealDataViewPager.setCurrentItem(0);
                    buyCoinsTabIndicator.setVisibility(View.VISIBLE);
                    allTabIndicator.setVisibility(View.GONE);
                    redeemedTabIndicator.setVisibility(View.GONE);
                    allTabIndicator.setVisibility(View.VISIBLE);
                    redeemedTabIndicator.setVisibility(View.GONE);
                    buyCoinsTabIndicator.setVisibility(View.GONE);
                    ((BaseActivity) getActivity()).openStoreListFragment();
                }


            }
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }
            @Override
            public void onPageScrollStateChanged(int state) { }
        });

    }

    /**
     * Replaces every filter view with one FilterView per filter from the response, skipping null
     * entries and the country filter. When shouldInit is true it then builds the menu animations.
     * Selections in the old views are lost here, so reloads started by the user pass
     * shouldUpdateFilters false and keep them.
     */
    private void configureFilters(ArrayList<Filter> filters, boolean shouldInit) {
        filtersHolderLayout.removeAllViews();
        filtersHolderLayout.requestLayout();
        filterViews = new ArrayList<>();
        for (Filter item : filters) {
            // getFilter() is compared ignoring case, so "Country" and "COUNTRY" are dropped as
            // well.
            if(item != null && !item.getFilter().equalsIgnoreCase("country")) {
                FilterView filterView = new FilterView(getActivity(), item);
                filterViews.add(filterView);
                filtersHolderLayout.addView(filterView);
                filtersHolderLayout.requestLayout();
            }
        }
        filtersMenuParentView.requestLayout();
        if (shouldInit)
            initFilters();

    }

    /**
     * Sets the grid option's font to bold, since grid is the mode while both flags are false, sets
     * the filter list height and creates the three DropDownAnimation instances that the menu
     * handlers need.
     */
    private void initFilters() {
        gridViewTextView.setTypeface(Fonts.getTypeFace(getActivity(), "nexa_bold"));
        // Example: on a 1920 px tall screen at density 3, 220 dp is 660 px, so the filter list
        // height is set to 1260 px.
        int maxHeight = ScreenUtils.getScreenHeight(getActivity()) - ScreenUtils.pxFromDp(getActivity(), 220);
        filtersMenuScrollView.getLayoutParams().height = maxHeight;
        filtersMenuDropDownAnimation = new DropDownAnimation(filtersMenuParentView);
        viewMenuDropDownAnimation = new DropDownAnimation(viewMenuParentView);
        orderMenuDropDownAnimation = new DropDownAnimation(orderMenuParentView);

    }

    /**
     * Shows data in the current view mode and ends the loading state. Map mode hides the list or
     * pager and shows the map child, creating it on first use; list and grid modes show the
     * RecyclerView (except for type 4) and bind Paginate when more pages remain. It runs after
     * each page-1 load and when the view menu is applied or cleared.
     */
    private void configureDataListAdapter() {

        if (isMap) {
            // The list or deals holder is hidden 50 ms later through a Handler on the main looper,
            // while the map transaction below is committed right away.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(screenType != 4 )
                        dataRecyclerView.setVisibility(View.GONE);
                    else
                        dealDataLayoutHolder.setVisibility(View.GONE);
                }
            }, 50);

            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            if (dataMapFragment == null) {
                // The first map child gets the current data, the screen type and false; later
                // loads pass new data to the same child with updateData.
                dataMapFragment = DataMapFragment.newInstance(data, screenType, false);
                fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                fragmentTransaction.add(R.id.data_map_holder, dataMapFragment);
                fragmentTransaction.commit();
            } else {
                dataMapFragment.updateData(data);
                // callService hides the map at the start of each load, so it is shown again here
                // once the new data is in.
                if (dataMapFragment.isHidden())
                    getChildFragmentManager().beginTransaction().show(dataMapFragment).commit();
            }
            loadingView.setVisibility(View.GONE);
        } else {
            if(screenType != 4) {
                dataRecyclerView.setVisibility(View.VISIBLE);
                // The adapter is created once with the current mode; later calls push the mode and
                // the new data into the same instance.
                if (dataListAdapter == null) {
                    dataListAdapter = new DataListAdapter(getActivity(), screenType, isList, data);
                    dataRecyclerView.setAdapter(dataListAdapter);
                    dataListAdapter.notifyDataSetChanged();
                } else {
                    // The adapter field outlives the view, so a RecyclerView from a recreated view
                    // starts without an adapter and is given the existing one here.
                    if (dataRecyclerView.getAdapter() == null)
                        dataRecyclerView.setAdapter(dataListAdapter);
                    dataListAdapter.setIsList(isList);
                    dataListAdapter.setData(data);
                    dataListAdapter.notifyDataSetChanged();
                }
            }

            loadingView.setVisibility(View.GONE);
            // Paginate is bound only for non-deal screens with pages left; currentPage already
            // equals totalPages when the first response was also the last page, and map mode never
            // reaches this branch.
            if (screenType != 4 && currentPage != totalPages)
                paginate = Paginate.with(dataRecyclerView, this)
                        .setLoadingTriggerThreshold(threshold)
                        .addLoadingListItem(true)
                        .setLoadingListItemCreator(new CustomLoadingListItemCreator())
                        .build();
        }

    }

    /**
     * Sets the title text and icon for the screen type. The store-benefit types reuse the titles
     * and icons of their ordinary counterparts (hotels, restaurants, beauty), and any other type
     * leaves the app bar as it is.
     */
    private void configureAppBar() {
        switch (screenType) {
            case 0:
                screenTitleTextView.setText(LanguageDictionary.getInstance().getText("hotels_resorts"));
                screenTitleImageView.setImageResource(R.drawable.ic_hotels_listing);
                break;
            case 1:
                screenTitleTextView.setText(LanguageDictionary.getInstance().getText("bars_resorts"));
                screenTitleImageView.setImageResource(R.drawable.ic_restaurants_listing);
                break;
            case 2:
                screenTitleTextView.setText(LanguageDictionary.getInstance().getText("retail_outlets"));
                screenTitleImageView.setImageResource(R.drawable.ic_outlets_listing);
                break;
            case 4:
                screenTitleTextView.setText(LanguageDictionary.getInstance().getText("hot_deals"));
                screenTitleImageView.setImageResource(R.drawable.ic_deals_listing);
                break;
            case 3:
                screenTitleTextView.setText(LanguageDictionary.getInstance().getText("events"));
                screenTitleImageView.setImageResource(R.drawable.ic_events_listing);
                break;
            case 340001:
            case 14:
                screenTitleTextView.setText(LanguageDictionary.getInstance().getText("beauty_and_fitness"));
                screenTitleImageView.setImageResource(R.drawable.ic_fitness_listing);
                break;
            case 18:
                screenTitleTextView.setText(LanguageDictionary.getInstance().getText("airports_lounges"));
                screenTitleImageView.setImageResource(R.drawable.ic_airports_listing);
                break;
            case 15:
                screenTitleTextView.setText(LanguageDictionary.getInstance().getText("attractions_and_leisure"));
                screenTitleImageView.setImageResource(R.drawable.ic_leisure_listing);
                break;
            case 340002:
                screenTitleTextView.setText(LanguageDictionary.getInstance().getText("bars_resorts"));
                screenTitleImageView.setImageResource(R.drawable.ic_restaurants_listing);
                break;
            case 340000:
                screenTitleTextView.setText(LanguageDictionary.getInstance().getText("hotels_resorts"));
                screenTitleImageView.setImageResource(R.drawable.ic_hotels_listing);
                break;

        }
    }

    /**
     * One ButterKnife click handler for every tab, header and menu button; it routes each id to
     * the tab, menu, view-mode, order, filter or search logic below. The filter and order apply
     * and clear buttons reload page 1 with the updated listParameters and then toggle their menu,
     * which closes it when it is open.
     */
    @OnClick({R.id.all_button, R.id.redeemed_button, R.id.buy_coins_button, R.id.view_button, R.id.back_button, R.id.filters_button, R.id.grid_view_button, R.id.list_view_button, R.id.map_view_button, R.id.view_apply_filters_button, R.id.view_clear_filters_button, R.id.menu_button, R.id.order_button, R.id.order_by_distance_button, R.id.order_by_alphabetical_button, R.id.order_apply_filters_button, R.id.order_clear_filters_button, R.id.filters_apply_filters_button, R.id.search_button, R.id.filters_clear_filters_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The redeemed and all tabs move the deals pager; selecting page 1 makes the pager
            // listener jump back to page 0 and open the store list.
            case R.id.redeemed_button:
                dealDataViewPager.setCurrentItem(1);
                break;
            case R.id.all_button:
                dealDataViewPager.setCurrentItem(0);
                break;
            case R.id.buy_coins_button:
                // For type 4 the buy-coins tab opens the store list directly instead of moving the
                // pager.
                if(screenType == 4 )
                    ((BaseActivity) getActivity()).openStoreListFragment();
                else
                    dealDataViewPager.setCurrentItem(2);
                break;
            // Clears the order to default; handleOrderMenuDropDown(true) then maps the now-false
            // flags to "default" again, reloads and toggles the order menu.
            case R.id.order_clear_filters_button:
                orderSelectedIndicator.setVisibility(View.GONE);
                clearOrderFilters();
                handleOrderMenuDropDown(true);
                break;
            // Apply sends the highlighted order option, or default when none is highlighted,
            // reloads page 1 and toggles the order menu.
            case R.id.order_apply_filters_button:
                orderSelectedIndicator.setVisibility(View.VISIBLE);
                handleOrderMenuDropDown(true);
                break;
            case R.id.menu_button:
                ((BaseActivity) getActivity()).openMenu();
                break;
            case R.id.search_button:
                configureSearchButton();
                break;
            // The three header buttons only toggle their menu; filters and order pass false so no
            // request is sent just for opening or closing.
            case R.id.filters_button:
                handleFiltersMenuDropDown(false);
                break;
            case R.id.view_button:
                handleViewMenuDropDown();
                break;
            case R.id.order_button:
                handleOrderMenuDropDown(false);
                break;
            // Applying filters reloads page 1 with the pairs that filter events have gathered in
            // listParameters.
            case R.id.filters_apply_filters_button:
                filterSelectedIndicator.setVisibility(View.VISIBLE);
                handleFiltersMenuDropDown(true);
                break;
            // Clear empties the FilterView selections and the stored pairs before the reload, so
            // the reload carries no filter pairs while search text and order stay.
            case R.id.filters_clear_filters_button:
                filterSelectedIndicator.setVisibility(View.GONE);
                clearFilters();
                handleFiltersMenuDropDown(true);
                break;
            // The mode options only change isList/isMap and the highlight; the content is not
            // redrawn until the view menu's apply button is pressed.
            case R.id.list_view_button:
                if (!isList)
                    selectListView();
                break;
            case R.id.map_view_button:
                if (!isMap)
                    selectMapView();
                break;
            // Grid is selected only when another mode is active, since grid means both flags are
            // false already.
            case R.id.grid_view_button:
                if (isList || isMap)
                    selectGridView();
                break;
            case R.id.view_apply_filters_button:

                // The header icon shows the mode held in the flags at the moment apply is pressed.
                if (isList)
                    selectedViewTypeImageView.setImageResource(R.drawable.ic_list_view_type);
                else if (isMap)
                    selectedViewTypeImageView.setImageResource(R.drawable.ic_maps_view_type);
                else
                    selectedViewTypeImageView.setImageResource(R.drawable.ic_grid_view_type);
                // Closes the view menu and redraws from the data already held; no request is sent
                // for a mode change.
                handleViewMenuDropDown();
                configureDataListAdapter();
                // For deals the pager is refilled too, and outside map mode the list or grid
                // choice is posted as UpdateDealDataView on the default EventBus.
                if(screenType == 4) {
                    configureDealsData();
                }
                if(screenType == 4 && !isMap)
                    EventBus.getDefault().post(new UpdateDealDataView(isList));
                break;
            // Clear goes back to grid mode, closes the view menu and redraws with the data already
            // held.
            case R.id.view_clear_filters_button:
                selectGridView();
                handleViewMenuDropDown();
                configureDataListAdapter();
                break;
            // Back is handed to the activity's own back handling.
            case R.id.back_button:
                getActivity().onBackPressed();
                break;
            // The order options only highlight a choice and set the pending flags; nothing is sent
            // until the order menu's apply button.
            case R.id.order_by_alphabetical_button:
                orderListAlphabetically();
                break;
            case R.id.order_by_distance_button:
                orderListByDistance();
                break;

        }
    }

    /**
     * Sets the stored order to "default" and returns both order options to the unselected look. It
     * does not reload by itself: onCreateView follows it with callService, and the clear button
     * follows it with handleOrderMenuDropDown(true).
     */
    private void clearOrderFilters() {
        listParameters.setOrder(getContext(), "default");
        orderedByDistance = false;
        orderedByAlpha = false;
        // Unselected options use the light font and the neutral color; a selected option uses the
        // bold font and the highlight color, the same pair as the view-mode options.
        orderByAlphabeticalTextView.setTypeface(Fonts.getTypeFace(getActivity(), "nexa_light"));
        orderByAlphabeticalImageView.setColorFilter(Color.parseColor("#494949"));
        orderByAlphabeticalTextView.setTextColor(Color.parseColor("#494949"));
        orderByDistanceTextView.setTypeface(Fonts.getTypeFace(getActivity(), "nexa_light"));
        orderByDistanceImageView.setColorFilter(Color.parseColor("#494949"));
        orderByDistanceTextView.setTextColor(Color.parseColor("#494949"));
    }

    /**
     * Toggles between the title and the search field. Opening shows the field with the keyboard,
     * swaps the icon to close and collapses any open menu; the query is sent only when the
     * keyboard's search action fires. Closing restores the title, clears the stored search and
     * reloads page 1 without a query.
     */
    private void configureSearchButton() {
        if (!searchEditTextVisible) {
            screenTitleTextView.setVisibility(View.GONE);
            screenTitleImageView.setVisibility(View.GONE);
            searchEditText.setVisibility(View.VISIBLE);
            searchEditText.requestFocus();
            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(searchEditText, InputMethodManager.SHOW_IMPLICIT);
            // The listener is set each time the field opens, replacing the previous one; only
            // IME_ACTION_SEARCH is handled, and other actions return false so they keep their
            // default handling.
            searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    boolean handled = false;
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        listParameters.setSearch(searchEditText.getText().toString());
                        // The reload keeps current filters and order, since they live in
                        // listParameters and shouldUpdateFilters is false.
                        callService(false, false);
                        Helpers.hideSoftKeyboard(getActivity());
                        handled = true;
                    }
                    return handled;
                }
            });
            searchButton.setImageResource(R.drawable.close);
            // Flipped after the field is shown, so the next press takes the close branch.
            searchEditTextVisible = !searchEditTextVisible;
            // Opening search collapses whichever menu is open and clears its flag, the same steps
            // the menu handlers use.
            if (viewMenuDropDownAnimation != null && viewMenuExpanded) {
                viewMenuDropDownAnimation.collapse();
                viewMenuArrow.animate().rotationX(0).start();
                viewMenuExpanded = false;
            }
            if (orderMenuDropDownAnimation != null && orderMenuExpanded) {
                orderMenuDropDownAnimation.collapse();
                orderMenuArrow.animate().rotationX(0).start();
                orderMenuExpanded = false;
            }
            if (filtersMenuDropDownAnimation != null && filtersMenuExpanded) {
                filtersMenuDropDownAnimation.collapse();
                filtersMenuArrow.animate().rotationX(0).start();
                filtersMenuExpanded = false;
            }
        } else {
            searchButton.setImageResource(R.drawable.ic_search);
            screenTitleTextView.setVisibility(View.VISIBLE);
            screenTitleImageView.setVisibility(View.VISIBLE);
            searchEditText.setVisibility(View.GONE);
            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(searchEditText, InputMethodManager.SHOW_IMPLICIT);
            // An empty search string is stored before the reload, so the list returns to the
            // unsearched results for the current filters and order.
            listParameters.setSearch("");
            callService(false, false);
            searchEditTextVisible = !searchEditTextVisible;
            // The keyboard is hidden last, after the reload has been started.
            Helpers.hideSoftKeyboard(getActivity());
        }

    }

    /**
     * Clears every FilterView's selection and all filter pairs in listParameters; callers reload
     * afterwards. filterViews must already exist, which holds once configureFilters has run for a
     * response with filters.
     */
    private void clearFilters() {
        for (FilterView item : filterViews)
            item.clearSelected();
        listParameters.removeAllPairs();

    }

    /**
     * Marks distance as the pending order and highlights it over alphabetical; listParameters
     * changes only when the order menu's apply button is pressed.
     */
    private void orderListByDistance() {
        orderedByDistance = true;
        orderedByAlpha = false;
        orderByDistanceTextView.setTypeface(Fonts.getTypeFace(getActivity(), "nexa_bold"));
        orderByDistanceImageView.setColorFilter(Color.parseColor("#BE662B"));
        orderByDistanceTextView.setTextColor(Color.parseColor("#BE662B"));
        orderByAlphabeticalTextView.setTypeface(Fonts.getTypeFace(getActivity(), "nexa_light"));
        orderByAlphabeticalImageView.setColorFilter(Color.parseColor("#494949"));
        orderByAlphabeticalTextView.setTextColor(Color.parseColor("#494949"));
    }

    /**
     * Clears both pending order choices and their highlights without touching listParameters,
     * unlike clearOrderFilters, which also resets the stored order to "default".
     */
    private void clearSort() {
        orderedByDistance = false;
        orderedByAlpha = false;
        orderByDistanceTextView.setTypeface(Fonts.getTypeFace(getActivity(), "nexa_light"));
        orderByDistanceImageView.setColorFilter(Color.parseColor("#494949"));
        orderByDistanceTextView.setTextColor(Color.parseColor("#494949"));
        orderByAlphabeticalTextView.setTypeface(Fonts.getTypeFace(getActivity(), "nexa_light"));
        orderByAlphabeticalImageView.setColorFilter(Color.parseColor("#494949"));
        orderByAlphabeticalTextView.setTextColor(Color.parseColor("#494949"));
    }

    /**
     * Marks alphabetical as the pending order and highlights it over distance; like distance, it
     * is sent only on apply.
     */
    private void orderListAlphabetically() {
        orderedByDistance = false;
        orderedByAlpha = true;
        orderByAlphabeticalTextView.setTypeface(Fonts.getTypeFace(getActivity(), "nexa_bold"));
        orderByAlphabeticalImageView.setColorFilter(Color.parseColor("#BE662B"));
        orderByAlphabeticalTextView.setTextColor(Color.parseColor("#BE662B"));
        orderByDistanceTextView.setTypeface(Fonts.getTypeFace(getActivity(), "nexa_light"));
        orderByDistanceImageView.setColorFilter(Color.parseColor("#494949"));
        orderByDistanceTextView.setTextColor(Color.parseColor("#494949"));
    }

    /**
     * Sets list mode and highlights the list option over map and grid. Called by the list button
     * and by onCreateView for the store-benefit types.
     */
    private void selectListView() {
        isList = true;
        isMap = false;
        listViewTextView.setTypeface(Fonts.getTypeFace(getActivity(), "nexa_bold"));
        listViewIconImageView.setColorFilter(Color.parseColor("#BE662B"));
        listViewTextView.setTextColor(Color.parseColor("#BE662B"));
        mapViewTextView.setTypeface(Fonts.getTypeFace(getActivity(), "nexa_light"));
        mapViewIconImageView.setColorFilter(Color.parseColor("#494949"));
        mapViewTextView.setTextColor(Color.parseColor("#494949"));
        gridViewTextView.setTypeface(Fonts.getTypeFace(getActivity(), "nexa_light"));
        gridViewIconImageView.setColorFilter(Color.parseColor("#494949"));
        gridViewTextView.setTextColor(Color.parseColor("#494949"));
    }

    /**
     * Sets map mode and highlights the map option; configureDataListAdapter then shows the map
     * child instead of the list on the next redraw.
     */
    private void selectMapView() {
        isList = false;
        isMap = true;
        mapViewTextView.setTypeface(Fonts.getTypeFace(getActivity(), "nexa_bold"));
        mapViewIconImageView.setColorFilter(Color.parseColor("#BE662B"));
        mapViewTextView.setTextColor(Color.parseColor("#BE662B"));
        listViewTextView.setTypeface(Fonts.getTypeFace(getActivity(), "nexa_light"));
        listViewIconImageView.setColorFilter(Color.parseColor("#494949"));
        listViewTextView.setTextColor(Color.parseColor("#494949"));
        gridViewTextView.setTypeface(Fonts.getTypeFace(getActivity(), "nexa_light"));
        gridViewIconImageView.setColorFilter(Color.parseColor("#494949"));
        gridViewTextView.setTextColor(Color.parseColor("#494949"));
    }

    /**
     * Sets grid mode (both flags false) and highlights the grid option; called by the grid button
     * and by the view menu's clear button.
     */
    private void selectGridView() {
        isList = false;
        isMap = false;
        gridViewTextView.setTypeface(Fonts.getTypeFace(getActivity(), "nexa_bold"));
        gridViewIconImageView.setColorFilter(Color.parseColor("#BE662B"));
        gridViewTextView.setTextColor(Color.parseColor("#BE662B"));
        mapViewTextView.setTypeface(Fonts.getTypeFace(getActivity(), "nexa_light"));
        mapViewIconImageView.setColorFilter(Color.parseColor("#494949"));
        mapViewTextView.setTextColor(Color.parseColor("#494949"));
        listViewTextView.setTypeface(Fonts.getTypeFace(getActivity(), "nexa_light"));
        listViewIconImageView.setColorFilter(Color.parseColor("#494949"));
        listViewTextView.setTextColor(Color.parseColor("#494949"));
    }

    /**
     * Optionally reloads page 1, then closes the view and order menus and toggles the filters
     * menu. With shouldCallService false it only opens or closes the menu; before initFilters has
     * built the animations only the reload part can run.
     */
    private void handleFiltersMenuDropDown(boolean shouldCallService) {
        if(shouldCallService)
            callService(false, false);
        if (viewMenuDropDownAnimation != null && viewMenuExpanded) {
            viewMenuDropDownAnimation.collapse();
            viewMenuArrow.animate().rotationX(0).start();
            viewMenuExpanded = false;
        }
        if (orderMenuDropDownAnimation != null && orderMenuExpanded) {
            orderMenuDropDownAnimation.collapse();
            orderMenuArrow.animate().rotationX(0).start();
            orderMenuExpanded = false;
        }
        if (filtersMenuDropDownAnimation != null) {
            if (filtersMenuExpanded) {
                filtersMenuDropDownAnimation.collapse();
                filtersMenuArrow.animate().rotationX(0).start();
                filtersMenuExpanded = false;
            } else {
                // The arrow turns 180 degrees around the X axis while its menu is open and back to
                // 0 when it closes.
                filtersMenuDropDownAnimation.expand();
                filtersMenuArrow.animate().rotationX(180).start();
                filtersMenuExpanded = true;
            }
        }
    }

    /**
     * The same toggle for the view menu; it never reloads, since a mode change reuses the data
     * already loaded.
     */
    private void handleViewMenuDropDown() {
        if (filtersMenuDropDownAnimation != null && filtersMenuExpanded) {
            filtersMenuDropDownAnimation.collapse();
            filtersMenuArrow.animate().rotationX(0).start();
            filtersMenuExpanded = false;
        }
        if (orderMenuDropDownAnimation != null && orderMenuExpanded) {
            orderMenuDropDownAnimation.collapse();
            orderMenuArrow.animate().rotationX(0).start();
            orderMenuExpanded = false;
        }
        if (viewMenuDropDownAnimation != null) {
            if (viewMenuExpanded) {
                viewMenuDropDownAnimation.collapse();
                viewMenuArrow.animate().rotationX(0).start();
                viewMenuExpanded = false;
            } else {
                viewMenuDropDownAnimation.expand();
                viewMenuArrow.animate().rotationX(180).start();
                viewMenuExpanded = true;
            }
        }
    }

    /**
     * With shouldCallService true it turns the pending flags into the stored order ("nearby",
     * "alpha" or "default") and reloads page 1 before toggling the menu; with false it only
     * toggles. Distance is checked first, though the order methods keep at most one flag set.
     */
    private void handleOrderMenuDropDown(boolean shouldCallService) {
        if(shouldCallService) {
            if (orderedByDistance)
                listParameters.setOrder(getContext(), "nearby");
            else if (orderedByAlpha)
                listParameters.setOrder(getContext(), "alpha");
            else
                listParameters.setOrder(getContext(), "default");

            callService(false, false);
        }
        if (viewMenuDropDownAnimation != null && viewMenuExpanded) {
            viewMenuDropDownAnimation.collapse();
            viewMenuArrow.animate().rotationX(0).start();
            viewMenuExpanded = false;
        }
        if (filtersMenuDropDownAnimation != null && filtersMenuExpanded) {
            filtersMenuDropDownAnimation.collapse();
            filtersMenuArrow.animate().rotationX(0).start();
            filtersMenuExpanded = false;
        }
        if (orderMenuDropDownAnimation != null) {
            if (orderMenuExpanded) {
                orderMenuDropDownAnimation.collapse();
                orderMenuArrow.animate().rotationX(0).start();
                orderMenuExpanded = false;
            } else {
                orderMenuDropDownAnimation.expand();
                orderMenuArrow.animate().rotationX(180).start();
                orderMenuExpanded = true;
            }
        }
    }

    /**
     * Registers this fragment for EventBus events, such as the filter Pair values, when it starts;
     * the isRegistered check is needed because EventBus throws if the same subscriber registers
     * twice across repeated starts.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    /**
     * Hides the soft keyboard as the fragment stops, so it does not stay over the next screen.
     */
    @Override
    public void onStop() {
        Helpers.hideSoftKeyboard(getActivity());

        super.onStop();
    }

    /**
     * Also hides the keyboard on pause, which runs before onStop.
     */
    @Override
    public void onPause() {
        Helpers.hideSoftKeyboard(getActivity());
        super.onPause();
    }

    /**
     * Unregisters only here, so the fragment stays registered from onStart until it is destroyed,
     * including while it is stopped.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives (filter key, comma-separated values) pairs on the main thread. A country choice
     * narrows the area FilterView to the chosen values and a category choice narrows the item_type
     * view; then the pair is stored in listParameters, or its key removed when the value is empty.
     * Nothing is requested until filters are applied. Example: ("country", "3,7") passes ["3",
     * "7"] to the area view and stores the pair.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewFilterValueSelected(Pair<String, String> pair) {
        // Each narrowing step sits in its own try, so a null filterViews or a missing area or
        // item_type view does not stop the pair from being stored below.
        try {
            if (pair.first.equals("country")) {
                String[] values = pair.second.split(",");
                for (FilterView item : filterViews) {
                    if (item.getFilter().getFilter().equals("area")) {
                        item.filterValues(Arrays.asList(values));
                        // Only the first matching view is narrowed.
                        break;
                    }

                }
            }
        } catch (Exception e) {
        }
        try{
            if (pair.first.equals("category")) {
                String[] values = pair.second.split(",");
                for (FilterView item : filterViews) {
                    if (item.getFilter().getFilter().equals("item_type")) {
                        item.filterValues(Arrays.asList(values));
                        break;
                    }

                }
            }
        }catch (Exception e){}

        // An empty value removes the key instead of storing an empty pair, so that filter is
        // dropped from the next request.
        if (!pair.second.equalsIgnoreCase(""))
            listParameters.addPair(pair);
        else
            listParameters.removePair(pair.first);
    }

    /**
     * Called by Paginate when scrolling comes near the end of the list; loads the page that
     * currentPage points at and appends it.
     */
    @Override
    public void onLoadMore() {
        callPaginatedService();
    }

    /**
     * Paginate does not call onLoadMore while this returns true.
     */
    @Override
    public boolean isLoading() {
        return loading;
    }

    /**
     * Reports true once currentPage has reached totalPages, the last page plus one, and unbinds
     * Paginate at that point. Example: with last page 3, this turns true after pages 2 and 3 have
     * been appended and currentPage is 4.
     */
    @Override
    public boolean hasLoadedAllItems() {
        try {
            if (currentPage == totalPages) {
                if (paginate != null) {
                    paginate.unbind();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (currentPage == totalPages)
            return true;
        else
            return false;
    }

    /**
     * Fetches the page that currentPage points at for the current screen type and appends it to
     * the list adapter and, when it exists, to the map child's data. On success currentPage moves
     * on by one and loading is cleared; these handlers do not read the pagination block, so
     * totalPages stays as the page-1 load set it.
     */
    private void callPaginatedService() {
        loading = true;
        ApiService api = NetworkService.getInstance().getAPI();
        switch (screenType) {
            case 0:
                api.getHotelsList(AppRecord.get("token", ""), "" + currentPage, listParameters).enqueue(new Callback<HotelsResponse>() {
                    @Override
                    public void onResponse(Call<HotelsResponse> call, Response<HotelsResponse> response) {
                        if (response.isSuccessful() && response.body().isSuccessful()) {
                            if (isAdded()) {
                                // Example: after page 1 of 3, currentPage is 2; this response
                                // bumps it to 3, and after page 3 it becomes 4, equal to
                                // totalPages, which ends pagination.
                                currentPage++;
                                // This local list shadows the field, so the field data keeps only
                                // the page-1 items.
                                ArrayList<Object> data = new ArrayList<>();
                                for (HotelListingItem item : response.body().getData().getHotels()) {
                                    data.add(item);
                                }
                                // The recycled view pool is cleared before the new items are
                                // added, so view holders cached for earlier rows are dropped and
                                // new ones are created.
                                dataRecyclerView.getRecycledViewPool().clear();
                                dataListAdapter.add(data);
                                // The map child's list is extended with the new page and passed
                                // back through updateData, so the map gets the new items as well.
                                if (dataMapFragment != null) {
                                    ArrayList<Object> mapData = dataMapFragment.getData();
                                    mapData.addAll(data);
                                    dataMapFragment.updateData(mapData);
                                }
                                loading = false;
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<HotelsResponse> call, Throwable t) {
                    }
                });
                break;
            // Restaurant pages: same append logic, with items from getRestaurants.
            case 1:
                api.getRestaurantsList(AppRecord.get("token", ""), "" + currentPage, listParameters).enqueue(new Callback<RestaurantsResponse>() {
                    @Override
                    public void onResponse(Call<RestaurantsResponse> call, Response<RestaurantsResponse> response) {
                        if (response.isSuccessful() && response.body().isSuccessful()) {
                            if (isAdded()) {
                                currentPage++;
                                ArrayList<Object> data = new ArrayList<>();
                                for (RestaurantListingItem item : response.body().getData().getRestaurants()) {
                                    data.add(item);
                                }
                                dataRecyclerView.getRecycledViewPool().clear();
                                dataListAdapter.add(data);
                                if (dataMapFragment != null) {
                                    ArrayList<Object> mapData = dataMapFragment.getData();
                                    mapData.addAll(data);
                                    dataMapFragment.updateData(mapData);
                                }
                                loading = false;
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<RestaurantsResponse> call, Throwable t) {
                    }
                });
                break;
            // Outlet pages: same append logic, with items from getOutlets.
            case 2:
                api.getOutletsList(AppRecord.get("token", ""), "" + currentPage, listParameters).enqueue(new Callback<OutletsResponse>() {
                    @Override
                    public void onResponse(Call<OutletsResponse> call, Response<OutletsResponse> response) {
                        if (response.isSuccessful() && response.body().isSuccessful()) {
                            if (isAdded()) {
                                currentPage++;
                                ArrayList<Object> data = new ArrayList<>();
                                for (OutletListingItem item : response.body().getData().getOutlets()) {
                                    data.add(item);
                                }
                                dataRecyclerView.getRecycledViewPool().clear();

                                dataListAdapter.add(data);
                                if (dataMapFragment != null) {
                                    ArrayList<Object> mapData = dataMapFragment.getData();
                                    mapData.addAll(data);
                                    dataMapFragment.updateData(mapData);
                                }
                                loading = false;
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<OutletsResponse> call, Throwable t) {
                    }
                });
                break;
            // Event pages: same append logic, with items from getEvents.
            case 3:
                api.getEventsList(AppRecord.get("token", ""), "" + currentPage, listParameters).enqueue(new Callback<EventsResponse>() {
                    @Override
                    public void onResponse(Call<EventsResponse> call, Response<EventsResponse> response) {
                        if (response.isSuccessful() && response.body().isSuccessful()) {
                            if (isAdded()) {
                                currentPage++;
                                ArrayList<Object> data = new ArrayList<>();
                                for (EventListingItem item : response.body().getData().getEvents()) {
                                    data.add(item);
                                }
                                dataRecyclerView.getRecycledViewPool().clear();
                                dataListAdapter.add(data);
                                if (dataMapFragment != null) {
                                    ArrayList<Object> mapData = dataMapFragment.getData();
                                    mapData.addAll(data);
                                    dataMapFragment.updateData(mapData);
                                }
                                loading = false;
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<EventsResponse> call, Throwable t) {
                    }
                });
                break;
            // Later deal pages read only getDeals; booked deals come only from the page-1 load in
            // callService.
            case 4:
                api.getHotDealsList(AppRecord.get("token", ""), "" + currentPage, listParameters).enqueue(new Callback<HotDealsResponse>() {
                    @Override
                    public void onResponse(Call<HotDealsResponse> call, Response<HotDealsResponse> response) {
                        if (response.isSuccessful() && response.body().isSuccessful()) {
                            if (isAdded()) {
                                currentPage++;
                                ArrayList<Object> data = new ArrayList<>();
                                for (HotDealListingItem item : response.body().getData().getDeals()) {
                                    data.add(item);
                                }
                                dataRecyclerView.getRecycledViewPool().clear();
                                dataListAdapter.add(data);
                                if (dataMapFragment != null) {
                                    ArrayList<Object> mapData = dataMapFragment.getData();
                                    mapData.addAll(data);
                                    dataMapFragment.updateData(mapData);
                                }
                                loading = false;
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<HotDealsResponse> call, Throwable t) {
                    }
                });
                break;

            // Beauty pages: same append logic, with items from getOutlets on the beauty response.
            case 14:
                api.getBeautyList(AppRecord.get("token", ""), "" + currentPage, listParameters).enqueue(new Callback<BeautyFitnessResponse>() {
                    @Override
                    public void onResponse(Call<BeautyFitnessResponse> call, Response<BeautyFitnessResponse> response) {
                        if (response.isSuccessful() && response.body().isSuccessful()) {
                            if (isAdded()) {
                                currentPage++;
                                ArrayList<Object> data = new ArrayList<>();
                                for (BeautyFitnessListingItem item : response.body().getData().getOutlets()) {
                                    data.add(item);
                                }
                                dataRecyclerView.getRecycledViewPool().clear();
                                dataListAdapter.add(data);
                                if (dataMapFragment != null) {
                                    ArrayList<Object> mapData = dataMapFragment.getData();
                                    mapData.addAll(data);
                                    dataMapFragment.updateData(mapData);
                                }
                                loading = false;
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BeautyFitnessResponse> call, Throwable t) {
                    }
                });
                break;
            // Attraction pages: same append logic, with items from getOutlets on the attractions
            // response.
            case 15:
                api.getAttractionsList(AppRecord.get("token", ""), "" + currentPage, listParameters).enqueue(new Callback<AttractionsResponse>() {
                    @Override
                    public void onResponse(Call<AttractionsResponse> call, Response<AttractionsResponse> response) {
                        if (response.isSuccessful() && response.body().isSuccessful()) {
                            if (isAdded()) {
                                currentPage++;
                                ArrayList<Object> data = new ArrayList<>();
                                for (AttractionListingItem item : response.body().getData().getOutlets()) {
                                    data.add(item);
                                }
                                dataRecyclerView.getRecycledViewPool().clear();
                                dataListAdapter.add(data);
                                if (dataMapFragment != null) {
                                    ArrayList<Object> mapData = dataMapFragment.getData();
                                    mapData.addAll(data);
                                    dataMapFragment.updateData(mapData);
                                }
                                loading = false;
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<AttractionsResponse> call, Throwable t) {
                    }
                });
                break;
            // Airport pages: same append logic, with items from getOutlets on the airports
            // response.
            case 18:
                api.getAirportsList(AppRecord.get("token", ""), "" + currentPage, listParameters).enqueue(new Callback<AirportsResponse>() {
                    @Override
                    public void onResponse(Call<AirportsResponse> call, Response<AirportsResponse> response) {
                        if (response.isSuccessful() && response.body().isSuccessful()) {
                            if (isAdded()) {
                                currentPage++;
                                ArrayList<Object> data = new ArrayList<>();
                                for (AirportListingItem item : response.body().getData().getOutlets()) {
                                    data.add(item);
                                }
                                dataRecyclerView.getRecycledViewPool().clear();
                                dataListAdapter.add(data);
                                if (dataMapFragment != null) {
                                    ArrayList<Object> mapData = dataMapFragment.getData();
                                    mapData.addAll(data);
                                    dataMapFragment.updateData(mapData);
                                }
                                loading = false;
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<AirportsResponse> call, Throwable t) {
                    }
                });
                break;
            // Store-benefit hotel pages: the same as the hotels case on the storesBenefitsHotels
            // endpoint.
            case 340000:
                api.storesBenefitsHotels(AppRecord.get("token", ""), "" + currentPage, listParameters).enqueue(new Callback<HotelsResponse>() {
                    @Override
                    public void onResponse(Call<HotelsResponse> call, Response<HotelsResponse> response) {
                        if (response.isSuccessful() && response.body().isSuccessful()) {
                            if (isAdded()) {
                                currentPage++;
                                ArrayList<Object> data = new ArrayList<>();
                                for (HotelListingItem item : response.body().getData().getHotels()) {
                                    data.add(item);
                                }
                                dataRecyclerView.getRecycledViewPool().clear();
                                dataListAdapter.add(data);
                                if (dataMapFragment != null) {
                                    ArrayList<Object> mapData = dataMapFragment.getData();
                                    mapData.addAll(data);
                                    dataMapFragment.updateData(mapData);
                                }
                                loading = false;
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<HotelsResponse> call, Throwable t) {
                    }
                });
                break;
            // Store-benefit restaurant pages: the same as the restaurants case on the
            // storesBenefitsRestaurants endpoint.
            case 340002:
                api.storesBenefitsRestaurants(AppRecord.get("token", ""), "" + currentPage, listParameters).enqueue(new Callback<RestaurantsResponse>() {
                    @Override
                    public void onResponse(Call<RestaurantsResponse> call, Response<RestaurantsResponse> response) {
                        if (response.isSuccessful() && response.body().isSuccessful()) {
                            if (isAdded()) {
                                currentPage++;
                                ArrayList<Object> data = new ArrayList<>();
                                for (RestaurantListingItem item : response.body().getData().getRestaurants()) {
                                    data.add(item);
                                }
                                dataRecyclerView.getRecycledViewPool().clear();
                                dataListAdapter.add(data);
                                if (dataMapFragment != null) {
                                    ArrayList<Object> mapData = dataMapFragment.getData();
                                    mapData.addAll(data);
                                    dataMapFragment.updateData(mapData);
                                }
                                loading = false;
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<RestaurantsResponse> call, Throwable t) {
                    }
                });
                break;
            // Store-benefit beauty pages: the same as the beauty case on the storesBenefitsBeauty
            // endpoint.
            case 340001:
                api.storesBenefitsBeauty(AppRecord.get("token", ""), "" + currentPage, listParameters).enqueue(new Callback<BeautyFitnessResponse>() {
                    @Override
                    public void onResponse(Call<BeautyFitnessResponse> call, Response<BeautyFitnessResponse> response) {
                        if (response.isSuccessful() && response.body().isSuccessful()) {
                            if (isAdded()) {
                                currentPage++;
                                ArrayList<Object> data = new ArrayList<>();
                                for (BeautyFitnessListingItem item : response.body().getData().getOutlets()) {
                                    data.add(item);
                                }
                                dataRecyclerView.getRecycledViewPool().clear();
                                dataListAdapter.add(data);
                                if (dataMapFragment != null) {
                                    ArrayList<Object> mapData = dataMapFragment.getData();
                                    mapData.addAll(data);
                                    dataMapFragment.updateData(mapData);
                                }
                                loading = false;
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BeautyFitnessResponse> call, Throwable t) {
                    }
                });
                break;
        }
    }

    /**
     * Only calls the superclass; the list adapter, map fragment and pager adapter fields survive
     * view recreation, which is why configureDataListAdapter and configureDealsData attach the
     * existing adapters to new views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Stores the id in the field only; the id sent with requests is the one copied into
     * listParameters in onCreate.
     */
    public void setItemId(String itemId) {
        this.itemId = itemId;
    }
}

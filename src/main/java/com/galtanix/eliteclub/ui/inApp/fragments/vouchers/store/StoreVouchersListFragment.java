/*
 * Shows the vouchers for one item id as a two-page pager built from a network list, with drop-down
 * menus for order and filters and a rotating news header. onCreate puts the id into the shared
 * request parameters; onCreateView binds the views, starts the news timer, sets translated texts,
 * builds the menu animations and makes the first load. Each load goes through callService, whose
 * successful response feeds aggregateDataBasedOnCategory and then bindData. Click handlers and
 * EventBus events change the same certificatesListParameters object, which each later load sends.
 * The order and filter menus share one rule: opening or toggling one first collapses the other.
 */
package com.galtanix.eliteclub.ui.inApp.fragments.vouchers.store;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.api.NetworkService;
import com.galtanix.eliteclub.customViews.filters.FilterView;
import com.galtanix.eliteclub.customViews.textViews.NexaBoldTextView;
import com.galtanix.eliteclub.customViews.textViews.NexaLightTextView;
import com.galtanix.eliteclub.delegates.RequestedNewVoucher;
import com.galtanix.eliteclub.models.filters.Filter;
import com.galtanix.eliteclub.models.vouchers.CertificateCategory;
import com.galtanix.eliteclub.models.vouchers.CertificateListingItem;
import com.galtanix.eliteclub.models.vouchers.CertificatesListParameters;
import com.galtanix.eliteclub.models.vouchers.CertificatesResponse;
import com.galtanix.eliteclub.ui.inApp.BaseActivity;
import com.galtanix.eliteclub.ui.inApp.adapters.CertificatesViewPagerAdapter;
import com.galtanix.eliteclub.ui.inApp.adapters.VouchersAdapter;
import com.galtanix.eliteclub.utilities.AppRecord;
import com.galtanix.eliteclub.utilities.DropDownAnimation;
import com.galtanix.eliteclub.utilities.Fonts;
import com.galtanix.eliteclub.utilities.LanguageDictionary;
import com.galtanix.eliteclub.utilities.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StoreVouchersListFragment extends Fragment {

    /**
     * Key for the item id: newInstance writes it into the arguments and onCreate reads it back.
     */
    private static final String ITEM_ID = "item_id";
    // Repeat Display
    private Handler mHandler;
    private int mInterval = 5000 * 4; // 20 seconds between news items
    /**
     * Set from every successful response; while it is still null the timer tick does nothing.
     */
    List<String> news;
    /**
     * Position of the next news item to show; a response that shows item 0 sets it to 1.
     */
    int index = 0;

    /**
     * Posts a header update and then reposts itself every mInterval. Example with three news items
     * after a response: index is 1, so the ticks show items 1 and 2, then index 3 is not below the
     * size, wraps to 0 and item 0 is shown again.
     */
    Runnable mStatusChecker = new Runnable() {
        @Override
        public void run() {
            try {
                // mHandler is made in onCreateView on the main thread, so this tick already runs
                // there and runOnUiThread runs the body at once.
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            if (news != null) {
                                if (index >= news.size()) {
                                    index = 0;
                                }
                                // Raw CRLF breaks are turned into HTML breaks first, because
                                // Html.fromHtml treats plain newlines as spaces.
                                headerTextView.setText(Html.fromHtml(news.get(index).replace("\r\n", "<br />")));
                                index++;
                            }
                        } catch (Exception e) {
                            try {
                                e.printStackTrace();
                            } catch (Exception dd) {
                                dd.printStackTrace();
                            }
                        }
                    }
                });

            } finally {
                // Always reschedule, even if the update throws an exception
                mHandler.postDelayed(mStatusChecker, mInterval);
            }
        }
    };

    /**
     * The first run is immediate, not delayed; from then on the runnable's finally block keeps it
     * scheduled.
     */
    void startRepeatingTask() {
        mStatusChecker.run();
    }

    /**
     * Removes every pending post of the runnable, which ends the self-rescheduling loop.
     */
    void stopRepeatingTask() {
        mHandler.removeCallbacks(mStatusChecker);
    }

    /**
     * The id goes into the arguments bundle rather than a field so that it is still there when the
     * system recreates the fragment.
     */
    public static StoreVouchersListFragment newInstance(String id) {
        StoreVouchersListFragment storeVouchersListFragment = new StoreVouchersListFragment();

        Bundle args = new Bundle();
        args.putString(ITEM_ID, id);
        storeVouchersListFragment.setArguments(args);

        return storeVouchersListFragment;
    }

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.loading_view) RelativeLayout loadingView;
    @BindView(R.id.navigationBtn)
    ImageButton navigationBtn;
    @BindView(R.id.sort_icon)
    ImageView sortIcon;
    @BindView(R.id.backBtn)
    ImageButton backBtn;
    @BindView(R.id.all_text_view)
    NexaLightTextView allTextView;
    @BindView(R.id.redeemed_text_view)
    NexaLightTextView redeemedTextView;
    @BindView(R.id.all_tab_indicator)
    View allTabIndicator;
    @BindView(R.id.redeemed_tab_indicator)
    View redeemedTabIndicator;
    @BindView(R.id.redeemed_button)
    RelativeLayout redeemedButton;
    @BindView(R.id.all_button)
    RelativeLayout allButton;
    @BindView(R.id.vouchers_view_pager)
    ViewPager certificatesViewPager;
    @BindView(R.id.images_panel)
    RelativeLayout panel;
    @BindView(R.id.order_by_distance_text_view)
    NexaLightTextView orderByDistanceTextView;
    @BindView(R.id.order_by_distance_image_view)
    ImageView orderByDistanceImageView;
    @BindView(R.id.order_by_distance_button)
    LinearLayout orderByDistanceButton;
    @BindView(R.id.order_by_alphabetical_text_view)
    NexaLightTextView orderByAlphabeticalTextView;
    @BindView(R.id.order_by_alphabetical_image_view)
    ImageView orderByAlphabeticalImageView;
    @BindView(R.id.order_by_alphabetical_button)
    LinearLayout orderByAlphabeticalButton;
    @BindView(R.id.order_apply_filters_button)
    NexaBoldTextView orderApplyFiltersButton;
    @BindView(R.id.order_clear_filters_button)
    NexaBoldTextView orderClearFiltersButton;
    @BindView(R.id.order_menu_parent_layout)
    LinearLayout orderMenuParentLayout;
    @BindView(R.id.order_arrow)
    ImageView orderArrow;
    @BindView(R.id.order_button)
    RelativeLayout orderButton;
    @BindView(R.id.filter_text_view)
    NexaLightTextView filterTextView;
    @BindView(R.id.filter_arrow)
    ImageView filterArrow;
    @BindView(R.id.filters_button)
    RelativeLayout filtersButton;

    @BindView(R.id.order_text_view)
    NexaLightTextView orderTextView;
    @BindView(R.id.filters_apply_filters_button)
    NexaBoldTextView filtersApplyFiltersButton;
    @BindView(R.id.filters_clear_filters_button)
    NexaBoldTextView filtersClearFiltersButton;
    @BindView(R.id.filters_menu_parent_layout)
    LinearLayout filtersMenuParentLayout;
    @BindView(R.id.filters_menu_holder_layout)
    LinearLayout filtersHolderLayout;
    @BindView(R.id.filters_menu)
    ScrollView filtersMenuScrollView;
    @BindView(R.id.screenTitleTextView) TextView screenTitleTextView;
    @BindView(R.id.hint_layout) RelativeLayout hintLayout;
    @BindView(R.id.hint_text_view) NexaLightTextView hintTextView;
    @BindView(R.id.taps)
    LinearLayout taps;
    @BindView(R.id.header_text_view)
    NexaLightTextView headerTextView;




    /******
     * Upgrade membership section
     ******/
    @BindView(R.id.upgrade_layout) RelativeLayout upgradeLayout;
    @BindView(R.id.upgrade_button)
    NexaBoldTextView upgradeButton;

    // Service Parameters
    private CertificatesListParameters certificatesListParameters;


    // Certificates
    private ArrayList<CertificateListingItem> certificates;
    /**
     * Categories as the server sent them, including ones with no certificates.
     */
    private ArrayList<CertificateCategory> certificateCategories;
    /**
     * Only the categories that have at least one certificate, each with its certificates attached;
     * this is what the pager shows.
     */
    private ArrayList<CertificateCategory> allData;
    /**
     * Built on the first load and rebuilt on every load after it.
     */
    private CertificatesViewPagerAdapter certificatesViewPagerAdapter;

    // Order or filter properties
    private boolean orderedByDistance = true;
    /**
     * Both animations are made in initFilters, which runs at view creation and again after the
     * filter views are added.
     */
    private DropDownAnimation filtersMenuDropDownAnimation;
    private DropDownAnimation orderMenuDropDownAnimation;
    /**
     * The drop-down handlers keep at most one of these two flags true, matching which menu is
     * open.
     */
    private boolean filtersMenuExpanded = false;
    private boolean orderMenuExpanded = false;
    VouchersAdapter vouchersAdapter;

    String id;

    public StoreVouchersListFragment() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Made before the arguments are read, so later loads have parameters even when the
        // fragment has no arguments.
        certificatesListParameters = new CertificatesListParameters();

        if (getArguments() != null) {
            // Falls back to "-1" when the bundle has no id.
            id = getArguments().getString(ITEM_ID, "-1");
            certificatesListParameters.setItemId(id);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.coupons_list_fragment, container, false);

        // Bind the views
        unbinder = ButterKnife.bind(this, rootView);

        // The handler has to exist before startRepeatingTask, because the runnable's finally block
        // posts on it.
        mHandler = new Handler();
        startRepeatingTask();

        taps.setVisibility(View.GONE);
        headerTextView.setVisibility(View.GONE);

        // Translate texts
        screenTitleTextView.setText(LanguageDictionary.getInstance().getText("Vouchers"));
        allTextView.setText(LanguageDictionary.getInstance().getText("available"));
        redeemedTextView.setText(LanguageDictionary.getInstance().getText("REDEEM"));
        orderByDistanceTextView.setText(LanguageDictionary.getInstance().getText("nearby"));
        orderByAlphabeticalTextView.setText(LanguageDictionary.getInstance().getText("alphabetically"));
        orderApplyFiltersButton.setText(LanguageDictionary.getInstance().getText("apply-filters"));
        orderClearFiltersButton.setText(LanguageDictionary.getInstance().getText("clear-filters"));
        filterTextView.setText(LanguageDictionary.getInstance().getText("filter"));
        orderTextView.setText(LanguageDictionary.getInstance().getText("order"));
        filtersApplyFiltersButton.setText(LanguageDictionary.getInstance().getText("apply-filters"));
        filtersClearFiltersButton.setText(LanguageDictionary.getInstance().getText("clear-filters"));
        upgradeButton.setText("No vouchers upgrade now");
        // The drop-down animations are made at once, so the menus open before and without a list;
        // the first load builds the filter views.
        initFilters();
        // true so that this first load also builds the filter views from the response; later loads
        // pass false.
        callService(true);

        return rootView;
    }

    /**
     * Every list load goes through here, using the current order and filter pairs. Server
     * messages, an empty list, an error status and a network failure each end by hiding the
     * loading view.
     */
    private void callService(final boolean configureFilters) {
        loadingView.setVisibility(View.VISIBLE);
        certificatesListParameters.print();


        // The token comes from AppRecord with an empty default. Retrofit's enqueue is asynchronous
        // and on Android delivers these callbacks on the main thread.
        NetworkService.getInstance()
                .getAPI()
                .storesBenefitsVouchers(AppRecord.get("token", ""), certificatesListParameters).enqueue(new Callback<CertificatesResponse>() {
            @Override
            public void onResponse(Call<CertificatesResponse> call, Response<CertificatesResponse> response) {

                // The reply can arrive after the fragment was removed and its views unbound, so
                // nothing is touched unless it is still added.
                if (StoreVouchersListFragment.this.isAdded()){
                    if (response.isSuccessful()) {
                        try {
                            // News is read inside its own try so that a response without it still
                            // goes on to the messages and certificates below.
                            news = response.body().getData().getAppNews();
                            if (news != null && news.size() > 0) {
                                headerTextView.setText(Html.fromHtml(news.get(0).replace("\r\n", "<br />")));
                                index = 1;
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // A non-null messages list wins over the certificate data: its first entry
                        // is shown as a hint and the pager is not rebuilt.
                        if (response.body().getMessages() != null) {
                            hintTextView.setText(response.body().getMessages().get(0));
                            hintLayout.setVisibility(View.VISIBLE);
                            loadingView.setVisibility(View.GONE);
                        } else {
                            // These casts require the model to return ArrayList instances for both
                            // lists.
                            certificates = (ArrayList<CertificateListingItem>) response.body().getData().getCertificates();
                            certificateCategories = (ArrayList<CertificateCategory>) response.body().getData().getCategories();
                            // An empty list shows the upgrade section instead; the pager keeps
                            // whatever the previous load put in it.
                            if (certificates.size() <= 0) {
                                showUpgradeMembershipButton();
                            } else {
                                // Filter views are built only on the first load, so reloads keep
                                // the selections already made in them.
                                if (configureFilters) {
                                    // Passing true reruns initFilters so the drop-down animations
                                    // are made again once the menu holds the filter views.
                                    configureFilters((ArrayList<Filter>) response.body().getData().getFilters(), true);
                                }
                                aggregateDataBasedOnCategory();
                            }
                        }
                    } else {
                        // Reached for any non-success HTTP status.
                        hintTextView.setText(LanguageDictionary.getInstance().getText("no_complete_request_try_again"));
                        hintLayout.setVisibility(View.VISIBLE);
                        loadingView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<CertificatesResponse> call, Throwable t) {
                if (StoreVouchersListFragment.this.isAdded()) {
                    hintTextView.setText(LanguageDictionary.getInstance().getText("error_check_internet"));
                    hintLayout.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Used when a load returns no certificates: the loader goes away and the upgrade section
     * appears.
     */
    private void showUpgradeMembershipButton() {
        loadingView.setVisibility(View.GONE);
        upgradeLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces both the displayed filter views and the filterViews list that clearFilters walks;
     * null filters are skipped.
     */
    private void configureFilters(ArrayList<Filter> filters, boolean initFiltersMenu) {
        filtersHolderLayout.removeAllViews();
        filtersHolderLayout.requestLayout();
        filterViews = new ArrayList<>();
        for (Filter filter: filters) {
            if (filter != null) {
                FilterView filterView = new FilterView(getActivity(), filter);
                filterViews.add(filterView);
                filtersHolderLayout.addView(filterView);
                filtersHolderLayout.requestLayout();
            }
        }
        filtersMenuParentLayout.requestLayout();
        if (initFiltersMenu) {
            initFilters();
        }
    }

    /**
     * Example: on a 1920 px high screen where 220 dp is 660 px, the scroll view gets a height of
     * 1260 px.
     */
    private void initFilters() {
        // Set the height of the filters layout to be the screen height minus 220dp
        // This way we can make sure the menu is scrollable and does not disappear
        filtersMenuScrollView.getLayoutParams().height = ScreenUtils.getScreenHeight(getActivity()) - ScreenUtils.pxFromDp(getActivity(), 220);

        // The filters menu dropdown animation and the order one as well
        filtersMenuDropDownAnimation = new DropDownAnimation(filtersMenuParentLayout);
        orderMenuDropDownAnimation = new DropDownAnimation(orderMenuParentLayout);
    }

    /**
     * Groups certificates by category with a nested loop, matching each certificate's category id
     * to the category id turned into a string, ignoring case. Example: categories 1 and 2 with
     * certificates in "1", "1" and "3" give allData of just category 1 holding two certificates;
     * category 2 is dropped as empty and the "3" certificate is not shown.
     */
    private void aggregateDataBasedOnCategory() {
        allData = new ArrayList<>();

        for (CertificateCategory certificateCategory: certificateCategories) {
            ArrayList<CertificateListingItem> certificatesForCategory = new ArrayList<>();
            for (CertificateListingItem certificateListingItem: certificates) {
                if (certificateListingItem.getCategoryId().equalsIgnoreCase("" + certificateCategory.getId())) {
                    certificatesForCategory.add(certificateListingItem);
                }
            }
            if (certificatesForCategory.size() > 0) {
                certificateCategory.setCertificates(certificatesForCategory);
                allData.add(certificateCategory);
            }
        }

        bindData();
    }

    /**
     * The first call makes the adapter. On later calls the old adapter is detached and emptied, a
     * new one is made over allData, and positions 0 and 1 plus the whole set are notified so both
     * pages show the new data.
     */
    public void bindData() {
        if (certificatesViewPagerAdapter == null) {
            certificatesViewPagerAdapter = new CertificatesViewPagerAdapter(getChildFragmentManager(), allData, null);
            certificatesViewPager.setAdapter(certificatesViewPagerAdapter);
        } else {
            if (certificatesViewPager != null) {
                // The pager is detached from the old adapter before that adapter's lists are
                // nulled and it is notified.
                certificatesViewPager.setAdapter(null);
                certificatesViewPagerAdapter.setAllCertificates(null);
                certificatesViewPagerAdapter.setRedeemedCertificates(null);
                certificatesViewPagerAdapter.notifyDataSetChanged();

                certificatesViewPagerAdapter = null;
                certificatesViewPagerAdapter = new CertificatesViewPagerAdapter(getChildFragmentManager(), allData, null);
                certificatesViewPagerAdapter.setAllCertificates(allData);
                certificatesViewPager.setAdapter(certificatesViewPagerAdapter);
                certificatesViewPagerAdapter.notifyChangeInPosition(0);
                certificatesViewPagerAdapter.notifyChangeInPosition(1);
                certificatesViewPagerAdapter.notifyDataSetChanged();
            }
        }

        // One listener at a time: each load replaces the one of the load before.
        certificatesViewPager.clearOnPageChangeListeners();
        certificatesViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 is the "available" tab; any other page lights the redeemed indicator.
                if (position == 0) {
                    allTabIndicator.setVisibility(View.VISIBLE);
                    redeemedTabIndicator.setVisibility(View.GONE);
                } else {
                    allTabIndicator.setVisibility(View.GONE);
                    redeemedTabIndicator.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The loading view is hidden only after the pager has been bound.
        loadingView.setVisibility(View.GONE);
    }



    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timer is stopped before the views are unbound, so later ticks do not run with this
        // view gone.
        stopRepeatingTask();
        unbinder.unbind();
    }

    /**
     * One handler for every button; it dispatches on the clicked view's id.
     */
    @OnClick({R.id.upgrade_button, R.id.redeemed_button, R.id.all_button, R.id.backBtn, R.id.navigationBtn, R.id.order_by_distance_button,
            R.id.order_by_alphabetical_button, R.id.order_apply_filters_button, R.id.order_clear_filters_button, R.id.order_button, R.id.filters_button,
            R.id.filters_apply_filters_button, R.id.filters_clear_filters_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.upgrade_button:
                ((BaseActivity) getActivity()).openStoreListFragment();
                break;
            case R.id.redeemed_button:
                // The tab buttons map to pager pages 1 and 0, the same positions onPageSelected
                // uses for the indicators.
                certificatesViewPager.setCurrentItem(1);
                break;
            case R.id.all_button:
                certificatesViewPager.setCurrentItem(0);
                break;
            case R.id.navigationBtn:
                ((BaseActivity) getActivity()).openMenu();
                break;
            case R.id.backBtn:
                getActivity().onBackPressed();
                break;
            case R.id.order_by_alphabetical_button:
                orderListAlphabetically();
                break;
            case R.id.order_by_distance_button:
                orderListByDistance();
                break;
            case R.id.order_clear_filters_button:
                // Clearing the order resets the choice to distance; the apply path that follows
                // then sends "nearby" and reloads.
                orderListByDistance();
                handleOrderMenuDropDown(true);
                break;
            case R.id.order_apply_filters_button:
                // Apply reloads with the current order and then toggles the menu; with the menu
                // open, that toggle collapses it.
                handleOrderMenuDropDown(true);
                break;
            case R.id.order_button:
                handleOrderMenuDropDown(false);
                break;
            case R.id.filters_button:
                handleFiltersMenuDropDown(false);
                break;
            case R.id.filters_clear_filters_button:
                // Clearing runs first so that the reload triggered by the apply path sends no
                // filter pairs.
                clearFilters();
                handleFiltersMenuDropDown(true);
                break;
            case R.id.filters_apply_filters_button:
                handleFiltersMenuDropDown(true);
                break;
            default:
                break;
        }
    }

    /**
     * With apply, it reloads using whatever pairs the EventBus events added. It then collapses the
     * order menu if open and toggles the filters menu, rotating its arrow to 180 when open and
     * back to 0 when closed.
     */
    private void handleFiltersMenuDropDown(boolean apply) {
        if (apply) {
            callService(false);
        }
        if (orderMenuExpanded) {
            orderMenuDropDownAnimation.collapse();
            orderArrow.animate().rotationX(0).start();
            orderMenuExpanded = false;
        }
        if (filtersMenuExpanded) {
            filtersMenuDropDownAnimation.collapse();
            filterArrow.animate().rotationX(0).start();
            filtersMenuExpanded = false;
        } else {
            filtersMenuDropDownAnimation.expand();
            filterArrow.animate().rotationX(180).start();
            filtersMenuExpanded = true;
        }
    }

    /**
     * The chosen order is written to the parameters only here and only on apply; tapping an order
     * option alone just changes orderedByDistance and the styling.
     */
    private void handleOrderMenuDropDown(boolean apply) {
        if (apply) {
            if (orderedByDistance) {
                certificatesListParameters.setOrder("nearby");
            } else {
                certificatesListParameters.setOrder("alpha");
            }
            callService(false);
        }
        if (filtersMenuExpanded) {
            filtersMenuDropDownAnimation.collapse();
            filterArrow.animate().rotationX(0).start();
            filtersMenuExpanded = false;
        }
        if (orderMenuExpanded) {
            orderMenuDropDownAnimation.collapse();
            orderArrow.animate().rotationX(0).start();
            orderMenuExpanded = false;
        } else {
            orderMenuDropDownAnimation.expand();
            orderArrow.animate().rotationX(180).start();
            orderMenuExpanded = true;
        }
    }

    /**
     * Marks distance as the chosen order and styles it in the highlight color and bold font, with
     * the other option in the plain color and light font; nothing is reloaded until apply.
     */
    private void orderListByDistance() {
        orderedByDistance = true;
        orderByDistanceTextView.setTypeface(Fonts.getTypeFace(getActivity(), "nexa_bold"));
        orderByDistanceImageView.setColorFilter(Color.parseColor("#BE662B"));
        orderByDistanceTextView.setTextColor(Color.parseColor("#BE662B"));
        orderByAlphabeticalTextView.setTypeface(Fonts.getTypeFace(getActivity(), "nexa_light"));
        orderByAlphabeticalImageView.setColorFilter(Color.parseColor("#494949"));
        orderByAlphabeticalTextView.setTextColor(Color.parseColor("#494949"));
    }

    /**
     * Mirror of orderListByDistance for alphabetical order; it too only updates the flag and the
     * styling.
     */
    private void orderListAlphabetically() {
        orderedByDistance = false;
        orderByAlphabeticalTextView.setTypeface(Fonts.getTypeFace(getActivity(), "nexa_bold"));
        orderByAlphabeticalImageView.setColorFilter(Color.parseColor("#BE662B"));
        orderByAlphabeticalTextView.setTextColor(Color.parseColor("#BE662B"));
        orderByDistanceTextView.setTypeface(Fonts.getTypeFace(getActivity(), "nexa_light"));
        orderByDistanceImageView.setColorFilter(Color.parseColor("#494949"));
        orderByDistanceTextView.setTextColor(Color.parseColor("#494949"));
    }

    /**
     * Starts empty, so clearing before the first load only removes pairs; configureFilters later
     * replaces this list.
     */
    private ArrayList<FilterView> filterViews = new ArrayList<>();
    /**
     * Deselects every filter view and drops all pairs from the parameters; the list itself changes
     * only on the next load.
     */
    private void clearFilters() {
        for (FilterView filterView: filterViews) {
            filterView.clearSelected();
        }
        certificatesListParameters.removeAllPairs();
    }

    /**
     * Each selection posted on the bus adds a pair to the parameters; it takes effect on the next
     * load, not at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewFilterValueSelected(Pair<String, String> pair) {
        certificatesListParameters.addPair(pair);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewVoucherRequested(RequestedNewVoucher requestedNewVoucher) {
        callService(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so events posted while the fragment is
        // stopped are not received here.
        EventBus.getDefault().register(this);
    }
    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
    /**
     * Binds the given view and hides its redeem panel as soon as it is created.
     */
    static class ViewHolder {
        @BindView(R.id.company_logo) NexaBoldTextView titleTextView;
        @BindView(R.id.redeem_panel) LinearLayout redeemPanel;
        @BindView(R.id.close_btn) ImageButton closeBtn;
        @BindView(R.id.redeem_btn) NexaBoldTextView redeemBtn;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            redeemPanel.setVisibility(View.GONE);
        }
    }
}

/*
 * Shows the stores where points can be redeemed for the selected country, one pager page and one
 * tab per store. onCreateView binds the views, registers on the event bus, wires the search box
 * and then starts the same load that an UpdateStoreListEvent starts. The load calls the store list
 * API with values read from AppRecord, saves the returned store countries into Realm, and hands
 * the store list to bindData, which rebuilds the adapter and tab strip and selects the tab whose
 * type matches targetStore. Search text is kept in a field and posted as a SearchEvent on each
 * change. The bus registration and activity listener set in onCreateView are undone in
 * onDestroyView.
 */
package com.galtanix.eliteclub.ui.inApp.fragments.store;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.adapters.StorePagerAdapter;
import com.galtanix.eliteclub.api.NetworkService;
import com.galtanix.eliteclub.customViews.textViews.NexaBoldTextView;
import com.galtanix.eliteclub.customViews.textViews.NexaLightTextView;
import com.galtanix.eliteclub.events.SearchEvent;
import com.galtanix.eliteclub.jobs.base.NetworkException;
import com.galtanix.eliteclub.models.UpdateStoreListEvent;
import com.galtanix.eliteclub.models.store.Country;
import com.galtanix.eliteclub.models.store.list.StoreResponse;
import com.galtanix.eliteclub.models.store.list.StoreResponseData;
import com.galtanix.eliteclub.ui.inApp.BaseActivity;
import com.galtanix.eliteclub.utilities.AppRecord;
import com.galtanix.eliteclub.utilities.LanguageDictionary;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.zhy.android.percent.support.PercentLinearLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the BaseActivity.ActivityListener once onCreateView passes it to setActivityListener, so
 * the activity can call onBackClick.
 */
public class StoreListFragment extends Fragment implements BaseActivity.ActivityListener {

    /**
     * Store type to open first, compared ignoring case with each store's type in bindData; an
     * empty value matches only a store whose type is empty, otherwise page 0 stays selected.
     */
    private String targetStore = "";
    ViewPager viewPager;
    NexaBoldTextView screenTitleTextView;
    ImageButton backBtn;
    MaterialSearchView searchView;
    CircleImageView countryImageView;
    StorePagerAdapter pagerAdapter;
    /**
     * Store list from the latest successful response; replaced on each reload and read by
     * bindData.
     */
    List<StoreResponseData> data;
    MagicIndicator tabsIndicator;
    Unbinder unbinder;
    /**
     * Last text typed into the search box, put back into the box when the search opens again.
     */
    private String search = "";
    RelativeLayout loadingView;
    NexaLightTextView hintTextView;
    RelativeLayout hintLayout;

    /**
     * The type is stored straight into targetStore through its setter rather than in an arguments
     * Bundle.
     */
    public static StoreListFragment newInstance(String type) {

        StoreListFragment fragment = new StoreListFragment();
        fragment.setTargetStore(type);
        return fragment;
    }

    /**
     * Bound to the wish list button by the view binding class; the host activity must be a
     * BaseActivity or the cast throws ClassCastException.
     */
    public void wishListBtn() {
        BaseActivity act = (BaseActivity) getActivity();
        act.openWishListFragment();
    }

    public void onMenu() {
        BaseActivity act = (BaseActivity) getActivity();
        act.openMenu();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup container, @androidx.annotation.Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.store_list_fragment, container, false);
        // An empty listener consumes clicks on the root so they do not reach views lying beneath
        // this fragment.
        view.setOnClickListener(v -> { });
        // Must run before any bound field is touched below, as they are null until the binding
        // fills them.
        unbinder = ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView, so onMessageEvent receives events only
        // while this view exists.
        EventBus.getDefault().register(this);
        screenTitleTextView.setText(LanguageDictionary.getInstance().getText("redeem_points"));
        ((BaseActivity) getActivity()).setActivityListener(this);
        searchView.setHintTextColor(Color.GRAY);
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Fires on every change, so an emptied box also posts a SearchEvent with empty
                // text.
                search = newText;
                EventBus.getDefault().post(new SearchEvent(newText));
                return false;
            }
        });
        searchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
            @Override
            public void onSearchViewShown() {
                // Passing false to setQuery restores the old text without submitting it again.
                if (getSearch() != null && getSearch().length() > 0) {
                    searchView.setQuery(getSearch(), false);
                }
            }

            @Override
            public void onSearchViewClosed() {

            }
        });
        searchView.setTextColor(Color.BLACK);
        // Flag URL falls back from the store country flag to the general country flag, then to an
        // empty string.
        Glide.with(getActivity()).load(AppRecord.get("country.store.flag",AppRecord.get("country.flag", ""))).into(countryImageView);
        // Calling the handler directly starts the first load without waiting for a posted event.
        onMessageEvent(new UpdateStoreListEvent());
        loadingView.setVisibility(View.VISIBLE);
        return view;
    }

    public void onSearchClick() {
        searchView.showSearch();
    }

    public void onCountryClick() {
        BaseActivity act = (BaseActivity) getActivity();
        act.SelectCountryStoreFragment();
    }

    /**
     * Runs on the main thread; a success saves countries and then binds the list, while an error
     * status or a failure hides the loading view and shows the hint layout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateStoreListEvent event) {
        try {
            loadingView.setVisibility(View.VISIBLE);
            try {
                // Any exception from the flag reload is dropped so the list request below still
                // goes out.
                Glide.with(getActivity()).load(AppRecord.get("country.store.flag",AppRecord.get("country.flag", ""))).into(countryImageView);
            } catch (Exception e) {
            }
            // The request uses the language code, the store country id (falling back to the
            // country id), the membership id and the token, each defaulting to "" when unset.
            NetworkService.getInstance()
                    .getAPI()
                    .storeList(AppRecord.get("language.code", ""),
                            AppRecord.get("country.store.id", AppRecord.get("country.id", "")),
                            AppRecord.get("member.ship.id", ""),
                            AppRecord.get("token", ""))
                    .enqueue(new Callback<StoreResponse>() {
                        @Override
                        public void onResponse(@NonNull Call<StoreResponse> call, @NonNull Response<StoreResponse> response) {
                            // isAdded skips results that arrive after the fragment has left its
                            // activity, when getActivity would return null.
                            if (isAdded() && response.isSuccessful()) {
                                data = response.body().getData();
                                Realm realm = null;
                                try {
                                    try {
                                        // isSuccessful accepts any 2xx code, but only exactly 200
                                        // writes to Realm; for example, a 201 skips the save and
                                        // still binds.
                                        if (response.code() == 200) {
                                            realm = Realm.getDefaultInstance();
                                            realm.beginTransaction();
                                            // Deleting every Country row first, in the same
                                            // transaction, means countries missing from this
                                            // response do not stay stored.
                                            realm.delete(Country.class);
                                            realm.copyToRealmOrUpdate(response.body().getStoreCountries());
                                            realm.commitTransaction();
                                        }
                                    } catch (Exception ex) {
                                        // A Realm error becomes a NetworkException with the status
                                        // code, which the outer catch only prints, so binding
                                        // still follows.
                                        throw new NetworkException(response.code());
                                    } finally {
                                        // The finally block closes the instance whether the write
                                        // committed or threw.
                                        if (realm != null && !realm.isClosed()) {
                                            realm.close();
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // bindData runs after the Realm step whatever its outcome.
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        bindData();
                                    }
                                });
                            } else if (isAdded()) {
                                // An error status (such as an expired token) ends the loading as a
                                // failure does.
                                loadingView.setVisibility(View.GONE);
                                // The hint layout keeps whatever text it already had; only
                                // bindData sets the no-data message.
                                hintLayout.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<StoreResponse> call, @NonNull Throwable t) {
                            //show failed

                            if (isAdded()) {
                                loadingView.setVisibility(View.GONE);
                                hintLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the pager adapter and the whole tab strip from data on every load, so each reload
     * replaces the previous tabs.
     */
    private void bindData() {
        pagerAdapter = new StorePagerAdapter(getChildFragmentManager(), data);
        viewPager.setAdapter(pagerAdapter);
//                              handling tabs start
        for (int i = 0; i < data.size(); i++) {
            // Writes each store name to standard output; this has no effect on the tabs.
            System.out.println(data.get(i).getName());
        }
        // The count and the label and image arrays are fixed here and captured by the navigator
        // adapter, so a later change to data does not alter these tabs.
        final int tabsCount = data.size();
        ArrayList<String> tabsTitles = new ArrayList<>();
        ArrayList<String> tabsImages = new ArrayList<>();
        for (StoreResponseData title : data) {

            tabsTitles.add(title.getName());
            tabsImages.add(title.getImageUrl());
        }
        final String[] tabsLabels = tabsTitles.toArray(new String[tabsCount]);
        final String[] tabsImgs = tabsImages.toArray(new String[tabsCount]);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setSkimOver(true);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Screen width in pixels sets each tab's width below.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        final int width = displayMetrics.widthPixels;
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabsCount;
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                CommonPagerTitleView titleView = new CommonPagerTitleView(context);
                final View customView = getLayoutInflater().inflate(R.layout.store_tap_item, null);
                ViewGroup.LayoutParams params = ((PercentLinearLayout) customView.findViewById(R.id.container)).getLayoutParams();
                // One tab fills the width, two or three split it evenly, and four or more take a
                // quarter each; for example, a width of 1080 with 5 tabs gives 270 each, leaving
                // the fifth past the screen edge.
                if (tabsCount == 1) {
                    params.width = width;
                } else if (tabsCount == 2) {
                    params.width = width / 2;
                } else if (tabsCount == 3) {
                    params.width = width / 3;
                } else {
                    params.width = width / 4;
                }
                ((PercentLinearLayout) customView.findViewById(R.id.container)).setLayoutParams(params);
                titleView.setContentView(customView);
                ((NexaLightTextView) customView.findViewById(R.id.lightTextView)).setText(tabsLabels[index]);
                ((NexaBoldTextView) customView.findViewById(R.id.boldTextView)).setText(tabsLabels[index]);

                // Icons are loaded at 100 by 100; the tab's spinner is hidden only in
                // onResourceReady, so a failed load leaves it showing.
                Glide.with(getActivity())
                        .load(tabsImgs[index])
                        .override(100, 100)
                        .into(new SimpleTarget<GlideDrawable>() {
                            @Override
                            public void onResourceReady(final GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                customView.findViewById(R.id.loadingView).setVisibility(View.GONE);
                                ((CircleImageView) customView.findViewById(R.id.imageView)).setImageDrawable(resource);
                            }
                        });
                // Each tab starts with the bold label; onEnter and onLeave then swap the bold and
                // light labels and the underline.
                customView.findViewById(R.id.lightTextView).setVisibility(View.GONE);
                titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {

                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {


                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                        // A tab losing selection shows the light label and hides the bold label
                        // and underline at once, whatever leavePercent is.
                        customView.findViewById(R.id.lightTextView).setVisibility(View.VISIBLE);
                        customView.findViewById(R.id.boldTextView).setVisibility(View.GONE);
                        customView.findViewById(R.id.lineView).setVisibility(View.GONE);
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                        customView.findViewById(R.id.lineView).setVisibility(View.VISIBLE);
                        customView.findViewById(R.id.lightTextView).setVisibility(View.GONE);
                        customView.findViewById(R.id.boldTextView).setVisibility(View.VISIBLE);
                    }
                });
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a tab moves the pager to that tab's page.
                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null draws no shared indicator; each tab's own lineView marks the
                // selected tab.
                return null;
            }
        });
        tabsIndicator.setNavigator(commonNavigator);
        // The listeners of an earlier load go first, so that each reload does not add more.
        viewPager.clearOnPageChangeListeners();
        // Forwards pager scrolling and selection to the indicator, which drives the onEnter and
        // onLeave calls above.
        ViewPagerHelper.bind(tabsIndicator, viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

            }
        });
        loadingView.setVisibility(View.GONE);
//                              handling tabs end
        hintLayout.setVisibility(View.GONE);
        if (tabsCount == 0) {   // there is no data to show
            hintTextView.setText(LanguageDictionary.getInstance().getText("no_data_to_show_message"));
            hintLayout.setVisibility(View.VISIBLE);
        }
        // Page 0 is chosen first, then the first store whose type equals targetStore ignoring
        // case; for example, targetStore "gift" with types "food", "Gift" opens page 1.
        viewPager.setCurrentItem(0);
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getType().equalsIgnoreCase(targetStore)) {
                viewPager.setCurrentItem(i);
                break;
            }
        }

    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Undoes onCreateView: clears the activity listener, leaves the event bus and nulls the bound
     * fields through unbind.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((BaseActivity) getActivity()).setActivityListener(null);
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /**
     * Bound only to the back button; any other id is ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                getActivity().onBackPressed();
                break;
        }
    }

    /**
     * A first back press closes an open search; otherwise the listener is cleared before the
     * activity's own back handling runs.
     */
    @Override
    public void onBackClick() {
        if (searchView.isSearchOpen()) {
            searchView.closeSearch();
        } else {
            ((BaseActivity) getActivity()).setActivityListener(null);
            getActivity().onBackPressed();
        }
    }

    public String getSearch() {
        return search;
    }

    /**
     * Takes effect at the next bindData, which reads targetStore when choosing the page.
     */
    public void setTargetStore(String targetStore) {
        this.targetStore = targetStore;
    }
}

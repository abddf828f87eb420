/*
 * Loads the whole store list from the server and keeps either the wished items of every section
 * or, when onlyWished is false, every EliteClubStoreItem. It shows them through the inherited
 * adapter, search and click handling. ButterKnife sets the view fields below, so they are null
 * before bind and again after unbind. Until the response arrives there is no adapter, and a hint
 * layout covers the empty, failed and not yet loaded cases. Wish list events remove a row when an
 * item is taken off the list and update it otherwise.
 */
package com.galtanix.eliteclub.ui.inApp.fragments.store;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.api.NetworkService;
import com.galtanix.eliteclub.customViews.textViews.NexaBoldTextView;
import com.galtanix.eliteclub.customViews.textViews.NexaLightTextView;
import com.galtanix.eliteclub.models.StoreItemStateChangeEvent;
import com.galtanix.eliteclub.models.store.data.items.elitestore.EliteClubStoreItem;
import com.galtanix.eliteclub.models.store.list.StoreResponse;
import com.galtanix.eliteclub.models.store.list.StoreResponseData;
import com.galtanix.eliteclub.utilities.AppRecord;
import com.galtanix.eliteclub.utilities.LanguageDictionary;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The member's wish list: the wished items of the store list (the call StoreListFragment makes),
 * across all sections. Taking an item off the list removes its row.
 */
public class WishListFragment extends StoreItemsFragment {

    /**
     * Set by ButterKnife.bind in onCreateView; onDestroyView releases the views through it.
     */
    Unbinder unbinder;
    RecyclerView recycleView;
    NexaLightTextView hintTextView;
    RelativeLayout hintLayout;
    RelativeLayout loadingView;
    NexaBoldTextView screenTitleTextView;
    /** False in UpgradeFragment, which lists the membership packages instead. */
    protected boolean onlyWished = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wish_list_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        screenTitleTextView.setText(LanguageDictionary.getInstance().getText(onlyWished ? "wish_list" : "upgrade"));
        hintTextView.setText(LanguageDictionary.getInstance().getText("no_data_to_show_message"));
        // Registered here because this override does not call super.onCreateView; the inherited
        // onDestroyView unregisters.
        EventBus.getDefault().register(this);
        NetworkService.getInstance()
                .getAPI()
                .storeList(AppRecord.get("language.code", ""),
                        AppRecord.get("country.store.id", AppRecord.get("country.id", "")),
                        AppRecord.get("member.ship.id", ""),
                        AppRecord.get("token", ""))
                .enqueue(new Callback<StoreResponse>() {
                    @Override
                    public void onResponse(Call<StoreResponse> call, Response<StoreResponse> response) {
                        // The reply can arrive after the fragment has left its activity and its
                        // views are unbound; it is then ignored.
                        if (!isAdded()) {
                            return;
                        }
                        loadingView.setVisibility(View.GONE);
                        if (response.isSuccessful()) {
                            // A new list replaces items, and bindItems builds a new adapter on a
                            // copy of it, so later searches filter the loaded items.
                            items = new ArrayList<>();
                            for (StoreResponseData section : response.body().getData()) {
                                for (Object item : section.getItems()) {
                                    // Example: with onlyWished true a wished coins pack is kept
                                    // and an unwished membership package dropped; with false only
                                    // membership packages are kept, wished or not.
                                    if (onlyWished ? isWished(item) : item instanceof EliteClubStoreItem) {
                                        items.add(item);
                                    }
                                }
                            }
                            bindItems(recycleView);
                        }
                        // Also reached on a failed HTTP status, when the adapter may still be
                        // null, which shows the hint.
                        showHint();
                    }

                    @Override
                    public void onFailure(Call<StoreResponse> call, Throwable t) {
                        if (isAdded()) {
                            loadingView.setVisibility(View.GONE);
                            // The network error text replaces the empty-list message set in
                            // onCreateView.
                            hintTextView.setText(LanguageDictionary.getInstance().getText("error_check_internet"));
                            hintLayout.setVisibility(View.VISIBLE);
                        }
                    }
                });
        return view;
    }

    private void showHint() {
        // The hint shows while no adapter exists or the adapter has no rows.
        hintLayout.setVisibility(adapter == null || adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StoreItemStateChangeEvent event) {
        // Events can arrive before the list has loaded.
        if (adapter == null) {
            return;
        }
        // In the wish list an item taken off loses its row; an item newly wished elsewhere only
        // goes to updateItem and is not added as a row.
        if (onlyWished && !event.isNewWishListState()) {
            adapter.deleteItem(event);
        } else {
            adapter.updateItem(event);
        }
        showHint();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super, which unregisters from EventBus, then releases the bound views.
        unbinder.unbind();
    }

    public void onViewClicked(View view) {
        getParentFragmentManager().popBackStack();
    }
}

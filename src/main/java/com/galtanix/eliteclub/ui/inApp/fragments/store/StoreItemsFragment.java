/*
 * Shows one list of store items in a RecyclerView, narrows it by the query of each SearchEvent,
 * and keeps the rows in step with wish list changes posted as StoreItemStateChangeEvent. The full
 * list lives in items and is never filtered. The adapter works on its own copy, so each search
 * starts again from every item. A tap on a row opens the details screen for the item's class
 * through the hosting BaseActivity. A tap on the heart goes through the static toggleWishList,
 * which the details screens call too, and the helpers id, isWished and name read the three item
 * classes by instanceof.
 */
package com.galtanix.eliteclub.ui.inApp.fragments.store;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galtanix.eliteclub.adapters.StoreDataAdapter;
import com.galtanix.eliteclub.api.ApiService;
import com.galtanix.eliteclub.api.NetworkService;
import com.galtanix.eliteclub.events.SearchEvent;
import com.galtanix.eliteclub.models.StoreItemStateChangeEvent;
import com.galtanix.eliteclub.models.general.BaseResponse;
import com.galtanix.eliteclub.models.store.data.items.coins.CoinsStoreItem;
import com.galtanix.eliteclub.models.store.data.items.elitestore.EliteClubStoreItem;
import com.galtanix.eliteclub.models.store.data.items.gifts.GiftStoreItem;
import com.galtanix.eliteclub.ui.inApp.BaseActivity;
import com.galtanix.eliteclub.utilities.AppRecord;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One tab of the store list (StorePagerAdapter): a section's items, filtered by the search query
 * of StoreListFragment. A tap opens the item's details; the heart adds it to or takes it off the
 * wish list. WishListFragment builds on it.
 */
public class StoreItemsFragment extends Fragment implements StoreDataAdapter.AdapterListener {

    /**
     * The complete, unfiltered list; searching reads it and never changes it.
     */
    ArrayList<Object> items = new ArrayList<>();
    StoreDataAdapter adapter;

    /**
     * Keeps the list passed in by reference; nothing is copied until bindItems runs.
     */
    public static StoreItemsFragment newInstance(ArrayList<Object> items) {
        StoreItemsFragment fragment = new StoreItemsFragment();
        fragment.items = items;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(getActivity());
        bindItems(recyclerView);
        // Registers only once the adapter exists, since both subscribers below use it at once;
        // onDestroyView holds the matching unregister, and EventBus throws if the same object
        // registers twice without one in between.
        EventBus.getDefault().register(this);
        return recyclerView;
    }

    void bindItems(RecyclerView recyclerView) {
        // The adapter gets its own copy, so whatever it does to its rows never touches items.
        adapter = new StoreDataAdapter(this, new ArrayList<>(items));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in onCreateView, so a destroyed view receives no more events.
        EventBus.getDefault().unregister(this);
    }

    /** Shows the items whose name holds the query, ignoring case. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchEvent(SearchEvent event) {
        // A null query becomes "", which every name contains, so all items show; for example, the
        // query "Gold" becomes "gold" and matches an item titled "Elite Gold".
        String query = event.getQuery() == null ? "" : event.getQuery().toLowerCase();
        ArrayList<Object> found = new ArrayList<>();
        for (Object item : items) {
            if (name(item).toLowerCase().contains(query)) {
                found.add(item);
            }
        }
        // found may be empty, and the adapter then shows no rows.
        adapter.addItems(found);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StoreItemStateChangeEvent event) {
        adapter.updateItem(event);
    }

    @Override
    public void onItemClick(Object object) {
        // The host activity must be a BaseActivity; an object of any other class than the three
        // below is ignored.
        BaseActivity activity = (BaseActivity) getActivity();
        if (object instanceof EliteClubStoreItem) {
            activity.openEliteClubItemDetailsFragment((EliteClubStoreItem) object);
        } else if (object instanceof CoinsStoreItem) {
            activity.openCoinStoreItemDetailsFragment((CoinsStoreItem) object);
        } else if (object instanceof GiftStoreItem) {
            activity.openGiftStoreItemDetailsFragment((GiftStoreItem) object);
        }
    }

    @Override
    public void onItemFavoriteClick(Object object) {
        toggleWishList(object);
    }

    /**
     * Adds the item to the wish list, or takes it off, and on success posts the new state for
     * every store screen (the lists update their rows and flags from it).
     */
    public static void toggleWishList(Object item) {
        // The current flag decides the direction: an item not yet wished is added, a wished one
        // removed. The item's own flag is not changed here; screens change it only when the posted
        // event reaches them.
        final String id = id(item);
        final boolean add = !isWished(item);
        String type = item instanceof EliteClubStoreItem ? ((EliteClubStoreItem) item).getType()
                : item instanceof CoinsStoreItem ? ((CoinsStoreItem) item).getType() : ((GiftStoreItem) item).getType();
        ApiService api = NetworkService.getInstance().getAPI();
        String token = AppRecord.get("token", "");
        (add ? api.addItemWishList(token, id, type) : api.deleteItemWishList(token, id, type)).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.isSuccessful()) {
                    // Posted only for a successful HTTP status; the id is the same string id()
                    // builds, so receivers can match rows and screens by it.
                    EventBus.getDefault().post(new StoreItemStateChangeEvent(id, -1, add));
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
            }
        });
    }

    /** The id the wish list and StoreItemStateChangeEvent name an item by. */
    static String id(Object item) {
        if (item instanceof EliteClubStoreItem) {
            // Membership items are named by package id, the others by id; + "" turns the number
            // into a string, so package id 12 gives "12".
            return ((EliteClubStoreItem) item).getPackageId() + "";
        }
        return (item instanceof CoinsStoreItem ? ((CoinsStoreItem) item).getId() : ((GiftStoreItem) item).getId()) + "";
    }

    static boolean isWished(Object item) {
        if (item instanceof EliteClubStoreItem) {
            return ((EliteClubStoreItem) item).isWishlist();
        }
        return item instanceof CoinsStoreItem ? ((CoinsStoreItem) item).isWishlist() : ((GiftStoreItem) item).isWishlist();
    }

    static String name(Object item) {
        if (item instanceof EliteClubStoreItem) {
            // "" + turns a null title into the text "null" instead of throwing in the toLowerCase
            // of onSearchEvent.
            return "" + ((EliteClubStoreItem) item).getTitle();
        } else if (item instanceof CoinsStoreItem) {
            // For example, 500 coins gives "500 Coins", which a search for "coin" matches.
            return ((CoinsStoreItem) item).getCoins() + " Coins";
        }
        // Gift items match on name and brand name joined by a space, so either one can be
        // searched.
        return ((GiftStoreItem) item).getName() + " " + ((GiftStoreItem) item).getBrandName();
    }
}

/*
 * Shows the coin packs a user can buy. onCreateView binds the views, sets the title, shows or
 * hides the top bar from the flag set by newInstance, and requests the coin list. A successful
 * reply fills coins and skuIDs, then getInventory calls bindData to show either the list or a
 * hint. Tapping a row records selectedCoin, which addPurchasedCoins later sends to the server with
 * the stored token. Network callbacks touch views only while the fragment is added.
 */
package com.galtanix.eliteclub.ui.inApp.fragments;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.billingclient.api.Purchase;
import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.adapters.CoinsAdapter;
import com.galtanix.eliteclub.api.NetworkService;
import com.galtanix.eliteclub.customViews.textViews.NexaLightTextView;
import com.galtanix.eliteclub.models.coins.BuyCoinsForm;
import com.galtanix.eliteclub.models.coins.Coin;
import com.galtanix.eliteclub.models.coins.CoinsResponse;
import com.galtanix.eliteclub.models.general.BaseResponse;
import com.galtanix.eliteclub.utilities.AppRecord;
import com.galtanix.eliteclub.utilities.ItemClickSupport;
import com.galtanix.eliteclub.utilities.LanguageDictionary;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BuyCoinsFragment extends Fragment {

    private static final String TAG = "BuyPointsFragment";

    /**
     * onDestroy unbinds this connection only while mService is non-null; a disconnect sets
     * mService to null, and onServiceConnected leaves it unchanged.
     */
    ServiceConnection mServiceConn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name,
                                       IBinder service) {
        }
    };

    public static BuyCoinsFragment newInstance(boolean shouldShowBar) {
        BuyCoinsFragment buyCoinsFragment = new BuyCoinsFragment();
        buyCoinsFragment.setShouldShowBar(shouldShowBar);
        return buyCoinsFragment;
    }

    private Coin selectedCoin;
    Unbinder unbinder;
    TextView screenTitleTextView;
    RecyclerView recycleView;
    RelativeLayout loadingView;
    NexaLightTextView hintTextView;
    RelativeLayout hintLayout;
    ImageButton backBtn;
    View actionBar;
    private ArrayList<Coin> coins;
    Object mService;
    private ArrayList<String> skuIDs;
    private boolean shouldShowBar = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_points, container, false);
        // Must run before any view field below is touched, since those fields are null until
        // bound.
        unbinder = ButterKnife.bind(this, view);

        screenTitleTextView.setText(LanguageDictionary.getInstance().getText("buy_coins_tab_name"));

        if (isShouldShowBar()){
            actionBar.setVisibility(View.VISIBLE);
        } else {
            actionBar.setVisibility(View.GONE);
        }

        // The request is asynchronous, so the method returns the view with the loading view still
        // showing and the callbacks settle the final state.
        NetworkService.getInstance().getAPI().getCoins().enqueue(new Callback<CoinsResponse>() {
            @Override
            public void onResponse(Call<CoinsResponse> call, Response<CoinsResponse> response) {
                // A reply can arrive after the fragment is removed; skipping it then avoids
                // touching views with no activity behind them.
                if (isAdded()){
                    if (response.isSuccessful()) {
                        coins = new ArrayList<>();
                        coins = (ArrayList<Coin>) response.body().getData();

                        // SKU ids are collected one per coin in the same order, so index i of
                        // skuIDs and of coins refers to the same pack.
                        skuIDs = new ArrayList<>();
                        for (Coin coin : coins) {
                            skuIDs.add(coin.getSkuID());
                        }
                        getInventory();
                    } else {
                        // An error status ends the loading as a network failure does.
                        loadingView.setVisibility(View.GONE);
                        hintLayout.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<CoinsResponse> call, Throwable t) {
                // With no reply at all, the spinner is hidden and the hint shown, exactly as for
                // an error status.
                if (isAdded()){
                    loadingView.setVisibility(View.GONE);
                    hintLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        return view;
    }

    /**
     * Hides the spinner, then shows the list with a new adapter and row-click handler when coins
     * has at least one entry, or shows the hint when it is empty. Any exception thrown here, such
     * as from a null coins list, is printed and swallowed.
     */
    private void bindData() {
        try {
            if (isAdded()) {
                loadingView.setVisibility(View.GONE);
                if (coins.size() > 0) {
                    recycleView.setVisibility(View.VISIBLE);
                    recycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    CoinsAdapter adapter = new CoinsAdapter(coins);
                    recycleView.setAdapter(adapter);

                    ItemClickSupport mItemClickSupport = ItemClickSupport.addTo(recycleView);
                    mItemClickSupport.setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                        @Override
                        public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                            try {
                                // Position indexes coins because the adapter was built from the
                                // same list; an out-of-range position is caught and leaves
                                // selectedCoin unchanged.
                                selectedCoin = coins.get(position);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    hintLayout.setVisibility(View.VISIBLE);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clears the bound view fields; after this the fragment must not touch them until
        // onCreateView binds again.
        unbinder.unbind();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                getActivity().onBackPressed();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mService != null) {
            getActivity().unbindService(mServiceConn);
        }
    }

    void complain(String message) {
        Log.e(TAG, "****  Error: " + message);
        alert("Error: " + message);
    }

    void alert(String message) {
        AlertDialog.Builder bld = new AlertDialog.Builder(getActivity());
        bld.setMessage(message);
        bld.setNeutralButton("OK", null);
        Log.d(TAG, "Showing alert dialog: " + message);
        bld.create().show();
    }

    public void getInventory() {
        Log.d(TAG, "Starting setup.");
        // No inventory lookup happens here; after logging it goes straight to showing the coins
        // already fetched.
        bindData();

    }

    /**
     * Precondition: a row must have been tapped so selectedCoin is set, otherwise getId() throws a
     * NullPointerException. The request sends the stored "token" value, or an empty string if none
     * is stored, with type "buy"; both callbacks are empty, so the reply changes nothing on
     * screen.
     */
    public void addPurchasedCoins(Purchase purchase) {
        BuyCoinsForm buyCoinsForm = new BuyCoinsForm();
        buyCoinsForm.setCoinsId(selectedCoin.getId());
        buyCoinsForm.setType("buy");

        NetworkService.getInstance().getAPI().buyCoins(AppRecord.get("token", ""), buyCoinsForm).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {

            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {

            }
        });
    }

    public boolean isShouldShowBar() {
        return shouldShowBar;
    }

    public void setShouldShowBar(boolean shouldShowBar) {
        this.shouldShowBar = shouldShowBar;
    }
}

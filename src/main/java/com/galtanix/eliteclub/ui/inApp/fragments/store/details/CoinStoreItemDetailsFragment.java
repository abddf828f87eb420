/*
 * Shows one coins pack with its image, price breakdown and wish list heart, and leads on to
 * checkout. showSummary rebuilds the breakdown each time the reward points box changes, from the
 * pack's two prices, the saved point balance and the pack's points rate. The heart changes only
 * when a StoreItemStateChangeEvent for this pack arrives, which toggleWishList posts after a
 * successful call. data must be set through newCardsInstance before the view is created.
 */
package com.galtanix.eliteclub.ui.inApp.fragments.store.details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.models.StoreItemStateChangeEvent;
import com.galtanix.eliteclub.models.store.data.items.coins.CoinsStoreItem;
import com.galtanix.eliteclub.ui.inApp.BaseActivity;
import com.galtanix.eliteclub.ui.inApp.fragments.store.StoreItemsFragment;
import com.galtanix.eliteclub.utilities.AppRecord;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A coins pack of the store: price, VAT, the reward points discount (points / currencyPointsRate,
 * at most the total) and the way to checkout, where the server prices it.
 */
public class CoinStoreItemDetailsFragment extends Fragment {

    private CoinsStoreItem data;
    private TextView summaryTextView;
    private ImageView favoriteBtn;

    public static CoinStoreItemDetailsFragment newCardsInstance(CoinsStoreItem data) {
        CoinStoreItemDetailsFragment fragment = new CoinStoreItemDetailsFragment();
        // Keeps the object itself, so flags set on this screen, such as user points and wishlist,
        // stay on the item the caller passed.
        fragment.data = data;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.coin_store_item_details_fragment, container, false);
        summaryTextView = view.findViewById(R.id.summaryTextView);
        favoriteBtn = view.findViewById(R.id.favoriteBtn);
        ((TextView) view.findViewById(R.id.screenTitleTextView)).setText(data.getCoins() + " Coins");
        ((TextView) view.findViewById(R.id.nameTextView)).setText(data.getCoins() + " Coins");
        ((TextView) view.findViewById(R.id.rewardsPointsTextView)).setText(AppRecord.get("account.points", "0") + " points available");
        Glide.with(getActivity()).load(data.getImageUrl()).into((ImageView) view.findViewById(R.id.imageView));
        // Starts without the points discount, because data is the caller's own object and may
        // still carry the flag from an earlier visit.
        data.setUserPoints(false);
        showSummary();
        showHeart();
        ((CompoundButton) view.findViewById(R.id.useRewardsPointsAppCompatCheckBox)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                data.setUserPoints(isChecked);
                showSummary();
            }
        });
        View.OnClickListener clicks = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.backBtn) {
                    getActivity().onBackPressed();
                } else if (v.getId() == R.id.favoriteBtn) {
                    // The heart is not redrawn here; onMessageEvent does that when the call
                    // succeeds.
                    StoreItemsFragment.toggleWishList(data);
                } else {
                    ((BaseActivity) getActivity()).openCheckoutFragment(data, 0);
                }
            }
        };
        view.findViewById(R.id.backBtn).setOnClickListener(clicks);
        favoriteBtn.setOnClickListener(clicks);
        view.findViewById(R.id.checkoutBtn).setOnClickListener(clicks);
        // favoriteBtn is already set, which onMessageEvent needs; onDestroyView unregisters.
        EventBus.getDefault().register(this);
        return view;
    }

    private void showSummary() {
        DecimalFormat df = new DecimalFormat("0.00");
        String currency = data.getPriceWithVat().getCurrency() + " ";
        try {
            // Prices arrive as strings. A value that does not parse, or any other exception in
            // this block, falls back to showing only the raw total.
            float price = Float.valueOf(data.getPriceWithoutVat().getPrice());
            float total = Float.valueOf(data.getPriceWithVat().getPrice());
            float discount = 0;
            if (data.isUserPoints()) {
                // Points convert to money as points / rate, capped at the total so the total never
                // goes below zero; 500 points at a rate of 10 give 50, and with a total of 40 the
                // discount is 40 and the shown total 0.00.
                discount = Math.min(Float.valueOf(AppRecord.get("account.points", "0")) / data.getCurrencyPointsRate(), total);
            }
            // VAT is the price with VAT minus the price without it, so 35.00 and 40.00 give "Vat:
            // 5.00".
            summaryTextView.setText("Price: " + currency + df.format(price) + "\nVat: " + currency + df.format(total - price)
                    + "\nDiscount: -" + currency + df.format(discount) + "\nTotal: " + currency + df.format(total - discount));
        } catch (Exception e) {
            summaryTextView.setText("Total: " + currency + data.getPriceWithVat().getPrice());
        }
    }

    private void showHeart() {
        favoriteBtn.setImageResource(data.isWishlist() ? R.drawable.ic_fill_heart : R.drawable.ic_stat_heart_white);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StoreItemStateChangeEvent event) {
        // Compares the string form of the pack's id, which is the same form StoreItemsFragment.id
        // gives coins packs.
        if (event.getId().equals(data.getId() + "")) {
            data.setWishlist(event.isNewWishListState());
            showHeart();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}

/*
 * Shows a list of coin packs in a RecyclerView using the store_coins_item card. onCreateViewHolder
 * prepares each new card once: it hides the loading and favourite views and sets a fixed logo.
 * onBindViewHolder then only writes the coin count and a currency-and-price line from the Coin at
 * that position.
 */
package com.galtanix.eliteclub.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.models.coins.Coin;

import java.util.ArrayList;

/**
 * The coins packs of BuyCoinsFragment: coins and price, on the store's coins row.
 */
public class CoinsAdapter extends RecyclerView.Adapter<CoinsAdapter.ViewHolder> {

    /**
     * Kept by reference from the constructor. The adapter never calls a notify method, so the
     * owner must do so after changing the list.
     */
    private final ArrayList<Coin> coins;

    public CoinsAdapter(ArrayList<Coin> coins) {
        this.coins = coins;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.store_coins_item, parent, false);
        // Done at creation, not at bind, so a recycled card keeps these settings without resetting
        // them.
        view.findViewById(R.id.loadingView).setVisibility(View.GONE);
        view.findViewById(R.id.favoriteBtn).setVisibility(View.GONE);
        ((ImageView) view.findViewById(R.id.imageView)).setImageResource(R.drawable.logo_elite);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Coin coin = coins.get(position);
        holder.coinsTextView.setText(coin.getCoins());
        // Currency and price are joined by one space: currency "USD" and price 10 show as "USD
        // 10".
        holder.priceTextView.setText(coin.getCurrency() + " " + coin.getPrice());
    }

    @Override
    public int getItemCount() {
        return coins.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView coinsTextView;
        final TextView priceTextView;

        ViewHolder(View itemView) {
            super(itemView);
            coinsTextView = itemView.findViewById(R.id.coinsTextView);
            priceTextView = itemView.findViewById(R.id.priceNexaBoldTextView);
        }
    }
}

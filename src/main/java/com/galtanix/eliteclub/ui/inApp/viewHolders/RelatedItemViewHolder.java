/*
 * Shows related items (activities, outlets, related deals and events) as an image with a name, and
 * deal details as a title, a coin reward and affordability icons. The constructor passes the row
 * view to ButterKnife.bind, and the caller then picks the bind method that matches its model. Four
 * binders load the image through Glide with a placeholder and set the name text.
 * bindRelatedHotDealDetailsData instead fills only the optional views that are present and
 * compares the stored coin balance with the deal's coin cost.
 */
package com.galtanix.eliteclub.ui.inApp.viewHolders;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.customViews.textViews.NexaBoldTextView;
import com.galtanix.eliteclub.customViews.textViews.NexaLightTextView;
import com.galtanix.eliteclub.models.activity.ActivityListingItem;
import com.galtanix.eliteclub.models.events.RelatedEvent;
import com.galtanix.eliteclub.models.hotDeals.HotDealDetails;
import com.galtanix.eliteclub.models.hotDeals.RelatedHotDeal;
import com.galtanix.eliteclub.models.outlets.OutletListingItem;
import com.galtanix.eliteclub.utilities.AppRecord;
import com.bumptech.glide.Glide;

import javax.annotation.Nullable;

public class RelatedItemViewHolder extends RecyclerView.ViewHolder {

    TextView relatedItemNameTextView;
    ImageView relatedItemImageView;

    /**
     * These views are marked nullable and each is checked before use, so the details binder works
     * with layouts that hold any subset of them.
     */
    @Nullable
    NexaBoldTextView titleTextView;
    @Nullable
    NexaLightTextView coinsNexaLightTextView;
    @Nullable
    ImageView instantIcon;
    @Nullable
    ImageView forIcon;
    @Nullable
    ImageView lockIcon;

    public RelatedItemViewHolder(View v) {
        super(v);
        ButterKnife.bind(this, v);
    }

    public void bindActivityData(Context context, ActivityListingItem obj) {
        Glide.with(context)
                .load(obj.getImage())
                .placeholder(R.drawable.placeholder_image)
                .into(relatedItemImageView);
        relatedItemNameTextView.setText(obj.getName());

    }

    public void bindOutletData(Context context, OutletListingItem obj) {
        // Writes the image value to standard output before loading it; asBitmap below loads it as
        // a static bitmap.
        System.out.println(obj.getImage()+" >>>>>>>>>>>>>>>>>>>>>>>");
        Glide.with(context)
                .load(obj.getImage())
                .asBitmap()
                .placeholder(R.drawable.placeholder_image)
                .into(relatedItemImageView);
        relatedItemNameTextView.setText(obj.getName());
    }

    public void bindRelatedHotDealData(Context context, RelatedHotDeal obj) {
        Glide.with(context)
                .load(obj.getImage())
                .placeholder(R.drawable.placeholder_image)
                .into(relatedItemImageView);
        relatedItemNameTextView.setText(obj.getName());

    }

    public void bindRelatedHotDealDetailsData(Context context, HotDealDetails obj) {
        if (titleTextView != null) {
            titleTextView.setText(obj.getTitle());
        }
        if (coinsNexaLightTextView != null) {
            coinsNexaLightTextView.setText("+" + obj.getCoins() + " COINS");
        }
        if (instantIcon != null) {
            // Case is ignored, so both "Instant" and "instant" show the icon; a null type throws
            // here.
            if (obj.getType().equalsIgnoreCase("Instant")) {
                instantIcon.setVisibility(View.VISIBLE);
            } else {
                instantIcon.setVisibility(View.GONE);
            }
        }
        if (forIcon != null) {
            // The balance stored under "account.cons" (default "0") is parsed as a double and
            // compared with the deal's coins. A balance of 30 against a cost of 50 tints the icon
            // gray, while a balance of 50 or more tints it green. A non-numeric stored balance
            // throws NumberFormatException.
            if (Double.valueOf(AppRecord.get("account.cons", "0")) < Double.valueOf(obj.getCoins())) {
                forIcon.setColorFilter(ContextCompat.getColor(context, R.color.gray), PorterDuff.Mode.SRC_IN);
            } else {
                forIcon.setColorFilter(ContextCompat.getColor(context, R.color.green), PorterDuff.Mode.SRC_IN);
            }
        }
        if (lockIcon != null) {
            // Uses the same comparison as the tint above, reading the balance from AppRecord
            // again. A balance below the cost shows the locked image; a balance equal to or above
            // it shows the unlocked one.
            if (Double.valueOf(AppRecord.get("account.cons", "0")) < Double.valueOf(obj.getCoins())) {
                lockIcon.setImageResource(R.drawable.locked);
            } else {
                lockIcon.setImageResource(R.drawable.unlock);
            }
        }
    }

    public void bindRelatedEventData(Context context, RelatedEvent obj) {
        Glide.with(context)
                .load(obj.getImage())
                .placeholder(R.drawable.placeholder_image)
                .into(relatedItemImageView);
        relatedItemNameTextView.setText(obj.getName());

    }
}

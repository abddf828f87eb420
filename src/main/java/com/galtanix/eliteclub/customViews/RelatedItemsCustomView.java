/*
 * Builds one vertical block from a (type, items) pair: a localized title chosen from the type,
 * then a horizontal RecyclerView whose adapter inflates related_item_row rows, binds each item
 * through RelatedItemViewHolder and posts the clicked OutletListingItem on the default EventBus.
 * The view keeps no state of its own after construction; the adapter keeps a reference to the list
 * it was given.
 */
package com.galtanix.eliteclub.customViews;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.models.outlets.OutletListingItem;
import com.galtanix.eliteclub.ui.inApp.viewHolders.RelatedItemViewHolder;
import com.galtanix.eliteclub.utilities.LanguageDictionary;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * One group of related items on a details screen: the group's title (from its type) over a
 * horizontal row of the items. A click on an item posts that OutletListingItem on the EventBus,
 * where the details screen opens it.
 */
public class RelatedItemsCustomView extends LinearLayout {

    public RelatedItemsCustomView(Context context, Pair<String, ArrayList<OutletListingItem>> data) {
        super(context);
        setOrientation(VERTICAL);
        // Passing this with attachToRoot true puts the layout's children directly under this
        // LinearLayout, so the findViewById calls below can find them; the lookups must come after
        // this line.
        LayoutInflater.from(context).inflate(R.layout.related_items_custom_view, this, true);

        TextView titleTextView = findViewById(R.id.related_items_title);
        titleTextView.setText(getTitle(data.first));

        RecyclerView recyclerView = findViewById(R.id.related_items_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // A null item list becomes an empty one, so getItemCount returns 0 instead of throwing.
        recyclerView.setAdapter(new RelatedItemsAdapter(data.second != null ? data.second : new ArrayList<OutletListingItem>()));
    }

    /**
     * The titles follow the ones the details screen gives a related item of each type.
     */
    private static String getTitle(String type) {
        // Comparing on the literal keeps a null type from throwing; null or any unlisted type,
        // such as "hotels", falls through to the "events" text, while "beauty" gives
        // "beauty_and_fitness".
        if ("restaurants".equals(type)) {
            return LanguageDictionary.getInstance().getText("bars_resorts");
        } else if ("beauty".equals(type)) {
            return LanguageDictionary.getInstance().getText("beauty_and_fitness");
        } else if ("attractions".equals(type)) {
            return LanguageDictionary.getInstance().getText("attractions_and_leisure");
        } else if ("meetings".equals(type)) {
            return LanguageDictionary.getInstance().getText("airports_lounges");
        } else if ("outlets".equals(type)) {
            return LanguageDictionary.getInstance().getText("hotels_resorts");
        }
        return LanguageDictionary.getInstance().getText("events");
    }

    private static class RelatedItemsAdapter extends RecyclerView.Adapter<RelatedItemViewHolder> {

        private final ArrayList<OutletListingItem> items;

        RelatedItemsAdapter(ArrayList<OutletListingItem> items) {
            this.items = items;
        }

        @Override
        public RelatedItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.related_item_row, parent, false);
            return new RelatedItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RelatedItemViewHolder holder, int position) {
            // The item is captured as final for the listener, so a click always posts the item
            // bound at that time; a recycled holder gets a fresh listener on its next bind,
            // replacing the old one.
            final OutletListingItem item = items.get(position);
            holder.bindOutletData(holder.itemView.getContext(), item);
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item object itself is the event, so it reaches subscribers registered
                    // for OutletListingItem.
                    EventBus.getDefault().post(item);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}

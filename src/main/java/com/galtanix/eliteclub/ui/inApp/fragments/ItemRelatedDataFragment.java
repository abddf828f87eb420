/*
 * Shows one tab of item details as a RecyclerView whose items are either text rows, built as
 * four-slot Object arrays by row(), or model objects drawn as cards. The adapter picks the view
 * type for each item, so rows and cards can be mixed. The layout manager, however, is chosen once
 * from the first item: a single column for rows or an empty list, a two-column grid otherwise. Row
 * taps with a link and card taps both hand off to the BaseActivity to open the next screen.
 */
package com.galtanix.eliteclub.ui.inApp.fragments;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.models.activity.ActivityListingItem;
import com.galtanix.eliteclub.models.events.RelatedEvent;
import com.galtanix.eliteclub.models.hotDeals.HotDealDetails;
import com.galtanix.eliteclub.models.hotDeals.RelatedHotDeal;
import com.galtanix.eliteclub.models.reviews.Reviews;
import com.galtanix.eliteclub.models.vouchers.CertificateListingItem;
import com.galtanix.eliteclub.ui.inApp.BaseActivity;
import com.galtanix.eliteclub.ui.inApp.adapters.DataListAdapter;
import com.galtanix.eliteclub.ui.inApp.viewHolders.RelatedItemViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of a details screen: rows of text (details, dates, menu, benefits, facilities, reviews),
 * made by row(), or cards of related items (activities, deals, events, vouchers) that open them.
 */
public class ItemRelatedDataFragment extends Fragment {

    /**
     * Holds either row arrays or model objects; the adapter reads it on every bind.
     */
    private ArrayList<Object> items = new ArrayList<>();
    private List<Reviews> reviews;

    /**
     * The list is stored as passed, not copied, so later changes by the caller show up on the next
     * bind.
     */
    public static ItemRelatedDataFragment newInstance(ArrayList<Object> items, List<Reviews> reviews) {
        ItemRelatedDataFragment fragment = new ItemRelatedDataFragment();
        fragment.items = items;
        fragment.reviews = reviews;
        return fragment;
    }

    /** A text row: title, text, icon (an image URL or a drawable id) and a link its tap opens. */
    public static Object[] row(String title, String text, Object icon, String link) {
        // bindRow reads the slots by index, so this order (0 title, 1 text, 2 icon, 3 link) must
        // stay in step with it.
        return new Object[]{title, text, icon, link};
    }

    /** The reviews this tab shows, or null when it shows none. */
    public List<Reviews> getReviews() {
        return reviews;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        // Decided from the first item only: a list of row then card gets the list layout, while
        // card then row gets a two-column grid.
        boolean rows = items.isEmpty() || items.get(0) instanceof Object[];
        recyclerView.setLayoutManager(rows ? new LinearLayoutManager(inflater.getContext()) : new GridLayoutManager(inflater.getContext(), 2));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemViewType(int position) {
                // 0 marks a text row and 1 a card; onCreateViewHolder relies on these values.
                return items.get(position) instanceof Object[] ? 0 : 1;
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
                // The row holder is an empty subclass because ViewHolder is abstract; bindRow
                // works on its itemView directly.
                if (viewType == 0)
                    return new RecyclerView.ViewHolder(layoutInflater.inflate(R.layout.related_data_row, parent, false)) {
                    };
                return new RelatedItemViewHolder(layoutInflater.inflate(R.layout.related_item_row, parent, false));
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Dispatch is by holder class, which matches the view type given for this
                // position.
                if (holder instanceof RelatedItemViewHolder)
                    bindCard((RelatedItemViewHolder) holder, items.get(position));
                else
                    bindRow(holder.itemView, (Object[]) items.get(position));
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
        return recyclerView;
    }

    private void bindRow(View view, final Object[] row) {
        ((TextView) view.findViewById(R.id.related_data_row_title)).setText((String) row[0]);
        TextView text = view.findViewById(R.id.related_data_row_text);
        String value = (String) row[1];
        // Null or empty text hides the text view instead of leaving a blank line.
        text.setVisibility(value == null || value.length() == 0 ? View.GONE : View.VISIBLE);
        // Text containing a '<' is rendered as HTML, so "<b>Open</b>" shows bold; other text is
        // set as it is.
        text.setText(value != null && value.contains("<") ? Html.fromHtml(value) : value);
        ImageView icon = view.findViewById(R.id.related_data_row_icon);
        // Slot 2 must be null, an Integer drawable id or a String URL; URLs load through Glide
        // with a generic icon shown while loading.
        icon.setVisibility(row[2] == null ? View.GONE : View.VISIBLE);
        if (row[2] instanceof Integer)
            icon.setImageResource((Integer) row[2]);
        else if (row[2] != null)
            Glide.with(getActivity()).load((String) row[2]).placeholder(R.drawable.icon_generic).into(icon);
        // A null link sets a null listener, which clears any listener left from an earlier binding
        // of this recycled view.
        view.setOnClickListener(row[3] == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) getActivity()).openWebViewFragment((String) row[3], (String) row[0]);
            }
        });
    }

    /**
     * Three model types have their own holder bindings. Every other item gets its name and image
     * read through DataListAdapter, and a HotDealDetails then also gets its deal data bound.
     */
    private void bindCard(RelatedItemViewHolder holder, final Object item) {
        if (item instanceof ActivityListingItem) {
            holder.bindActivityData(getActivity(), (ActivityListingItem) item);
        } else if (item instanceof RelatedHotDeal) {
            holder.bindRelatedHotDealData(getActivity(), (RelatedHotDeal) item);
        } else if (item instanceof RelatedEvent) {
            holder.bindRelatedEventData(getActivity(), (RelatedEvent) item);
        } else {
            // vouchers and the venue's deals: the holder has no name and image binding for them
            ((TextView) holder.itemView.findViewById(R.id.relatedItemNameTextView)).setText(DataListAdapter.read(item, "getName", "getTitle"));
            // The name is read from getName or getTitle and the image from getImage, with a
            // placeholder shown until the image loads.
            Glide.with(getActivity()).load(DataListAdapter.read(item, "getImage")).placeholder(R.drawable.placeholder_image)
                    .into((ImageView) holder.itemView.findViewById(R.id.relatedItemImageView));
            if (item instanceof HotDealDetails)
                holder.bindRelatedHotDealDetailsData(getActivity(), (HotDealDetails) item);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseActivity activity = (BaseActivity) getActivity();
                // The tap target follows the item's class, and each class passes its own number to
                // openItemDetailsFragment. An item of any other class does nothing on tap.
                if (item instanceof ActivityListingItem)
                    activity.openItemDetailsFragment(item, 11);
                else if (item instanceof RelatedHotDeal)
                    activity.openItemDetailsFragment(item, 10);
                else if (item instanceof RelatedEvent)
                    activity.openItemDetailsFragment(item, 12);
                else if (item instanceof CertificateListingItem)
                    activity.openVouchersDetailsFragment((CertificateListingItem) item);
                else if (item instanceof HotDealDetails)
                    activity.openHotDealDetailsFragment((HotDealDetails) item);
            }
        });
    }
}

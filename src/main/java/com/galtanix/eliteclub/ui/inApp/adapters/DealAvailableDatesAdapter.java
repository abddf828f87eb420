/*
 * Shows a list of date strings, one plain TextView built in code per row. It gives the
 * RecyclerView a vertical list layout if it has none.
 */
package com.galtanix.eliteclub.ui.inApp.adapters;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galtanix.eliteclub.R;

import java.util.ArrayList;

/**
 * The dates a hot deal can be booked on, one a row.
 */
public class DealAvailableDatesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final ArrayList<String> dates;

    public DealAvailableDatesAdapter(ArrayList<String> dates) {
        this.dates = dates;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // A layout manager the caller has already set is kept.
        if (recyclerView.getLayoutManager() == null)
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext(), null, 0, R.style.Text_Body);
        // Eight raw pixels of padding above and below separate the rows.
        row.setPadding(0, 8, 0, 8);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the row.
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(dates.get(position));
    }

    @Override
    public int getItemCount() {
        return dates.size();
    }
}

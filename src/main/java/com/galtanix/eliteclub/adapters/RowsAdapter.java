/*
 * A generic RecyclerView adapter that leaves all item-specific work to a Binder. onBindViewHolder
 * fetches the item, lets the binder fill the Row through Row.set, and attaches a click listener
 * that passes that same item back to the binder. Row is public so binders elsewhere can call set.
 * The list is held by reference, and no method here notifies on change.
 */
package com.galtanix.eliteclub.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galtanix.eliteclub.R;

import java.util.List;

/**
 * A list of plain rows (row_item: photo, title, second line); a Binder fills each row and handles
 * its tap. Used by the help, notifications, tickets, chat, contacts and refer screens.
 */
public class RowsAdapter<T> extends RecyclerView.Adapter<RowsAdapter.Row> {

    /**
     * bind runs each time a row is bound and onClick on each tap; both receive the item that sat
     * at the row's position when it was last bound.
     */
    public interface Binder<T> {
        void bind(T item, Row row);

        void onClick(T item);
    }

    public static class Row extends RecyclerView.ViewHolder {
        final ImageView photo;
        final TextView title;
        final TextView subtitle;

        Row(View view) {
            super(view);
            photo = view.findViewById(R.id.row_photo);
            title = view.findViewById(R.id.row_title);
            subtitle = view.findViewById(R.id.row_subtitle);
        }

        /** An empty second line or photo URL hides that view. */
        public void set(CharSequence titleText, CharSequence subtitleText, String photoUrl) {
            title.setText(titleText);
            subtitle.setText(subtitleText);
            // Visibility is set in both cases here and for the photo below, so a recycled row that
            // showed a second line or photo does not keep it for an item without one.
            subtitle.setVisibility(TextUtils.isEmpty(subtitleText) ? View.GONE : View.VISIBLE);
            if (photoUrl == null || photoUrl.length() == 0) {
                photo.setVisibility(View.GONE);
            } else {
                photo.setVisibility(View.VISIBLE);
                Glide.with(photo.getContext()).load(photoUrl).placeholder(R.drawable.placeholder_image).into(photo);
            }
        }
    }

    private final List<T> items;
    private final Binder<T> binder;

    public RowsAdapter(List<T> items, Binder<T> binder) {
        this.items = items;
        this.binder = binder;
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Row(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Row row, int position) {
        final T item = items.get(position);
        binder.bind(item, row);
        // A fresh listener is set on every bind so it captures the current item, not the one a
        // recycled view showed before.
        row.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binder.onClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of throwing; since only this method checks for null,
        // onBindViewHolder is never reached in that case.
        return items == null ? 0 : items.size();
    }
}

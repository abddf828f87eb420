/*
 * Shows a list of strings as checkable rows and keeps one checked position in selected; binding
 * checks the row whose position equals it. A tap sets selected to that row's adapter position and
 * rebinds everything, so the old row unchecks and the new one checks. setTitles replaces the list
 * and the selection together.
 */
package com.galtanix.eliteclub.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galtanix.eliteclub.R;

import java.util.List;

/**
 * A list of titles of which one can be checked (the language and country choices).
 */
public class SingleChoiceAdapter extends RecyclerView.Adapter<SingleChoiceAdapter.Holder> {

    private List<String> titles;
    /**
     * A value outside 0 to size minus 1, such as -1, leaves every row unchecked.
     */
    private int selected;

    public SingleChoiceAdapter(List<String> titles, int selected) {
        this.titles = titles;
        this.selected = selected;
    }

    /**
     * The checked position, or -1.
     */
    public int getSelected() {
        return selected;
    }

    public void setTitles(List<String> titles, int selected) {
        this.titles = titles;
        this.selected = selected;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_simple_list_item_single_choice, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.text.setText(titles.get(position));
        holder.text.setChecked(position == selected);
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }

    class Holder extends RecyclerView.ViewHolder {

        final CheckedTextView text;

        Holder(View itemView) {
            super(itemView);
            // The cast requires the item layout's root to be a CheckedTextView; any other root
            // throws ClassCastException when a holder is made.
            text = (CheckedTextView) itemView;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the list is
                    // being updated, which would clear the check.
                    selected = getAdapterPosition();
                    notifyDataSetChanged();
                }
            });
        }
    }
}

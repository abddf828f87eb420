/*
 * Holds the home screen's category tiles in its own list, which starts empty and grows only
 * through add. Each tile binds a background image, an icon, a title and a subtitle from its
 * AppCategory. Because add inserts and notifies one item at a time, the RecyclerView animates each
 * new tile instead of redrawing the whole list.
 */
package com.galtanix.eliteclub.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.ui.inApp.uiModels.AppCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen's category tiles (main_category_item); HomeFragment adds them one by one and
 * handles the taps through ItemClickSupport.
 */
public class MainCategoriesAdapter extends RecyclerView.Adapter<MainCategoriesAdapter.CategoryViewHolder> {

    private final List<AppCategory> categories = new ArrayList<>();

    /** Inserts the category at the position (at most the current count), animated. */
    public void add(AppCategory category, int position) {
        // Clamping keeps a position past the end from throwing in List.add: with three tiles,
        // asking for position 7 appends at 3. A negative position is not clamped and still throws
        // IndexOutOfBoundsException.
        position = Math.min(position, categories.size());
        categories.add(position, category);
        notifyItemInserted(position);
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.main_category_item, parent, false));
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        AppCategory category = categories.get(position);
        // Background and icon are drawable resource ids, loaded by setImageResource on every bind.
        holder.background.setImageResource(category.getBackground());
        holder.icon.setImageResource(category.getIcon());
        holder.title.setText(category.getTitle());
        holder.subtitle.setText(category.getSubtitle());
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    static class CategoryViewHolder extends RecyclerView.ViewHolder {
        final ImageView background;
        final ImageView icon;
        final TextView title;
        final TextView subtitle;

        CategoryViewHolder(View view) {
            super(view);
            background = view.findViewById(R.id.category_background);
            icon = view.findViewById(R.id.category_icon);
            title = view.findViewById(R.id.category_title);
            subtitle = view.findViewById(R.id.category_subtitle);
        }
    }
}

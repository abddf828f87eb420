/*
 * Shows a mixed list of model objects in one card layout by reading their fields through
 * reflection, since the models share getter names but no type. isList picks a linear or two-column
 * grid layout manager, applied on attach and on every setIsList call. add appends a page and
 * notifies only the inserted range, while setData swaps the list without notifying. A tap asks the
 * hosting BaseActivity to open the item's details, with the details type mapped from screenType.
 */
package com.galtanix.eliteclub.ui.inApp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.ui.inApp.BaseActivity;
import com.galtanix.eliteclub.utilities.LanguageDictionary;

import java.util.ArrayList;

/**
 * The items of a category list as cards, two a row in grid view and one a row in list view. A tap
 * opens the item's details screen.
 */
public class DataListAdapter extends RecyclerView.Adapter<DataListAdapter.ItemViewHolder> {

    private final Context context;
    private final int screenType;
    private boolean isList;
    private ArrayList<Object> data;
    /**
     * Kept from onAttachedToRecyclerView so that setIsList can swap the layout manager later. It
     * is null until the adapter is attached.
     */
    private RecyclerView recyclerView;

    public DataListAdapter(Context context, int screenType, boolean isList, ArrayList<Object> data) {
        this.context = context;
        this.screenType = screenType;
        this.isList = isList;
        this.data = data;
    }

    public void setIsList(boolean isList) {
        this.isList = isList;
        applyLayout();
    }

    public void setData(ArrayList<Object> data) {
        this.data = data;
    }

    /** Appends a loaded page. */
    public void add(ArrayList<Object> items) {
        // The start index is taken before adding. For example, 20 rows plus a page of 10 notifies
        // positions 20 to 29.
        int start = data.size();
        data.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        applyLayout();
    }

    /** One column for the list view, two for the grid view. */
    private void applyLayout() {
        if (recyclerView == null)
            return;
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so the list case must rule out grids
        // explicitly. A manager that is already the right kind is kept rather than replaced.
        if (isList && !(manager instanceof LinearLayoutManager && !(manager instanceof GridLayoutManager)))
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        else if (!isList && !(manager instanceof GridLayoutManager))
            recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.data_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        final Object item = data.get(position);
        holder.name.setText(read(item, "getName", "getTitle"));
        String address = read(item, "getAddress");
        // An item with no address but with a from-date shows "fromDate - toDate" in the address
        // line instead.
        if (address.length() == 0 && read(item, "getFromDate").length() > 0)
            address = read(item, "getFromDate") + " - " + read(item, "getToDate");
        holder.address.setText(address);
        String distance = read(item, "getDistance");
        // The distance shows only when it is a number above zero. For example, "2.5" gives "2.5"
        // plus the dictionary's km word, while "0" gives an empty line.
        boolean hasDistance = distance.length() > 0 && Double.parseDouble(distance) > 0;
        holder.distance.setText(hasDistance ? distance + " " + LanguageDictionary.getInstance().getText("km") : "");
        Glide.with(context).load(read(item, "getImage")).placeholder(R.drawable.placeholder_image).into(holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) context).openItemDetailsFragment(item, detailsType());
            }
        });
    }

    /** The store-benefit lists open the details of their hotel, beauty or restaurant type. */
    private int detailsType() {
        // Maps screen codes 340000, 340001 and 340002 to details types 0, 14 and 1. Any other
        // screenType is passed through unchanged as the details type.
        switch (screenType) {
            case 340000:
                return 0;
            case 340001:
                return 14;
            case 340002:
                return 1;
            default:
                return screenType;
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * The text of the first of the item's getters that exists and gives a value, or "". The listing
     * and details models share getter names (getName, getImage, getCoords...) but no type.
     */
    public static String read(Object item, String... getters) {
        // Null and empty values both read as "". Any other value becomes text through
        // String.valueOf, so a Double 3.0 gives "3.0".
        Object value = value(item, getters);
        return value == null ? "" : String.valueOf(value);
    }

    public static Object value(Object item, String... getters) {
        // Getters are tried in the order given. So read(item, "getName", "getTitle") uses the
        // title only when the name is missing, null or empty, or its getter throws.
        for (String getter : getters) {
            try {
                Object value = item.getClass().getMethod(getter).invoke(item);
                // Only an empty String is skipped. Any other non-null value, zero included, is
                // returned.
                if (value != null && !"".equals(value))
                    return value;
            } catch (Exception e) {
                // no such getter on this model
            }
        }
        return null;
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;
        final TextView address;
        final TextView distance;

        ItemViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.data_item_image);
            name = view.findViewById(R.id.data_item_name);
            address = view.findViewById(R.id.data_item_address);
            distance = view.findViewById(R.id.data_item_distance);
        }
    }
}

package com.galtanix.eliteclub.models.filters;

import android.content.Context;
import android.util.Log;
import android.util.Pair;

import com.galtanix.eliteclub.models.general.BaseParameters;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Body of the list requests (the page number travels apart): the language, the device's position
 * when known, an optional item (the store package whose venues are listed, "-1" for none), the
 * order ("default", "nearby" or "alpha"), the search text and the selected filter values, one per
 * filter key (Filter.getFilter()), for example
 * {"lang":"EN","item_id":"-1","order":"alpha","search":"spa","filters":{"country":"2,5","stars":"4.0"}}.
 */
public class ListParameters extends BaseParameters {
    private static final String TAG = "ListParameters";

    @SerializedName("item_id")
    private String itemId;
    @SerializedName("order")
    private String order = "default";
    @SerializedName("search")
    private String search = "";
    @SerializedName("filters")
    private Map<String, String> filters = new LinkedHashMap<>();

    public ListParameters(Context context) {
        super();
        readLocation(context);
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getOrder() {
        return order;
    }

    /**
     * Ordering by distance takes the device's position afresh.
     */
    public void setOrder(Context context, String order) {
        this.order = order;
        if ("nearby".equals(order))
            readLocation(context);
    }

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public Map<String, String> getFilters() {
        return filters;
    }

    /**
     * Sets the value of the pair's filter key, replacing an earlier value of the same key.
     */
    public void addPair(Pair<String, String> pair) {
        if (pair == null || pair.first == null || pair.first.length() == 0)
            return;
        filters.put(pair.first, pair.second);
    }

    public void removePair(String key) {
        filters.remove(key);
    }

    public void removeAllPairs() {
        filters.clear();
    }

    /**
     * Logs the body as it will be sent.
     */
    public void print() {
        Log.d(TAG, new Gson().toJson(this));
    }
}

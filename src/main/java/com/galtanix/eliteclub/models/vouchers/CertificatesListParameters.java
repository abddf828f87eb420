package com.galtanix.eliteclub.models.vouchers;

import android.util.Log;
import android.util.Pair;

import com.galtanix.eliteclub.utilities.AppRecord;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Body of the voucher list calls: the language, an optional item (the store package whose
 * vouchers are listed), the order ("nearby" or "alpha") and the selected filter values, one per
 * filter key. For example {"lang":"EN","item_id":"3","order":"alpha","filters":{"country":"2"}}.
 */
public class CertificatesListParameters {

    @SerializedName("lang")
    private String lang;
    @SerializedName("item_id")
    private String itemId;
    @SerializedName("order")
    private String order;
    @SerializedName("filters")
    private Map<String, String> filters = new LinkedHashMap<>();

    public CertificatesListParameters() {
        lang = AppRecord.get("language.code", "EN");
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

    public void setOrder(String order) {
        this.order = order;
    }

    public Map<String, String> getFilters() {
        return filters;
    }

    /**
     * Sets the value of the pair's filter key, replacing an earlier value of the same key. An
     * empty value (a cleared filter) removes the key.
     */
    public void addPair(Pair<String, String> pair) {
        if (pair == null || pair.first == null || pair.first.length() == 0) {
            return;
        }
        if (pair.second == null || pair.second.length() == 0) {
            filters.remove(pair.first);
        } else {
            filters.put(pair.first, pair.second);
        }
    }

    public void removeAllPairs() {
        filters.clear();
    }

    /**
     * Logs the body as it will be sent.
     */
    public void print() {
        Log.d("CertificatesListParams", new Gson().toJson(this));
    }
}

package com.galtanix.eliteclub.models.filters;

import android.content.Context;

import com.galtanix.eliteclub.models.general.BaseParameters;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the details requests: the item's id, the language and, when known, the device's
 * position (for the distance), for example {"lang":"EN","latitude":25.2,"longitude":55.3,"id":12}.
 */
public class DetailsParameters extends BaseParameters {
    @SerializedName("id")
    private int id;

    public DetailsParameters(Context context, int id) {
        super();
        this.id = id;
        readLocation(context);
    }

    public int getId() {
        return id;
    }
}

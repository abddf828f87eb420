package com.galtanix.eliteclub.models.coins;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the buy-coins call, sent after a billing purchase: {"coins_id":2,"type":"buy"}.
 */
public class BuyCoinsForm {

    @SerializedName("coins_id")
    private int coinsId;
    @SerializedName("type")
    private String type;

    public int getCoinsId() {
        return coinsId;
    }

    public void setCoinsId(int coinsId) {
        this.coinsId = coinsId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}

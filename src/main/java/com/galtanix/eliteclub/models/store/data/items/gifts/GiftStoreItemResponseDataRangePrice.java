package com.galtanix.eliteclub.models.store.data.items.gifts;

/**
 * The allowed amounts of a gift whose price the member chooses, as whole-number text.
 */
public class GiftStoreItemResponseDataRangePrice {

    private String minValue;
    private String maxValue;
    private String currency;

    public String getMinValue() {
        return minValue;
    }

    public void setMinValue(String minValue) {
        this.minValue = minValue;
    }

    public String getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(String maxValue) {
        this.maxValue = maxValue;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}

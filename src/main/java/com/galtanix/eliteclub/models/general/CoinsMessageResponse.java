package com.galtanix.eliteclub.models.general;

/**
 * A MessageResponse that also carries the member's coins balance after the action (a hot deal
 * booked or redeemed, a promo code redeemed), as text; null when the balance did not change.
 */
public class CoinsMessageResponse extends BaseResponse {
    private String coins;

    public String getCoins() {
        return coins;
    }
}

package com.galtanix.eliteclub.models.coins;

/**
 * The member's coins balance after an award, as text.
 */
public class AddCoinsResponseData {

    private String coins;

    public String getCoins() {
        return coins;
    }

    public void setCoins(String coins) {
        this.coins = coins;
    }
}

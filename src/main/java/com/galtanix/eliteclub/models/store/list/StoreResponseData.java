package com.galtanix.eliteclub.models.store.list;

import com.galtanix.eliteclub.models.store.data.BestCoinsStoreItem;
import com.galtanix.eliteclub.models.store.data.items.coins.CoinsStoreItem;
import com.galtanix.eliteclub.models.store.data.items.elitestore.EliteClubStoreItem;
import com.galtanix.eliteclub.models.store.data.items.gifts.GiftStoreItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A section (tab) of the points store: its name, tab image and type, and the items it sells,
 * one list per kind of item. A section usually fills only the list of its own kind.
 */
public class StoreResponseData {

    private int id;
    private String name;
    private String type;
    private String imageUrl;
    private List<EliteClubStoreItem> memberships = new ArrayList<>();
    private List<BestCoinsStoreItem> bestCoins = new ArrayList<>();
    private List<CoinsStoreItem> coins = new ArrayList<>();
    private List<GiftStoreItem> gifts = new ArrayList<>();

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public List<EliteClubStoreItem> getMemberships() {
        return memberships;
    }

    public void setMemberships(List<EliteClubStoreItem> memberships) {
        this.memberships = memberships;
    }

    public List<BestCoinsStoreItem> getBestCoins() {
        return bestCoins;
    }

    public void setBestCoins(List<BestCoinsStoreItem> bestCoins) {
        this.bestCoins = bestCoins;
    }

    public List<CoinsStoreItem> getCoins() {
        return coins;
    }

    public void setCoins(List<CoinsStoreItem> coins) {
        this.coins = coins;
    }

    public List<GiftStoreItem> getGifts() {
        return gifts;
    }

    public void setGifts(List<GiftStoreItem> gifts) {
        this.gifts = gifts;
    }

    /**
     * All items of the section in display order (memberships, best coins packs, coins packs,
     * gifts), as the store item adapter takes them. A new list each call.
     */
    public ArrayList<Object> getItems() {
        ArrayList<Object> items = new ArrayList<>();
        if (memberships != null) {
            items.addAll(memberships);
        }
        if (bestCoins != null) {
            items.addAll(bestCoins);
        }
        if (coins != null) {
            items.addAll(coins);
        }
        if (gifts != null) {
            items.addAll(gifts);
        }
        return items;
    }
}

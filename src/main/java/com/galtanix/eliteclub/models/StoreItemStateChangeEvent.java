package com.galtanix.eliteclub.models;

/**
 * EventBus event: a store item was added to or removed from the wish list.
 */
public class StoreItemStateChangeEvent {

    // the item id as text (package id for elite items, id for the others)
    private String id;
    // the item's list position, -1 when unknown
    private int position;
    private boolean newWishListState;

    public StoreItemStateChangeEvent(String id, int position, boolean newWishListState) {
        this.id = id;
        this.position = position;
        this.newWishListState = newWishListState;
    }

    public String getId() {
        return id;
    }

    public int getPosition() {
        return position;
    }

    public boolean isNewWishListState() {
        return newWishListState;
    }
}

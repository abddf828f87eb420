/*
 * Wraps one picture link, so a gift's pictures arrive as a list of objects rather than bare
 * strings.
 */
package com.galtanix.eliteclub.models.store.data.items.gifts;

/**
 * A picture of a gift.
 */
public class GiftStoreItemResponseDataImages {

    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}

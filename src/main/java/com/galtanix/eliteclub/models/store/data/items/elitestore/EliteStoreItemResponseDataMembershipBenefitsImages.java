package com.galtanix.eliteclub.models.store.data.items.elitestore;

/**
 * A benefit picture of a membership package; type is "food", "hotel", "voucher" or "spa".
 */
public class EliteStoreItemResponseDataMembershipBenefitsImages {

    private String type;
    private String imageUrl;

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
}

package com.galtanix.eliteclub.models.vouchers;

/**
 * A voucher (certificate) offered to the member, as the voucher lists, the venue details and
 * notifications carry it. formType ("hotel", "outlet" or "night") picks the booking form;
 * requestType "instant" is redeemed on the spot with a pin instead.
 */
public class CertificateListingItem {

    private int id;
    private String name;
    private String description;
    private String image;
    private String categoryId;
    private String formType;
    private String requestType;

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getFormType() {
        return formType;
    }

    public void setFormType(String formType) {
        this.formType = formType;
    }

    public String getRequestType() {
        return requestType;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }
}

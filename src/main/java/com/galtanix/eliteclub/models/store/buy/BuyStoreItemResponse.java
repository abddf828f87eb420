package com.galtanix.eliteclub.models.store.buy;

/**
 * Answer of a store purchase request: the price split (paymentDetails) and what the card payment
 * needs. payfort tells whether a card payment is due; is_production picks the payment
 * environment; ngeniusCode and apiUrl set up the N-Genius card payment; sdk_token and formData the
 * PayFort one.
 */
public class BuyStoreItemResponse {

    private boolean is_production;
    private boolean payfort;
    private String ngeniusCode;
    private String apiUrl;
    private String sdk_token;
    private BuyStoreItemResponseFormData formData;
    private BuyStoreItemResponsePaymentDetails paymentDetails;

    public boolean isIs_production() {
        return is_production;
    }

    public void setIs_production(boolean is_production) {
        this.is_production = is_production;
    }

    public boolean getPayfort() {
        return payfort;
    }

    public void setPayfort(boolean payfort) {
        this.payfort = payfort;
    }

    public String getNgeniusCode() {
        return ngeniusCode;
    }

    public void setNgeniusCode(String ngeniusCode) {
        this.ngeniusCode = ngeniusCode;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    public String getSdk_token() {
        return sdk_token;
    }

    public void setSdk_token(String sdk_token) {
        this.sdk_token = sdk_token;
    }

    public BuyStoreItemResponseFormData getFormData() {
        return formData;
    }

    public void setFormData(BuyStoreItemResponseFormData formData) {
        this.formData = formData;
    }

    public BuyStoreItemResponsePaymentDetails getPaymentDetails() {
        return paymentDetails;
    }

    public void setPaymentDetails(BuyStoreItemResponsePaymentDetails paymentDetails) {
        this.paymentDetails = paymentDetails;
    }
}

/*
 * Carries the payment request fields of one purchase as text, with plain accessors. Nothing is
 * checked, trimmed or converted here, so each value leaves this object exactly as it came in.
 */
package com.galtanix.eliteclub.models.store.buy;

/**
 * The PayFort payment request of a purchase, as the server prepared it. merchant_extra1 carries
 * the transaction id that the payment status check sends back.
 */
public class BuyStoreItemResponseFormData {

    private String merchant_reference;
    /**
     * Text, not a number, so it keeps exactly the form the server sent; no rounding or unit
     * conversion happens in this class.
     */
    private String amount;
    private String currency;
    private String customer_email;
    private String language;
    /**
     * Only a holder: the id it carries is passed on as it is, so calling the setter changes which
     * transaction the status check asks about.
     */
    private String merchant_extra1;

    public String getMerchant_reference() {
        return merchant_reference;
    }

    public void setMerchant_reference(String merchant_reference) {
        this.merchant_reference = merchant_reference;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getCustomer_email() {
        return customer_email;
    }

    public void setCustomer_email(String customer_email) {
        this.customer_email = customer_email;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getMerchant_extra1() {
        return merchant_extra1;
    }

    public void setMerchant_extra1(String merchant_extra1) {
        this.merchant_extra1 = merchant_extra1;
    }
}

package com.galtanix.eliteclub.models.store.buy;

/**
 * The price split of a purchase. Amounts are numeric text, e.g. "105.00": totalPrice includes
 * VAT, cashPaid is what is left to pay by card after pointsPaid. transaction_id names the purchase
 * in the confirm calls.
 */
public class BuyStoreItemResponsePaymentDetails {

    private String transaction_id;
    private String priceWithoutVat;
    private String totalPrice;
    private String cashPaid;
    private String pointsPaid;

    public String getTransaction_id() {
        return transaction_id;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    public String getPriceWithoutVat() {
        return priceWithoutVat;
    }

    public void setPriceWithoutVat(String priceWithoutVat) {
        this.priceWithoutVat = priceWithoutVat;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getCashPaid() {
        return cashPaid;
    }

    public void setCashPaid(String cashPaid) {
        this.cashPaid = cashPaid;
    }

    public String getPointsPaid() {
        return pointsPaid;
    }

    public void setPointsPaid(String pointsPaid) {
        this.pointsPaid = pointsPaid;
    }
}

package com.galtanix.eliteclub.payfort;

/**
 * The fields of a PayFort payment request and of its answer that the app passes on: the answer's
 * message, and the identifiers the server needs to find the payment (fort_id, merchant_reference,
 * merchant_extra1 = the app's transaction id).
 */
public class PayFortData {

    public String amount;
    public String currency;
    public String customerEmail;
    public String merchantReference;
    public String fortId;
    public String merchant_extra1;
    public String status;
    public String responseCode;
    public String responseMessage;
}

package com.galtanix.eliteclub.payfort;

/**
 * Receives the outcome of a PayFort payment request.
 */
public interface IPaymentRequestCallBack {

    /** No SDK token could be generated. */
    int RESPONSE_GET_TOKEN = 111;
    /** The payment screen was opened. */
    int RESPONSE_PURCHASE = 222;
    /** The member cancelled the payment. */
    int RESPONSE_PURCHASE_CANCEL = 333;
    /** The payment went through. */
    int RESPONSE_PURCHASE_SUCCESS = 444;
    /** The payment failed; PayFortData.responseMessage says why. */
    int RESPONSE_PURCHASE_FAILURE = 555;

    void onPaymentRequestResponse(int responseType, PayFortData responseData);
}

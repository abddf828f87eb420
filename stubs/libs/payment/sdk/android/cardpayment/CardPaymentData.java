// Stand-in for the N-Genius payment SDK (payment.sdk.android.cardpayment): the outcome of a card payment; always unpaid in this build.
package payment.sdk.android.cardpayment;

import android.content.Intent;

/**
 * Card payment does not exist in this build, so every outcome read from a result is a failure,
 * whatever the result intent holds.
 */
public final class CardPaymentData {

    /** The code of a payment that did not go through. */
    public static final int STATUS_PAYMENT_FAILED = 4;

    static final String NOT_AVAILABLE = "Card payment is not available in this build";

    private final int code;
    private final String reason;

    private CardPaymentData(int code, String reason) {
        this.code = code;
        this.reason = reason;
    }

    public static CardPaymentData getFromIntent(Intent intent) {
        return new CardPaymentData(STATUS_PAYMENT_FAILED, NOT_AVAILABLE);
    }

    public int getCode() {
        return code;
    }

    public String getReason() {
        return reason;
    }
}

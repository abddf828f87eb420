// Stand-in for the N-Genius payment SDK (payment.sdk.android): card payment is not available in this build.
package payment.sdk.android;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import payment.sdk.android.cardpayment.CardPaymentRequest;

/**
 * launchCardPayment starts no payment screen and takes no money: it tells the user that card
 * payment is not available. No result is delivered, so nothing is ever marked paid.
 */
public class PaymentClient {

    private static final String TAG = "PaymentClient";
    private static final String NOT_AVAILABLE = "Card payment is not available in this build";

    private final Activity activity;

    public PaymentClient(Activity activity, String serviceId) {
        this.activity = activity;
    }

    public void launchCardPayment(CardPaymentRequest request, int requestCode) {
        Log.w(TAG, NOT_AVAILABLE + " (request code " + requestCode + ")");
        if (activity != null) {
            Toast.makeText(activity, NOT_AVAILABLE, Toast.LENGTH_LONG).show();
        }
    }
}

// Stand-in for Play Billing (com.android.billingclient.api): the purchase type only; this build makes no purchases.
package com.android.billingclient.api;

/**
 * No billing client exists in this build, so no Purchase is ever created.
 */
public final class Purchase {

    private Purchase() {
    }
}

// Stand-in for the PayFort SDK (com.payfort.fort.android.sdk.base.callbacks): no PayFort payment runs in this build.
package com.payfort.fort.android.sdk.base.callbacks;

import android.content.Intent;

/**
 * Receives PayFort's activity results. No PayFort screen exists in this build, so a result is
 * never a payment and is ignored.
 */
public interface FortCallBackManager {

    void onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static FortCallBackManager create() {
            return new FortCallBackManager() {
                @Override
                public void onActivityResult(int requestCode, int resultCode, Intent data) {
                }
            };
        }
    }
}

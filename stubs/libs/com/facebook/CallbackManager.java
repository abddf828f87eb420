// Stand-in for the Facebook SDK (com.facebook): no Facebook account in this build, so no result ever arrives here.
package com.facebook;

import android.content.Intent;

/**
 * Receives the activity results of Facebook screens. This build starts none, so every result is
 * left to the caller (false).
 */
public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    return false;
                }
            };
        }
    }
}

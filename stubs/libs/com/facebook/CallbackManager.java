// Stand-in for the Facebook SDK (com.facebook): the stand-in sign-in answers by dialog, so no activity result arrives here.
package com.facebook;

import android.content.Intent;

/**
 * Receives the activity results of Facebook screens. The stand-ins start none (they ask in
 * dialogs), so every result is left to the caller (false).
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

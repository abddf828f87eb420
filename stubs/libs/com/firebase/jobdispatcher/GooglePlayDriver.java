// Stand-in for Firebase JobDispatcher (com.firebase.jobdispatcher): the Play services driver, not available in this build.
package com.firebase.jobdispatcher;

import android.content.Context;

public class GooglePlayDriver implements Driver {

    public GooglePlayDriver(Context context) {
    }

    @Override
    public boolean isAvailable() {
        return false;
    }
}

/*
 * Reports whether the active network is connected, using the platform connectivity service; a
 * missing service and a missing active network both give false.
 */
package com.galtanix.eliteclub.utilities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Whether the device has a connected network at the moment.
 */
public class GetInternetConnectionStatus {

    public static boolean haveNetworkConnection(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // A network that is still only connecting does not count.
        return activeNetwork != null && activeNetwork.isConnected();
    }
}

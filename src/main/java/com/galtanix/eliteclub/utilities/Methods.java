package com.galtanix.eliteclub.utilities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

import com.galtanix.eliteclub.R;

/**
 * Checks before the location heartbeat starts.
 */
public class Methods {

    /**
     * Why the location service cannot start, as a message to show, or null when nothing stands in
     * the way: the location permission, a location provider that is on, and a network.
     */
    public static String checkErrorsReason(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return activity.getString(R.string.location_permission_needed);
        }
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null
                || (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))) {
            return activity.getString(R.string.location_turned_off);
        }
        if (!GetInternetConnectionStatus.haveNetworkConnection(activity)) {
            return LanguageDictionary.getInstance().getText("error_check_internet");
        }
        return null;
    }
}

package com.galtanix.eliteclub.models.heartbeat;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import com.galtanix.eliteclub.utilities.AppRecord;

/**
 * The body of a location heartbeat: the device's last known position and the member's language.
 * The location is null when the app may not read it or no provider has a fix yet; no heartbeat is
 * scheduled then.
 */
public class LocationHeartbeatForm {

    // not sent: only its coordinates go to the server
    private transient Location location;
    private String lang;
    private double latitude;
    private double longitude;

    public LocationHeartbeatForm(Context context) {
        lang = AppRecord.get("language.code", "EN");
        location = lastKnownLocation(context);
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }
    }

    /**
     * The most recent fix of the enabled providers, or null.
     */
    private static Location lastKnownLocation(Context context) {
        if (context == null) {
            return null;
        }
        boolean fine = context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean coarse = context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        if (!fine && !coarse) {
            return null;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return null;
        }
        Location best = null;
        try {
            for (String provider : locationManager.getProviders(true)) {
                Location candidate = locationManager.getLastKnownLocation(provider);
                if (candidate != null && (best == null || candidate.getTime() > best.getTime())) {
                    best = candidate;
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        return best;
    }

    public Location getLocation() {
        return location;
    }

    public String getLang() {
        return lang;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}

package com.galtanix.eliteclub.models.general;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

import com.galtanix.eliteclub.utilities.AppRecord;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the requests that need only the member's language ("lang": the selected language code,
 * "EN" when none or an empty one is stored). The list and details parameters extend it and may add
 * the device's last known position ("latitude", "longitude"), from which the server works out
 * distances; the position is left out when it is unknown or location permission was not given.
 */
public class BaseParameters {
    @SerializedName("lang")
    private String lang;
    @SerializedName("latitude")
    private Double latitude;
    @SerializedName("longitude")
    private Double longitude;

    public BaseParameters() {
        lang = AppRecord.get("language.code", "EN");
        if (lang == null || lang.length() == 0)
            lang = "EN";
    }

    public String getLang() {
        return lang;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    /**
     * Takes the newest last known position of the enabled providers. Nothing changes without a
     * context, a permission or a known position.
     */
    protected void readLocation(Context context) {
        if (context == null)
            return;
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
            return;
        try {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (locationManager == null)
                return;
            Location best = null;
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime()))
                    best = location;
            }
            if (best != null) {
                latitude = best.getLatitude();
                longitude = best.getLongitude();
            }
        } catch (SecurityException e) {
            // permission withdrawn meanwhile: the position stays as it was
        }
    }
}

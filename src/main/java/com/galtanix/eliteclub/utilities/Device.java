package com.galtanix.eliteclub.utilities;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.UUID;

/**
 * The id the server knows this device by (sent at social login, logout and store purchases).
 */
public class Device {

    /**
     * The system's ANDROID_ID. Where the system has none, a random id is made once and kept in
     * preferences of its own, so that it stays the same and survives AppRecord.clear().
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id != null && id.length() > 0) {
            return id;
        }
        SharedPreferences preferences = context.getSharedPreferences("device", Context.MODE_PRIVATE);
        id = preferences.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString("id", id).apply();
        }
        return id;
    }
}

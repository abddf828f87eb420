package com.galtanix.eliteclub.utilities;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings: a key-value store of strings, booleans, ints and doubles kept in the
 * SharedPreferences of the application context. Putting a null string removes the key, so a
 * later get returns the caller's default.
 */
public class AppRecord {

    private static final String PREFERENCES_NAME = "app_record";

    private static SharedPreferences preferences() {
        return EliteClubApp.getContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static String get(String key, String defaultValue) {
        return preferences().getString(key, defaultValue);
    }

    public static void put(String key, String value) {
        if (value == null) {
            preferences().edit().remove(key).apply();
        } else {
            preferences().edit().putString(key, value).apply();
        }
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return preferences().getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key, int defaultValue) {
        return preferences().getInt(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }

    /**
     * SharedPreferences has no double, so the value is kept as the bits of a long.
     */
    public static double getDouble(String key, double defaultValue) {
        SharedPreferences preferences = preferences();
        if (!preferences.contains(key)) {
            return defaultValue;
        }
        return Double.longBitsToDouble(preferences.getLong(key, 0L));
    }

    public static void putDouble(String key, double value) {
        preferences().edit().putLong(key, Double.doubleToRawLongBits(value)).apply();
    }

    public static void clear() {
        preferences().edit().clear().apply();
    }
}

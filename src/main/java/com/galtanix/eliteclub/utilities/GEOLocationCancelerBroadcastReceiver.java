package com.galtanix.eliteclub.utilities;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Ends the location heartbeat: the home screen schedules this receiver 10 minutes after it starts
 * the service, with the heartbeat's PendingIntent under "geo_location". It cancels that repeating
 * alarm and records the service as stopped, as the home screen's stop button does (flag off, stop
 * time in milliseconds since the epoch).
 */
public class GEOLocationCancelerBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        PendingIntent alarmIntent = intent != null ? (PendingIntent) intent.getParcelableExtra("geo_location") : null;
        if (alarmIntent != null) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            if (alarmManager != null) {
                alarmManager.cancel(alarmIntent);
            }
            alarmIntent.cancel();
        }
        AppRecord.putBoolean("did_start_geo_location_service", false);
        AppRecord.putDouble("geo_location_service_start_time", System.currentTimeMillis());
    }
}

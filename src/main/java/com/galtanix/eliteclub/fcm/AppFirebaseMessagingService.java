/*
 * Receives Firebase Cloud Messaging callbacks. New tokens are saved in AppRecord, and data
 * messages that carry a ticket id become a system notification opening BaseActivity on that
 * ticket. The notification is skipped when the stored chat flag matches the ticket id. A counter
 * kept in AppRecord gives each notification its own id and PendingIntent request code, so
 * notifications stack instead of replacing each other.
 */
package com.galtanix.eliteclub.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.api.ApiService;
import com.galtanix.eliteclub.api.NetworkService;
import com.galtanix.eliteclub.ui.inApp.BaseActivity;
import com.galtanix.eliteclub.utilities.AppRecord;
import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class AppFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "AppFirebaseMsgService";

    /**
     * Set to the alert text before a notification is shown; sendNotification is passed a null
     * title, so the app name is shown instead.
     */
    String notificationTitle = "";
    private ApiService client;

    public AppFirebaseMessagingService() {
        this.client = NetworkService.getInstance().getAPI();
    }

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
            // Only a data payload leads to a notification; a notification payload is just logged.
            handleNow(remoteMessage.getData());
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }

    /**
     * Called when a new FCM token is generated for this app instance.
     */
    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "Refreshed token: " + token);
        sendRegistrationToServer(token);
    }

    /**
     * Schedule a job using FirebaseJobDispatcher.
     */
    private void scheduleJob() {
        // Builds a job that runs AppJobService under a fixed tag and hands it to the dispatcher.
        FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(this));
        Job myJob = dispatcher.newJobBuilder()
                .setService(AppJobService.class)
                .setTag("my-job-tag")
                .build();
        dispatcher.schedule(myJob);
    }

    /**
     * Shows a notification for the ticket unless its chat is currently open.
     */
    private void handleNow(Map<String, String> data) {

        try {


            String alert = data.get("alert");
            String ticketId = data.get("ticket_id");
            // A missing ticket_id makes ticketId null, so this throws; the catch logs it and no
            // notification is shown. The case-insensitive match against "chat.view.flag"
            // suppresses alerts for the chat the flag names.
            if (ticketId.equalsIgnoreCase(AppRecord.get("chat.view.flag", ""))) {
                // dont do anything

            } else {
                notificationTitle = alert;
                showTicketNotification(alert, ticketId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showTicketNotification(String alert, String ticket_id) {
        Intent intent = new Intent(getApplicationContext(), BaseActivity.class);
        // BaseActivity receives the ticket id and a "tickets" target as extras.
        intent.putExtra("ticket_id", ticket_id);
        intent.putExtra("target", "tickets");
        sendNotification(alert, null, intent, null);

    }

    /**
     * Stores the FCM token locally.
     *
     * @param token The new token.
     */
    public void sendRegistrationToServer(final String token) {
        AppRecord.put("fcm_token", token);
    }


    private void sendNotification(String messageBody, String title, Intent intent, String data) {

        // The counter doubles as request code and notification id. Reusing a request code with an
        // equal intent would hand back an existing PendingIntent, and reusing an id would replace
        // the shown notification.
        int num = AppRecord.getInt("notification.num", 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT makes the PendingIntent usable only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, num, intent,
                PendingIntent.FLAG_ONE_SHOT);

        Bitmap icon = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.ic_launcher);

        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setLargeIcon(icon)
                        .setSmallIcon(R.drawable.logo_elite)
                        .setContentTitle(title == null ? getString(R.string.app_name) : title)
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent)
                        .setPriority(Notification.PRIORITY_MAX);

        // use the default notification sound
        notificationBuilder.setDefaults(Notification.DEFAULT_SOUND);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel with an id that already exists does not change its importance, so
            // calling this for every notification is harmless.
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }

        notificationManager.notify(num, notificationBuilder.build());
        // Incremented only after a successful notify, so the next message gets the next id, for
        // example 4 after 3.
        AppRecord.putInt("notification.num", num + 1);
    }
}

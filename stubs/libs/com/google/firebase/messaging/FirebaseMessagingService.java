// Stand-in for Firebase Messaging (com.google.firebase.messaging): a plain service; no push arrives in this build.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Subclasses override onMessageReceived and onNewToken. Nothing calls them in this build except
 * code (tests) that hands a RemoteMessage over directly.
 */
public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

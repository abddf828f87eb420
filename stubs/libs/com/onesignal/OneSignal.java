// Stand-in for OneSignal (com.onesignal): push is not available in this build.
package com.onesignal;

public final class OneSignal {

    private OneSignal() {
    }

    public static OSDeviceState getDeviceState() {
        return new OSDeviceState();
    }
}

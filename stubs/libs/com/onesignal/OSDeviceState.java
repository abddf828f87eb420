// Stand-in for OneSignal (com.onesignal): the push state of this device; no push account in this build.
package com.onesignal;

public class OSDeviceState {

    OSDeviceState() {
    }

    /** The push player id: none, since this build registers with no push service. */
    public String getUserId() {
        return null;
    }
}

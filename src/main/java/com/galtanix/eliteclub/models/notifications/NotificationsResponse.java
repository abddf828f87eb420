package com.galtanix.eliteclub.models.notifications;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of the notifications call: the member's notifications, newest first.
 */
public class NotificationsResponse {

    private boolean success;
    private List<NotificationItem> data = new ArrayList<>();

    public boolean getSuccess() {
        return success;
    }

    public List<NotificationItem> getData() {
        return data;
    }
}

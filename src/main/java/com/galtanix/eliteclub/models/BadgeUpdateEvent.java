package com.galtanix.eliteclub.models;

/**
 * EventBus event: the unread notifications badge should be redrawn.
 */
public class BadgeUpdateEvent {
}

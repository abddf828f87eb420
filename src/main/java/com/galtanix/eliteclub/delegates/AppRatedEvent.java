package com.galtanix.eliteclub.delegates;

/**
 * EventBus event: the app has been rated, so the menu refreshes its actions.
 */
public class AppRatedEvent {
}

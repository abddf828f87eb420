package com.galtanix.eliteclub.delegates;

/**
 * EventBus event: the drawer menu was opened.
 */
public class MenuOpenedEvent {
}

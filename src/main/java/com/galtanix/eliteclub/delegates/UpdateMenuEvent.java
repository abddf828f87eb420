package com.galtanix.eliteclub.delegates;

/**
 * EventBus event: the drawer menu should reload its data.
 */
public class UpdateMenuEvent {
}

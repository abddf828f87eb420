package com.galtanix.eliteclub.models;

/**
 * EventBus event: the store list should reload.
 */
public class UpdateStoreListEvent {
}

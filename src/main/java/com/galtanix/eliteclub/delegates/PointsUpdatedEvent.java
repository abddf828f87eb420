package com.galtanix.eliteclub.delegates;

/**
 * EventBus event: the stored points or coins balance changed.
 */
public class PointsUpdatedEvent {
}

package com.galtanix.eliteclub.delegates;

/**
 * EventBus event: the membership card images changed.
 */
public class UpdateCardsEvent {
}

package com.galtanix.eliteclub.delegates;

/**
 * EventBus event: languages and sentences were refreshed.
 */
public class UpdateLanguageEvent {
}

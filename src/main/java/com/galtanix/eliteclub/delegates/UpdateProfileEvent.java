package com.galtanix.eliteclub.delegates;

/**
 * EventBus event: the profile form should be submitted.
 */
public class UpdateProfileEvent {
}

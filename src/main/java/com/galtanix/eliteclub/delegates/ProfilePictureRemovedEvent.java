package com.galtanix.eliteclub.delegates;

/**
 * EventBus event: the profile photo was removed on the server.
 */
public class ProfilePictureRemovedEvent {
}

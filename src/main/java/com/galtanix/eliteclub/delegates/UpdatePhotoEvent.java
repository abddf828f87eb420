package com.galtanix.eliteclub.delegates;

/**
 * EventBus event: a new profile photo was picked and stored under photo.path.
 */
public class UpdatePhotoEvent {
}

package com.galtanix.eliteclub.delegates;

/**
 * EventBus event: a new discount (invoice) photo was picked.
 */
public class UpdateDiscountPhotoEvent {
}

package com.galtanix.eliteclub.delegates;

/**
 * EventBus event: a profile update succeeded, so the name fields lock.
 */
public class LockNameChangeEvent {
}

package com.galtanix.eliteclub.delegates;

/**
 * EventBus event: the member's points, coins or membership changed; the home screen refreshes.
 */
public class MemberShipUpdate {
}

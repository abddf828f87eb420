package com.galtanix.eliteclub.delegates;

/**
 * EventBus event: a voucher was redeemed, so its redeem button hides.
 */
public class RedeemVoucherSucceeded {
}

package com.galtanix.eliteclub.delegates;

/**
 * EventBus event: a new voucher was requested, so voucher lists reload.
 */
public class RequestedNewVoucher {
}

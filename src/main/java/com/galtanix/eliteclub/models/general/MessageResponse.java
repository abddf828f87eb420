package com.galtanix.eliteclub.models.general;

/**
 * An answer that carries only the flags and messages, for example after a favorite toggle or a
 * voucher request change; the first message is shown to the member.
 */
public class MessageResponse extends BaseResponse {
}

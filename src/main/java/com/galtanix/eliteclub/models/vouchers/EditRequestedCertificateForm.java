package com.galtanix.eliteclub.models.vouchers;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the cancel and confirm calls of a requested voucher: {"request_id":"45"}.
 */
public class EditRequestedCertificateForm {

    @SerializedName("request_id")
    private String requestId;

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}

package com.galtanix.eliteclub.models.vouchers;

import java.util.List;

/**
 * Answer of the voucher list calls. messages is set (and data then not read) when the server has
 * something to say instead of a list, for example that the membership has no vouchers.
 */
public class CertificatesResponse {

    private CertificatesResponseData data;
    private List<String> messages;

    public CertificatesResponseData getData() {
        return data;
    }

    public void setData(CertificatesResponseData data) {
        this.data = data;
    }

    public List<String> getMessages() {
        return messages;
    }

    public void setMessages(List<String> messages) {
        this.messages = messages;
    }
}

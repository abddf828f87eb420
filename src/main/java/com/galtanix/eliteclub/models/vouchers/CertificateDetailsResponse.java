/*
 * Carries one CertificateDetails in data plus the server's messages; unlike the list answers, data
 * has no default and is null when the reply lacks it.
 */
package com.galtanix.eliteclub.models.vouchers;

import java.util.List;

/**
 * Answer of the instant and booking voucher details calls.
 */
public class CertificateDetailsResponse {

    private CertificateDetails data;
    private List<String> messages;

    public CertificateDetails getData() {
        return data;
    }

    public void setData(CertificateDetails data) {
        this.data = data;
    }

    public List<String> getMessages() {
        return messages;
    }

    public void setMessages(List<String> messages) {
        this.messages = messages;
    }
}

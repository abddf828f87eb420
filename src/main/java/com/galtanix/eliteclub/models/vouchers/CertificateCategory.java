package com.galtanix.eliteclub.models.vouchers;

import java.util.ArrayList;
import java.util.List;

/**
 * A voucher category of the stores-benefits voucher list. The server sends id and name; the
 * list screen fills certificates with the vouchers whose categoryId matches the id.
 */
public class CertificateCategory {

    private int id;
    private String name;
    private List<CertificateListingItem> certificates = new ArrayList<>();

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CertificateListingItem> getCertificates() {
        return certificates;
    }

    public void setCertificates(List<CertificateListingItem> certificates) {
        this.certificates = certificates;
    }
}

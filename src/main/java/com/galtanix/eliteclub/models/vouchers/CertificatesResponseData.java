/*
 * Holds the lists of one voucher list reply; each list starts empty, so a reply that omits a key
 * still yields an empty list instead of null.
 */
package com.galtanix.eliteclub.models.vouchers;

import com.galtanix.eliteclub.models.filters.Filter;

import java.util.ArrayList;
import java.util.List;

/**
 * The data of a voucher list: the vouchers on offer, their categories and filters, the member's
 * requested vouchers and the news lines shown above the list.
 */
public class CertificatesResponseData {

    /**
     * Offered vouchers have int ids, while requested ones below carry their ids as text, so
     * matching a request to an offer needs parsing: a request id "12" matches the offer with id
     * 12.
     */
    private List<CertificateListingItem> certificates = new ArrayList<>();
    private List<RequestedCertificate> requestedCertificates = new ArrayList<>();
    /**
     * Categories arrive apart from the vouchers; a voucher's categoryId is text while a category
     * id is an int, so "3" has to be parsed to match category 3.
     */
    private List<CertificateCategory> categories = new ArrayList<>();
    private List<Filter> filters = new ArrayList<>();
    private List<String> appNews = new ArrayList<>();

    public List<CertificateListingItem> getCertificates() {
        return certificates;
    }

    public void setCertificates(List<CertificateListingItem> certificates) {
        this.certificates = certificates;
    }

    public List<RequestedCertificate> getRequestedCertificates() {
        return requestedCertificates;
    }

    public void setRequestedCertificates(List<RequestedCertificate> requestedCertificates) {
        this.requestedCertificates = requestedCertificates;
    }

    public List<CertificateCategory> getCategories() {
        return categories;
    }

    public void setCategories(List<CertificateCategory> categories) {
        this.categories = categories;
    }

    public List<Filter> getFilters() {
        return filters;
    }

    public void setFilters(List<Filter> filters) {
        this.filters = filters;
    }

    public List<String> getAppNews() {
        return appNews;
    }

    public void setAppNews(List<String> appNews) {
        this.appNews = appNews;
    }
}

/*
 * Holds one voucher request as the server returns it, with the booking details the member sent.
 * Every scalar is text, ids and counts included, so a caller parses before comparing or counting.
 * hotel, outlet, selectedHotel and hotel1 to hotel3 have no default and stay null when the reply
 * lacks them; only terms starts as an empty list.
 */
package com.galtanix.eliteclub.models.vouchers;

import com.galtanix.eliteclub.models.hotels.HotelListingItem;
import com.galtanix.eliteclub.models.outlets.OutletListingItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A voucher the member has already requested, with the booking details that were sent and its
 * status ("pending", "acknowledged", "approved", "used" or "expired"). id is the voucher's id,
 * requestId the id of the request itself (the one cancel and confirm send). Numbers such as adults
 * and cancellationAllowedBefore (days before check-in) arrive as text.
 */
public class RequestedCertificate {

    /**
     * The voucher's id is text, so comparing it with an offered voucher's int id needs parsing:
     * "12" matches 12.
     */
    private String id;
    private String requestId;
    private String name;
    private String description;
    private String image;
    /**
     * Status is plain text, not an enum, so an unknown value from the server is kept as it is
     * instead of being rejected.
     */
    private String status;
    private String requestType;
    private String formType;
    private String checkInDate;
    private String arrivalTime;
    /**
     * adults is text such as "2"; Integer.parseInt on it throws when it is null or empty.
     */
    private String adults;
    /**
     * The value is a number of days as text: with "2" and a check-in on the 7th, the limit falls
     * two days earlier, on the 5th.
     */
    private String cancellationAllowedBefore;
    private String voucherValue;
    private String voucherCurrency;
    /**
     * terms starts empty, so a reply without terms still leaves a list to iterate.
     */
    private List<String> terms = new ArrayList<>();
    private HotelListingItem hotel;
    private OutletListingItem outlet;
    private HotelListingItem selectedHotel;
    private HotelListingItem hotel1;
    private HotelListingItem hotel2;
    private HotelListingItem hotel3;

    /**
     * This constructor builds the object from JSON and leaves every field null except terms.
     */
    public RequestedCertificate() {
    }

    /**
     * A plain id and name entry, used where catalogue vouchers share a picker with requested ones.
     */
    public RequestedCertificate(String id, String name) {
        // Only id and name are set; requestId, status and the rest stay null, so code that reads
        // them from a picker entry must expect null.
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRequestType() {
        return requestType;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public String getFormType() {
        return formType;
    }

    public void setFormType(String formType) {
        this.formType = formType;
    }

    public String getCheckInDate() {
        return checkInDate;
    }

    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public String getAdults() {
        return adults;
    }

    public void setAdults(String adults) {
        this.adults = adults;
    }

    public String getCancellationAllowedBefore() {
        return cancellationAllowedBefore;
    }

    public void setCancellationAllowedBefore(String cancellationAllowedBefore) {
        this.cancellationAllowedBefore = cancellationAllowedBefore;
    }

    public String getVoucherValue() {
        return voucherValue;
    }

    public void setVoucherValue(String voucherValue) {
        this.voucherValue = voucherValue;
    }

    public String getVoucherCurrency() {
        return voucherCurrency;
    }

    public void setVoucherCurrency(String voucherCurrency) {
        this.voucherCurrency = voucherCurrency;
    }

    public List<String> getTerms() {
        return terms;
    }

    public void setTerms(List<String> terms) {
        this.terms = terms;
    }

    public HotelListingItem getHotel() {
        return hotel;
    }

    public void setHotel(HotelListingItem hotel) {
        this.hotel = hotel;
    }

    public OutletListingItem getOutlet() {
        return outlet;
    }

    public void setOutlet(OutletListingItem outlet) {
        this.outlet = outlet;
    }

    public HotelListingItem getSelectedHotel() {
        return selectedHotel;
    }

    public void setSelectedHotel(HotelListingItem selectedHotel) {
        this.selectedHotel = selectedHotel;
    }

    public HotelListingItem getHotel1() {
        return hotel1;
    }

    public void setHotel1(HotelListingItem hotel1) {
        this.hotel1 = hotel1;
    }

    public HotelListingItem getHotel2() {
        return hotel2;
    }

    public void setHotel2(HotelListingItem hotel2) {
        this.hotel2 = hotel2;
    }

    public HotelListingItem getHotel3() {
        return hotel3;
    }

    public void setHotel3(HotelListingItem hotel3) {
        this.hotel3 = hotel3;
    }

    /**
     * The name, as the voucher pickers list it.
     */
    @Override
    public String toString() {
        // This has no fallback, so it returns null when no name was set.
        return name;
    }
}

/*
 * Holds an outlet voucher booking as Gson writes it: voucher and outlet ids, date, arrival time,
 * adults and notes under snake_case keys. It matches the hotel form except that the place goes
 * under outlet_id instead of hotel_id, so one form cannot stand in for the other.
 */
package com.galtanix.eliteclub.models.vouchers;

import com.google.gson.annotations.SerializedName;

/**
 * Body of an outlet voucher booking. Unchosen numbers stay 0.
 */
public class OutletCertificateBookingForm {

    @SerializedName("voucher_id")
    private int voucherId;
    @SerializedName("outlet_id")
    private int outletId;
    @SerializedName("check_in_date")
    private String checkInDate;
    @SerializedName("arrival_time")
    private String arrivalTime;
    /**
     * adults is an int, so an unset count is sent as 0; text fields left null are omitted under
     * Gson's default settings.
     */
    @SerializedName("adults")
    private int adults;
    @SerializedName("notes")
    private String notes;

    public int getVoucherId() {
        return voucherId;
    }

    public void setVoucherId(int voucherId) {
        this.voucherId = voucherId;
    }

    public int getOutletId() {
        return outletId;
    }

    public void setOutletId(int outletId) {
        this.outletId = outletId;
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

    public int getAdults() {
        return adults;
    }

    public void setAdults(int adults) {
        this.adults = adults;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }
}

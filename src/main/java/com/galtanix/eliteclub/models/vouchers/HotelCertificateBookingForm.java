/*
 * Holds a hotel voucher booking as Gson writes it, each field under its snake_case key; the
 * voucher and hotel ids pick what is booked, and the date, time, adults and notes describe the
 * visit.
 */
package com.galtanix.eliteclub.models.vouchers;

import com.google.gson.annotations.SerializedName;

/**
 * Body of a hotel voucher booking. Unchosen numbers stay 0.
 */
public class HotelCertificateBookingForm {

    @SerializedName("voucher_id")
    private int voucherId;
    @SerializedName("hotel_id")
    private int hotelId;
    /**
     * The date and time are stored as given with no parsing here, so the caller decides their
     * format.
     */
    @SerializedName("check_in_date")
    private String checkInDate;
    @SerializedName("arrival_time")
    private String arrivalTime;
    /**
     * adults is an int, so an unset count is sent as 0 instead of being left out, while null text
     * fields are omitted under Gson's default settings.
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

    public int getHotelId() {
        return hotelId;
    }

    public void setHotelId(int hotelId) {
        this.hotelId = hotelId;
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

/*
 * Holds a hotel-night voucher booking as Gson writes it under snake_case keys. Dates, arrival time
 * and notes are text and stay null until set, so by Gson's default they are left out of the body.
 * The int fields are sent as 0 when unset. upgrade and extraBed start at "0", so they are sent as
 * "0" unless a setter changes them.
 */
package com.galtanix.eliteclub.models.vouchers;

import com.google.gson.annotations.SerializedName;

/**
 * Body of a hotel-night voucher booking: check-in and check-out dates, three hotel choices in
 * order of preference, rooms and guests, and the upgrade and extra-bed wishes ("1" or "0").
 * Unchosen numbers stay 0.
 */
public class NightCertificateBookingForm {

    @SerializedName("voucher_id")
    private int voucherId;
    @SerializedName("check_in_date")
    private String checkInDate;
    /**
     * Nothing here checks that check-out follows check-in; both dates are stored as given, in
     * whatever format the caller uses.
     */
    @SerializedName("check_out_date")
    private String checkOutDate;
    @SerializedName("arrival_time")
    private String arrivalTime;
    /**
     * The three hotel choices are ids in order of preference. A choice that was not made stays 0,
     * so a booking with only a first choice of 12 sends first 12, second 0 and third 0, not
     * missing keys.
     */
    @SerializedName("first_hotel_id")
    private int firstHotelId;
    @SerializedName("second_hotel_id")
    private int secondHotelId;
    @SerializedName("third_hotel_id")
    private int thirdHotelId;
    /**
     * No check ties rooms, adults and kids together, and the setters take any int, negatives
     * included.
     */
    @SerializedName("room_number")
    private int roomNumber;
    @SerializedName("adults")
    private int adults;
    @SerializedName("kids")
    private int kids;
    /**
     * These are text flags, not booleans: "1" asks for the upgrade or extra bed and "0" does not.
     * The setters store any string as given.
     */
    @SerializedName("upgrade")
    private String upgrade = "0";
    @SerializedName("extra_bed")
    private String extraBed = "0";
    @SerializedName("notes")
    private String notes;

    public int getVoucherId() {
        return voucherId;
    }

    public void setVoucherId(int voucherId) {
        this.voucherId = voucherId;
    }

    public String getCheckInDate() {
        return checkInDate;
    }

    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate;
    }

    public String getCheckOutDate() {
        return checkOutDate;
    }

    public void setCheckOutDate(String checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public int getFirstHotelId() {
        return firstHotelId;
    }

    public void setFirstHotelId(int firstHotelId) {
        this.firstHotelId = firstHotelId;
    }

    public int getSecondHotelId() {
        return secondHotelId;
    }

    public void setSecondHotelId(int secondHotelId) {
        this.secondHotelId = secondHotelId;
    }

    public int getThirdHotelId() {
        return thirdHotelId;
    }

    public void setThirdHotelId(int thirdHotelId) {
        this.thirdHotelId = thirdHotelId;
    }

    public int getRoomNumber() {
        return roomNumber;
    }

    public void setRoomNumber(int roomNumber) {
        this.roomNumber = roomNumber;
    }

    public int getAdults() {
        return adults;
    }

    public void setAdults(int adults) {
        this.adults = adults;
    }

    public int getKids() {
        return kids;
    }

    public void setKids(int kids) {
        this.kids = kids;
    }

    public String getUpgrade() {
        return upgrade;
    }

    public void setUpgrade(String upgrade) {
        this.upgrade = upgrade;
    }

    public String getExtraBed() {
        return extraBed;
    }

    public void setExtraBed(String extraBed) {
        this.extraBed = extraBed;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }
}

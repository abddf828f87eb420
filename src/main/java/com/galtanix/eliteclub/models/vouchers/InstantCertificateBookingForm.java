package com.galtanix.eliteclub.models.vouchers;

import com.google.gson.annotations.SerializedName;

/**
 * Body of an instant voucher redemption: the voucher, the place (a hotel or an outlet id, both
 * sent as hotel_id), the place's 4-digit pin and the arrival time ("H:m").
 */
public class InstantCertificateBookingForm {

    @SerializedName("voucher_id")
    private int voucherId;
    @SerializedName("hotel_id")
    private int hotelId;
    @SerializedName("pin_code")
    private String pinCode;
    @SerializedName("arrival_time")
    private String arrivalTime;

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

    public String getPinCode() {
        return pinCode;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }
}

package com.galtanix.eliteclub.models.vouchers;

import com.galtanix.eliteclub.utilities.AppRecord;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the booking voucher details call. With a check-in date ("yyyy-M-d") the server leaves
 * out the places that are not available then: {"lang":"EN","id":12,"check_in_date":"2024-3-7"}.
 */
public class BookingCertificateDetailsParameters {

    @SerializedName("lang")
    private String lang;
    @SerializedName("id")
    private int id;
    @SerializedName("check_in_date")
    private String checkInDate;

    public BookingCertificateDetailsParameters() {
        lang = AppRecord.get("language.code", "EN");
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCheckInDate() {
        return checkInDate;
    }

    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate;
    }
}

/*
 * Holds the instant voucher details request: the voucher id plus the app language code read from
 * AppRecord, with "EN" as the fallback.
 */
package com.galtanix.eliteclub.models.vouchers;

import com.galtanix.eliteclub.utilities.AppRecord;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the instant voucher details call: {"lang":"EN","id":12}.
 */
public class InstantCertificateDetailsParameters {

    @SerializedName("lang")
    private String lang;
    @SerializedName("id")
    private int id;

    /**
     * The language is read once here, so an object kept across a language change still sends the
     * old code.
     */
    public InstantCertificateDetailsParameters() {
        lang = AppRecord.get("language.code", "EN");
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}

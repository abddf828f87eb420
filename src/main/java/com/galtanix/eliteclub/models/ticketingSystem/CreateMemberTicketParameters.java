package com.galtanix.eliteclub.models.ticketingSystem;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the create-ticket call: the ticket type id (as text), its title, the voucher request
 * the ticket is about (for the voucher types) and the message. The context only supplies the app
 * version and device, sent along to help support.
 */
public class CreateMemberTicketParameters {

    @SerializedName("type_id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("certificate_request_id")
    private String certificateRequestId;
    @SerializedName("message")
    private String message;
    @SerializedName("platform")
    private String platform = "android";
    @SerializedName("app_version")
    private String appVersion = "";
    @SerializedName("device")
    private String device;

    public CreateMemberTicketParameters(Context context) {
        device = Build.MANUFACTURER + " " + Build.MODEL;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appVersion = info.versionName;
        } catch (Exception e) {
            appVersion = "";
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCertificateRequestId() {
        return certificateRequestId;
    }

    public void setCertificateRequestId(String certificateRequestId) {
        this.certificateRequestId = certificateRequestId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}

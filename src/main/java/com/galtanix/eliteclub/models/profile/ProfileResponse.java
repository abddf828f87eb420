package com.galtanix.eliteclub.models.profile;

import org.parceler.Parcel;

/**
 * The profile call: the member's profile with the lists its forms choose from. Passed between
 * fragments with Parcels.
 */
@Parcel
public class ProfileResponse {

    int code;
    ProfileResponseData data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ProfileResponseData getData() {
        return data;
    }

    public void setData(ProfileResponseData data) {
        this.data = data;
    }
}

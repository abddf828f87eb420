package com.galtanix.eliteclub.models.hotels;

import com.galtanix.eliteclub.models.general.BaseResponse;

/**
 * A page of the hotels list.
 * The success flag and messages come from BaseResponse.
 */
public class HotelsResponse extends BaseResponse {
    private HotelsResponseData data;

    public HotelsResponseData getData() {
        return data;
    }
}

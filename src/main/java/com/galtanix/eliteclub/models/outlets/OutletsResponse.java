package com.galtanix.eliteclub.models.outlets;

import com.galtanix.eliteclub.models.general.BaseResponse;

/**
 * A page of the outlets list.
 * The success flag and messages come from BaseResponse.
 */
public class OutletsResponse extends BaseResponse {
    private OutletsResponseData data;

    public OutletsResponseData getData() {
        return data;
    }
}

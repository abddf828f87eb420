package com.galtanix.eliteclub.models.outlets;

import com.galtanix.eliteclub.models.general.BaseResponse;

/**
 * The answer to a details request: the OutletDetails.
 * The success flag and messages come from BaseResponse.
 */
public class OutletDetailsResponse extends BaseResponse {
    private OutletDetails data;

    public OutletDetails getData() {
        return data;
    }
}

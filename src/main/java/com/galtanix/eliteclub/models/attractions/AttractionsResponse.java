package com.galtanix.eliteclub.models.attractions;

import com.galtanix.eliteclub.models.general.BaseResponse;

/**
 * A page of the attractions list.
 * The success flag and messages come from BaseResponse.
 */
public class AttractionsResponse extends BaseResponse {
    private AttractionsResponseData data;

    public AttractionsResponseData getData() {
        return data;
    }
}

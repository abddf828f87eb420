package com.galtanix.eliteclub.models.airports;

import com.galtanix.eliteclub.models.general.BaseResponse;

/**
 * The answer to a details request: the AirportDetails.
 * The success flag and messages come from BaseResponse.
 */
public class AirportDetailsResponse extends BaseResponse {
    private AirportDetails data;

    public AirportDetails getData() {
        return data;
    }
}

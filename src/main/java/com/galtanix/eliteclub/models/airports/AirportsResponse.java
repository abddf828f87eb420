package com.galtanix.eliteclub.models.airports;

import com.galtanix.eliteclub.models.general.BaseResponse;

/**
 * A page of the airport lounges list.
 * The success flag and messages come from BaseResponse.
 */
public class AirportsResponse extends BaseResponse {
    private AirportsResponseData data;

    public AirportsResponseData getData() {
        return data;
    }
}

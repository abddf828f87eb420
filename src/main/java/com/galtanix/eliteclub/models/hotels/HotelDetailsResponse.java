package com.galtanix.eliteclub.models.hotels;

import com.galtanix.eliteclub.models.general.BaseResponse;

/**
 * The answer to a details request: the HotelDetails.
 * The success flag and messages come from BaseResponse.
 */
public class HotelDetailsResponse extends BaseResponse {
    private HotelDetails data;

    public HotelDetails getData() {
        return data;
    }
}

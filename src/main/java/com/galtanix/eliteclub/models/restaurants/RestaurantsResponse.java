package com.galtanix.eliteclub.models.restaurants;

import com.galtanix.eliteclub.models.general.BaseResponse;

/**
 * A page of the restaurants list.
 * The success flag and messages come from BaseResponse.
 */
public class RestaurantsResponse extends BaseResponse {
    private RestaurantsResponseData data;

    public RestaurantsResponseData getData() {
        return data;
    }
}

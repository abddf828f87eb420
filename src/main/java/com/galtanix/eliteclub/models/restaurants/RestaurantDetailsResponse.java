package com.galtanix.eliteclub.models.restaurants;

import com.galtanix.eliteclub.models.general.BaseResponse;

/**
 * The answer to a details request: the RestaurantDetails.
 * The success flag and messages come from BaseResponse.
 */
public class RestaurantDetailsResponse extends BaseResponse {
    private RestaurantDetails data;

    public RestaurantDetails getData() {
        return data;
    }
}

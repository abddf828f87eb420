package com.galtanix.eliteclub.models.activity;

import com.galtanix.eliteclub.models.general.BaseResponse;

/**
 * The answer to a details request: the ActivityDetails.
 * The success flag and messages come from BaseResponse.
 */
public class ActivityDetailsResponse extends BaseResponse {
    private ActivityDetails data;

    public ActivityDetails getData() {
        return data;
    }
}

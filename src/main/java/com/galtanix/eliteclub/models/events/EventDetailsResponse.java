package com.galtanix.eliteclub.models.events;

import com.galtanix.eliteclub.models.general.BaseResponse;

/**
 * The answer to a details request: the EventDetails.
 * The success flag and messages come from BaseResponse.
 */
public class EventDetailsResponse extends BaseResponse {
    private EventDetails data;

    public EventDetails getData() {
        return data;
    }
}

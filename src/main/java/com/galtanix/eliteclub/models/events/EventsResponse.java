package com.galtanix.eliteclub.models.events;

import com.galtanix.eliteclub.models.general.BaseResponse;

/**
 * A page of the events list.
 * The success flag and messages come from BaseResponse.
 */
public class EventsResponse extends BaseResponse {
    private EventsResponseData data;

    public EventsResponseData getData() {
        return data;
    }
}

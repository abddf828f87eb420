package com.galtanix.eliteclub.delegates;

import org.json.JSONObject;

/**
 * EventBus event carrying the Facebook Graph "me" answer (name, id, email), or null when the
 * request failed.
 */
public class GraphRequestResponse {

    private JSONObject response;

    public GraphRequestResponse(JSONObject response) {
        this.response = response;
    }

    public JSONObject getResponse() {
        return response;
    }
}

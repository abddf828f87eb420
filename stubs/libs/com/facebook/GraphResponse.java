// Stand-in for the Facebook SDK (com.facebook): the reply of a Graph request, with its error (null on success).
package com.facebook;

public class GraphResponse {

    private final String error;

    GraphResponse(String error) {
        this.error = error;
    }

    @Override
    public String toString() {
        return "{GraphResponse: error=" + error + "}";
    }
}

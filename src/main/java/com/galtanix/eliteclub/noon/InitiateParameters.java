package com.galtanix.eliteclub.noon;

/**
 * Body of a Noon order request: the operation ("INITIATE") and the order.
 */
public class InitiateParameters {

    private String apiOperation;
    private NoonOrder order;

    public String getApiOperation() {
        return apiOperation;
    }

    public void setApiOperation(String apiOperation) {
        this.apiOperation = apiOperation;
    }

    public NoonOrder getOrder() {
        return order;
    }

    public void setOrder(NoonOrder order) {
        this.order = order;
    }
}

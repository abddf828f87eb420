package com.galtanix.eliteclub.models.checkpin.add;

/**
 * Answer of recording a discount, posted by AddDiscountJob. code is 200 when it was recorded;
 * otherwise messages says why. An empty instance (code 0) reports a failed call.
 */
public class AddResponse {

    private int code;
    private AddResponseData data;
    private String[] messages;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public AddResponseData getData() {
        return data;
    }

    public void setData(AddResponseData data) {
        this.data = data;
    }

    public String[] getMessages() {
        return messages;
    }

    public void setMessages(String[] messages) {
        this.messages = messages;
    }
}

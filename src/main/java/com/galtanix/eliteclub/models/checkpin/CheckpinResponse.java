package com.galtanix.eliteclub.models.checkpin;

/**
 * Answer of a pin check, posted by CheckpinJob. code is 200 when the pin names a place;
 * otherwise messages says why. An empty instance (code 0) reports a failed call.
 */
public class CheckpinResponse {

    private int code;
    private CheckpinResponseData data;
    private String[] messages;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public CheckpinResponseData getData() {
        return data;
    }

    public void setData(CheckpinResponseData data) {
        this.data = data;
    }

    public String[] getMessages() {
        return messages;
    }

    public void setMessages(String[] messages) {
        this.messages = messages;
    }
}

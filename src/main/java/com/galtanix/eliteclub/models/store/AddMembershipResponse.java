package com.galtanix.eliteclub.models.store;

import java.util.List;

/**
 * Answer of adding a bought membership, posted by AddMembershipJob. It succeeded when success is
 * true and code is 200; otherwise messages says why.
 */
public class AddMembershipResponse {

    private boolean success;
    private int code;
    private List<String> messages;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<String> getMessages() {
        return messages;
    }

    public void setMessages(List<String> messages) {
        this.messages = messages;
    }
}

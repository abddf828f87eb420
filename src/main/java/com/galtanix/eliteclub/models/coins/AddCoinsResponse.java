/*
 * Holds a coins award answer: a numeric code, the new balance under data, and the server's
 * messages, each with a getter and setter.
 */
package com.galtanix.eliteclub.models.coins;

import java.util.List;

/**
 * Answer of a coins award (story, Facebook invite, shared contacts, referral).
 */
public class AddCoinsResponse {

    private int code;
    private AddCoinsResponseData data;
    /**
     * Unlike the pin-check answers, messages here is a List, not an array. It has no default, so
     * it stays null unless set.
     */
    private List<String> messages;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public AddCoinsResponseData getData() {
        return data;
    }

    public void setData(AddCoinsResponseData data) {
        this.data = data;
    }

    public List<String> getMessages() {
        return messages;
    }

    public void setMessages(List<String> messages) {
        this.messages = messages;
    }
}

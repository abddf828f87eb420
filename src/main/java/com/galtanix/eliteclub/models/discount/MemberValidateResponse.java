package com.galtanix.eliteclub.models.discount;

import java.util.List;

/**
 * Answer of a member code check at a place. A missing code or code 200 means the code is valid;
 * any other code comes with messages saying why.
 */
public class MemberValidateResponse {

    private Integer code;
    private List<String> messages;
    private String membership_id;
    private String member_name;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public List<String> getMessages() {
        return messages;
    }

    public void setMessages(List<String> messages) {
        this.messages = messages;
    }

    public String getMembership_id() {
        return membership_id;
    }

    public void setMembership_id(String membership_id) {
        this.membership_id = membership_id;
    }

    public String getMember_name() {
        return member_name;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }
}

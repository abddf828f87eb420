/*
 * Pairs a contact's display name with a phone number as plain text. The empty constructor leaves
 * both null for the setters to fill, while the other sets both at once.
 */
package com.galtanix.eliteclub.models.shareContacts;

/**
 * A phone contact the member picked to share (invite).
 */
public class SharedContact {

    private String name;
    private String phone;

    public SharedContact() {
    }

    public SharedContact(String name, String phone) {
        this.name = name;
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}

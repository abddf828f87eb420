package com.galtanix.eliteclub.models.profile;

import java.util.List;

import org.parceler.Parcel;

/**
 * A profile question: type "Text", "Select" or "Multi Select", its options, and the member's
 * answer (the text, or the chosen option ids joined by commas).
 */
@Parcel
public class ProfileResponseDataPreferences {

    int id;
    String name;
    String type;
    String member_value;
    List<ProfileResponseDataPreferencesValues> values;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMember_value() {
        return member_value;
    }

    public void setMember_value(String member_value) {
        this.member_value = member_value;
    }

    public List<ProfileResponseDataPreferencesValues> getValues() {
        return values;
    }

    public void setValues(List<ProfileResponseDataPreferencesValues> values) {
        this.values = values;
    }
}

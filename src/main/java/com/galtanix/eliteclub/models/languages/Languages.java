/*
 * Stores one app language as a Realm object, whose fields Realm reads and writes through these
 * getters and setters.
 */
package com.galtanix.eliteclub.models.languages;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * An app language (code, display name, sentences version), cached in Realm.
 */
public class Languages extends RealmObject {

    /**
     * Realm allows only one stored language per code, and this value cannot be changed after the
     * object is saved.
     */
    @PrimaryKey
    private String code;
    private String name;
    private String version;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}

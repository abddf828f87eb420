package com.galtanix.eliteclub.models.sentences;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One translated text: the key the app asks LanguageDictionary for, its text, and the language
 * code it belongs to. Cached in Realm.
 */
public class Sentence extends RealmObject {

    @PrimaryKey
    private String key;
    private String value;
    private String lang;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }
}

package com.galtanix.eliteclub.models.languages;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The languages call: the language list. LanguagesJob caches the whole response in Realm.
 */
public class LanguagesResponse extends RealmObject {

    @PrimaryKey
    private int code;
    private RealmList<Languages> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public RealmList<Languages> getData() {
        return data;
    }

    public void setData(RealmList<Languages> data) {
        this.data = data;
    }
}

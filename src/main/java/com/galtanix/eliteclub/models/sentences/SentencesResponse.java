/*
 * Wraps a language's sentences as a Realm object with code as its primary key, so each code holds
 * at most one stored response. A later save with the same code updates or clashes with that row.
 */
package com.galtanix.eliteclub.models.sentences;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The sentences of one language, as the sentences call answers and SentencesJob posts it.
 */
public class SentencesResponse extends RealmObject {

    @PrimaryKey
    private int code;
    private String status;
    /**
     * Links to Sentence rows. Those rows are keyed by key alone, so the same key saved for another
     * language lands on the same row.
     */
    private RealmList<Sentence> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public RealmList<Sentence> getData() {
        return data;
    }

    public void setData(RealmList<Sentence> data) {
        this.data = data;
    }
}

package com.galtanix.eliteclub.models.documents;

/**
 * One legal document (terms and conditions, privacy policy...): its key, title and the URL of
 * its PDF.
 */
public class Document {

    private String key;
    private String title;
    private String url;

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}

package com.galtanix.eliteclub.models.general;

import java.io.Serializable;

/**
 * One photo of an item: its URL. Serializable, as the gallery receives the list in an Intent.
 */
public class Image implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

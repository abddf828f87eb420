package com.galtanix.eliteclub.models.documents;

import java.util.List;

/**
 * The documents call: the legal documents in the member's language.
 */
public class DocumentsResponse {

    private int code;
    private boolean success;
    private List<Document> data;

    public int getCode() {
        return code;
    }

    public boolean getSuccess() {
        return success;
    }

    public List<Document> getData() {
        return data;
    }
}

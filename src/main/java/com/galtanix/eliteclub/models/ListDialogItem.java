package com.galtanix.eliteclub.models;

/**
 * One row of SearchListDialogFragment: an id, a title, and optionally an address and a type
 * (group header). Missing address and type are "".
 */
public class ListDialogItem {

    private String id;
    private String title;
    private String address = "";
    private String type = "";

    public ListDialogItem(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public ListDialogItem(String id, String title, String address) {
        this(id, title);
        this.address = address == null ? "" : address;
    }

    public ListDialogItem(String id, String title, String address, String type) {
        this(id, title, address);
        this.type = type == null ? "" : type;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public String getType() {
        return type;
    }
}

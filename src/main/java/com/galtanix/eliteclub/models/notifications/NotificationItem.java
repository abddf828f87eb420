package com.galtanix.eliteclub.models.notifications;

/**
 * A notification sent to the member. type says what dataObject holds: for "Hotel", "Outlet",
 * "Event", "Hot Deal" and "Voucher" the listing item to open (as a JSON object), for "External
 * Link" a URL string.
 */
public class NotificationItem {

    private int id;
    private String title;
    private String body;
    private String date;
    private String photo;
    private String type;
    private Object dataObject;
    private boolean read;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Object getDataObject() {
        return dataObject;
    }

    public void setDataObject(Object dataObject) {
        this.dataObject = dataObject;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}

package com.galtanix.eliteclub.models.help;

/**
 * A help entry: a title and picture in the list, and the page its URL opens.
 */
public class HelpResponseData {

    private int id;
    private String title;
    private String photo;
    private String url;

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

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

package com.galtanix.eliteclub.models.checkpin.add;

/**
 * The outcome of a recorded discount: the member's new points and discount totals, the
 * confirmation message, the story text offered for sharing, and the member it was recorded for.
 */
public class AddResponseData {

    private String points;
    private String discount;
    private String message;
    private String story;
    private String member_id;

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStory() {
        return story;
    }

    public void setStory(String story) {
        this.story = story;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }
}

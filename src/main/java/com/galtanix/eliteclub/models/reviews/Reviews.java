package com.galtanix.eliteclub.models.reviews;

import java.io.Serializable;

/**
 * One member review of a venue: rating type 1 to 5 (as sent by the rate forms), text, date and the
 * reviewer's name and photo. The details page puts a summary row built from the venue's
 * ReviewsStatics first in the list; only that row has reviewsStatics set.
 */
public class Reviews implements Serializable {
    private int id;
    private String name;
    private String photo;
    private int type;
    private String text;
    private String date;
    private ReviewsStatics reviewsStatics;

    public Reviews() {
    }

    /**
     * The summary row of the reviews list.
     */
    public Reviews(ReviewsStatics reviewsStatics) {
        this.reviewsStatics = reviewsStatics;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public int getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public String getDate() {
        return date;
    }

    public ReviewsStatics getReviewsStatics() {
        return reviewsStatics;
    }
}

package com.galtanix.eliteclub.models.reviews;

import java.io.Serializable;

/**
 * Review statistics of a venue: the number of reviews, the average rating (1 to 5) and the number
 * of reviews for each rating, from 1 (very unhappy) to 5 (very happy).
 */
public class ReviewsStatics implements Serializable {
    private int total;
    private double average;
    private int veryUnhappy;
    private int unhappy;
    private int neutral;
    private int happy;
    private int veryHappy;

    public int getTotal() {
        return total;
    }

    public double getAverage() {
        return average;
    }

    public int getVeryUnhappy() {
        return veryUnhappy;
    }

    public int getUnhappy() {
        return unhappy;
    }

    public int getNeutral() {
        return neutral;
    }

    public int getHappy() {
        return happy;
    }

    public int getVeryHappy() {
        return veryHappy;
    }
}

package com.galtanix.eliteclub.models.beautyandfitness;

import com.galtanix.eliteclub.models.general.VenueDetails;
import com.galtanix.eliteclub.models.reviews.ReviewsStatics;

/**
 * Full details of one beauty or fitness venue, the data of BeautyFitnessDetailsResponse.
 * Field names follow the getters the screens call, so the JSON keys are the getter names
 * without get/is (for example "youtubeId", "tripAdvisorId"); the map position is "latitude"
 * and "longitude".
 */
public class BeautyFitnessDetails extends VenueDetails {
    private String country;
    private boolean bookButtonVisible;
    private ReviewsStatics reviewsStatistics;

    public String getCountry() {
        return country;
    }

    public boolean isBookButtonVisible() {
        return bookButtonVisible;
    }

    public ReviewsStatics getReviewsStatistics() {
        return reviewsStatistics;
    }
}

package com.galtanix.eliteclub.models.airports;

import com.galtanix.eliteclub.models.general.VenueDetails;
import com.galtanix.eliteclub.models.restaurants.RestaurantMenu;
import com.galtanix.eliteclub.models.reviews.ReviewsStatics;

import java.util.List;

/**
 * Full details of one airport lounge, the data of AirportDetailsResponse.
 * Field names follow the getters the screens call, so the JSON keys are the getter names
 * without get/is (for example "youtubeId", "tripAdvisorId"); the map position is "latitude"
 * and "longitude".
 */
public class AirportDetails extends VenueDetails {
    private String country;
    private boolean bookButtonVisible;
    private ReviewsStatics reviewsStatistics;
    private List<RestaurantMenu> restaurantMenu;

    public String getCountry() {
        return country;
    }

    public boolean isBookButtonVisible() {
        return bookButtonVisible;
    }

    public ReviewsStatics getReviewsStatistics() {
        return reviewsStatistics;
    }

    public List<RestaurantMenu> getRestaurantMenu() {
        return restaurantMenu;
    }
}

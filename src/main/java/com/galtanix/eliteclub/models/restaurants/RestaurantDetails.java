package com.galtanix.eliteclub.models.restaurants;

import com.galtanix.eliteclub.models.general.VenueDetails;
import com.galtanix.eliteclub.models.hotDeals.HotDealDetails;
import com.galtanix.eliteclub.models.reviews.ReviewsStatics;

import java.util.List;

/**
 * Full details of one restaurant (bar or resort), the data of RestaurantDetailsResponse.
 * Field names follow the getters the screens call, so the JSON keys are the getter names
 * without get/is (for example "youtubeId", "tripAdvisorId"); the map position is "latitude"
 * and "longitude".
 */
public class RestaurantDetails extends VenueDetails {
    private String country;
    private boolean bookNowvisible;
    private ReviewsStatics reviews_statics;
    private List<String> cuisines;
    private List<RestaurantMenu> restaurantMenu;
    private List<HotDealDetails> hotdeals;
    private List<HotDealDetails> outletHotdeals;

    public String getCountry() {
        return country;
    }

    public boolean isBookNowvisible() {
        return bookNowvisible;
    }

    public ReviewsStatics getReviews_statics() {
        return reviews_statics;
    }

    public List<String> getCuisines() {
        return cuisines;
    }

    public List<RestaurantMenu> getRestaurantMenu() {
        return restaurantMenu;
    }

    public List<HotDealDetails> getHotdeals() {
        return hotdeals;
    }

    public List<HotDealDetails> getOutletHotdeals() {
        return outletHotdeals;
    }
}

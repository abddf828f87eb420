package com.galtanix.eliteclub.models.outlets;

import com.galtanix.eliteclub.models.general.VenueDetails;
import com.galtanix.eliteclub.models.hotDeals.HotDealDetails;
import com.galtanix.eliteclub.models.reviews.ReviewsStatics;

import java.util.List;

/**
 * Full details of one retail outlet, the data of OutletDetailsResponse.
 * Field names follow the getters the screens call, so the JSON keys are the getter names
 * without get/is (for example "youtubeId", "tripAdvisorId"); the map position is "latitude"
 * and "longitude".
 */
public class OutletDetails extends VenueDetails {
    private boolean bookButtonVisible;
    private ReviewsStatics reviewsStatistics;
    private List<HotDealDetails> hotdeals;
    private List<HotDealDetails> outletHotdeals;

    public boolean isBookButtonVisible() {
        return bookButtonVisible;
    }

    public ReviewsStatics getReviewsStatistics() {
        return reviewsStatistics;
    }

    public List<HotDealDetails> getHotdeals() {
        return hotdeals;
    }

    public List<HotDealDetails> getOutletHotdeals() {
        return outletHotdeals;
    }
}

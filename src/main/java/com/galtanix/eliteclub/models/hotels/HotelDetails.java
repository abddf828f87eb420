package com.galtanix.eliteclub.models.hotels;

import com.galtanix.eliteclub.models.general.VenueDetails;
import com.galtanix.eliteclub.models.hotDeals.HotDealDetails;
import com.galtanix.eliteclub.models.outlets.OutletListingItem;
import com.galtanix.eliteclub.models.reviews.ReviewsStatics;

import java.util.List;

/**
 * Full details of one hotel, the data of HotelDetailsResponse.
 * Field names follow the getters the screens call, so the JSON keys are the getter names
 * without get/is (for example "youtubeId", "tripAdvisorId"); the map position is "latitude"
 * and "longitude".
 */
public class HotelDetails extends VenueDetails {
    private String country;
    private String email;
    private int rate;
    private boolean bookNowvisible;
    private String bookerBenefits;
    private String bookingURL;
    private ReviewsStatics reviewsStatistics;
    private List<OutletListingItem> outlets;
    private List<HotDealDetails> hotdeals;
    private List<HotDealDetails> outletHotdeals;

    public String getCountry() {
        return country;
    }

    public String getEmail() {
        return email;
    }

    public int getRate() {
        return rate;
    }

    public boolean isBookNowvisible() {
        return bookNowvisible;
    }

    public String getBookerBenefits() {
        return bookerBenefits;
    }

    public String getBookingURL() {
        return bookingURL;
    }

    public ReviewsStatics getReviewsStatistics() {
        return reviewsStatistics;
    }

    public List<OutletListingItem> getOutlets() {
        return outlets;
    }

    public List<HotDealDetails> getHotdeals() {
        return hotdeals;
    }

    public List<HotDealDetails> getOutletHotdeals() {
        return outletHotdeals;
    }
}

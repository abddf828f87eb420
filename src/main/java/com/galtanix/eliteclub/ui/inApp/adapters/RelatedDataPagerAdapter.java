/*
 * Turns the many flags and collections handed over by a details screen into an ordered list of
 * pages, one page per list of row objects. The constructor appends a page for each section whose
 * flag is set, or, for the current deal and the venue's deals, whose data is present. The section
 * order it uses is the tab order. Text, link and review sections become ItemRelatedDataFragment
 * rows built by the private helpers, while model lists go in as they are. getItem later hands each
 * page to a new ItemRelatedDataFragment, and only the reviews page also gets the raw reviews.
 */
package com.galtanix.eliteclub.ui.inApp.adapters;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.galtanix.eliteclub.R;
import com.galtanix.eliteclub.models.activity.ActivityListingItem;
import com.galtanix.eliteclub.models.benefits.Benefits;
import com.galtanix.eliteclub.models.events.RelatedEvent;
import com.galtanix.eliteclub.models.hotDeals.HotDealDetails;
import com.galtanix.eliteclub.models.hotDeals.RelatedHotDeal;
import com.galtanix.eliteclub.models.reviews.Reviews;
import com.galtanix.eliteclub.models.reviews.ReviewsStatics;
import com.galtanix.eliteclub.models.vouchers.CertificateListingItem;
import com.galtanix.eliteclub.ui.inApp.fragments.ItemRelatedDataFragment;
import com.galtanix.eliteclub.utilities.LanguageDictionary;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The tabs under a details screen, one page per section that has data, in the order the details
 * screen lists their titles: menu, deal details, details, dates, benefits, booker benefits,
 * vouchers, hot deals, events, reviews, facilities, activities, deal menu, the venue's deals.
 */
public class RelatedDataPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Indexed by review type minus one, so type 1 picks very_un_happy and type 5 picks very_happy.
     */
    private static final int[] FACES = {R.drawable.very_un_happy, R.drawable.un_happy, R.drawable.neutral, R.drawable.happy, R.drawable.very_happy};

    /**
     * Each entry is one tab's rows; its index is the tab position.
     */
    private final ArrayList<ArrayList<Object>> pages = new ArrayList<>();
    /**
     * -1 means no reviews tab; otherwise it is the index the reviews page was appended at.
     */
    private int reviewsPage = -1;
    private ArrayList<Reviews> reviews;

    public RelatedDataPagerAdapter(FragmentManager fm, int itemId, List<HotDealDetails> hotDeals,
                                   boolean hasActivities, boolean hasOutletHotDeals, boolean hasOutletEvents,
                                   boolean hasVouchers, boolean hasFacilities, boolean hasDetails, boolean hasMenu,
                                   boolean hasPdf, boolean hasBenefits, boolean hasReviews, boolean hasAvailableDates,
                                   boolean hasBookerBenefits, String restaurantsMenuPDF, String bookerBenefits,
                                   LinkedHashMap<String, String> details, ArrayList<ActivityListingItem> activities,
                                   ArrayList<RelatedHotDeal> outletHotDeals, ArrayList<RelatedEvent> outletEvents,
                                   ArrayList<CertificateListingItem> vouchers, LinkedHashMap<String, String> facilities,
                                   LinkedHashMap<String, String> menu, LinkedHashMap<String, String> pdf,
                                   ArrayList<Benefits> benefits, ArrayList<Reviews> reviews, ReviewsStatics reviewsStatics,
                                   LinkedHashMap<String, String> availableDates, HotDealDetails currentHotDeal, int screenType) {
        // Only the shown tab reaches RESUMED; off-screen fragments stay at STARTED, and the state
        // adapter can destroy and restore them as the user pages.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // Each set flag needs its matching collection to be non-null, since the collection is
        // iterated or copied without a check.
        if (hasMenu)
            pages.add(links(menu, null));
        if (currentHotDeal != null)
            pages.add(dealRows(currentHotDeal));
        if (hasDetails)
            pages.add(texts(details));
        if (hasAvailableDates)
            pages.add(texts(availableDates));
        if (hasBenefits) {
            ArrayList<Object> rows = new ArrayList<>();
            for (Benefits benefit : benefits)
                rows.add(ItemRelatedDataFragment.row(benefit.getTitle(), benefit.getDescription(), benefit.getIcon(), null));
            pages.add(rows);
        }
        if (hasBookerBenefits) {
            ArrayList<Object> rows = new ArrayList<>();
            rows.add(ItemRelatedDataFragment.row(LanguageDictionary.getInstance().getText("booker_benefits"), bookerBenefits, null, null));
            pages.add(rows);
        }
        if (hasVouchers)
            pages.add(new ArrayList<Object>(vouchers));
        if (hasOutletHotDeals)
            pages.add(new ArrayList<Object>(outletHotDeals));
        if (hasOutletEvents)
            pages.add(new ArrayList<Object>(outletEvents));
        // The index is recorded before appending, so it equals the new page's position.
        if (hasReviews) {
            this.reviews = reviews;
            reviewsPage = pages.size();
            pages.add(reviewRows(reviews));
        }
        if (hasFacilities) {
            ArrayList<Object> rows = new ArrayList<>();
            for (Map.Entry<String, String> entry : facilities.entrySet())
                rows.add(ItemRelatedDataFragment.row(entry.getKey(), null, entry.getValue(), null));
            pages.add(rows);
        }
        if (hasActivities)
            pages.add(new ArrayList<Object>(activities));
        if (hasPdf)
            pages.add(links(pdf, LanguageDictionary.getInstance().getText("menu")));
        // hotDeals has no flag: it must be non-null, and an empty list adds no tab.
        if (hotDeals.size() > 0)
            pages.add(new ArrayList<Object>(hotDeals));
    }

    /**
     * Each map entry becomes a title and text row, in the map's insertion order.
     */
    private static ArrayList<Object> texts(LinkedHashMap<String, String> map) {
        ArrayList<Object> rows = new ArrayList<>();
        for (Map.Entry<String, String> entry : map.entrySet())
            rows.add(ItemRelatedDataFragment.row(entry.getKey(), entry.getValue(), null, null));
        return rows;
    }

    /** Menu entries: a name opening its file; title, when given, replaces the names. */
    private static ArrayList<Object> links(LinkedHashMap<String, String> map, String title) {
        ArrayList<Object> rows = new ArrayList<>();
        for (Map.Entry<String, String> entry : map.entrySet())
            rows.add(ItemRelatedDataFragment.row(title != null ? title : entry.getKey(), null, null, entry.getValue()));
        return rows;
    }

    /**
     * Builds a label-to-value map in a fixed order, skipping blank values, then reuses texts. The
     * terms list is joined one term per line. The formatted date range wins over the single
     * formatted date when it is present.
     */
    private static ArrayList<Object> dealRows(HotDealDetails deal) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        LanguageDictionary dictionary = LanguageDictionary.getInstance();
        put(map, dictionary.getText("type"), deal.getType());
        put(map, dictionary.getText("DATE"), deal.getFormattedDates() != null ? deal.getFormattedDates() : deal.getFormattedDate());
        put(map, dictionary.getText("actual_price"), deal.getPricePerPerson());
        put(map, dictionary.getText("offer_price"), deal.getOffer());
        put(map, dictionary.getText("persons"), deal.getPersons());
        put(map, dictionary.getText("POINTS"), deal.getPoints());
        put(map, dictionary.getText("QuantityLeft"), deal.getAvailableQuantity());
        if (deal.getTerms() != null)
            put(map, dictionary.getText("terms-conditions"), TextUtils.join("\n", deal.getTerms()));
        return texts(map);
    }

    /**
     * Null and empty values are dropped, so a missing field leaves no empty row.
     */
    private static void put(LinkedHashMap<String, String> map, String key, String value) {
        if (value != null && value.length() > 0)
            map.put(key, value);
    }

    /** The first entry carries the statistics (DetailsFragment puts it there), the rest are reviews. */
    private static ArrayList<Object> reviewRows(ArrayList<Reviews> reviews) {
        ArrayList<Object> rows = new ArrayList<>();
        for (Reviews review : reviews) {
            ReviewsStatics statics = review.getReviewsStatics();
            if (statics != null) {
                rows.add(ItemRelatedDataFragment.row(LanguageDictionary.getInstance().getText("reviews") + ": " + statics.getAverage() + " / 5 (" + statics.getTotal() + ")",
                        "5: " + statics.getVeryHappy() + "   4: " + statics.getHappy() + "   3: " + statics.getNeutral()
                                + "   2: " + statics.getUnhappy() + "   1: " + statics.getVeryUnhappy(), null, null));
            } else {
                // Clamps the type into 1..5 before indexing FACES: type 0 becomes 1 (FACES[0]) and
                // type 7 becomes 5 (FACES[4]), so no index goes out of range.
                int type = Math.max(1, Math.min(5, review.getType()));
                // A missing date leaves only the name, followed by the spacing.
                rows.add(ItemRelatedDataFragment.row(review.getName() + "   " + (review.getDate() != null ? review.getDate() : ""), review.getText(), FACES[type - 1], null));
            }
        }
        return rows;
    }

    @Override
    public Fragment getItem(int position) {
        // The position test passes the reviews list only to the reviews tab; every other tab
        // receives null.
        return ItemRelatedDataFragment.newInstance(pages.get(position), position == reviewsPage ? reviews : null);
    }

    @Override
    public int getCount() {
        return pages.size();
    }
}

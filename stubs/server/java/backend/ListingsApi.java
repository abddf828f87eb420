// The stand-in back end for the app's server: listings, details, favourites, ratings and bookings.
package backend;

import static backend.BackEndServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Routes {category}/list, details, favorite, rate and book, activities/details, stores-benefits/{hotels,
 * restaurants,beauty}, hot-deals/{instant-book,redeem} and promo-codes/redeem. A member's deals are listed in its
 * booked_deals and redeemed_deals, its used promo codes in promo_codes. An item lives in the data table named like
 * its category; another item refers to it as "category/id" (the venue of a deal, event or activity, a certificate's
 * venues, a review's item, a favourite).
 */
class ListingsApi {

    static final String[] CATEGORIES = {"hotels", "restaurants", "outlets", "events", "hot-deals", "beauty", "attractions", "airports"};
    private final BackEndServer s;

    ListingsApi(BackEndServer server) {
        s = server;
        for (String c : CATEGORIES) {
            s.on("POST", c + "/list", r -> list(c, r, null));
            s.on("POST", c + "/details", r -> details(c, r));
            if (!c.equals("events")) s.on("POST", c + "/rate", r -> rate(c, r));
            if (!c.equals("events") && !c.equals("hot-deals")) s.on("POST", c + "/favorite", r -> favorite(c, r));
            if (!c.equals("hotels") && !c.equals("hot-deals")) s.on("POST", c + "/book", r -> book(c, r));
        }
        s.on("POST", "hotels/book", this::bookHotel);
        s.on("POST", "hot-deals/book", this::bookDeal);
        s.on("POST", "hot-deals/instant-book", r -> useDeal(r, true));
        s.on("POST", "hot-deals/redeem", r -> useDeal(r, false));
        s.on("POST", "promo-codes/redeem", this::redeemPromoCode);
        for (String c : new String[]{"hotels", "restaurants", "beauty"})
            s.on("POST", "stores-benefits/" + c, r -> list(c, r, item -> !values(item, "benefits").isEmpty()));
        s.on("POST", "activities/details", r -> {
            JsonObject a = s.byId("activities", r.i("id"));
            if (a == null) return err(404, "This activity is no longer available");
            return ok(null, "data", distance(a.deepCopy(), r));
        });
    }

    private static String listName(String c) {
        return c.equals("hotels") || c.equals("restaurants") || c.equals("events") ? c : c.equals("hot-deals") ? "deals" : "outlets";
    }

    /** Whether a dated item (deal, event) still runs today. */
    static boolean running(JsonObject item) {
        LocalDate to = date(s(item, "toDate"));
        return to == null || !to.isBefore(LocalDate.now());
    }

    /** One page of the category, by item_id (a hotel's outlets, a category), search, filters and order. */
    private JsonObject list(String c, Req r, Predicate<JsonObject> extra) {
        JsonObject m = s.member(r);
        JsonObject filters = r.body.has("filters") && r.body.get("filters").isJsonObject() ? r.body.getAsJsonObject("filters") : new JsonObject();
        JsonObject allDefs = s.db.getAsJsonObject("filters");
        JsonArray defs = allDefs.has(c) ? allDefs.getAsJsonArray(c) : new JsonArray();
        String search = r.p("search").toLowerCase(), itemId = r.p("item_id");
        List<String> booked = m == null ? new ArrayList<>() : values(m, "booked_deals");
        List<JsonObject> items = new ArrayList<>(), bookedItems = new ArrayList<>();
        for (JsonObject item : s.table(c)) {
            if (extra != null && !extra.test(item) || !running(item)) continue;
            if (!itemId.isEmpty() && !itemId.equals("-1") && !s(item, "hotel_id").equals(itemId) && !s(item, "category").equals(itemId)) continue;
            if (!search.isEmpty() && !(s(item, "name") + " " + s(item, "title")).toLowerCase().contains(search)) continue;
            if (!matches(item, filters, defs)) continue;
            JsonObject copy = c.equals("hot-deals") ? dealStatus(item.deepCopy(), m) : item.deepCopy();
            (c.equals("hot-deals") && booked.contains(s(item, "id")) ? bookedItems : items).add(distance(copy, r));
        }
        if (r.p("order").equals("alpha")) items.sort(Comparator.comparing(o -> (s(o, "name") + s(o, "title")).toLowerCase()));
        if (r.p("order").equals("nearby")) items.sort(Comparator.comparingDouble(o -> d(o, "distance")));
        int per = s.db.get("per_page").getAsInt(), page = Math.max(1, r.i("page")), last = Math.max(1, (items.size() + per - 1) / per);
        JsonObject data = obj(listName(c), arr(items.subList(Math.min(items.size(), (page - 1) * per), Math.min(items.size(), page * per))),
                "pagination", obj("currentPage", page, "lastPage", last, "perPage", per, "total", items.size()), "filters", defs);
        if (c.equals("hot-deals")) data.add("booked", arr(page == 1 ? bookedItems : new ArrayList<JsonObject>()));
        return obj("successful", true, "processSuccessful", true, "data", data);
    }

    /** Filter keys name item fields: "stars" asks at least that rate, "checkbox" a true field, others one of the ids. */
    private static boolean matches(JsonObject item, JsonObject filters, JsonArray defs) {
        for (Map.Entry<String, JsonElement> f : filters.entrySet()) {
            String want = f.getValue().isJsonNull() ? "" : f.getValue().getAsString().trim();
            if (want.isEmpty() || want.equals("0")) continue;
            String type = "select";
            for (JsonElement def : defs) if (s(def.getAsJsonObject(), "filter").equals(f.getKey())) type = s(def.getAsJsonObject(), "type");
            List<String> have = values(item, f.getKey());
            if (type.equals("stars")) {
                if (d(item, f.getKey()) < Double.parseDouble(want)) return false;
            } else if (type.equals("checkbox")) {
                if (want.equals("1") && !have.contains("true") && !have.contains("1")) return false;
            } else {
                boolean any = false;
                for (String id : want.split(",")) any |= have.contains(id.trim());
                if (!any) return false;
            }
        }
        return true;
    }

    /** Sets the distance in km from the request's latitude / longitude, when both sides have them. */
    static JsonObject distance(JsonObject item, Req r) {
        if (r.p("latitude").isEmpty() || r.p("longitude").isEmpty() || !item.has("latitude")) return item;
        double lat1 = Math.toRadians(Double.parseDouble(r.p("latitude"))), lat2 = Math.toRadians(d(item, "latitude"));
        double dLon = Math.toRadians(d(item, "longitude") - Double.parseDouble(r.p("longitude")));
        double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
        item.addProperty("distance", Math.round(12742 * Math.asin(Math.sqrt(a)) * 10) / 10.0);
        return item;
    }

    /** id, name and image of each item (RelatedHotDeal, RelatedEvent, ActivityListingItem). */
    private static JsonArray related(List<JsonObject> items) {
        JsonArray list = new JsonArray();
        for (JsonObject o : items) list.add(obj("id", o.get("id"), "name", s(o, "name"), "image", s(o, "image")));
        return list;
    }

    private JsonObject details(String c, Req r) {
        JsonObject item = s.byId(c, r.i("id"));
        if (item == null) return err(404, "This item is no longer available");
        JsonObject m = s.member(r);
        String key = c + "/" + s(item, "id");
        JsonObject d = distance(item.deepCopy(), r);
        d.addProperty("favorite", m != null && values(m, "favorites").contains(key));
        List<JsonObject> reviews = s.where("reviews", x -> s(x, "item").equals(key));
        int[] count = new int[6];
        double sum = 0;
        for (JsonObject x : reviews) {
            count[x.get("type").getAsInt()]++;
            sum += x.get("type").getAsInt();
        }
        JsonObject stats = obj("total", reviews.size(), "average", reviews.isEmpty() ? 0 : Math.round(sum / reviews.size() * 10) / 10.0,
                "veryUnhappy", count[1], "unhappy", count[2], "neutral", count[3], "happy", count[4], "veryHappy", count[5]);
        d.add("reviews", arr(reviews));
        d.add("reviewsStatistics", stats);
        d.add("reviews_statics", stats);
        List<JsonObject> deals = s.where("hot-deals", x -> s(x, "venue").equals(key) && running(x));
        d.add("hotDeals", related(deals));
        d.add("hotdeals", arr(deals));
        d.add("events", related(s.where("events", x -> s(x, "venue").equals(key) && running(x))));
        d.add("activities", related(s.where("activities", x -> s(x, "venue").equals(key))));
        JsonArray vouchers = new JsonArray();
        for (JsonObject v : s.where("certificates", x -> values(x, "venues").contains(key))) vouchers.add(VouchersApi.listing(v));
        d.add("vouchers", vouchers);
        if (c.equals("hotels")) {
            List<JsonObject> outlets = s.where("outlets", x -> s(x, "hotel_id").equals(s(item, "id")));
            List<String> keys = new ArrayList<>();
            for (JsonObject o : outlets) keys.add("outlets/" + s(o, "id"));
            d.add("outlets", arr(outlets));
            d.add("outletHotdeals", arr(s.where("hot-deals", x -> keys.contains(s(x, "venue")) && running(x))));
        }
        // the app reads the menu list of these without a null check
        if ((c.equals("restaurants") || c.equals("attractions") || c.equals("airports")) && !d.has("restaurantMenu")) d.add("restaurantMenu", new JsonArray());
        if (c.equals("events") || c.equals("hot-deals")) describeVenue(d);
        if (c.equals("hot-deals")) dealStatus(d, m);
        if (c.equals("events")) d.addProperty("bookButtnVisible", running(item) && m != null);
        return obj("successful", true, "processSuccessful", true, "data", d);
    }

    /** The hotel / outlet fields of an event or deal, from its venue. */
    private void describeVenue(JsonObject d) {
        String[] venue = s(d, "venue").split("/");
        JsonObject v = venue.length == 2 ? s.byId(venue[0], Integer.parseInt(venue[1])) : null;
        if (v == null) return;
        String prefix = venue[0].equals("hotels") ? "hotel" : "outlet";
        d.addProperty(prefix + "Name", s(v, "name"));
        d.addProperty(prefix + "Address", s(v, "address"));
        d.addProperty(prefix + "Mobile", s(v, "phone"));
        d.addProperty(prefix + "_city", s(v, "city"));
        d.addProperty(prefix + "_country", s(v, "country"));
        d.addProperty(prefix + "_mobile", s(v, "phone"));
        d.addProperty(prefix + "_phone", s(v, "phone"));
        if (prefix.equals("hotel")) d.add("hotel_facilities", v.get("facilities"));
    }

    private JsonObject favorite(String c, Req r) {
        JsonObject m = s.me(r);
        if (s.byId(c, r.i("id")) == null) throw refuse(404, "This item is no longer available");
        if (!m.has("favorites")) m.add("favorites", new JsonArray());
        JsonArray favorites = m.getAsJsonArray("favorites");
        String key = c + "/" + r.i("id");
        for (JsonElement f : favorites)
            if (f.getAsString().equals(key)) {
                favorites.remove(f);
                return ok("Removed from your favourites");
            }
        favorites.add(key);
        return ok("Added to your favourites");
    }

    /** Body {id, type 1-5, text}: the member's review of the item, replacing an earlier one; the first earns coins. */
    private JsonObject rate(String c, Req r) {
        JsonObject m = s.me(r);
        if (s.byId(c, r.i("id")) == null) throw refuse(404, "This item is no longer available");
        if (r.i("type") < 1 || r.i("type") > 5) throw refuse(422, "Please choose a rating");
        String key = c + "/" + r.i("id");
        List<JsonObject> earlier = s.where("reviews", x -> s(x, "item").equals(key) && s(x, "member_id").equals(s(m, "id")));
        if (earlier.isEmpty()) add(m, "coins", d(s.db.getAsJsonObject("awards"), "rate"));
        else s.db.getAsJsonArray("reviews").remove(earlier.get(0));
        JsonObject p = m.getAsJsonObject("profile");
        s.insert("reviews", obj("item", key, "member_id", m.get("id"), "name", s(p, "first_name") + " " + s(p, "last_name"),
                "photo", s(m, "photo"), "type", r.i("type"), "text", r.p("text"), "date", LocalDate.now().toString()));
        return obj("success", true, "message", "Thank you for your review");
    }

    /** BookingForm / OutletBookingForm: a booking request for a day from today on (within an event's dates); adults
     *  from 1 except for airport lounges, whose form does not ask for them. */
    private JsonObject book(String c, Req r) {
        JsonObject m = s.me(r);
        String id = c.equals("events") ? r.p("eventId") : c.equals("restaurants") ? r.p("restaurantId") : r.p("outletId");
        JsonObject item = id.matches("\\d+") ? s.byId(c, Integer.parseInt(id)) : null;
        LocalDate day = date(r.p("reservationDate"));
        if (item == null) throw refuse(404, "This item is no longer available");
        if (day == null || day.isBefore(LocalDate.now())) throw refuse(422, "Please pick a date from today on");
        if (c.equals("events") && (date(s(item, "fromDate")) != null && day.isBefore(date(s(item, "fromDate"))) || !running(item)
                || date(s(item, "toDate")) != null && day.isAfter(date(s(item, "toDate")))))
            throw refuse(422, "The event does not run on that day");
        if (!c.equals("events") && !r.p("arrivalTime").matches("\\d{1,2}:\\d{1,2}")) throw refuse(422, "Please pick an arrival time");
        if (!c.equals("airports") && r.i("adults") < 1) throw refuse(422, "Please choose the number of adults");
        s.insert("bookings", obj("member_id", m.get("id"), "item", c + "/" + id, "date", day.toString(), "time", r.p("arrivalTime"),
                "adults", r.i("adults"), "kids", r.i("kids"), "notes", r.p("notes"), "status", "pending"));
        return ok("Your booking request for " + s(item, "name") + " was sent");
    }

    /** hotels/book: a stay from check-in to check-out, no night on one of the hotel's blocked dates, adults from 1. */
    private JsonObject bookHotel(Req r) {
        JsonObject m = s.me(r);
        JsonObject hotel = s.byId("hotels", r.i("hotel_id"));
        LocalDate in = date(r.p("check_in_date")), out = date(r.p("check_out_date"));
        if (hotel == null) return err(404, "This hotel is no longer available");
        if (in == null || in.isBefore(LocalDate.now())) return err(422, "Please pick a check-in date from today on");
        if (out == null || !out.isAfter(in)) return err(422, "Please pick a check-out date after the check-in date");
        for (LocalDate night = in; night.isBefore(out); night = night.plusDays(1))
            if (values(hotel, "blocked_dates").contains(night.toString())) return err(422, "The hotel is fully booked on " + night);
        if (r.i("adults") < 1) return err(422, "Please choose the number of adults");
        s.insert("bookings", obj("member_id", m.get("id"), "item", "hotels/" + s(hotel, "id"), "date", in.toString(), "check_out", out.toString(),
                "time", r.p("arrival_time"), "adults", r.i("adults"), "kids", r.i("kids"), "notes", r.p("notes"), "status", "pending"));
        return ok("Your booking request for " + s(hotel, "name") + " was sent");
    }

    /** The member's state of a deal: "booked", "redeemed", or none (the deal can be booked). */
    private static JsonObject dealStatus(JsonObject deal, JsonObject m) {
        if (m != null && values(m, "redeemed_deals").contains(s(deal, "id"))) deal.addProperty("status", "redeemed");
        else if (m != null && values(m, "booked_deals").contains(s(deal, "id"))) deal.addProperty("status", "booked");
        return deal;
    }

    private static JsonArray array(JsonObject m, String field) {
        if (!m.has(field)) m.add(field, new JsonArray());
        return m.getAsJsonArray(field);
    }

    /** Takes a deal's coins and one of its places; the reason when the member cannot have it, else null. */
    private static String take(JsonObject m, JsonObject deal) {
        if (d(deal, "availableQuantity") < 1) return "This deal is sold out";
        if (d(m, "coins") < d(deal, "coins")) return "You need " + s(deal, "coins") + " coins for this deal";
        add(m, "coins", -d(deal, "coins"));
        deal.addProperty("availableQuantity", (long) d(deal, "availableQuantity") - 1 + "");
        return null;
    }

    /** hot-deals/book: a non-instant deal for one of its dates (any day from today when valid any day), a time and persons. */
    private JsonObject bookDeal(Req r) {
        JsonObject m = s.me(r);
        JsonObject deal = s.byId("hot-deals", r.i("id"));
        if (deal == null || !running(deal)) return err(404, "This deal is no longer available");
        if (dealStatus(deal.deepCopy(), m).has("status")) return err(422, "You have booked this deal already");
        if (s(deal, "type").equals("instant")) return err(422, "This deal is redeemed at the outlet with its code");
        LocalDate day = date(r.p("reservation_date")), to = date(s(deal, "toDate"));
        boolean listed = false;
        for (String date : values(deal, "availableDates")) listed |= day != null && day.equals(date(date));
        if (day == null || day.isBefore(LocalDate.now()) || to != null && day.isAfter(to) || !listed && !s(deal, "validAtAnyDay").equals("1"))
            return err(422, "Please pick one of the deal's dates");
        if (!r.p("arrival_time").matches("\\d{1,2}:\\d{1,2}")) return err(422, "Please pick an arrival time");
        if (r.i("persons") < 1) return err(422, "Please choose the number of guests");
        String refused = take(m, deal);
        if (refused != null) return err(422, refused);
        array(m, "booked_deals").add(deal.get("id"));
        s.insert("bookings", obj("member_id", m.get("id"), "item", "hot-deals/" + s(deal, "id"), "date", day.toString(),
                "time", r.p("arrival_time"), "adults", r.i("persons"), "notes", r.p("notes"), "status", "booked"));
        return ok("Your booking for " + s(deal, "name") + " was sent", "coins", s(m, "coins"));
    }

    /** Redeems a deal with its venue's pin: an instant one at once (taking its coins), else one the member booked. */
    private JsonObject useDeal(Req r, boolean instant) {
        JsonObject m = s.me(r);
        JsonObject deal = s.byId("hot-deals", r.i("id"));
        if (deal == null || !running(deal)) return err(404, "This deal is no longer available");
        String status = s(dealStatus(deal.deepCopy(), m), "status");
        if (instant ? !s(deal, "type").equals("instant") || !status.isEmpty() : !status.equals("booked"))
            return err(422, instant ? "This deal cannot be redeemed now" : "Please book this deal first");
        String[] venue = s(deal, "venue").split("/");
        if (!s(s.byId(venue[0], Integer.parseInt(venue[1])), "pincode").equals(r.p("pincode"))) return err(422, "The outlet code is wrong");
        String refused = instant ? take(m, deal) : null;
        if (refused != null) return err(422, refused);
        JsonArray booked = array(m, "booked_deals");
        for (JsonElement id : booked) if (id.getAsString().equals(s(deal, "id"))) {
            booked.remove(id);
            break;
        }
        array(m, "redeemed_deals").add(deal.get("id"));
        String key = "hot-deals/" + s(deal, "id");
        List<JsonObject> rows = s.where("bookings", x -> s(x, "member_id").equals(s(m, "id")) && s(x, "item").equals(key));
        if (rows.isEmpty()) rows.add(s.insert("bookings", obj("member_id", m.get("id"), "item", key, "date", LocalDate.now().toString())));
        for (JsonObject row : rows) row.addProperty("status", "redeemed");
        return ok("Enjoy your " + s(deal, "name"), "coins", instant ? s(m, "coins") : null);
    }

    /** promo-codes/redeem: a code of the data's promo_codes adds its coins, once a member. */
    private JsonObject redeemPromoCode(Req r) {
        JsonObject m = s.me(r);
        JsonObject code = s.find("promo_codes", "code", r.p("code"));
        if (code == null) return err(422, "This code is not valid");
        if (values(m, "promo_codes").contains(s(code, "code"))) return err(422, "You have used this code already");
        array(m, "promo_codes").add(s(code, "code"));
        add(m, "coins", d(code, "coins"));
        return ok("You earned " + s(code, "coins") + " coins", "coins", s(m, "coins"));
    }
}

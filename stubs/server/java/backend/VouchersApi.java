// The stand-in back end for the app's server: vouchers (certificates), their requests, and support tickets.
package backend;

import static backend.BackEndServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Routes vouchers/*, stores-benefits/vouchers and tickets*. A member owns certificates (catalog ids, in data
 * "certificates"); a request ("requests": pending, acknowledged, approved, used, cancelled) books one of them at a
 * venue of the certificate, so an owned certificate is available while no live request uses it. A request can be
 * cancelled until CANCEL_DAYS days before its day; the venues' taken days go out as MM-dd-yyyy.
 */
class VouchersApi {

    private static final List<String> LIVE = List.of("pending", "acknowledged", "approved", "used");
    private static final int CANCEL_DAYS = 2;
    private static final DateTimeFormatter MDY = DateTimeFormatter.ofPattern("MM-dd-yyyy");
    private final BackEndServer s;

    VouchersApi(BackEndServer server) {
        s = server;
        s.on("POST", "vouchers/list", this::myVouchers);
        s.on("POST", "stores-benefits/vouchers", this::storeVouchers);
        s.on("POST", "vouchers/instant/details", r -> details(r, false));
        s.on("POST", "vouchers/booking/details", r -> details(r, true));
        s.on("POST", "vouchers/instant/book", r -> book(r, "instant"));
        s.on("POST", "vouchers/book/hotel", r -> book(r, "hotel"));
        s.on("POST", "vouchers/book/outlet", r -> book(r, "outlet"));
        s.on("POST", "vouchers/book/night", r -> book(r, "night"));
        s.on("POST", "vouchers/requests/cancel", r -> change(r, List.of("pending", "acknowledged", "approved"), "cancelled", "Your request was cancelled"));
        s.on("POST", "vouchers/requests/confirm", r -> change(r, List.of("acknowledged"), "approved", "Your request is confirmed"));
        s.on("POST", "vouchers/redeem", this::redeem);
        s.on("GET", "tickets/types", r -> obj("data", s.db.get("ticket_types")));
        s.on("GET", "tickets", r -> {
            JsonObject m = s.member(r);
            JsonArray list = new JsonArray();
            for (JsonObject t : s.where("tickets", x -> m != null && s(x, "member_id").equals(s(m, "id")))) list.add(ticket(t));
            return obj("data", list);
        });
        s.on("POST", "tickets/create", this::createTicket);
        s.on("POST", "tickets/manual/create", this::createGuestTicket);
        s.on("GET", "tickets/manual", r -> {
            JsonObject t = s.byId("tickets", r.i("ticket_id"));
            if (t == null || !s(t, "member_id").equals("0") || !s(t, "token").equals(r.p("ticket_token")))
                return err(404, "No open guest ticket matches");
            return ok(null, "data", ticket(t));
        });
        s.on("POST", "tickets/manual/convert", r -> {
            JsonObject m = s.me(r);
            JsonObject t = s.byId("tickets", r.i("ticket_id"));
            if (t == null || !s(t, "member_id").equals("0")) return err(404, "No guest ticket has this number");
            t.add("member_id", m.get("id"));
            t.remove("token");
            return ok("The ticket was moved to your account");
        });
        s.on("POST", "tickets/reply", this::reply);
    }

    /** A certificate as CertificateListingItem. */
    static JsonObject listing(JsonObject c) {
        return obj("id", c.get("id"), "name", s(c, "name"), "description", s(c, "description"), "image", s(c, "image"),
                "categoryId", s(c, "categoryId"), "formType", s(c, "formType"), "requestType", s(c, "requestType"));
    }

    /** The member's certificates that no live request uses. */
    static List<JsonObject> available(BackEndServer s, JsonObject m) {
        List<String> owned = values(m, "certificates");
        for (JsonObject q : s.where("requests", x -> s(x, "member_id").equals(s(m, "id")) && LIVE.contains(s(x, "status"))))
            owned.remove(s(q, "certificate_id"));
        List<JsonObject> list = new ArrayList<>();
        for (String id : owned) list.add(s.byId("certificates", Integer.parseInt(id)));
        return list;
    }

    private JsonObject lists(List<JsonObject> certificates, JsonArray requests) {
        JsonArray list = new JsonArray();
        for (JsonObject c : certificates) list.add(listing(c));
        return obj("certificates", list, "requestedCertificates", requests, "categories", s.db.get("certificate_categories"),
                "filters", s.db.getAsJsonObject("filters").get("vouchers"), "appNews", s.db.get("app_news"));
    }

    /** The member's available certificates and requests; none for an unknown token (callers read the body anyway). */
    private JsonObject myVouchers(Req r) {
        JsonObject m = s.member(r);
        JsonArray requests = new JsonArray();
        if (m == null) return obj("data", lists(new ArrayList<>(), requests));
        for (JsonObject q : s.where("requests", x -> s(x, "member_id").equals(s(m, "id")) && !s(x, "status").equals("cancelled")))
            requests.add(requested(q));
        return obj("data", lists(available(s, m), requests));
    }

    /** The certificates that come with a store package's membership (item_id, all for none), by filters and order; paid members only. */
    private JsonObject storeVouchers(Req r) {
        JsonObject m = s.me(r);
        if (!s.membershipType(m).equals("paid")) return obj("data", lists(new ArrayList<>(), new JsonArray()),
                "messages", List.of("Vouchers come with a paid membership"));
        String item = r.p("item_id");
        JsonObject pack = s.find("store_elite", "packageId", item);
        String membership = item.isEmpty() || item.equals("-1") ? null : pack == null ? "none" : s(pack.getAsJsonObject("membership"), "id");
        JsonObject filters = r.body.has("filters") ? r.body.getAsJsonObject("filters") : new JsonObject();
        List<JsonObject> list = s.where("certificates", c -> (membership == null || values(c, "memberships").contains(membership))
                && filters.entrySet().stream().allMatch(f -> f.getValue().getAsString().isEmpty() || values(c, f.getKey()).contains(f.getValue().getAsString())));
        if (r.p("order").equals("alpha")) list.sort(Comparator.comparing(c -> s(c, "name")));
        return obj("data", lists(list, new JsonArray()));
    }

    /** A venue of a certificate as HotelListingItem / OutletListingItem with the voucher fields. */
    private JsonObject venue(String key, JsonObject c) {
        String[] k = key.split("/");
        JsonObject v = s.byId(k[0], Integer.parseInt(k[1])).deepCopy();
        JsonArray taken = new JsonArray();
        if (v.has("blocked_dates")) taken.addAll(v.getAsJsonArray("blocked_dates"));
        for (JsonObject q : s.where("requests", x -> LIVE.contains(s(x, "status")) && s(x, "venue").equals(key))) taken.add(s(q, "checkInDate"));
        for (int i = 0; i < taken.size(); i++) taken.set(i, new JsonPrimitive(date(taken.get(i).getAsString()).format(MDY)));
        v.addProperty("voucherValue", s(c, "voucherValue"));
        v.addProperty("voucherCurrency", s(c, "voucherCurrency"));
        v.addProperty("certificateDescription", s(c, "description"));
        v.addProperty("maxPeople", s(c, "maxPeople"));
        v.addProperty("minimumDays", s(c, "minimumDays"));
        v.add("unavailableDates", taken);
        return v;
    }

    private JsonObject details(Req r, boolean withCountries) {
        JsonObject c = s.byId("certificates", r.i("id"));
        if (c == null) return err(404, "This voucher is no longer available");
        JsonArray hotels = new JsonArray(), outlets = new JsonArray(), countries = new JsonArray();
        for (String key : values(c, "venues")) {
            JsonObject v = venue(key, c);
            (key.startsWith("hotels/") ? hotels : outlets).add(v);
            JsonObject country = s.find("countries", "id", s(v, "country_id"));
            if (country != null && !countries.contains(country)) countries.add(country);
        }
        return obj("data", obj("id", c.get("id"), "name", s(c, "name"), "description", s(c, "description"), "hotels", hotels,
                "outlets", outlets, "countries", withCountries ? countries : null, "terms", c.get("terms")));
    }

    /** A request as RequestedCertificate; a live request whose day has passed shows as expired. */
    private JsonObject requested(JsonObject q) {
        JsonObject c = s.byId("certificates", q.get("certificate_id").getAsInt());
        LocalDate day = date(s(q, "checkInDate"));
        String status = s(q, "status");
        if (!status.equals("used") && day != null && day.isBefore(LocalDate.now())) status = "expired";
        JsonObject o = obj("id", s(q, "id"), "requestId", s(q, "id"), "name", s(c, "name"), "description", s(c, "description"),
                "image", s(c, "image"), "status", status, "requestType", s(c, "requestType"), "formType", s(c, "formType"),
                "checkInDate", s(q, "checkInDate"), "arrivalTime", s(q, "arrivalTime"), "adults", s(q, "adults"),
                "cancellationAllowedBefore", "" + CANCEL_DAYS,
                "voucherValue", s(c, "voucherValue"), "voucherCurrency", s(c, "voucherCurrency"), "terms", c.get("terms"));
        String[] slots = {"venue", "hotel1", "hotel2", "hotel3"};
        for (String slot : slots) {
            if (s(q, slot).isEmpty()) continue;
            JsonObject v = venue(s(q, slot), c);
            if (slot.equals("venue")) {
                o.add(s(q, slot).startsWith("hotels/") ? "hotel" : "outlet", v);
                if (s(q, slot).startsWith("hotels/")) o.add("selectedHotel", v);
            } else o.add(slot, v);
        }
        return o;
    }

    private static JsonObject refused(String message) {
        return obj("processSuccessful", false, "messages", List.of(message));
    }

    /** Books an available certificate of the form type; an instant one is used at once when the venue's pin matches. */
    private JsonObject book(Req r, String form) {
        JsonObject m = s.me(r);
        JsonObject c = s.byId("certificates", r.i("voucher_id"));
        if (c == null || !available(s, m).contains(c)) return refused("This voucher is not available to you");
        if (!s(c, "formType").equalsIgnoreCase(form)) return refused("This voucher is booked another way");
        String id = form.equals("night") ? r.p("first_hotel_id") : form.equals("outlet") ? r.p("outlet_id") : r.p("hotel_id");
        List<String> venues = values(c, "venues");
        String key = venues.contains("hotels/" + id) ? "hotels/" + id : "outlets/" + id;
        if (!venues.contains(key)) return refused("Please select the hotel or outlet first");
        JsonObject q = obj("member_id", m.get("id"), "certificate_id", c.get("id"), "venue", key, "arrivalTime", r.p("arrival_time"),
                "adults", r.p("adults"), "notes", r.p("notes"));
        if (form.equals("instant")) {
            if (!s(s.byId(key.split("/")[0], Integer.parseInt(id)), "pincode").equals(r.p("pin_code"))) return refused("The venue code is wrong");
            q.addProperty("status", "used");
            q.addProperty("checkInDate", LocalDate.now().toString());
            s.insert("requests", q);
            return obj("processSuccessful", true, "messages", List.of("Enjoy your " + s(c, "name")));
        }
        LocalDate in = date(r.p("check_in_date"));
        if (in == null || in.isBefore(LocalDate.now())) return refused("Please pick a date from today on");
        if (values(venue(key, c), "unavailableDates").contains(in.format(MDY))) return refused("That day is fully booked");
        if (r.i("adults") < 1 || !s(c, "maxPeople").isEmpty() && r.i("adults") > d(c, "maxPeople")) return refused("Please check the number of guests");
        if (form.equals("night")) {
            LocalDate out = date(r.p("check_out_date"));
            if (out == null || !out.isAfter(in)) return refused("Please pick a check-out date after the check-in date");
            q.addProperty("checkOutDate", out.toString());
            String[] options = {r.p("first_hotel_id"), r.p("second_hotel_id"), r.p("third_hotel_id")};
            for (int i = 0; i < 3; i++) if (venues.contains("hotels/" + options[i])) q.addProperty("hotel" + (i + 1), "hotels/" + options[i]);
            q.addProperty("rooms", r.p("room_number"));
            q.addProperty("kids", r.p("kids"));
            q.addProperty("upgrade", r.p("upgrade"));
            q.addProperty("extra_bed", r.p("extra_bed"));
        }
        q.addProperty("status", "pending");
        q.addProperty("checkInDate", in.toString());
        s.insert("requests", q);
        return obj("processSuccessful", true, "message", "Your request was sent to " + s(s.byId(key.split("/")[0], Integer.parseInt(id)), "name"),
                "messages", List.of("Your request was sent"));
    }

    /** Uses an approved request of the member's, on or before its day, with the pin of its venue. */
    private JsonObject redeem(Req r) {
        JsonObject m = s.me(r);
        JsonObject q = s.find("requests", "id", r.p("request_id"));
        if (q == null || !s(q, "member_id").equals(s(m, "id"))) return refused("No such request");
        LocalDate day = date(s(q, "checkInDate"));
        if (!s(q, "status").equals("approved") || day != null && day.isBefore(LocalDate.now())) return refused("This request cannot be redeemed");
        String[] venue = s(q, "venue").split("/");
        if (!s(s.byId(venue[0], Integer.parseInt(venue[1])), "pincode").equals(r.p("pincode"))) return refused("The venue code is wrong");
        q.addProperty("status", "used");
        return ok("Enjoy your " + s(s.byId("certificates", q.get("certificate_id").getAsInt()), "name"));
    }

    /** Moves one of the member's requests from the given states to the next one (cancel until CANCEL_DAYS days before). */
    private JsonObject change(Req r, List<String> from, String to, String message) {
        JsonObject m = s.member(r);
        JsonObject q = s.find("requests", "id", r.p("request_id"));
        if (m == null || q == null || !s(q, "member_id").equals(s(m, "id"))) return obj("successful", true, "processSuccessful", false, "messages", List.of("No such request"));
        LocalDate day = date(s(q, "checkInDate"));
        if (!from.contains(s(q, "status")) || to.equals("cancelled") && day != null && LocalDate.now().isAfter(day.minusDays(CANCEL_DAYS)))
            return obj("successful", true, "processSuccessful", false, "messages", List.of("This request can no longer be changed"));
        q.addProperty("status", to);
        return ok(message);
    }

    /** A ticket as the app reads it, with its conversation after the first message (replies: from, message, createdAt). */
    private JsonObject ticket(JsonObject t) {
        JsonObject type = s.byId("ticket_types", t.get("type_id").getAsInt());
        return obj("id", t.get("id"), "title", s(t, "title"), "type", s(type, "name"), "status", s(t, "status"),
                "message", s(t, "message"), "createdAt", s(t, "createdAt"), "replies", t.has("replies") ? t.get("replies") : new JsonArray());
    }

    /** A guest's ticket (member 0, no type) with its own ticket token, answered with code 200 and that token. */
    private JsonObject createGuestTicket(Req r) {
        if (r.p("name").isEmpty() || r.p("message").isEmpty() || !r.p("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
            return err(422, "Please fill all data");
        byte[] bytes = new byte[8];
        s.random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) token.append(String.format("%02x", b));
        JsonObject t = s.insert("tickets", obj("member_id", 0, "token", token.toString(), "type_id", 0, "title", "Support request from " + r.p("name"),
                "name", r.p("name"), "email", r.p("email"), "message", r.p("message"), "status", "open", "createdAt", LocalDate.now().toString()));
        JsonObject data = ticket(t);
        data.addProperty("token", token.toString());
        return ok("Your ticket was created", "data", data);
    }

    private JsonObject createTicket(Req r) {
        JsonObject m = s.me(r);
        if (s.byId("ticket_types", r.i("type_id")) == null) throw refuse(422, "Please select the ticket type");
        if (r.p("title").isEmpty() || r.p("message").isEmpty()) throw refuse(422, "Please fill all data");
        JsonObject t = s.insert("tickets", obj("member_id", m.get("id"), "type_id", r.i("type_id"), "title", r.p("title"),
                "message", r.p("message"), "certificate_request_id", r.p("certificate_request_id"), "status", "open",
                "createdAt", LocalDate.now().toString()));
        return obj("data", ticket(t), "messages", List.of("Your ticket was created"));
    }

    /** Adds the writer's message to a ticket of the token's member, or to a guest ticket with its own ticket token; answered with the ticket. */
    private JsonObject reply(Req r) {
        JsonObject m = s.member(r);
        JsonObject t = s.byId("tickets", r.i("ticket_id"));
        if (t == null || !(m != null && s(t, "member_id").equals(s(m, "id")) || s(t, "member_id").equals("0") && s(t, "token").equals(r.p("ticket_token"))))
            return err(404, "No ticket of yours has this number");
        if (!t.has("replies")) t.add("replies", new JsonArray());
        t.getAsJsonArray("replies").add(obj("message", r.p("message"), "createdAt", LocalDate.now().toString()));
        return ok(null, "data", ticket(t));
    }
}

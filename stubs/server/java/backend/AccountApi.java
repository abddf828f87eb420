// The stand-in back end for the app's server: start-up, sign-in, account, discount and coin-award calls.
package backend;

import static backend.BackEndServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Routes: languages, index, sentences, auth/*, programs, profile*, settings/update, documents, help,
 *  notifications, account/delete, location/heartbeat, checkpin, checkpin/add, members/validate, coins/add. */
class AccountApi {

    private final BackEndServer s;

    AccountApi(BackEndServer server) {
        s = server;
        s.on("GET", "languages", r -> obj("code", 200, "data", s.db.get("languages")));
        s.on("GET", "index", this::index);
        s.on("GET", "sentences", r -> obj("code", 200, "status", "success", "data", s.sentences(lang(r))));
        s.on("POST", "auth/login", this::login);
        s.on("POST", "auth/social-login", this::socialLogin);
        s.on("POST", "auth/signup", this::signUp);
        s.on("POST", "auth/forgot-password", this::forgotPassword);
        s.on("GET", "auth/check", this::check);
        s.on("POST", "auth/logout", r -> {
            if (r.token != null) s.tokens.remove(r.token.trim());
            return ok("Signed out");
        });
        s.on("GET", "programs", this::programs);
        s.on("GET", "profile", r -> obj("code", 200, "data", profile(s.me(r))));
        s.on("POST", "profile/update", this::updateProfile);
        s.on("POST", "profile/photo", this::updatePhoto);
        s.on("POST", "profile/photo/remove", this::removePhoto);
        s.on("GET", "profile/spouse", r -> {
            JsonObject spouse = s.me(r).getAsJsonObject("spouse");
            return spouse == null ? err(404, "No spouse card on this membership") : ok(null, "data", spouse);
        });
        s.on("POST", "profile/facebook/connect", this::connectFacebook);
        s.on("POST", "settings/update", this::updateSettings);
        s.on("GET", "documents", r -> ok(null, "data", s.db.get("documents")));
        s.on("GET", "help", r -> ok(null, "data", s.db.get("help")));
        s.on("GET", "notifications", this::notifications);
        s.on("POST", "account/delete", r -> {
            JsonObject m = s.me(r);
            if (r.i("id") != m.get("id").getAsInt()) return err(403, "This is not your account");
            s.db.getAsJsonArray("members").remove(m);
            s.tokens.values().removeIf(id -> id == r.i("id"));
            return ok("Your account was deleted");
        });
        s.on("POST", "location/heartbeat", r -> {
            s.me(r).add("location", obj("latitude", r.p("latitude"), "longitude", r.p("longitude"), "at", LocalDate.now().toString()));
            return ok("Location saved");
        });
        s.on("POST", "checkpin", this::checkpin);
        s.on("POST", "checkpin/add", this::addDiscount);
        s.on("POST", "members/validate", this::validateMember);
        s.on("POST", "coins/add", this::addCoins);
    }

    /** The request's language, else the member's, else English. */
    private String lang(Req r) {
        if (!r.p("lang").isEmpty()) return r.p("lang");
        JsonObject m = s.member(r);
        return m == null ? "EN" : s(m, "lang");
    }

    private JsonObject index(Req r) {
        JsonObject m = s.member(r);
        JsonObject app = s.db.getAsJsonObject("app");
        String version = r.p("version");
        String update = older(version, s(app, "minimum_version")) ? "Force Update"
                : older(version, s(app, "latest_version")) ? "Recommend Update" : "No Update";
        JsonObject data = app.deepCopy();
        data.remove("latest_version");
        data.remove("minimum_version");
        return obj("code", 200, "data", with(data, "update_type", update, "authorized", m == null ? "false" : "true",
                "profile", m == null ? null : profile(m), "appLaunchImages", s.db.get("launch_images"),
                "currencies", s.db.get("currencies"), "tours", s.db.get("tours"), "languages", s.db.get("languages"),
                "countries", s.db.get("countries"), "sentences", s.sentences(lang(r))));
    }

    /** Adds the pairs to a copy of the object. */
    private static JsonObject with(JsonObject base, Object... kv) {
        JsonObject o = base.deepCopy();
        for (Map.Entry<String, JsonElement> e : obj(kv).entrySet()) o.add(e.getKey(), e.getValue());
        return o;
    }

    private static boolean older(String version, String than) {
        if (version.isEmpty()) return false;
        String[] a = version.split("\\."), b = than.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i].replaceAll("\\D", "0")) : 0;
            int y = i < b.length ? Integer.parseInt(b[i].replaceAll("\\D", "0")) : 0;
            if (x != y) return x < y;
        }
        return false;
    }

    //---Sign-in----------------------------------------------------------------------------------------

    private JsonObject signedIn(JsonObject m, Req r) {
        if (!r.p("lang").isEmpty()) m.addProperty("lang", r.p("lang"));
        if (!r.p("player_id").isEmpty()) m.addProperty("player_id", r.p("player_id"));
        return obj("success", true, "code", 200, "token", s.login(m),
                "updateProfile", profileComplete(m) < 50 ? "1" : "0", "updatePassword", s(m, "update_password").equals("1") ? "1" : "0");
    }

    private static JsonObject refused(int code, String message) {
        JsonArray errors = new JsonArray();
        errors.add(message);
        return obj("success", false, "code", code, "errors", errors);
    }

    private JsonObject login(Req r) {
        if (r.p("username").isEmpty() || r.p("password").isEmpty()) return refused(422, "Enter your card number and password");
        JsonObject m = s.find("members", "card", r.p("username"));
        if (m == null) m = s.find("members", "username", r.p("username"));
        if (m == null || !s(m, "password").equals(r.p("password"))) return refused(401, "Wrong card number or password");
        return signedIn(m, r);
    }

    /**
     * Finds the member by social id, else by mobile number (and links the social id), else creates a free member.
     * Without a stored or sent mobile number the answer is code 202, which asks the app for one.
     */
    private JsonObject socialLogin(Req r) {
        if (r.p("social_id").isEmpty()) return refused(422, "The social account could not be read");
        JsonObject m = s.find("members", "social_id", r.p("social_id"));
        String mobile = r.p("mobile").replaceFirst("^0+", "");
        if (m == null && !mobile.isEmpty()) {
            for (JsonObject x : s.table("members"))
                if (s(x.getAsJsonObject("profile"), "mobile_number").equals(mobile)) m = x;
            if (m != null && !s(m, "social_id").isEmpty()) return refused(409, "This number is connected to another social account");
        }
        if (m == null && mobile.isEmpty() || m != null && phone(m).isEmpty() && mobile.isEmpty())
            return refused(202, "Please enter your mobile number");
        if (m == null) {
            String[] name = (r.p("name") + " ").split(" ", 2);
            m = newMember(name[0], name[1].trim(), r.p("email"), "", r.p("mobile_country_code"), mobile, r.p("country_id"));
        }
        m.addProperty("social_id", r.p("social_id"));
        if (phone(m).isEmpty()) {
            m.getAsJsonObject("profile").addProperty("mobile_country_code", r.p("mobile_country_code"));
            m.getAsJsonObject("profile").addProperty("mobile_number", mobile);
        }
        return signedIn(m, r);
    }

    private JsonObject signUp(Req r) {
        for (String field : new String[]{"first_name", "last_name", "email", "password", "mobile"})
            if (r.p(field).isEmpty()) return refused(422, "Please fill in " + field.replace('_', ' '));
        if (!r.p("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return refused(422, "The email address is not valid");
        if (r.p("password").length() < 6) return refused(422, "The password needs at least 6 characters");
        for (JsonObject x : s.table("members"))
            if (s(x.getAsJsonObject("profile"), "email").equalsIgnoreCase(r.p("email")))
                return refused(409, "This email address is already registered");
        return signedIn(newMember(r.p("first_name"), r.p("last_name"), r.p("email"), r.p("password"),
                r.p("mobile_country_code"), r.p("mobile").replaceFirst("^0+", ""), r.p("country_id")), r);
    }

    /** A member with a new card number and the free membership of the first program. */
    private JsonObject newMember(String first, String last, String email, String password, String code, String mobile, String country) {
        int card = 100000;
        for (JsonObject x : s.table("members")) card = Math.max(card, Integer.parseInt(s(x, "card").replaceAll("\\D", "")));
        JsonObject free = null;
        for (JsonObject kind : s.table("memberships")) if (kind.has("free") && free == null) free = kind;
        JsonObject m = s.insert("members", obj("card", "" + (card + 1), "password", password, "lang", "EN",
                "currency", "AED", "points", 0, "coins", 0, "discount", 0,
                "profile", obj("first_name", first, "last_name", last, "email", email,
                        "mobile_country_code", code, "mobile_number", mobile, "country_id", country)));
        JsonArray subs = new JsonArray();
        subs.add(obj("id", m.get("id").getAsInt() * 10 + 1, "type", free.get("id").getAsInt(), "expiry_date", ""));
        m.add("memberships", subs);
        m.addProperty("qrcode", "EC" + s(m, "card"));
        return m;
    }

    private static String phone(JsonObject m) {
        return s(m.getAsJsonObject("profile"), "mobile_number");
    }

    private JsonObject forgotPassword(Req r) {
        JsonObject m = s.find("members", "card", r.p("username"));
        if (m == null) for (JsonObject x : s.table("members"))
            if (!r.p("username").isEmpty() && s(x.getAsJsonObject("profile"), "email").equalsIgnoreCase(r.p("username"))) m = x;
        if (m == null) return refused(404, "No member has this card number or email");
        m.addProperty("update_password", "1");
        String email = s(m.getAsJsonObject("profile"), "email");
        return obj("code", 200, "message", "Reset instructions were sent to " + email.replaceAll("(?<=.).(?=[^@]*@)", "*"));
    }

    private JsonObject check(Req r) {
        JsonObject m = s.member(r);
        if (m == null) return obj("code", 401, "success", false);
        JsonObject p = m.getAsJsonObject("profile");
        JsonObject awards = s.db.getAsJsonObject("awards");
        JsonObject flags = m.has("flags") ? m.getAsJsonObject("flags") : new JsonObject();
        List<JsonObject> subs = s.subscriptions(m);
        JsonArray names = new JsonArray();
        for (JsonObject sub : subs) names.add(s(sub, "name"));
        int unread = 0;
        for (JsonObject n : m.has("notifications") ? asObjects(m.getAsJsonArray("notifications")) : new ArrayList<JsonObject>())
            if (!n.get("read").getAsBoolean()) unread++;
        return obj("code", 200, "success", true, "data", obj("member", obj("id", m.get("id"),
                "first_name", s(p, "first_name"), "last_name", s(p, "last_name"), "email", s(p, "email"),
                "mobile", phone(m).isEmpty() ? "" : s(p, "mobile_country_code") + phone(m), "photo", s(m, "photo"),
                "card", s(m, "card"), "qrcode", s(m, "qrcode"), "expiry_date", subs.isEmpty() ? "" : s(subs.get(0), "expiry_date"),
                "membership_type", s.membershipType(m), "currency", s(m, "currency"), "points", s(m, "points"),
                "coins", s(m, "coins"), "discount", s(m, "discount"), "vouchers", "" + VouchersApi.available(s, m).size(),
                "facebook_connect", s(m, "social_id").isEmpty() ? "0" : "1",
                "facebook_invite", flag(flags, "facebook_invite"), "refer_friend", flag(flags, "refer_friend"),
                "share_contacts", flag(flags, "share_contacts"), "rate_points", s(awards, "rate"),
                "invite_points", s(awards, "facebook-invite"), "feacbook_points", s(awards, "facebook_connect"),
                "share_points", s(awards, "share_contacts"), "refer_points", s(awards, "refer-friend"),
                "unread_notifications_count", unread, "membership", names)));
    }

    /**
     * The member's notifications, newest first. dataObject is what the notification points to: the row of its
     * "item" ("hotels/1": Hotel, Outlet, Event, Hot Deal, Voucher), or the URL of its "link" (External Link).
     */
    private JsonObject notifications(Req r) {
        JsonObject m = s.me(r);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : m.has("notifications") ? asObjects(m.getAsJsonArray("notifications")) : new ArrayList<JsonObject>()) {
            String[] item = s(n, "item").split("/");
            JsonObject target = item.length == 2 ? s.byId(item[0], Integer.parseInt(item[1])) : null;
            list.add(obj("id", n.get("id"), "title", s(n, "title"), "body", s(n, "body"), "date", s(n, "date"), "photo", s(n, "photo"),
                    "type", s(n, "type"), "read", n.get("read"), "dataObject", target != null ? target : n.get("link")));
        }
        list.sort((a, b) -> s(b, "date").compareTo(s(a, "date")));
        return obj("success", true, "data", arr(list));
    }

    private static String flag(JsonObject flags, String name) {
        return s(flags, name).equals("1") ? "1" : "0";
    }

    //---Account----------------------------------------------------------------------------------------

    /**
     * The member's memberships (card images, expiry) and the programs they belong to, with their countries. An unknown
     * token gets empty lists (code 401), since the caller reads the body whatever the status.
     */
    private JsonObject programs(Req r) {
        JsonObject m = s.member(r);
        JsonArray memberships = new JsonArray();
        JsonArray programs = new JsonArray();
        if (m == null) return obj("code", 401, "data", obj("membership", memberships, "programs", programs));
        List<String> seen = new ArrayList<>();
        for (JsonObject sub : s.subscriptions(m)) {
            memberships.add(obj("id", sub.get("id"), "name", s(sub, "name"), "card_1", s(sub, "card_1"),
                    "card_2", s(sub, "card_2"), "card_3", s(sub, "card_3"), "card_4", s(sub, "card_4"), "expiry_date", s(sub, "expiry_date")));
            if (!seen.contains(s(sub, "program_id"))) {
                seen.add(s(sub, "program_id"));
                JsonObject program = s.byId("programs", sub.get("program_id").getAsInt());
                programs.add(obj("id", program.get("id"), "name", s(program, "name"), "countries", program.get("countries")));
            }
        }
        return obj("code", 200, "data", obj("membership", memberships, "programs", programs));
    }

    private int profileComplete(JsonObject m) {
        int filled = 0, total = 0;
        for (String f : new String[]{"first_name", "last_name", "email", "dob", "gender", "nationality", "mobile_number", "country", "city"}) {
            total++;
            if (!s(m.getAsJsonObject("profile"), f).isEmpty()) filled++;
        }
        return filled * 100 / total;
    }

    private JsonObject profile(JsonObject m) {
        JsonObject member = m.getAsJsonObject("profile").deepCopy();
        member.add("id", m.get("id"));
        member.addProperty("points", s(m, "points"));
        member.addProperty("photo", s(m, "photo"));
        member.addProperty("profile_complete", profileComplete(m));
        JsonObject chosen = m.has("preferences") ? m.getAsJsonObject("preferences") : new JsonObject();
        return obj("member", member, "countries", s.db.get("countries"), "cities", s.db.get("cities"),
                "preferences", withValues("preferences", chosen), "moreinfo", withValues("moreinfo", chosen));
    }

    private JsonArray withValues(String table, JsonObject chosen) {
        JsonArray list = new JsonArray();
        for (JsonObject pref : s.table(table)) {
            JsonObject copy = pref.deepCopy();
            copy.addProperty("member_value", s(chosen, s(pref, "id")));
            list.add(copy);
        }
        return list;
    }

    /** Body: lang, profile {field: value} (a password change sends old_password, password, password_confirmation),
     *  preferences and moreinfo [{id, value}]. */
    private JsonObject updateProfile(Req r) {
        JsonObject m = s.me(r);
        JsonObject fields = r.body.has("profile") ? r.body.getAsJsonObject("profile") : new JsonObject();
        JsonObject p = m.getAsJsonObject("profile");
        if (fields.has("password")) {
            // A member asked to update the password (forgot-password) sets a new one without the old.
            if (!s(fields, "old_password").equals(s(m, "password")) && !s(m, "password").isEmpty() && !s(m, "update_password").equals("1"))
                return err(422, "The current password is wrong");
            if (s(fields, "password").length() < 6) return err(422, "The password needs at least 6 characters");
            if (fields.has("password_confirmation") && !s(fields, "password").equals(s(fields, "password_confirmation")))
                return err(422, "The passwords do not match");
            m.addProperty("password", s(fields, "password"));
            m.remove("update_password");
        }
        if (fields.has("email") && !s(fields, "email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
            return err(422, "The email address is not valid");
        if (fields.has("first_name") && s(fields, "first_name").isEmpty()) return err(422, "Please fill in first name");
        for (Map.Entry<String, JsonElement> e : fields.entrySet())
            if (!e.getKey().contains("password") && !e.getValue().isJsonNull()) p.addProperty(e.getKey(), e.getValue().getAsString());
        if (!m.has("preferences")) m.add("preferences", new JsonObject());
        for (String list : new String[]{"preferences", "moreinfo"})
            if (r.body.has(list)) for (JsonElement v : r.body.getAsJsonArray(list))
                m.getAsJsonObject("preferences").addProperty(s(v.getAsJsonObject(), "id"), s(v.getAsJsonObject(), "value"));
        return ok("Your profile was updated");
    }

    private JsonObject updatePhoto(Req r) {
        JsonObject m = s.me(r);
        byte[] photo = r.uploads.get("photo");
        if (photo == null || photo.length == 0) return err(422, "Please choose a photo");
        String name = "photo-" + m.get("id") + "-" + System.currentTimeMillis() % 100000 + ".jpg";
        s.files.put(name, photo);
        m.addProperty("photo", "files/" + name);
        return ok("Your photo was updated");
    }

    private JsonObject removePhoto(Req r) {
        JsonObject m = s.me(r);
        if (s(m, "photo").isEmpty()) return err(404, "You have no photo to remove");
        m.addProperty("photo", "");
        return ok("Your photo was removed");
    }

    private JsonObject connectFacebook(Req r) {
        JsonObject m = s.me(r);
        JsonObject other = s.find("members", "social_id", r.p("facebook_id"));
        if (r.p("facebook_id").isEmpty()) return refused(422, "The Facebook account could not be read");
        if (other != null && other != m) return refused(409, "This Facebook account is connected to another member");
        m.addProperty("social_id", r.p("facebook_id"));
        if (!"1".equals(s(m, "facebook_connected_award"))) {
            add(m, "coins", d(s.db.getAsJsonObject("awards"), "facebook_connect"));
            m.addProperty("facebook_connected_award", "1");
        }
        return obj("success", true, "code", 200);
    }

    private JsonObject updateSettings(Req r) {
        JsonObject m = s.me(r);
        if (!r.p("lang").isEmpty()) {
            if (s.find("languages", "code", r.p("lang")) == null) return err(422, "Unknown language");
            m.addProperty("lang", r.p("lang").toUpperCase());
        }
        if (!r.p("currency").isEmpty()) {
            if (s.find("currencies", "name", r.p("currency")) == null) return err(422, "Unknown currency");
            m.addProperty("currency", r.p("currency").toUpperCase());
        }
        return ok("Settings saved");
    }

    //---Discounts and coins----------------------------------------------------------------------------

    /** The hotel or outlet whose pin this is. */
    private JsonObject venueOfPin(String pin) {
        for (String table : new String[]{"hotels", "outlets"}) {
            JsonObject v = pin.isEmpty() ? null : s.find(table, "pincode", pin);
            if (v != null) return v;
        }
        return null;
    }

    private JsonObject checkpin(Req r) {
        s.me(r);
        JsonObject venue = venueOfPin(r.p("pincode"));
        if (venue == null) return err(404, "This code does not belong to any venue");
        JsonArray currencies = new JsonArray();
        int id = 1;
        for (JsonObject c : s.table("currencies")) currencies.add(obj("id", id++, "name", s(c, "name")));
        JsonObject named = obj("id", venue.get("id"), "name", s(venue, "name"), "benefits", venue.get("benefits"));
        return obj("code", 200, "data", obj(s.find("hotels", "pincode", r.p("pincode")) == venue ? "hotel" : "outlet", named,
                "currency", currencies));
    }

    /**
     * Records a discount at the venue named by outlet_id / hotel_id (its pin must match): the member (of membership_id
     * when another member's card was scanned) earns points on the paid amount and the saving is added to the discount
     * total. The answer's data (a refusal's too) carries the signed-in member's points and discount, which the app
     * stores as its own.
     */
    private JsonObject addDiscount(Req r) {
        JsonObject staff = s.me(r);
        JsonObject m = r.p("membership_id").isEmpty() ? staff : s.memberOfSubscription(r.p("membership_id"));
        if (m == null) m = staff;
        JsonObject venue = !r.p("outlet_id").isEmpty() ? s.byId("outlets", r.i("outlet_id")) : s.byId("hotels", r.i("hotel_id"));
        JsonObject data = obj("points", s(staff, "points"), "discount", s(staff, "discount"), "member_id", s(m, "id"));
        String problem = venue == null ? "Please choose the venue first"
                : !s(venue, "pincode").equals(r.p("pincode")) ? "The venue code is wrong"
                : !s.membershipType(m).equals("paid") ? "Discounts need a running paid membership"
                : num(r.p, "paid_amount") <= 0 ? "Please enter the paid amount" : null;
        if (problem != null) return with(err(422, problem), "data", data);
        double paid = num(r.p, "paid_amount");
        double percent = d(venue, "discount_percent");
        double original = num(r.p, "original_amount") > paid ? num(r.p, "original_amount") : paid * 100 / (100 - percent);
        double saved = Math.round((original - paid) * 100) / 100.0;
        int points = (int) Math.floor(paid * d(s.db.getAsJsonObject("awards"), "points_per_currency_unit"));
        add(m, "points", points);
        add(m, "discount", saved);
        s.insert("discounts", obj("member_id", m.get("id"), "venue", s(venue, "name"), "paid", paid,
                "saved", saved, "currency", r.p("currency"), "check_number", r.p("check_number"), "cover", r.p("cover"),
                "invoice", r.uploads.containsKey("invoice"), "date", LocalDate.now().toString()));
        data = obj("points", s(staff, "points"), "discount", s(staff, "discount"), "member_id", s(m, "id"),
                "message", "You saved " + money(saved) + " " + r.p("currency") + " and earned " + points + " points",
                "story", "I just saved " + money(saved) + " " + r.p("currency") + " at " + s(venue, "name") + " with my club card!");
        return ok("Discount recorded", "data", data);
    }


    /** The member behind a scanned or typed card number / QR code, and the membership a discount is filed under. */
    private JsonObject validateMember(Req r) {
        s.me(r);
        JsonObject m = s.find("members", "card", r.p("code"));
        if (m == null) m = s.find("members", "qrcode", r.p("code"));
        if (m == null) return err(404, "No member has this code");
        if (!s.membershipType(m).equals("paid")) return err(403, "This member has no running paid membership");
        JsonObject sub = null;
        for (JsonObject x : s.subscriptions(m)) if (sub == null && !x.has("free")) sub = x;
        JsonObject p = m.getAsJsonObject("profile");
        return obj("code", 200, "membership_id", s(sub, "id"), "member_name", s(p, "first_name") + " " + s(p, "last_name"));
    }

    /** Awards the coins of an action; invites, contact sharing and referrals are paid once. */
    private JsonObject addCoins(Req r) {
        JsonObject m = s.me(r);
        String type = r.p("type");
        JsonObject awards = s.db.getAsJsonObject("awards");
        if (type.isEmpty() || !awards.has(type) || type.equals("rate")) throw refuse(422, "Unknown action");
        if (!m.has("flags")) m.add("flags", new JsonObject());
        String flag = type.replace('-', '_');
        JsonObject data = obj("coins", s(m, "coins"));
        if (!type.equals("story") && flag(m.getAsJsonObject("flags"), flag).equals("1"))
            return with(err(409, "These coins were already awarded"), "data", data);
        m.getAsJsonObject("flags").addProperty(flag, "1");
        add(m, "coins", d(awards, type));
        return ok("You earned " + s(awards, type) + " coins", "data", obj("coins", s(m, "coins")));
    }
}

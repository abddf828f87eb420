// The stand-in back end for the app's server: store, coins packages, payments and the Noon order call.
package backend;

import static backend.BackEndServer.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Base64;
import java.util.List;

/**
 * Routes store/*, coins, coins/buy and noon/order. A buy call opens a transaction: when the member asks for points,
 * paid with them (its confirm call then completes it), or, when they fall short, with all of them and the rest by
 * card; the card part no gateway here ever confirms, so it stays unpaid. Noon orders are initiated and never paid.
 */
class StoreApi {

    private static final String[] TABLES = {"store_elite", "store_coins", "store_gifts"};
    private final BackEndServer s;

    StoreApi(BackEndServer server) {
        s = server;
        s.on("GET", "store/list", this::storeList);
        s.on("POST", "store/programs", r -> {
            JsonArray programs = new JsonArray();
            for (JsonObject p : s.table("programs")) {
                JsonArray onSale = arr(s.where("memberships", k -> s(k, "program_id").equals(s(p, "id")) && !k.has("free")));
                programs.add(obj("id", p.get("id"), "name", s(p, "name"), "image", s(p, "image"), "memberships", onSale));
            }
            return obj("data", programs);
        });
        s.on("GET", "coins", r -> obj("data", s.db.get("coins_packages")));
        s.on("POST", "coins/buy", r -> {
            s.me(r);
            if (s.byId("coins_packages", r.i("coins_id")) == null) throw refuse(404, "No such coins package");
            return obj("successful", true, "processSuccessful", false, "messages", List.of("The purchase could not be verified"));
        });
        s.on("POST", "store/wishlist/add", r -> wish(r, true));
        s.on("POST", "store/wishlist/delete", r -> wish(r, false));
        s.on("POST", "store/elite/buy", r -> buy(r, "elite"));
        s.on("POST", "store/coins/buy", r -> buy(r, "coins"));
        s.on("POST", "store/gifts/buy", r -> buy(r, "gifts"));
        s.on("POST", "store/hotel-vouchers/buy", r -> buy(r, "hotel-vouchers"));
        for (String kind : new String[]{"elite", "coins", "gifts", "vouchers"})
            s.on("POST", "store/" + kind + "/confirm", r -> confirm(r, kind.equals("vouchers") ? "hotel-vouchers" : kind));
        s.on("GET", "store/transactions/status", r -> {
            JsonObject tx = transaction(s.me(r), r.p("id"));
            String status = tx == null ? "failed" : s(tx, "status").equals("success") ? "success" : d(tx, "cash") > 0 ? "failed" : "pending";
            return obj("status", status, "errors", status.equals("success") ? null : "The payment was not received");
        });
        s.on("POST", "store/membership/add", r -> {
            JsonObject tx = transaction(s.me(r), r.p("merchant_extra1"));
            if (tx == null || !s(tx, "status").equals("success") || !s(tx, "kind").equals("elite"))
                return obj("success", false, "code", 402, "messages", List.of("The payment was not received"));
            return ok("Your membership is active");
        });
        s.on("POST", "noon/order", this::noonOrder);
    }

    private JsonObject storeList(Req r) {
        JsonObject m = s.member(r);
        String country = r.p("country_id");
        JsonArray sections = new JsonArray();
        for (JsonObject section : s.table("store_sections")) {
            JsonObject o = section.deepCopy();
            String type = s(section, "type");
            if (type.equals("ELITESTORE")) o.add("memberships", items("store_elite", m, country, null));
            if (type.equals("COINSSTORE")) {
                o.add("coins", items("store_coins", m, country, false));
                o.add("bestCoins", items("store_coins", m, country, true));
            }
            if (type.equals("GIFTSSTORE")) o.add("gifts", items("store_gifts", m, country, null));
            sections.add(o);
        }
        return obj("data", sections, "storeCountries", s.db.get("store_countries"));
    }

    /** A store table's items of the country (or of every country), with the member's wish-list marks. */
    private JsonArray items(String table, JsonObject m, String country, Boolean best) {
        List<String> wishes = m == null ? List.of() : values(m, "wishlist");
        JsonArray list = new JsonArray();
        for (JsonObject item : s.table(table)) {
            if (!country.isEmpty() && item.has("country_id") && !s(item, "country_id").equals(country)) continue;
            if (best != null && best != item.has("best")) continue;
            JsonObject o = item.deepCopy();
            o.addProperty("wishlist", wishes.contains(s(item, "type").toLowerCase() + ":" + id(item)));
            list.add(o);
        }
        return list;
    }

    private static String id(JsonObject item) {
        return item.has("packageId") ? s(item, "packageId") : s(item, "id");
    }

    private JsonObject storeItem(String table, String type, String id) {
        for (String t : TABLES)
            for (JsonObject item : s.table(t))
                if ((table == null || table.equals(t)) && (type == null || s(item, "type").equalsIgnoreCase(type)) && id(item).equals(id)) return item;
        return null;
    }

    /** The item of a buy / confirm kind (elite, coins, gifts, hotel-vouchers). */
    private JsonObject storeItem(String kind, String id) {
        return storeItem(kind.equals("elite") ? "store_elite" : kind.equals("coins") ? "store_coins" : "store_gifts",
                kind.equals("hotel-vouchers") ? "HOTELVOUCHERS" : null, id);
    }

    private JsonObject wish(Req r, boolean add) {
        JsonObject m = s.me(r);
        if (storeItem(null, r.p("type"), r.p("id")) == null) throw refuse(404, "No such store item");
        if (!m.has("wishlist")) m.add("wishlist", new JsonArray());
        JsonArray list = m.getAsJsonArray("wishlist");
        JsonElement key = new com.google.gson.JsonPrimitive(r.p("type").toLowerCase() + ":" + r.p("id"));
        list.remove(key);
        if (add) list.add(key);
        return ok(add ? "Added to your wish list" : "Removed from your wish list");
    }

    /** Prices the item (with VAT, without VAT, in points) and opens its transaction; with use_points the member's
     *  points pay their share of the price (all of it when they suffice) and the card the rest. */
    private JsonObject buy(Req r, String kind) {
        JsonObject m = s.me(r);
        String id = kind.equals("elite") ? r.p("package_id") : r.p("id");
        JsonObject item = storeItem(kind, id);
        if (item == null || kind.equals("gifts") && s(item, "type").equals("HOTELVOUCHERS")) throw refuse(404, "No such store item");
        double total, net, points;
        JsonObject grant = obj("duration", "");
        if (kind.equals("elite")) {
            JsonObject price = null, plain = null;
            for (JsonElement p : item.getAsJsonArray("price")) if (s(p.getAsJsonObject(), "durationPackageId").equals(r.p("duration_package_id"))) price = p.getAsJsonObject();
            for (JsonElement p : item.getAsJsonArray("priceWithoutVat")) if (s(p.getAsJsonObject(), "durationPackageId").equals(r.p("duration_package_id"))) plain = p.getAsJsonObject();
            if (price == null || plain == null) throw refuse(422, "Please choose a duration");
            total = d(price, "price");
            net = d(plain, "price");
            points = d(price, "priceInPoints");
            grant = obj("membership", item.getAsJsonObject("membership").get("id"), "period", d(price, "durationPeriod"), "unit", s(price, "durationType"));
        } else if (kind.equals("coins")) {
            total = d(item.getAsJsonObject("priceWithVat"), "price");
            net = d(item.getAsJsonObject("priceWithoutVat"), "price");
            points = d(item.getAsJsonObject("priceWithVat"), "priceInPoints");
        } else {
            String type = s(item, "priceType");
            JsonObject fixed = item.getAsJsonObject("fixedPriceWithVat");
            total = type.equalsIgnoreCase("Fixed") ? d(fixed, "price") : num(r.p, "price");
            boolean allowed = type.equalsIgnoreCase("Fixed");
            if (type.equalsIgnoreCase("Range")) allowed = total >= d(item.getAsJsonObject("rangePrice"), "minValue") && total <= d(item.getAsJsonObject("rangePrice"), "maxValue");
            // the app sends the chosen price as it shows it, without VAT; the total is that price with VAT
            JsonArray plain = item.getAsJsonArray("multiplePriceWithoutVat");
            if (type.equalsIgnoreCase("Multiple")) for (int i = 0; i < plain.size(); i++)
                if (!allowed && d(plain.get(i).getAsJsonObject(), "price") == total) {
                    total = d(item.getAsJsonArray("multiplePriceWithVat").get(i).getAsJsonObject(), "price");
                    allowed = true;
                }
            if (!allowed || total <= 0) throw refuse(422, "Please choose one of the prices");
            net = Math.round(total / 1.05 * 100) / 100.0;
            points = Math.ceil(total * d(item, "currencyPointsRate"));
        }
        double used = r.p("use_points").equals("1") && points > 0 ? Math.min(points, d(m, "points")) : 0;
        boolean byPoints = used > 0 && used >= points;
        double cash = Math.round(total * (1 - used / Math.max(points, 1)) * 100) / 100.0;
        JsonObject tx = s.insert("transactions", obj("member_id", m.get("id"), "kind", kind, "item", id(item), "grant", grant,
                "cash", cash, "points", used, "status", "pending"));
        String currency = s(item, "currency").isEmpty() ? "AED" : s(item, "currency");
        String ref = s(tx, "id");
        return obj("is_production", false, "payfort", !byPoints, "ngeniusCode", byPoints ? null : "NG-" + ref,
                "apiUrl", byPoints ? null : r.base + "ngenius/orders/" + ref, "sdk_token", byPoints ? null : "sdk-" + ref,
                "formData", obj("merchant_reference", "EC-" + ref, "amount", "" + Math.round(cash * 100), "currency", currency,
                        "customer_email", s(m.getAsJsonObject("profile"), "email"), "language", s(m, "lang").toLowerCase(), "merchant_extra1", ref),
                "paymentDetails", obj("transaction_id", ref, "priceWithoutVat", money(net), "totalPrice", money(total),
                        "cashPaid", money(cash), "pointsPaid", "" + (long) used));
    }


    private JsonObject transaction(JsonObject m, String id) {
        JsonObject tx = s.find("transactions", "id", id);
        return tx != null && s(tx, "member_id").equals(s(m, "id")) ? tx : null;
    }

    /** Completes a points transaction: takes the points and hands over the item. A card one was never paid. */
    private JsonObject confirm(Req r, String kind) {
        JsonObject m = s.me(r);
        JsonObject tx = transaction(m, r.p("transaction_id"));
        if (tx == null || !s(tx, "kind").equals(kind)) return failed("No such purchase");
        if (s(tx, "status").equals("success")) return failed("This purchase is already complete");
        if (d(tx, "cash") > 0) return failed("The card payment was not received");
        if (d(m, "points") < d(tx, "points")) return failed("You do not have enough points");
        add(m, "points", -d(tx, "points"));
        JsonObject item = storeItem(kind, s(tx, "item"));
        if (kind.equals("coins")) add(m, "coins", d(item, "coins"));
        if (kind.equals("gifts")) {
            if (!m.has("gifts")) m.add("gifts", new JsonArray());
            m.getAsJsonArray("gifts").add(obj("item", s(tx, "item"), "date", LocalDate.now().toString()));
        }
        if (kind.equals("hotel-vouchers")) {
            if (!m.has("certificates")) m.add("certificates", new JsonArray());
            m.getAsJsonArray("certificates").add(item.get("certificate_id"));
        }
        if (kind.equals("elite")) extend(m, tx.getAsJsonObject("grant"));
        tx.addProperty("status", "success");
        return obj("code", 200, "messages", List.of("Thank you for your purchase"));
    }

    private static JsonObject failed(String message) {
        return obj("code", 402, "errors", List.of(message), "messages", List.of(message));
    }

    /** Adds the bought period to the member's subscription of that membership (a new one replaces the free one). */
    private void extend(JsonObject m, JsonObject grant) {
        JsonArray subs = m.getAsJsonArray("memberships");
        JsonObject sub = null;
        for (JsonElement e : subs) if (s(e.getAsJsonObject(), "type").equals(s(grant, "membership"))) sub = e.getAsJsonObject();
        if (sub == null) {
            for (int i = subs.size() - 1; i >= 0; i--)
                if (s.byId("memberships", subs.get(i).getAsJsonObject().get("type").getAsInt()).has("free")) subs.remove(i);
            sub = obj("id", m.get("id").getAsInt() * 10 + subs.size() + 1, "type", grant.get("membership"), "expiry_date", "");
            subs.add(sub);
        }
        LocalDate from = date(s(sub, "expiry_date"));
        if (from == null || from.isBefore(LocalDate.now())) from = LocalDate.now();
        int period = (int) d(grant, "period");
        sub.addProperty("expiry_date", (s(grant, "unit").equalsIgnoreCase("monthly") ? from.plusMonths(period) : from.plusYears(period)).format(DMY));
    }

    /** Noon's INITIATE: checks the key header and the order, and records the order, which stays unpaid. */
    private JsonObject noonOrder(Req r) {
        String auth = r.token == null ? "" : r.token.trim();
        String key = "";
        try {
            key = new String(Base64.getDecoder().decode(auth.replaceFirst("^KEY_(TEST|LIVE) ", "")), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException ignored) {
        }
        if (!auth.matches("KEY_(TEST|LIVE) .+") || !key.matches("[^.:]+\\.[^.:]+:.+"))
            throw new Refusal(401, obj("resultCode", 401, "message", "Invalid authorization header"));
        JsonObject order = r.body.has("order") ? r.body.getAsJsonObject("order") : new JsonObject();
        if (!r.p("apiOperation").equals("INITIATE") || d(order, "amount") <= 0 || s(order, "currency").isEmpty() || s(order, "name").isEmpty())
            throw new Refusal(400, obj("resultCode", 19001, "message", "Invalid order"));
        JsonObject saved = s.insert("noon_orders", obj("status", "INITIATED", "amount", d(order, "amount"), "currency", s(order, "currency"),
                "name", s(order, "name"), "category", s(order, "category"), "channel", s(order, "channel"), "totalCapturedAmount", 0));
        return obj("resultCode", 0, "message", "Processed successfully", "result", obj("order", saved,
                "checkoutData", obj("postUrl", r.base + "noon/checkout/" + s(saved, "id"))));
    }
}

// The stand-in back end for the app's server: a JDK HttpServer answering ApiService and NoonService from in-memory state.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Serves http://127.0.0.1:PORT/api/... (ApiService), /noon/... (NoonService) and /files/... (documents, images and
 * uploaded photos). The state is one JSON tree loaded from data.json (the system property backend.data, else
 * stubs/server/data.json); tokens handed out at login map to member ids. The API groups register their routes in
 * the constructor. A handled failure is answered in the body (code / success / messages / errors) with HTTP 200,
 * except where the callers only read the HTTP status, and for an unknown token on a member's call (HTTP 401), where a
 * Refusal carries the status.
 */
public class BackEndServer {

    public static final int PORT = 8089;
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    private static BackEndServer running;

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A refused request: the HTTP status and the error body. */
    static class Refusal extends RuntimeException {
        final int status;
        final JsonObject body;

        Refusal(int status, JsonObject body) {
            super(body.toString());
            this.status = status;
            this.body = body;
        }
    }

    /** A request: its parameters (query, form fields, multipart parts and the top-level JSON fields in one map). */
    static class Req {
        String method, path, token, base;
        final Map<String, String> p = new HashMap<>();
        final Map<String, byte[]> uploads = new HashMap<>();
        JsonObject body = new JsonObject();

        String p(String key) {
            String v = p.get(key);
            return v == null ? "" : v.trim();
        }

        int i(String key) {
            try {
                return (int) Double.parseDouble(p(key));
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    final Map<String, Handler> routes = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final SecureRandom random = new SecureRandom();
    JsonObject db;

    /** Starts the server on the port given, else on the port of the app's api_base_url setting (res/values/config.xml). */
    public static void main(String[] args) throws IOException {
        int port = PORT;
        try {
            Matcher m = Pattern.compile("api_base_url[^>]*>https?://[^:/<]+:(\\d+)")
                    .matcher(new String(Files.readAllBytes(Paths.get("src/main/res/values/config.xml")), StandardCharsets.UTF_8));
            if (m.find()) port = Integer.parseInt(m.group(1));
        } catch (IOException ignored) {
        }
        if (args.length > 0) port = Integer.parseInt(args[0]);
        start(port);
        System.out.println("Back end on http://127.0.0.1:" + port + "/api/ (data: " + dataFile().toAbsolutePath() + ")");
    }

    /**
     * Starts the server of this JVM on the port, once; a later start (such as from another Robolectric sandbox, where
     * this class is loaded again) takes the port over, through a holder kept in the JVM-wide system properties.
     */
    @SuppressWarnings("unchecked")
    public static synchronized BackEndServer start(int port) throws IOException {
        if (running == null) {
            BackEndServer server = new BackEndServer();
            AtomicReference<HttpHandler> current = (AtomicReference<HttpHandler>) System.getProperties()
                    .computeIfAbsent("backend.server." + port, k -> new AtomicReference<HttpHandler>());
            synchronized (current) {
                if (current.get() == null) {
                    HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 50);
                    http.createContext("/", ex -> current.get().handle(ex));
                    http.setExecutor(Executors.newFixedThreadPool(4));
                    http.start();
                }
                current.set(server::exchange);
            }
            running = server;
        }
        return running;
    }

    BackEndServer() throws IOException {
        reset();
        new AccountApi(this);
        new ListingsApi(this);
        new VouchersApi(this);
        new StoreApi(this);
    }

    static Path dataFile() {
        return Paths.get(System.getProperty("backend.data", "stubs/server/data.json"));
    }

    /** Back to the data file's state: no tokens, no uploads. */
    public synchronized void reset() throws IOException {
        db = JsonParser.parseString(new String(Files.readAllBytes(dataFile()), StandardCharsets.UTF_8)).getAsJsonObject();
        tokens.clear();
        files.clear();
    }

    void on(String method, String path, Handler handler) {
        routes.put(method + " " + path, handler);
    }

    //---HTTP-----------------------------------------------------------------------------------------

    private void exchange(HttpExchange ex) throws IOException {
        int status = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            Req r = read(ex);
            Handler h = r.path.startsWith("files/") ? q -> file(q.path.substring(6)) : routes.get(r.method + " " + r.path);
            if (h == null) throw new Refusal(404, err(404, "No such call: " + r.method + " " + r.path));
            Object result;
            synchronized (this) {
                result = h.handle(r);
            }
            if (result instanceof byte[]) {
                out = (byte[]) result;
                type = r.path.endsWith(".pdf") ? "application/pdf" : r.path.endsWith(".png") ? "image/png" : "image/jpeg";
            } else {
                out = json((JsonElement) result, r.base);
            }
        } catch (Refusal e) {
            status = e.status;
            out = json(e.body, "");
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = json(err(500, "Server error: " + e), "");
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** JSON of the answer; data paths "files/..." become absolute URLs of this server. */
    private static byte[] json(JsonElement e, String base) {
        return GSON.toJson(e).replace("\"files/", "\"" + base + "files/").getBytes(StandardCharsets.UTF_8);
    }

    private static Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        r.path = path.replaceFirst("^/(api/)?", "");
        r.base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
        r.token = ex.getRequestHeaders().getFirst("Authorization");
        form(ex.getRequestURI().getRawQuery(), r.p);
        byte[] body = ex.getRequestBody().readAllBytes();
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (ct.startsWith("application/x-www-form-urlencoded")) {
            form(new String(body, StandardCharsets.UTF_8), r.p);
        } else if (ct.startsWith("multipart/")) {
            multipart(body, ct.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1"), r);
        } else if (body.length > 0 && ct.contains("json")) {
            JsonElement tree = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (tree.isJsonObject()) {
                r.body = tree.getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : r.body.entrySet())
                    if (e.getValue().isJsonPrimitive()) r.p.put(e.getKey(), e.getValue().getAsString());
            }
        }
        return r;
    }

    private static void form(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static void multipart(byte[] body, String boundary, Req r) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        Pattern name = Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?");
        for (String part : all.split("--" + Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            Matcher m = name.matcher(part.substring(0, head));
            if (!m.find()) continue;
            String content = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (m.group(3) != null) r.uploads.put(m.group(1), bytes);
            else r.p.put(m.group(1), new String(bytes, StandardCharsets.UTF_8));
        }
    }

    //---Files: uploads, else a generated one-page PDF or a plain image named by the path------------------

    byte[] file(String name) throws IOException {
        if (files.containsKey(name)) return files.get(name);
        if (name.endsWith(".pdf")) return pdf(name.replace(".pdf", "").replace('-', ' '));
        if (!name.matches("[\\w-]+\\.(png|jpg)")) throw new Refusal(404, err(404, "No such file"));
        BufferedImage image = new BufferedImage(96, 64, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.8f);
        for (int x = 0; x < 96; x++) for (int y = 0; y < 64; y++) image.setRGB(x, y, color.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** A valid one-page PDF showing the title (cross-reference offsets counted as it is written). */
    static byte[] pdf(String title) {
        String text = "BT /F1 24 Tf 72 720 Td (" + title.replaceAll("[()\\\\]", "") + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) pdf.append(String.format("%010d 00000 n \n", offset));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    //---JSON and state helpers------------------------------------------------------------------------

    /** An object of key-value pairs; null values are left out. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v != null) o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return o;
    }

    static JsonArray arr(Iterable<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    /** The error body every caller can read: code, success flags, messages, errors, error and message. */
    static JsonObject err(int code, String message) {
        JsonArray list = new JsonArray();
        list.add(message);
        return obj("code", code, "success", false, "successful", false, "processSuccessful", false,
                "messages", list, "errors", list, "error", message, "message", message);
    }

    static Refusal refuse(int status, String message) {
        return new Refusal(status, err(status, message));
    }

    /** A handled outcome with the flags of every response model set to ok, and the message (if any) to show. */
    static JsonObject ok(String message, Object... kv) {
        JsonObject o = obj(kv);
        List<String> list = message == null ? null : List.of(message);
        for (Map.Entry<String, JsonElement> e : obj("code", 200, "success", true, "successful", true,
                "processSuccessful", true, "messages", list, "message", message).entrySet())
            if (!o.has(e.getKey())) o.add(e.getKey(), e.getValue());
        return o;
    }

    List<JsonObject> table(String name) {
        List<JsonObject> list = new ArrayList<>();
        JsonArray a = db.getAsJsonArray(name);
        if (a != null) for (JsonElement e : a) list.add(e.getAsJsonObject());
        return list;
    }

    List<JsonObject> where(String table, Predicate<JsonObject> test) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : table(table)) if (test.test(o)) list.add(o);
        return list;
    }

    JsonObject find(String table, String field, String value) {
        for (JsonObject o : table(table)) if (s(o, field).equalsIgnoreCase(value) && !value.isEmpty()) return o;
        return null;
    }

    /** The row of a data table (members, hotels...) with the id. */
    public JsonObject byId(String table, int id) {
        return find(table, "id", "" + id);
    }

    /** Adds a row with the next free id. */
    JsonObject insert(String table, JsonObject row) {
        if (!db.has(table)) db.add(table, new JsonArray());
        int max = 0;
        for (JsonObject o : table(table)) max = Math.max(max, o.get("id").getAsInt());
        row.addProperty("id", max + 1);
        db.getAsJsonArray(table).add(row);
        return row;
    }

    static String s(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double d(JsonObject o, String field) {
        try {
            return Double.parseDouble(s(o, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double num(Map<String, String> p, String key) {
        try {
            return Double.parseDouble(p.getOrDefault(key, "").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The values of a field as strings: an array's elements, or the one value. */
    static List<String> values(JsonObject o, String field) {
        List<String> list = new ArrayList<>();
        JsonElement e = o.get(field);
        if (e == null || e.isJsonNull()) return list;
        if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) list.add(x.getAsString());
        else list.add(e.getAsString());
        return list;
    }

    static String money(double amount) {
        return String.format(java.util.Locale.ROOT, "%.2f", amount);
    }

    /** yyyy-M-d (the app's date pickers), else dd-MM-yyyy; null when neither. */
    static LocalDate date(String text) {
        String[] f = text.trim().split("[-/]");
        try {
            if (f.length == 3 && f[0].length() == 4)
                return LocalDate.of(Integer.parseInt(f[0]), Integer.parseInt(f[1]), Integer.parseInt(f[2]));
            if (f.length == 3) return LocalDate.of(Integer.parseInt(f[2]), Integer.parseInt(f[1]), Integer.parseInt(f[0]));
        } catch (RuntimeException e) {
            return null;
        }
        return null;
    }

    //---Members and tokens----------------------------------------------------------------------------

    /** The member of the request's token, or null for a guest or an unknown token. */
    JsonObject member(Req r) {
        Integer id = r.token == null ? null : tokens.get(r.token.trim());
        return id == null ? null : byId("members", id);
    }

    /** The member of the request's token; refused with HTTP 401 otherwise. */
    JsonObject me(Req r) {
        JsonObject m = member(r);
        if (m == null) throw refuse(401, "Please sign in again");
        return m;
    }

    String login(JsonObject member) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) token.append(String.format("%02x", b));
        tokens.put(token.toString(), member.get("id").getAsInt());
        return token.toString();
    }

    /** A member's subscriptions joined with the membership catalog: id, name, type fields, card images, expiry. */
    List<JsonObject> subscriptions(JsonObject m) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject sub : m.has("memberships") ? asObjects(m.getAsJsonArray("memberships")) : new ArrayList<JsonObject>()) {
            JsonObject kind = byId("memberships", sub.get("type").getAsInt());
            JsonObject joined = kind.deepCopy();
            joined.addProperty("id", sub.get("id").getAsInt());
            joined.addProperty("type", kind.get("id").getAsInt());
            joined.addProperty("expiry_date", s(sub, "expiry_date"));
            list.add(joined);
        }
        return list;
    }

    static List<JsonObject> asObjects(JsonArray a) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : a) list.add(e.getAsJsonObject());
        return list;
    }

    /** "free" with no paid membership, "paid" when one runs today or later, else "expired". */
    String membershipType(JsonObject m) {
        String type = "free";
        for (JsonObject sub : subscriptions(m)) {
            if (sub.has("free") && sub.get("free").getAsBoolean()) continue;
            LocalDate expiry = date(s(sub, "expiry_date"));
            if (expiry != null && !expiry.isBefore(LocalDate.now())) return "paid";
            type = "expired";
        }
        return type;
    }

    /** The member and subscription behind a membership (subscription) id. */
    JsonObject memberOfSubscription(String subscriptionId) {
        for (JsonObject m : table("members"))
            for (JsonObject sub : subscriptions(m)) if (s(sub, "id").equals(subscriptionId)) return m;
        return null;
    }

    static void add(JsonObject o, String field, double amount) {
        double v = d(o, field) + amount;
        if (v == Math.rint(v)) o.addProperty(field, (long) v);
        else o.addProperty(field, Math.round(v * 100) / 100.0);
    }

    /** A language's sentences as Sentence rows (key, value, lang); English when the code is unknown. */
    JsonArray sentences(String lang) {
        JsonObject all = db.getAsJsonObject("sentences");
        String code = all.has(lang.toUpperCase()) ? lang.toUpperCase() : "EN";
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonElement> e : all.getAsJsonObject(code).entrySet())
            list.add(obj("key", e.getKey(), "value", e.getValue().getAsString(), "lang", code));
        return list;
    }
}

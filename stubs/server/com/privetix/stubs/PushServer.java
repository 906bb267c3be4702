/*
 * PushServer: a small working replacement for the push service of the bundled push SDK
 * (com.welmetix.welmetix.*, welmetix.*). The SDK builds its URLs on its own hosts; with the JVM system
 * property welmetix.server.url set to this server's base URL, UrlFetcher sends them here, path and
 * query kept. It listens on 127.0.0.1 and answers GET requests:
 *   mobile/api/android_subscribe   register a device's token, subscribe/unsubscribe categories
 *   mobile/api/notifications       the notification centre: the notifications held for the device
 *   mobile/api/schedule, mobile/api/demoAppPush   a push scheduled for the device
 *   mobile/api/push_stats, mobile/api/stats       push/centre stats (views, clicks, inbox_*) and in-app stats
 *   mobile/api/rating              a rating given on a rating push (the push's ratingApi)
 *   mobile/api/initialize          the SDK's start: analytics switch, in-app campaigns, geofences (fields below)
 *   mobile/api/event, lifecycle_event, user_identifier, install_source   recorded (see requests())
 *   brand/device_logs/show_log     an error log uploaded as JSON
 *   user/survey/modal              the in-app survey page (HTML for a WebView), user/survey/submit its answer
 *   img/NAME.png|jpg|gif           the images the notifications name (drawn here)
 * Notifications come from stubs/server/push-data.json (path from the system property
 * welmetix.server.data, else found from the working directory); all else is the run's state.
 * Firebase's delivery stays Google's: pushPayload/addNotification give the data map that a test
 * hands to the app as the RemoteMessage Firebase would deliver.
 * Start alone: see README.md, "Replacement push server"; main prints the base URL.
 */
package com.privetix.stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

public final class PushServer {
    static final DateTimeFormatter SEND_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("dd MMM, hh:mm a", Locale.ENGLISH);
    /** The keys of a notification the centre reads (NotificationDetailsParser); the rest go only into the push. */
    static final List<String> CENTRE_KEYS = Arrays.asList("nid", "title", "message", "summary", "icon", "target", "url", "type", "bigUrl",
            "btnTitleOne", "btnUrlOne", "btnTitleTwo", "btnUrlTwo", "btnTargetOne", "btnTargetTwo", "btnResourceOne", "btnResourceTwo",
            "actionParams", "actionExtra", "crousel", "campaign_label");
    /** Data-file keys that steer the server and go to neither. */
    static final List<String> SERVER_KEYS = Arrays.asList("category", "ageMinutes", "inbox", "timerMinutes");

    /** A device that subscribed: its id, user, tokens (last one current), categories and push switch. */
    public static final class Device {
        public final String id;
        public String userId = "", token, mode = "", appVersion = "", osVersion = "", deviceInfo = "", clickId = "";
        public final List<String> tokens = new ArrayList<>();
        public final Set<String> categories = new LinkedHashSet<>();
        public boolean subscribed = true;
        public Map<String, String> lastParams = Collections.emptyMap();
        final List<Held> held = new ArrayList<>();
        Device(String id) { this.id = id; }
    }

    static final class Held {
        final JsonObject n; final LocalDateTime sent;
        Held(JsonObject n, LocalDateTime sent) { this.n = n; this.sent = sent; }
    }

    /** One stat reported: its event type (views, clicks, inbox_click, inbox_view, inbox_push_view, view, click, rating...). */
    public static final class Stat {
        public final String type, nid, deviceId, key, value;
        public final Map<String, String> params;
        Stat(String type, String nid, String deviceId, String key, String value, Map<String, String> params) {
            this.type = type; this.nid = nid; this.deviceId = deviceId; this.key = key; this.value = value; this.params = params;
        }
    }

    /** A push scheduled for a device (by its subscription token). */
    public static final class Scheduled {
        public final String deviceId, nid, tag, time, title, message, url, icon;
        public final Map<String, String> params;
        Scheduled(String deviceId, Map<String, String> q) {
            this.deviceId = deviceId; nid = q.get("notificationID"); tag = q.get("tag"); time = q.get("time");
            title = q.get("title"); message = q.get("message"); url = q.get("url"); icon = q.get("icon"); params = q;
        }
    }

    /** One request that reached the server: its path (without the leading '/') and parameters. */
    public static final class Request {
        public final String path;
        public final Map<String, String> params;
        Request(String path, Map<String, String> params) { this.path = path; this.params = params; }
    }

    private final JsonObject data;
    private final int port;
    private HttpServer http;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Device> devices = new LinkedHashMap<>();
    private final List<Stat> stats = new ArrayList<>();
    private final List<Scheduled> scheduled = new ArrayList<>();
    private final List<JsonObject> logs = new ArrayList<>();
    private final List<Map<String, String>> surveyAnswers = new ArrayList<>();
    private final List<Request> requests = new ArrayList<>();

    /** What mobile/api/initialize hands the SDK; a test sets them before the SDK starts. */
    public volatile boolean analytics = true;
    public final JsonArray inapps = new JsonArray(), geofences = new JsonArray();

    public PushServer() { this(0); }

    public PushServer(int port) { this(port, dataFile()); }

    public PushServer(int port, Path dataFile) {
        this.port = port;
        try {
            data = JsonParser.parseString(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + dataFile, e);
        }
    }

    /** The data file: system property welmetix.server.data, else stubs/server/push-data.json above the working dir. */
    static Path dataFile() {
        String p = System.getProperty("welmetix.server.data");
        if (p != null) return Paths.get(p);
        for (Path d = Paths.get("").toAbsolutePath(); d != null; d = d.getParent()) {
            Path f = d.resolve("stubs/server/push-data.json");
            if (Files.exists(f)) return f;
        }
        throw new IllegalStateException("stubs/server/push-data.json not found; set -Dwelmetix.server.data");
    }

    public synchronized PushServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
        return this;
    }

    public synchronized void stop() { if (http != null) http.stop(0); http = null; }

    public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

    // ---------------------------------------------------------------- test hooks

    /** The devices that subscribed, oldest first. */
    public synchronized List<Device> devices() { return new ArrayList<>(devices.values()); }

    /** The device with this id or this (current or earlier) token, or null. */
    public synchronized Device device(String idOrToken) {
        if (idOrToken == null) return null;
        Device d = devices.get(idOrToken);
        if (d != null) return d;
        return devices.values().stream().filter(x -> x.tokens.contains(idOrToken)).findFirst().orElse(null);
    }

    /** The stats received, oldest first (one entry per notification id of a joined "a-b-c" report). */
    public synchronized List<Stat> stats() { return new ArrayList<>(stats); }

    /** The stats of one event type (e.g. "views", "clicks", "inbox_click", "rating"). */
    public synchronized List<Stat> stats(String type) {
        return stats.stream().filter(s -> s.type.equals(type)).collect(Collectors.toList());
    }

    /** The pushes scheduled, oldest first. */
    public synchronized List<Scheduled> scheduled() { return new ArrayList<>(scheduled); }

    /** The pushes scheduled for one device (by id or token). */
    public synchronized List<Scheduled> scheduled(String deviceIdOrToken) {
        Device d = device(deviceIdOrToken);
        return d == null ? List.of() : scheduled.stream().filter(s -> s.deviceId.equals(d.id)).collect(Collectors.toList());
    }

    /** The error logs uploaded, oldest first. */
    public synchronized List<JsonObject> logs() { return new ArrayList<>(logs); }

    /** The survey answers posted from the survey page (notificationid, deviceID, answer). */
    public synchronized List<Map<String, String>> surveyAnswers() { return new ArrayList<>(surveyAnswers); }

    /** The notifications the centre lists for this device, newest first, as the centre's JSON items. */
    public synchronized List<JsonObject> notifications(String deviceIdOrToken) {
        Device d = device(deviceIdOrToken);
        List<JsonObject> out = new ArrayList<>();
        if (d != null) for (Held h : d.held) if (!"11".equals(str(h.n, "type"))) out.add(0, centreItem(d, h));
        return out;
    }

    /**
     * Sends the data file's notification nid to the device: the centre holds it (sent now) and the
     * answer is the FCM data map Firebase would deliver; null when the device does not take it
     * (unknown, pushes off, or its category unsubscribed).
     */
    public synchronized Map<String, String> addNotification(String deviceIdOrToken, String nid) {
        JsonObject n = notification(nid);
        if (n == null) throw new IllegalArgumentException("no notification " + nid + " in the data file");
        return addNotification(deviceIdOrToken, n);
    }

    /** Sends a notification of the test's own (in the data file's shape) to the device; see addNotification(String, String). */
    public synchronized Map<String, String> addNotification(String deviceIdOrToken, JsonObject notification) {
        Device d = device(deviceIdOrToken);
        if (d == null || !takes(d, notification)) return null;
        Held h = new Held(notification.deepCopy(), LocalDateTime.now());
        d.held.add(h);
        return payload(d, h);
    }

    /** The FCM data map of the data file's notification nid for this device, without holding it. */
    public synchronized Map<String, String> pushPayload(String deviceIdOrToken, String nid) {
        Device d = device(deviceIdOrToken);
        JsonObject n = notification(nid);
        return d == null || n == null ? null : payload(d, new Held(n, LocalDateTime.now()));
    }

    /** Parameters of the last request whose path is the given one (leading '/' optional), or null. */
    public synchronized Map<String, String> lastParams(String path) {
        String p = path.replaceAll("^/+", "");
        for (int i = requests.size() - 1; i >= 0; i--) if (requests.get(i).path.equals(p)) return requests.get(i).params;
        return null;
    }

    /** Every request so far, oldest first. */
    public synchronized List<Request> requests() { return new ArrayList<>(requests); }

    public static void main(String[] args) throws IOException {
        PushServer server = new PushServer(args.length > 0 ? Integer.parseInt(args[0]) : 0).start();
        System.out.println("Replacement push server at " + server.baseUrl());
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        Object answer;
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        synchronized (this) {
            String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
            Map<String, String> q = TicketServer.parse(ex.getRequestURI().getRawQuery());
            ex.getRequestBody().readAllBytes();
            requests.add(new Request(path, Collections.unmodifiableMap(q)));
            try {
                answer = route(path, q);
            } catch (RuntimeException e) {
                e.printStackTrace();
                answer = auth("failure", "message", "Something went wrong: " + e.getMessage());
            }
            if (answer == null) { status = 404; answer = auth("failure", "message", "Unknown endpoint " + path); }
            if (answer instanceof byte[]) {
                out = (byte[]) answer;
                type = path.endsWith(".png") ? "image/png" : path.endsWith(".gif") ? "image/gif" : "image/jpeg";
            } else if (answer instanceof String) {
                out = ((String) answer).getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            } else {
                out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
            }
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    private Object route(String path, Map<String, String> q) {
        if (path.startsWith("img/")) return image(path.substring(4));
        switch (path) {
            case "mobile/api/android_subscribe": return subscribe(q);
            case "mobile/api/notifications": return centre(q);
            case "mobile/api/schedule":
            case "mobile/api/demoAppPush": return schedule(q);
            case "mobile/api/push_stats": return pushStats(q);
            case "mobile/api/stats": return inAppStats(q);
            case "mobile/api/rating": return rating(q);
            case "mobile/api/initialize": return brandOk(q) ? auth("success", "senderID", "0", "nvPushActive", true,
                    "analytics", analytics, "inapps", inapps, "geofences", geofences) : auth("failure", "message", "Unknown brand");
            case "mobile/api/event":
            case "mobile/api/lifecycle_event":
            case "mobile/api/user_identifier":
            case "mobile/api/install_source": return brandOk(q) ? auth("success", "message", "Recorded") : auth("failure", "message", "Unknown brand");
            case "brand/device_logs/show_log": return showLog(q);
            case "user/survey/modal": return survey(q);
            case "user/survey/submit": return surveySubmit(q);
            default: return null;
        }
    }

    // ---------------------------------------------------------------- answers

    static Map<String, Object> auth(String result, Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Authentication", result);
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** The SDK sends its brand as bid (nonzero number) and bid_e (encrypted id); without both it is not let in. */
    static boolean brandOk(Map<String, String> q) {
        try {
            return Integer.parseInt(nz(q.get("bid"))) != 0 && !nz(q.get("bid_e")).isEmpty();
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private Object subscribe(Map<String, String> q) {
        if (!brandOk(q)) return auth("failure", "message", "Unknown brand");
        String token = nz(q.get("subscriptionId"));
        if (token.isEmpty()) return auth("failure", "message", "No subscriptionId");
        String id = nz(q.get("device_id")).isEmpty() ? token : q.get("device_id");
        Device d = devices.get(id);
        if (d == null) d = device(token);
        boolean isNew = d == null;
        if (isNew) {
            d = new Device(id);
            devices.put(id, d);
            for (JsonElement c : data.getAsJsonArray("categories")) d.categories.add(c.getAsString());
        }
        d.tokens.remove(token);
        d.tokens.add(token);
        d.token = token;
        d.userId = nz(q.get("userID")); d.mode = nz(q.get("mode")); d.clickId = nz(q.get("clickID"));
        d.appVersion = nz(q.get("app_version")); d.osVersion = nz(q.get("os_version"));
        if (q.containsKey("device_info")) d.deviceInfo = q.get("device_info");
        d.lastParams = Collections.unmodifiableMap(q);
        if (q.containsKey("unsubscribe")) {
            boolean off = "1".equals(nz(q.get("unsubscribe")));
            List<String> cats = Arrays.stream(nz(q.get("category")).split(",")).map(String::trim).filter(s -> !s.isEmpty()).collect(Collectors.toList());
            if (cats.isEmpty()) d.subscribed = !off;
            else if (off) d.categories.removeAll(cats);
            else { d.categories.addAll(cats); d.subscribed = true; }
        }
        if (isNew) {
            LocalDateTime now = LocalDateTime.now();
            for (JsonObject n : notifications())
                if (!n.has("inbox") || n.get("inbox").getAsBoolean()) {
                    if (takes(d, n)) d.held.add(new Held(n, now.minusMinutes(n.has("ageMinutes") ? n.get("ageMinutes").getAsLong() : 0)));
                }
            d.held.sort((a, b) -> a.sent.compareTo(b.sent));
        }
        return auth("success", "message", isNew ? "Device registered" : d.subscribed ? "Subscription updated" : "Push notifications off",
                "categories", new ArrayList<>(d.categories));
    }

    private Object centre(Map<String, String> q) {
        if (!brandOk(q)) return auth("failure", "message", "Unknown brand");
        Device d = device(nz(q.get("deviceID")));
        if (d == null) d = device(nz(q.get("subscriptionId")));
        if (d == null) return auth("failure", "message", "Unknown device");
        return auth("success", "data", notifications(d.id));
    }

    private Object schedule(Map<String, String> q) {
        if (!brandOk(q)) return auth("failure", "message", "Unknown brand", "responseType", "error", "status_code", 401);
        for (String k : List.of("subscriptionID", "notificationID", "tag", "time"))
            if (nz(q.get(k)).isEmpty()) return auth("failure", "message", "Missing " + k, "responseType", "error", "status_code", 400);
        Device d = device(q.get("subscriptionID"));
        if (d == null) return auth("failure", "message", "Unknown subscription", "responseType", "error", "status_code", 404);
        scheduled.add(new Scheduled(d.id, Collections.unmodifiableMap(q)));
        return auth("success", "message", "Push " + q.get("notificationID") + " scheduled for " + q.get("time"),
                "responseType", "success", "status_code", 200);
    }

    /** Push and centre stats (welmetix.notificationcenter.StatsSender): nid (ids joined by '-'), type, clickType/actionType. */
    private Object pushStats(Map<String, String> q) {
        if (!brandOk(q)) return auth("failure", "message", "Unknown brand");
        String type = nz(q.get("type"));
        if (type.isEmpty() || nz(q.get("nid")).isEmpty()) return auth("failure", "message", "Missing nid or type");
        Device d = device(nz(q.get("deviceID")));
        if (d == null) d = device(nz(q.get("subscriptionId")));
        String key = q.containsKey("clickType") ? "clickType" : q.containsKey("actionType") ? "actionType" : "";
        int n = 0;
        for (String nid : q.get("nid").split("-"))
            if (!nid.isEmpty()) { stats.add(new Stat(type, nid, d == null ? "" : d.id, key, key.isEmpty() ? "" : q.get(key), Collections.unmodifiableMap(q))); n++; }
        return auth("success", "message", n + " " + type + " recorded");
    }

    /** In-app stats (InAppStatsSender): notificationID, action (view/uniqueView/click/uniqueClick). */
    private Object inAppStats(Map<String, String> q) {
        if (!brandOk(q)) return auth("failure", "message", "Unknown brand");
        if (nz(q.get("notificationID")).isEmpty() || nz(q.get("action")).isEmpty()) return auth("failure", "message", "Missing notificationID or action");
        Device d = device(nz(q.get("deviceID")));
        stats.add(new Stat(q.get("action"), q.get("notificationID"), d == null ? nz(q.get("deviceID")) : d.id, "template", nz(q.get("template")),
                Collections.unmodifiableMap(q)));
        return auth("success", "message", q.get("action") + " recorded");
    }

    private Object rating(Map<String, String> q) {
        String r = nz(q.get("rating"));
        if (nz(q.get("nid")).isEmpty() || !r.matches("[1-5]")) return auth("failure", "message", "Rating 1-5 for a nid expected");
        stats.add(new Stat("rating", q.get("nid"), nz(q.get("deviceID")), "rating", r, Collections.unmodifiableMap(q)));
        return auth("success", "message", "Thanks for rating " + r);
    }

    private Object showLog(Map<String, String> q) {
        try {
            logs.add(JsonParser.parseString(nz(q.get("error"))).getAsJsonObject());
            return Map.of("response", "success");
        } catch (RuntimeException e) {
            return Map.of("response", "failure", "message", "error must be a JSON object");
        }
    }

    private Object survey(Map<String, String> q) {
        String nid = nz(q.get("notificationid"));
        JsonObject surveys = data.getAsJsonObject("surveys");
        JsonObject s = surveys.has(nid) ? surveys.getAsJsonObject(nid) : surveys.getAsJsonObject("default");
        StringBuilder options = new StringBuilder();
        for (JsonElement o : s.getAsJsonArray("options"))
            options.append("<button onclick=\"answer(this.textContent)\">").append(html(o.getAsString())).append("</button>\n");
        String js = "var nid=" + gson.toJson(nid) + ", dev=" + gson.toJson(nz(q.get("deviceID"))) + ", tried=false;\n"
                + "function bridge(f){try{if(window.NV&&NV[f])NV[f](nid);}catch(e){}}\n"
                + "function answer(a){if(!tried){tried=true;bridge('surveyAttempt');}\n"
                + " var x=new XMLHttpRequest();x.open('GET','submit?notificationid='+encodeURIComponent(nid)+'&deviceID='+encodeURIComponent(dev)+'&answer='+encodeURIComponent(a));\n"
                + " x.onload=function(){document.getElementById('q').textContent='Thank you!';bridge('surveySubmit');};x.send();}\n";
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>Survey</title><style>body{font-family:sans-serif;margin:16px}button{display:block;width:100%;margin:8px 0;padding:12px}</style>"
                + "</head><body><h3 id=\"q\">" + html(s.get("question").getAsString()) + "</h3>\n" + options + "<script>" + js + "</script></body></html>";
    }

    private Object surveySubmit(Map<String, String> q) {
        if (nz(q.get("answer")).isEmpty()) return auth("failure", "message", "No answer");
        surveyAnswers.add(Map.of("notificationid", nz(q.get("notificationid")), "deviceID", nz(q.get("deviceID")), "answer", q.get("answer")));
        return auth("success", "message", "Answer recorded");
    }

    /** An image for a name the notifications use: a colour from the name, the name written on it; icon-* are square. */
    private Object image(String file) {
        int dot = file.lastIndexOf('.');
        String name = dot < 0 ? file : file.substring(0, dot), ext = dot < 0 ? "png" : file.substring(dot + 1).toLowerCase(Locale.ROOT);
        String format = ext.equals("jpg") || ext.equals("jpeg") ? "jpg" : ext.equals("gif") ? "gif" : ext.equals("png") ? "png" : null;
        if (format == null || !name.matches("[A-Za-z0-9_-]+")) return null;
        System.setProperty("java.awt.headless", "true");
        boolean icon = name.startsWith("icon");
        BufferedImage img = new BufferedImage(icon ? 128 : 512, icon ? 128 : 256, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xffff) / 65535f, 0.6f, 0.8f));
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.setColor(Color.WHITE);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, icon ? 14 : 28));
        g.drawString(name, 8, img.getHeight() / 2);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, format, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- notifications

    private List<JsonObject> notifications() {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("notifications")) l.add(e.getAsJsonObject());
        return l;
    }

    private JsonObject notification(String nid) {
        return notifications().stream().filter(n -> str(n, "nid").equals(nid)).findFirst().orElse(null);
    }

    /** Whether the device takes a push of this notification: pushes on and its category (if any) subscribed. */
    static boolean takes(Device d, JsonObject n) {
        String cat = str(n, "category");
        return d.subscribed && (cat.isEmpty() || d.categories.contains(cat));
    }

    /** '{base}' → this server's base URL, '{device}' → the device id, inside every string of the element. */
    private JsonElement fill(JsonElement e, Device d) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString())
            return new JsonPrimitive(e.getAsString().replace("{base}", baseUrl()).replace("{device}", d.id));
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(fill(x, d));
            return a;
        }
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) o.add(x.getKey(), fill(x.getValue(), d));
            return o;
        }
        return e;
    }

    private JsonObject centreItem(Device d, Held h) {
        JsonObject o = new JsonObject();
        for (String k : CENTRE_KEYS) o.add(k, h.n.has(k) ? fill(h.n.get(k), d) : new JsonPrimitive(""));
        o.addProperty("time", shown(h.sent));
        o.addProperty("send_time", SEND_TIME.format(h.sent));
        return o;
    }

    /** The FCM data map: every value a string, arrays and objects as JSON text, timer end as "$D_" + epoch seconds. */
    private Map<String, String> payload(Device d, Held h) {
        Map<String, String> m = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> x : h.n.entrySet()) {
            if (SERVER_KEYS.contains(x.getKey())) continue;
            JsonElement v = fill(x.getValue(), d);
            m.put(x.getKey(), v.isJsonPrimitive() ? v.getAsString() : gson.toJson(v));
        }
        m.put("tag", "nv_" + str(h.n, "nid"));
        if (h.n.has("timerMinutes"))
            m.put("timerEndTime", "$D_" + (System.currentTimeMillis() / 1000 + h.n.get("timerMinutes").getAsLong() * 60));
        return m;
    }

    static String shown(LocalDateTime t) {
        long min = ChronoUnit.MINUTES.between(t, LocalDateTime.now());
        if (min < 1) return "Just now";
        if (min < 60) return min + " min ago";
        if (min < 24 * 60) return (min / 60) + (min < 120 ? " hour ago" : " hours ago");
        return SHOWN.format(t);
    }

    static String str(JsonObject o, String k) { JsonElement e = o.get(k); return e == null || e.isJsonNull() ? "" : e.getAsString(); }
    static String nz(String v) { return v == null ? "" : v.trim(); }
    static String html(String s) { return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }
}

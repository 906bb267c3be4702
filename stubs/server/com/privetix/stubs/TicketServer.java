/*
 * TicketServer: a small working replacement for the ticketing API that the app reaches through
 * com.privetix.network.MovieTimeDataServices (POST api/..., query parameters in, JSON out).
 * It listens on 127.0.0.1, answers from the data set stubs/server/ticket-data.json (path from the
 * system property privetix.server.data, else found from the working directory) and from what
 * happened earlier in the run: users, OTPs (printed, readable with lastOtp), city, preferences,
 * transactions and seats, food, promo codes, bookings and contact messages.
 * Payment stays a billing service: a booking becomes paid only through markPaid (a test's call).
 * Start alone: see README.md, "Replacement ticketing server"; main prints the base URL.
 */
package com.privetix.stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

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
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class TicketServer {
    static final int OK = 10001, FAIL = 11001, SEAT_TAKEN = 12008, EXPIRED = 12020;
    static final DateTimeFormatter ISO = DateTimeFormatter.ISO_LOCAL_DATE;
    static final DateTimeFormatter MD = DateTimeFormatter.ofPattern("EEE, dd MMM", Locale.ENGLISH);
    static final DateTimeFormatter HM = DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH);

    /** One request that reached the server: its path (without the leading '/') and parameters. */
    public static final class Request {
        public final String path;
        public final Map<String, String> params;
        Request(String path, Map<String, String> params) { this.path = path; this.params = params; }
    }

    static final class Session {
        int sid; String cinema, movie, lang, fmt; int screen; LocalDate date; LocalTime time;
        LocalDateTime start() { return date.atTime(time); }
    }

    static final class User {
        String id, name, mobile, email = "", password = "", gender = "", dob = "", doa = "", ms = "", city = "", pic = "";
        boolean verified, guest;
        final Map<String, Set<String>> liked = new HashMap<>();
    }

    static final class Trans {
        String id, cinema, bookingId; int sid; LocalDateTime expires; boolean extended, cancelled;
        final List<String> seats = new ArrayList<>();
    }

    static final class Booking {
        String id, user = "", transId, cinema, movie = "", lang = "", fmt = "", promo = "", pickup = "", seatText = "", audiText = "";
        int screen; LocalDate date; LocalTime time; boolean paid, onlyFood;
        final List<String> seats = new ArrayList<>();
        final Map<String, Integer> foods = new LinkedHashMap<>();
    }

    private final JsonObject data;
    private final int port;
    private HttpServer http;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final byte[] hmacKey = new byte[32];
    private final List<Session> sessions = new ArrayList<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> otps = new HashMap<>();
    private final Map<String, LocalDateTime> otpExpiry = new HashMap<>();
    private final Map<String, String> cityOf = new HashMap<>();
    private final Map<String, Trans> trans = new LinkedHashMap<>();
    private final Map<String, Booking> bookings = new LinkedHashMap<>();
    private final List<Map<String, String>> contacts = new ArrayList<>();
    private final List<Request> requests = new ArrayList<>();
    private int counter = 1000;

    public TicketServer() { this(0); }

    public TicketServer(int port) { this(port, dataFile()); }

    public TicketServer(int port, Path dataFile) {
        this.port = port;
        try {
            data = JsonParser.parseString(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + dataFile, e);
        }
        random.nextBytes(hmacKey);
        loadSessions();
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.id = s(o, "id"); u.name = s(o, "name"); u.mobile = s(o, "mobile"); u.email = s(o, "email");
            u.password = s(o, "password"); u.gender = s(o, "gender"); u.dob = s(o, "dob"); u.city = s(o, "city");
            u.verified = true;
            users.put(u.id, u);
        }
        for (JsonElement e : data.getAsJsonArray("bookings")) {
            JsonObject o = e.getAsJsonObject();
            Booking b = newBooking(s(o, "cinema"));
            b.user = s(o, "user"); b.movie = s(o, "movie"); b.screen = o.get("screen").getAsInt();
            b.lang = s(o, "lang"); b.fmt = s(o, "fmt"); b.paid = true;
            b.date = LocalDate.now().plusDays(o.get("day").getAsInt()); b.time = LocalTime.parse(s(o, "time"));
            for (JsonElement seat : o.getAsJsonArray("seats")) b.seats.add(seat.getAsString());
        }
    }

    /** The data file: system property privetix.server.data, else stubs/server/ticket-data.json above the working dir. */
    static Path dataFile() {
        String p = System.getProperty("privetix.server.data");
        if (p != null) return Paths.get(p);
        for (Path d = Paths.get("").toAbsolutePath(); d != null; d = d.getParent()) {
            Path f = d.resolve("stubs/server/ticket-data.json");
            if (Files.exists(f)) return f;
        }
        throw new IllegalStateException("stubs/server/ticket-data.json not found; set -Dprivetix.server.data");
    }

    public synchronized TicketServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
        return this;
    }

    public synchronized void stop() { if (http != null) http.stop(0); http = null; }

    public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

    /** The last OTP issued to this mobile number, or null. */
    public synchronized String lastOtp(String mobile) { return otps.get(mobile); }

    /** Marks a booking paid, by booking id or transaction id (the only way a booking becomes paid). */
    public synchronized boolean markPaid(String bookingOrTransId) {
        Booking b = bookings.get(bookingOrTransId);
        if (b == null) b = bookings.values().stream().filter(x -> bookingOrTransId.equals(x.transId)).findFirst().orElse(null);
        if (b == null) return false;
        b.paid = true;
        return true;
    }

    /** Parameters of the last request whose path is the given one (leading '/' optional) or starts with it plus '/'. */
    public synchronized Map<String, String> lastParams(String path) {
        Request r = lastRequest(path);
        return r == null ? null : r.params;
    }

    /** The last request whose path is the given one or starts with it plus '/' (e.g. "api/trans/initTrans"), or null. */
    public synchronized Request lastRequest(String path) {
        String p = path.replaceAll("^/+", "");
        for (int i = requests.size() - 1; i >= 0; i--) {
            Request r = requests.get(i);
            if (r.path.equals(p) || r.path.startsWith(p + "/")) return r;
        }
        return null;
    }

    /** Every request so far, oldest first. */
    public synchronized List<Request> requests() { return new ArrayList<>(requests); }

    /** The contact-us messages received, oldest first. */
    public synchronized List<Map<String, String>> contactMessages() { return new ArrayList<>(contacts); }

    public static void main(String[] args) throws IOException {
        TicketServer server = new TicketServer(args.length > 0 ? Integer.parseInt(args[0]) : 0).start();
        System.out.println("Replacement ticketing server at " + server.baseUrl());
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        Object answer;
        int status = 200;
        synchronized (this) {
            String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
            Map<String, String> q = parse(ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded"))
                q.putAll(parse(new String(body, StandardCharsets.UTF_8)));
            requests.add(new Request(path, Collections.unmodifiableMap(q)));
            try {
                answer = route(path, q);
            } catch (RuntimeException e) {
                e.printStackTrace();
                answer = fail(FAIL, "Something went wrong: " + e.getMessage());
            }
            if (answer == null) { status = 404; answer = fail(FAIL, "Unknown endpoint " + path); }
        }
        byte[] out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    static Map<String, String> parse(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    private Object route(String path, Map<String, String> q) {
        String[] seg = path.split("/");
        if (path.startsWith("api/trans/initTrans/") && seg.length == 5) return initTrans(seg[3], seg[4]);
        if (path.startsWith("api/trans/getseatlayoutnew/") && seg.length == 5) return seatLayout(seg[3], seg[4]);
        if (path.startsWith("api/content/cinemaster/") && seg.length == 4) return cineMaster(seg[3], q);
        switch (path) {
            case "api/user/guest/register": return guestRegister(q);
            case "api/user/resetpassword": return resetPassword(q);
            case "api/user/mVerify": return verifyOtp(q);
            case "api/user/new/resendotp": return resendOtp(q);
            case "api/user/new/register": return register(q);
            case "api/user/uploadimage": return uploadImage(q);
            case "api/user/forgotpassword": return forgotPassword(q);
            case "api/user/new/login": return login(q);
            case "api/user/setprefrenences": return setPreference(q);
            case "api/user/getprefrenences": return getPreferences(q);
            case "api/user/editprofile": return editProfile(q);
            case "api/trans/canceltrans": return cancelTrans(q);
            case "api/trans/getpaymode": return payModes(q);
            case "api/trans/ticketBooked": return ticket(q.get("bookingid"));
            case "api/trans/reserveseats": return reserve(q);
            case "api/trans/extendtrans": return extendTrans(q);
            case "api/trans/setfood": return setFood(q);
            case "api/trans/tckdetails": return ticketDetails(q);
            case "api/payment/paytmex/hmac": return paytmHmac(q);
            case "api/payment/paytmex/status": return paymentStatus(q);
            case "api/payment/promocode": return applyPromo(q);
            case "api/payment/pcrollback": return promoRollback(q);
            case "api/history/foodstatus": return ticket(q.get("bookid"));
            case "api/history/myticketsingle": return ticket(q.get("bookingid"));
            case "api/history/myticketnew": return myTickets(q);
            case "api/content/getmovie": return movieDetails(q);
            case "api/content/msessionsnewfilters": return movieSessions(q);
            case "api/content/csessionsfilters": return cinemaSessions(q);
            case "api/content/comingsoon": return comingSoon(q);
            case "api/content/cities": return cities(q);
            case "api/content/setcity": return setCity(q);
            case "api/content/splashtxt": return splash();
            case "api/content/search": return search(q);
            case "api/content/nowshowingnew2": return nowShowing(q);
            case "api/content/alltheater": return allTheaters(q);
            case "api/contactus": return contactUs(q);
            case "api/food/getfoods": return getFoods(q);
            case "api/food/savefoods": return saveFoods(q);
            case "api/food/fooddetails": return foodDetails(q);
            case "api/deals/mobile": return deals();
            case "api/deals/mdetail": return dealDetail(q);
            default: return null;
        }
    }

    // ---------------------------------------------------------------- answers

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private Map<String, Object> ok(Object output, String msg) {
        return m("result", "success", "code", OK, "msg", msg, "output", output,
                "version", s(data, "version"), "minversion", s(data, "minversion"));
    }

    private Map<String, Object> fail(int code, String msg) {
        return m("result", "error", "code", code, "msg", msg, "output", null,
                "version", s(data, "version"), "minversion", s(data, "minversion"));
    }

    static String s(JsonObject o, String k) { JsonElement e = o.get(k); return e == null || e.isJsonNull() ? "" : e.getAsString(); }
    static boolean blank(String v) { return v == null || v.trim().isEmpty(); }
    static String nz(String v) { return v == null ? "" : v.trim(); }
    static String money(double v) { return String.format(Locale.ROOT, "%.2f", v); }
    static String rs(double v) { return "Rs. " + money(v); }
    private String img(String rel) { return rel.startsWith("http") || http == null ? rel : baseUrl() + rel; }
    private synchronized String nextId(String prefix) { return prefix + (++counter); }

    // ---------------------------------------------------------------- data look-ups

    private List<JsonObject> list(String key) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(key)) l.add(e.getAsJsonObject());
        return l;
    }

    private JsonObject find(String key, String field, String value) {
        if (value == null) return null;
        return list(key).stream().filter(o -> s(o, field).equalsIgnoreCase(value.trim())).findFirst().orElse(null);
    }

    private JsonObject cinema(String id) { return find("cinemas", "id", id); }
    private JsonObject movie(String id) { JsonObject m = find("movies", "id", id); return m != null ? m : find("comingsoon", "id", id); }
    private JsonObject city(String name) {
        JsonObject c = find("cities", "name", name);
        if (c != null || blank(name)) return c;
        return list("cities").stream().filter(x -> List.of(s(x, "subcities").split(",")).stream().anyMatch(n -> n.trim().equalsIgnoreCase(name.trim()))).findFirst().orElse(null);
    }
    private JsonObject menu(String cinema) { JsonObject f = data.getAsJsonObject("food"); return cinema != null && f.has(cinema) ? f.getAsJsonObject(cinema) : null; }
    private Session session(String sid) { return sessions.stream().filter(x -> String.valueOf(x.sid).equals(nz(sid))).findFirst().orElse(null); }
    private User user(String id) { return id == null ? null : users.get(id.trim()); }
    private User byMobile(String mobile) { return users.values().stream().filter(u -> u.mobile.equals(nz(mobile))).findFirst().orElse(null); }
    private String screenName(String cinema, int screen) { JsonObject c = cinema(cinema); return c == null ? "" : s(c.getAsJsonObject("screens"), String.valueOf(screen)); }

    private void loadSessions() {
        List<JsonObject> shows = list("shows");
        LocalDate today = LocalDate.now();
        for (int i = 0; i < shows.size(); i++) {
            JsonObject sh = shows.get(i);
            JsonArray times = sh.getAsJsonArray("times");
            for (JsonElement d : sh.getAsJsonArray("days"))
                for (int t = 0; t < times.size(); t++) {
                    Session x = new Session();
                    x.sid = 100000 + i * 1000 + d.getAsInt() * 10 + t;
                    x.cinema = s(sh, "cinema"); x.movie = s(sh, "movie"); x.lang = s(sh, "lang"); x.fmt = s(sh, "fmt");
                    x.screen = sh.get("screen").getAsInt();
                    x.date = today.plusDays(d.getAsInt()); x.time = LocalTime.parse(times.get(t).getAsString());
                    sessions.add(x);
                }
        }
        sessions.sort(Comparator.comparing(Session::start));
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double r = Math.PI / 180, a = Math.sin((lat2 - lat1) * r / 2), b = Math.sin((lng2 - lng1) * r / 2);
        return 12742 * Math.asin(Math.sqrt(a * a + Math.cos(lat1 * r) * Math.cos(lat2 * r) * b * b));
    }

    static Double num(String v) { try { return blank(v) ? null : Double.valueOf(v.trim()); } catch (NumberFormatException e) { return null; } }

    /** Distance in km from the caller's lat/lng to the object's lat/lng, or null when no usable location came. */
    static Double distance(Map<String, String> q, JsonObject o) {
        Double lat = num(q.get("lat")), lng = num(q.get("lng"));
        if (lat == null || lng == null || (lat == 0 && lng == 0)) return null;
        return km(lat, lng, o.get("lat").getAsDouble(), o.get("lng").getAsDouble());
    }

    private String cityParam(Map<String, String> q) {
        String c = q.get("city");
        if (blank(c)) c = cityOf.get(nz(q.get("userid")));
        return nz(c);
    }

    private List<JsonObject> cinemasIn(String city) {
        JsonObject c = city(city);
        return list("cinemas").stream().filter(x -> blank(city) || c != null && s(x, "city").equals(s(c, "name"))).collect(Collectors.toList());
    }

    // ---------------------------------------------------------------- seats

    private List<String> seatNames() {
        List<String> names = new ArrayList<>();
        for (JsonElement a : data.getAsJsonObject("layout").getAsJsonArray("areas"))
            for (Map.Entry<String, JsonElement> row : a.getAsJsonObject().getAsJsonObject("rows").entrySet())
                for (String n : row.getValue().getAsString().split(" ")) if (!n.equals("_")) names.add(row.getKey() + n);
        return names;
    }

    private String priceCodeOf(String seat) {
        for (JsonElement a : data.getAsJsonObject("layout").getAsJsonArray("areas"))
            if (a.getAsJsonObject().getAsJsonObject("rows").has(seat.replaceAll("\\d+$", ""))) return s(a.getAsJsonObject(), "code");
        return null;
    }

    private double priceOf(String seat) {
        for (JsonElement a : data.getAsJsonObject("layout").getAsJsonArray("areas"))
            if (s(a.getAsJsonObject(), "code").equals(priceCodeOf(seat))) return a.getAsJsonObject().get("price").getAsDouble();
        return 0;
    }

    private boolean active(Trans t) {
        Booking b = t.bookingId == null ? null : bookings.get(t.bookingId);
        return b != null && b.paid || !t.cancelled && t.expires.isAfter(LocalDateTime.now());
    }

    /** Seats of a session held by live transactions or paid bookings, except those of the given transaction. */
    private Set<String> taken(int sid, String exceptTrans) {
        Set<String> s = new LinkedHashSet<>();
        for (Trans t : trans.values()) if (t.sid == sid && !t.id.equals(exceptTrans) && active(t)) s.addAll(t.seats);
        return s;
    }

    private Map<String, Object> showChip(Session x) {
        int free = seatNames().size() - taken(x.sid, null).size();
        boolean closed = !x.start().isAfter(LocalDateTime.now());
        int ss = closed ? 0 : free == 0 ? 3 : free < seatNames().size() / 3 ? 2 : 1;
        String cc = ss == 1 ? "3EB75C" : ss == 2 ? "F5A623" : "9B9B9B";
        LocalTime end = x.time.plusMinutes(minutes(movie(x.movie)));
        return m("sid", x.sid, "sn", x.screen, "st", x.time.format(HM), "et", end.format(HM), "cc", cc, "ss", ss,
                "at", "", "selected", false, "fmt", x.fmt, "lng", x.lang, "dt", x.date.format(ISO));
    }

    static int minutes(JsonObject movie) {
        String d = movie == null ? "" : s(movie, "duration");
        java.util.regex.Matcher h = java.util.regex.Pattern.compile("(\\d+) hrs?").matcher(d), mm = java.util.regex.Pattern.compile("(\\d+) mins?").matcher(d);
        return (h.find() ? Integer.parseInt(h.group(1)) * 60 : 0) + (mm.find() ? Integer.parseInt(mm.group(1)) : 0);
    }

    private Object seatLayout(String cinema, String sid) {
        Session x = session(sid);
        if (x == null || !x.cinema.equals(cinema)) return fail(FAIL, "This show is not available.");
        JsonObject layout = data.getAsJsonObject("layout");
        Set<String> hc = strings(layout.getAsJsonArray("hc")), cos = strings(layout.getAsJsonArray("cos")), taken = taken(x.sid, null);
        Map<String, Object> prices = new LinkedHashMap<>();
        List<Object> rows = new ArrayList<>();
        for (JsonElement ae : layout.getAsJsonArray("areas")) {
            JsonObject a = ae.getAsJsonObject();
            String code = s(a, "code");
            prices.put(code, m("priceCode", code, "price", s(a, "price"), "areaName", s(a, "name")));
            rows.add(m("n", s(a, "name") + " - Rs. " + s(a, "price"), "c", s(a, "color"), "s", new ArrayList<>()));
            for (Map.Entry<String, JsonElement> row : a.getAsJsonObject("rows").entrySet()) {
                List<Object> seats = new ArrayList<>();
                for (String n : row.getValue().getAsString().split(" ")) {
                    String name = row.getKey() + n;
                    seats.add(n.equals("_") ? m("b", "", "c", "", "s", 0, "sn", "", "st", 0, "hc", false, "bu", false, "cos", false)
                            : m("b", name, "c", code, "s", taken.contains(name) ? 2 : 1, "sn", name, "st", cos.contains(name) ? 2 : 1,
                                "hc", hc.contains(name), "bu", false, "cos", cos.contains(name)));
                }
                rows.add(m("n", row.getKey(), "c", null, "s", seats));
            }
        }
        return ok(m("priceList", prices, "rows", rows, "screen", screenName(cinema, x.screen)), "");
    }

    static Set<String> strings(JsonArray a) { Set<String> s = new LinkedHashSet<>(); a.forEach(e -> s.add(e.getAsString())); return s; }

    // ---------------------------------------------------------------- transactions

    private Object initTrans(String cinema, String sid) {
        Session x = session(sid);
        if (x == null || !x.cinema.equals(cinema)) return fail(FAIL, "This show is not available.");
        if (!x.start().isAfter(LocalDateTime.now())) return fail(FAIL, "Booking for this show is closed.");
        Trans t = new Trans();
        t.id = nextId("T"); t.cinema = cinema; t.sid = x.sid;
        t.expires = LocalDateTime.now().plusMinutes(data.get("sessionMinutes").getAsInt());
        trans.put(t.id, t);
        return ok(m("transid", t.id, "et", s(data, "sessionMinutes"), "at", s(data, "alertMinutes")), "");
    }

    private Map<String, Object> reserveFail(int code, String msg) { return m("status", "failure", "code", code, "message", msg, "data", null); }

    private Object reserve(Map<String, String> q) {
        JsonObject r;
        try { r = JsonParser.parseString(nz(q.get("reserve"))).getAsJsonObject(); } catch (RuntimeException e) { return reserveFail(FAIL, "Please select your seats."); }
        Trans t = trans.get(s(r, "transid"));
        if (t == null) return reserveFail(FAIL, "Unknown transaction.");
        if (!active(t)) return reserveFail(EXPIRED, "Your session has expired. Please try again.");
        if (!s(r, "cinemacode").isEmpty() && !s(r, "cinemacode").equals(t.cinema) || !s(r, "sessionid").isEmpty() && !s(r, "sessionid").equals(String.valueOf(t.sid)))
            return reserveFail(FAIL, "The seats do not belong to this show.");
        JsonArray seats = r.has("seats") ? r.getAsJsonArray("seats") : r.has("Seats") ? r.getAsJsonArray("Seats") : new JsonArray();
        if (seats.size() == 0) return reserveFail(FAIL, "Please select your seats.");
        if (seats.size() > 10) return reserveFail(FAIL, "You can book up to 10 seats at a time.");
        List<String> chosen = new ArrayList<>();
        Set<String> taken = taken(t.sid, t.id);
        for (JsonElement e : seats) {
            String b = s(e.getAsJsonObject(), "seatBookingId");
            if (!seatNames().contains(b)) return reserveFail(FAIL, "Seat " + b + " does not exist.");
            if (taken.contains(b)) return reserveFail(SEAT_TAKEN, "Seat " + b + " has just been taken. Please choose other seats.");
            chosen.add(b);
        }
        t.seats.clear();
        t.seats.addAll(chosen);
        Session x = session(String.valueOf(t.sid));
        Booking bk = t.bookingId != null ? bookings.get(t.bookingId) : newBooking(t.cinema);
        bk.transId = t.id; bk.movie = x.movie; bk.screen = x.screen; bk.lang = x.lang; bk.fmt = x.fmt; bk.date = x.date; bk.time = x.time;
        bk.seats.clear(); bk.seats.addAll(chosen);
        t.bookingId = bk.id;
        return m("status", "success", "code", OK, "message", "Seats reserved",
                "data", m("bookingId", bk.id, "transid", t.id, "fc", String.valueOf(menu(t.cinema) != null)));
    }

    private Booking newBooking(String cinema) {
        Booking b = new Booking();
        b.id = nextId("B"); b.cinema = cinema;
        bookings.put(b.id, b);
        return b;
    }

    private Object extendTrans(Map<String, String> q) {
        Trans t = trans.get(nz(q.get("transid")));
        if (t == null) return m("code", FAIL, "status", "failure", "message", "Unknown transaction.", "data", null);
        if (!active(t)) return m("code", EXPIRED, "status", "failure", "message", "Your session has expired.", "data", null);
        if (t.extended) return m("code", FAIL, "status", "failure", "message", "The session can be extended only once.", "data", null);
        t.extended = true;
        int et = data.get("sessionMinutes").getAsInt(), at = data.get("alertMinutes").getAsInt();
        t.expires = LocalDateTime.now().plusMinutes(et);
        return m("code", OK, "status", "success", "message", "Session extended", "data", m("et", et, "at", at, "transid", t.id));
    }

    private Object cancelTrans(Map<String, String> q) {
        Trans t = trans.get(nz(q.get("transid")));
        Booking b = bookings.get(nz(q.get("bookingid")));
        if (t == null && b != null && b.transId != null) t = trans.get(b.transId);
        if (t == null) return fail(FAIL, "Unknown transaction.");
        if (t.bookingId != null && bookings.get(t.bookingId).paid) return fail(FAIL, "This booking is already paid.");
        t.cancelled = true;
        t.seats.clear();
        return ok("", "Transaction cancelled");
    }

    // ---------------------------------------------------------------- food

    private Map<String, Object> foodItem(JsonObject f) {
        return m("id", s(f, "id"), "h", s(f, "name"), "ho", s(f, "veg"), "ct", s(f, "cat"), "i", img(s(f, "img")),
                "dp", f.get("price").getAsDouble(), "op", f.get("op").getAsDouble(), "dis", f.has("dis") ? s(f, "dis") : null, "count", 0);
    }

    private Object getFoods(Map<String, String> q) {
        String cinema = nz(q.get("ccode"));
        Booking b = bookings.get(blank(q.get("cbookid")) ? nz(q.get("bookingid")) : nz(q.get("cbookid")));
        if (blank(cinema) && b != null) cinema = b.cinema;
        JsonObject menu = menu(cinema);
        if (menu == null) return fail(FAIL, "Food and beverages are not available at this cinema.");
        List<String> cats = new ArrayList<>();
        List<Object> items = new ArrayList<>();
        for (JsonElement e : menu.getAsJsonArray("items")) {
            JsonObject f = e.getAsJsonObject();
            if (!cats.contains(s(f, "cat"))) cats.add(s(f, "cat"));
            items.add(foodItem(f));
        }
        int aqt = menu.get("aqt").getAsInt();
        return ok(m("cat", cats, "r", items, "aqt", aqt, "nams", "You can order up to " + aqt + " items in one order."), "");
    }

    /** Parses "name|id|count|price|note#..." into id → count, checked against the cinema's menu; returns an error text or null. */
    private String parseFoods(String cinema, String spec, Map<String, Integer> into) {
        JsonObject menu = menu(cinema);
        if (menu == null) return "Food and beverages are not available at this cinema.";
        int total = 0;
        for (String part : nz(spec).split("#")) {
            if (part.isEmpty()) continue;
            String[] f = part.split("\\|", -1);
            if (f.length < 3) return "Invalid food order.";
            if (foodById(cinema, f[1]) == null) return "Item " + f[0] + " is not on the menu.";
            int n;
            try { n = Integer.parseInt(f[2].trim()); } catch (NumberFormatException e) { return "Invalid quantity for " + f[0] + "."; }
            if (n < 1 || n > menu.get("limit").getAsInt()) return "You can order up to " + menu.get("limit").getAsInt() + " of one item.";
            into.merge(f[1], n, Integer::sum);
            total += n;
        }
        if (total > menu.get("aqt").getAsInt()) return "You can order up to " + menu.get("aqt").getAsInt() + " items in one order.";
        return null;
    }

    private JsonObject foodById(String cinema, String id) {
        JsonObject menu = menu(cinema);
        if (menu == null) return null;
        for (JsonElement e : menu.getAsJsonArray("items")) if (s(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        return null;
    }

    private Object setFood(Map<String, String> q) {
        Trans t = trans.get(nz(q.get("transid")));
        if (t == null || t.bookingId == null) return fail(FAIL, "Unknown transaction.");
        if (!active(t)) return fail(EXPIRED, "Your session has expired. Please try again.");
        Map<String, Integer> foods = new LinkedHashMap<>();
        String err = parseFoods(t.cinema, q.get("foods"), foods);
        if (err != null) return fail(FAIL, err);
        Booking b = bookings.get(t.bookingId);
        b.foods.clear(); b.foods.putAll(foods);
        b.seatText = nz(q.get("seat")); b.audiText = nz(q.get("audi"));
        return ok(m(), "Food added");
    }

    private Object saveFoods(Map<String, String> q) {
        Booking parent = bookings.get(nz(q.get("cbookid")));
        String cinema = blank(q.get("cinemacode")) && parent != null ? parent.cinema : nz(q.get("cinemacode"));
        if (cinema(cinema) == null) return fail(FAIL, "Please choose a cinema.");
        Map<String, Integer> foods = new LinkedHashMap<>();
        String err = parseFoods(cinema, q.get("fb_itemStrDescription"), foods);
        if (err != null) return fail(FAIL, err);
        if (foods.isEmpty()) return fail(FAIL, "Please add at least one item.");
        Booking b = newBooking(cinema);
        b.onlyFood = true; b.user = nz(q.get("userid")); b.foods.putAll(foods); b.pickup = nz(q.get("pickupdate"));
        b.seatText = nz(q.get("seat")); b.audiText = nz(q.get("audi"));
        if (parent != null) { b.movie = parent.movie; b.date = parent.date; b.time = parent.time; b.screen = parent.screen; b.lang = parent.lang; b.fmt = parent.fmt; }
        Trans t = new Trans();
        t.id = nextId("T"); t.cinema = cinema; t.sid = -1; t.bookingId = b.id;
        t.expires = LocalDateTime.now().plusMinutes(data.get("sessionMinutes").getAsInt());
        trans.put(t.id, t);
        b.transId = t.id;
        return ok(m("bi", b.id, "tid", t.id), "Food order saved");
    }

    // ---------------------------------------------------------------- amounts and ticket views

    private double ticketsTotal(Booking b) { return b.seats.stream().mapToDouble(this::priceOf).sum(); }

    private double foodTotal(Booking b) {
        double sum = 0;
        for (Map.Entry<String, Integer> e : b.foods.entrySet()) sum += foodById(b.cinema, e.getKey()).get("price").getAsDouble() * e.getValue() / 100;
        return sum;
    }

    private double fees(Booking b) { return b.seats.size() * data.get("convenienceFee").getAsDouble(); }
    private double gst(Booking b) { return fees(b) * data.get("gstPercent").getAsDouble() / 100; }
    private double gross(Booking b) { return ticketsTotal(b) + foodTotal(b) + fees(b) + gst(b); }

    private double discount(Booking b) {
        JsonObject p = find("promos", "code", b.promo);
        if (p == null) return 0;
        double base = ticketsTotal(b) + foodTotal(b);
        double d = p.get("flat").getAsDouble() + base * p.get("percent").getAsDouble() / 100;
        if (p.get("max").getAsDouble() > 0) d = Math.min(d, p.get("max").getAsDouble());
        return Math.min(d, base);
    }

    private double total(Booking b) { return gross(b) - discount(b); }

    private List<Object> rows(Booking b) {
        List<Object> f = new ArrayList<>();
        if (!b.seats.isEmpty()) {
            Map<String, List<String>> byCode = new LinkedHashMap<>();
            for (String seat : b.seats) byCode.computeIfAbsent(priceCodeOf(seat), k -> new ArrayList<>()).add(seat);
            List<Object> items = new ArrayList<>();
            byCode.forEach((code, seats) -> items.add(m("n", areaName(code) + " (" + seats.size() + " x " + money(priceOf(seats.get(0))) + ")", "v", rs(seats.size() * priceOf(seats.get(0))))));
            f.add(m("n", "Tickets", "v", rs(ticketsTotal(b)), "c", b.seats.size(), "cp", "", "it", items));
        }
        if (!b.foods.isEmpty()) {
            List<Object> items = new ArrayList<>();
            int count = 0;
            for (Map.Entry<String, Integer> e : b.foods.entrySet()) {
                JsonObject item = foodById(b.cinema, e.getKey());
                items.add(m("n", s(item, "name") + " x " + e.getValue(), "v", rs(item.get("price").getAsDouble() * e.getValue() / 100)));
                count += e.getValue();
            }
            f.add(m("n", "Food & Beverages", "v", rs(foodTotal(b)), "c", count, "cp", "", "it", items));
        }
        if (!b.seats.isEmpty())
            f.add(m("n", "Taxes & Fees", "v", rs(fees(b) + gst(b)), "c", 0, "cp", "",
                    "it", List.of(m("n", "Convenience fee", "v", rs(fees(b))), m("n", "GST", "v", rs(gst(b))))));
        if (discount(b) > 0) f.add(m("n", "Promo " + b.promo, "v", "Rs. -" + money(discount(b)), "c", 0, "cp", "", "it", List.of()));
        return f;
    }

    private Map<String, Object> showInfo(Booking b) {
        JsonObject c = cinema(b.cinema), mv = movie(b.movie);
        String audi = b.screen > 0 ? screenName(b.cinema, b.screen) : b.audiText;
        return m("m", mv == null ? "Food order" : s(mv, "name"), "im", mv == null ? "" : img(s(mv, "image")),
                "imh", mv == null ? "" : img(s(mv, "banner")), "c", s(c, "name"), "cen", mv == null ? "" : "(" + s(mv, "cert") + ")",
                "md", b.date == null ? b.pickup : b.date.format(MD), "t", b.time == null ? "" : b.time.format(HM), "lg", b.lang, "fmt", b.fmt,
                "seats", b.seats.isEmpty() ? b.seatText : String.join(", ", b.seats), "audi", audi, "bi", b.id, "cid", b.cinema);
    }

    private Booking liveBooking(String bookingId, String transId) {
        Booking b = bookings.get(nz(bookingId));
        if (b == null && !blank(transId)) b = bookings.values().stream().filter(x -> nz(transId).equals(x.transId)).findFirst().orElse(null);
        return b;
    }

    private Object details(Booking b, boolean summary) {
        if (b == null) return fail(FAIL, "Booking not found.");
        Trans t = trans.get(b.transId);
        if (!b.paid && t != null && !active(t)) return fail(EXPIRED, "Your session has expired. Please try again.");
        Map<String, Object> o = showInfo(b);
        List<Object> seat = new ArrayList<>();
        b.seats.forEach(x -> seat.add(m("n", x)));
        Set<String> classes = new LinkedHashSet<>();
        b.seats.forEach(x -> classes.add(areaName(priceCodeOf(x))));
        o.putAll(m("seat", seat, "st", String.join(", ", classes), "pe", "", "a", money(total(b)), "f", rows(b),
                "it", discount(b) > 0 ? rs(gross(b)) : "", "promo", b.promo, "transid", b.transId));
        if (summary) o.put("c", o.get("c") + "#" + o.get("audi")); // only the booking summary splits c on '#'
        return ok(o, "");
    }

    private String areaName(String code) {
        for (JsonElement a : data.getAsJsonObject("layout").getAsJsonArray("areas")) if (s(a.getAsJsonObject(), "code").equals(code)) return s(a.getAsJsonObject(), "name");
        return "";
    }

    private Object ticketDetails(Map<String, String> q) { return details(owned(liveBooking(q.get("bookingid"), q.get("transid")), q), true); }

    /** A booking made before login (reserveseats carries no user) belongs to the first user who asks for it. */
    private Booking owned(Booking b, Map<String, String> q) {
        if (b != null && b.user.isEmpty() && user(q.get("userid")) != null) b.user = q.get("userid").trim();
        return b;
    }
    private Object foodDetails(Map<String, String> q) { return details(liveBooking(q.get("pktransid"), q.get("pktransid")), false); }

    private Object ticket(String bookingId) {
        Booking b = bookings.get(nz(bookingId));
        if (b == null) return fail(FAIL, "Booking not found.");
        if (!b.paid) return fail(FAIL, "Payment for this booking has not been received.");
        Map<String, Object> o = showInfo(b);
        o.putAll(m("amount", money(total(b)), "f", rows(b), "it", discount(b) > 0 ? rs(gross(b)) : "",
                "qrb", "PRIVETIX|" + b.id + "|" + b.cinema + "|" + o.get("seats"), "tu", "", "ms", "Show this code at the entrance.",
                "is_only_fd", b.onlyFood));
        return ok(o, "");
    }

    private Object myTickets(Map<String, String> q) {
        String uid = nz(q.get("userid"));
        if (user(uid) == null) return fail(FAIL, "Please log in to see your bookings.");
        List<Object> upcoming = new ArrayList<>(), past = new ArrayList<>();
        LocalDateTime now = LocalDateTime.now();
        bookings.values().stream().filter(b -> b.paid && b.user.equals(uid))
                .sorted(Comparator.comparing((Booking b) -> b.date == null ? LocalDate.now() : b.date)).forEach(b -> {
            Map<String, Object> o = showInfo(b);
            JsonObject c = cinema(b.cinema);
            o.putAll(m("is_only_fd", b.onlyFood, "c", s(c, "name"), "tim", o.get("t"), "seat", new ArrayList<>(b.seats)));
            boolean isPast = b.date != null && b.date.atTime(b.time).plusMinutes(minutes(movie(b.movie))).isBefore(now);
            (isPast ? past : upcoming).add(o);
        });
        Collections.reverse(past);
        return ok(m("c", upcoming, "p", past), "");
    }

    // ---------------------------------------------------------------- payment

    private Object payModes(Map<String, String> q) {
        JsonObject p = data.getAsJsonObject("paymodes");
        Function<String, List<Object>> rows = k -> {
            List<Object> l = new ArrayList<>();
            for (JsonElement e : p.getAsJsonArray(k)) l.add(m("id", s(e.getAsJsonObject(), "id"), "name", s(e.getAsJsonObject(), "name"), "c", s(e.getAsJsonObject(), "c"), "isSelect", false));
            return l;
        };
        return ok(m("gateway", rows.apply("gateway"), "offers", rows.apply("offers"), "wallets", rows.apply("wallets")), "");
    }

    private Object paytmHmac(Map<String, String> q) {
        Booking b = owned(liveBooking(q.get("bookingid"), q.get("transid")), q);
        if (b == null) return fail(FAIL, "Booking not found.");
        if (b.paid) return fail(FAIL, "This booking is already paid.");
        Trans t = trans.get(b.transId);
        if (t != null && !active(t)) return fail(EXPIRED, "Your session has expired. Please try again.");
        String amount = money(total(b));
        String sig;
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(hmacKey, "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte x : mac.doFinal((b.id + "|" + amount).getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", x));
            sig = hex.toString();
        } catch (Exception e) { throw new IllegalStateException(e); }
        return ok(m("amount", amount, "bookid", b.id, "mid", s(data, "merchantId"), "hmackey", sig,
                "callingurl", (http == null ? "" : baseUrl()) + "api/payment/paytmex/callback?bookid=" + b.id), "");
    }

    private Object paymentStatus(Map<String, String> q) {
        Booking b = bookings.get(nz(q.get("bookingid")));
        if (b == null) return fail(FAIL, "Booking not found.");
        return ok(m("p", b.paid ? "PAID" : "PENDING", "bookid", b.id, "amount", money(total(b))), b.paid ? "Payment received" : "Payment not received yet");
    }

    private Object applyPromo(Map<String, String> q) {
        Booking b = liveBooking(q.get("bookingid"), q.get("transid"));
        if (b == null) return fail(FAIL, "Booking not found.");
        if (blank(q.get("promocode"))) return fail(FAIL, "Please enter a promo code.");
        JsonObject p = find("promos", "code", q.get("promocode"));
        if (p == null) return fail(FAIL, "Invalid promo code.");
        if (b.paid) return fail(FAIL, "This booking is already paid.");
        if (!b.promo.isEmpty()) return fail(FAIL, "A promo code is already applied.");
        if (ticketsTotal(b) + foodTotal(b) < p.get("min").getAsDouble()) return fail(FAIL, "This code needs an order of at least " + rs(p.get("min").getAsDouble()) + ".");
        b.promo = s(p, "code");
        return ok(m("discount", money(discount(b)), "total", money(total(b))), "Promo code applied");
    }

    private Object promoRollback(Map<String, String> q) {
        Booking b = bookings.get(nz(q.get("bookingid")));
        if (b == null) return fail(FAIL, "Booking not found.");
        if (b.promo.isEmpty()) return fail(FAIL, "No promo code is applied.");
        b.promo = "";
        return ok(m(), "Promo code removed");
    }

    // ---------------------------------------------------------------- users

    private String issueOtp(String mobile) {
        String otp = String.format("%04d", random.nextInt(10000));
        otps.put(mobile, otp);
        otpExpiry.put(mobile, LocalDateTime.now().plusMinutes(5));
        System.out.println("OTP for " + mobile + ": " + otp);
        return otp;
    }

    /** Checks and consumes the OTP of a mobile; returns an error text or null. */
    private String checkOtp(String mobile, String otp) {
        String want = otps.get(nz(mobile));
        if (blank(otp)) return "Please enter the OTP.";
        if (want == null) return "Please request an OTP first.";
        if (otpExpiry.get(nz(mobile)).isBefore(LocalDateTime.now())) return "The OTP has expired. Please request a new one.";
        if (!want.equals(otp.trim())) return "Invalid OTP. Please try again.";
        otps.remove(nz(mobile));
        return null;
    }

    static boolean validMobile(String m) { return m != null && m.trim().matches("\\d{10}"); }

    private Map<String, Object> userOut(User u) {
        JsonObject c = city(u.city);
        return m("id", u.id, "un", u.name, "ph", u.mobile, "em", u.email, "im", u.pic, "pp", prefLang(u), "gd", u.gender, "dob", u.dob,
                "ls", "Member", "wopt", "false", "cid", c == null ? "" : s(c, "name"), "cn", c == null ? "" : s(c, "name"),
                "otp_require", String.valueOf(!u.verified), "newuser", "false");
    }

    private String prefLang(User u) {
        Set<String> l = u.liked.getOrDefault("lang", Set.of());
        return l.isEmpty() ? "" : prefChoices("lang", "").get(l.iterator().next());
    }

    private User newUser(String mobile) {
        User u = new User();
        u.id = nextId("U"); u.mobile = mobile.trim(); u.name = "";
        users.put(u.id, u);
        return u;
    }

    private Object resendOtp(Map<String, String> q) {
        if (!validMobile(q.get("mobile"))) return fail(FAIL, "Please enter a valid 10-digit mobile number.");
        String mobile = q.get("mobile").trim();
        User u = byMobile(mobile);
        issueOtp(mobile);
        Map<String, Object> o = u != null ? userOut(u) : m("id", "", "un", "", "ph", mobile, "em", "", "im", "", "pp", "", "ls", "", "cid", "", "cn", "");
        o.put("newuser", String.valueOf(u == null));
        o.put("otp_require", "true");
        return ok(o, "OTP sent to " + mobile);
    }

    private Object verifyOtp(Map<String, String> q) {
        User u = byMobile(q.get("mobile"));
        if (u == null) return fail(FAIL, "This mobile number is not registered.");
        String err = checkOtp(q.get("mobile"), q.get("otp"));
        if (err != null) return fail(FAIL, err);
        u.verified = true;
        return ok(userOut(u), "Verified");
    }

    private Object guestRegister(Map<String, String> q) {
        if (blank(q.get("name"))) return fail(FAIL, "Please enter your name.");
        if (!validMobile(q.get("mobile"))) return fail(FAIL, "Please enter a valid 10-digit mobile number.");
        if (!blank(q.get("email")) && !q.get("email").contains("@")) return fail(FAIL, "Please enter a valid email address.");
        User u = byMobile(q.get("mobile"));
        if (u != null && u.verified && !u.guest) return fail(FAIL, "This mobile number is already registered. Please log in.");
        if (u == null) { u = newUser(q.get("mobile")); u.guest = true; }
        u.name = q.get("name").trim(); u.email = nz(q.get("email"));
        if (!blank(q.get("city"))) u.city = q.get("city").trim();
        issueOtp(u.mobile);
        return ok(userOut(u), "OTP sent to " + u.mobile);
    }

    private Object register(Map<String, String> q) {
        if (blank(q.get("name"))) return fail(FAIL, "Please enter your name.");
        if (!validMobile(q.get("mobile"))) return fail(FAIL, "Please enter a valid 10-digit mobile number.");
        if (blank(q.get("email")) || !q.get("email").contains("@")) return fail(FAIL, "Please enter a valid email address.");
        if (blank(q.get("password")) && blank(q.get("socialid"))) return fail(FAIL, "Please enter a password.");
        User u = byMobile(q.get("mobile"));
        if (u != null && u.verified && !u.guest) return fail(FAIL, "This mobile number is already registered. Please log in.");
        boolean withOtp = !blank(q.get("otp"));
        if (withOtp) { String err = checkOtp(q.get("mobile"), q.get("otp")); if (err != null) return fail(FAIL, err); }
        if (u == null) u = newUser(q.get("mobile"));
        u.name = q.get("name").trim(); u.email = q.get("email").trim(); u.password = nz(q.get("password"));
        u.gender = nz(q.get("gender")); u.dob = nz(q.get("dob")); u.guest = false; u.verified = withOtp;
        if (!blank(q.get("city"))) u.city = q.get("city").trim();
        if (!withOtp) issueOtp(u.mobile);
        return ok(userOut(u), withOtp ? "Registered" : "OTP sent to " + u.mobile);
    }

    private Object login(Map<String, String> q) {
        if (!validMobile(q.get("mobile"))) return fail(FAIL, "Please enter a valid 10-digit mobile number.");
        User u = byMobile(q.get("mobile"));
        if (u == null || u.password.isEmpty()) return fail(FAIL, "This mobile number is not registered.");
        if (!u.password.equals(q.get("password"))) return fail(FAIL, "Incorrect password.");
        if (!u.verified) { issueOtp(u.mobile); return ok(userOut(u), "Please verify your mobile number."); }
        return ok(userOut(u), "Logged in");
    }

    private Object forgotPassword(Map<String, String> q) {
        User u = !blank(q.get("mobile")) ? byMobile(q.get("mobile"))
                : users.values().stream().filter(x -> x.email.equalsIgnoreCase(nz(q.get("email"))) && !x.email.isEmpty()).findFirst().orElse(null);
        if (blank(q.get("mobile")) && blank(q.get("email"))) return fail(FAIL, "Please enter your mobile number.");
        if (u == null) return fail(FAIL, "No account found for these details.");
        issueOtp(u.mobile);
        return ok(m("ph", u.mobile), "OTP sent to " + u.mobile);
    }

    private Object resetPassword(Map<String, String> q) {
        User u = !blank(q.get("mobile")) ? byMobile(q.get("mobile"))
                : users.values().stream().filter(x -> x.email.equalsIgnoreCase(nz(q.get("email"))) && !x.email.isEmpty()).findFirst().orElse(null);
        if (u == null) return fail(FAIL, "No account found for these details.");
        if (blank(q.get("password")) || q.get("password").length() < 6) return fail(FAIL, "The password must have at least 6 characters.");
        String err = checkOtp(u.mobile, q.get("authcode"));
        if (err != null) return fail(FAIL, err);
        u.password = q.get("password");
        u.verified = true;
        return ok(m(), "Password changed. Please log in.");
    }

    private Object uploadImage(Map<String, String> q) {
        User u = user(q.get("userid"));
        if (u == null) return fail(FAIL, "Please log in first.");
        if (blank(q.get("file"))) return fail(FAIL, "Please choose an image.");
        u.pic = q.get("file").trim();
        return ok(m("im", u.pic), "Profile picture updated");
    }

    // ---------------------------------------------------------------- preferences and profile

    static String prefKind(String type) {
        String t = nz(type).toLowerCase(Locale.ROOT);
        return t.startsWith("g") ? "genre" : t.startsWith("l") ? "lang" : t.startsWith("s") ? "schedule" : "theater";
    }

    private Map<String, String> prefChoices(String kind, String city) {
        Map<String, String> all = new LinkedHashMap<>();
        if (kind.equals("theater")) cinemasIn(city).forEach(c -> all.put(s(c, "id"), s(c, "name")));
        else if (kind.equals("schedule")) for (String x : new String[]{"Morning", "Afternoon", "Evening", "Night"}) all.put(x.toLowerCase(Locale.ROOT), x);
        else for (JsonObject mv : list("movies"))
            for (JsonElement e : mv.getAsJsonArray(kind.equals("genre") ? "genres" : "langs")) all.put(e.getAsString().toLowerCase(Locale.ROOT), e.getAsString());
        return all;
    }

    private Map<String, Object> profile(User u) {
        Map<String, Object> o = m("un", u.name, "ph", u.mobile, "em", u.email, "gd", u.gender, "g", u.gender, "dob", day(u.dob), "doa", day(u.doa),
                "ms", u.ms, "im", u.pic, "pp", prefLang(u), "cd", u.city, "po", new ArrayList<>(), "pon", m(), "wl", new ArrayList<>());
        for (String kind : new String[]{"genre", "lang", "theater", "schedule"}) {
            Set<String> liked = u.liked.getOrDefault(kind, Set.of());
            List<Object> l = new ArrayList<>(), other = new ArrayList<>();
            prefChoices(kind, u.city).forEach((id, na) -> (liked.contains(id) ? l : other).add(m("id", id, "na", na, "txt", na)));
            o.put(kind, m("liked", l, "other", other));
        }
        return o;
    }

    /** A date as the profile form shows and checks it ("dd MMM, yyyy"), from ISO, the picker's d-M-yyyy or that form. */
    static String day(String s) {
        for (String f : new String[]{"yyyy-MM-dd", "d-M-yyyy", "dd MMM, yyyy"}) {
            try { return java.time.LocalDate.parse(nz(s).trim(), java.time.format.DateTimeFormatter.ofPattern(f, Locale.ENGLISH))
                    .format(java.time.format.DateTimeFormatter.ofPattern("dd MMM, yyyy", Locale.ENGLISH)); } catch (RuntimeException e) { }
        }
        return nz(s);
    }

    private Object getPreferences(Map<String, String> q) {
        User u = user(q.get("userid"));
        if (u == null) return fail(FAIL, "Please log in first.");
        if (!blank(q.get("city")) && city(q.get("city")) != null) u.city = city(q.get("city")).get("name").getAsString();
        return ok(profile(u), "");
    }

    private Object setPreference(Map<String, String> q) {
        User u = user(q.get("userid"));
        if (u == null) return fail(FAIL, "Please log in first.");
        String kind = prefKind(q.get("type")), id = nz(q.get("id")).toLowerCase(Locale.ROOT);
        String known = prefChoices(kind, "").keySet().stream().filter(k -> k.equalsIgnoreCase(id)).findFirst().orElse(null);
        if (known == null) return fail(FAIL, "Unknown choice.");
        Set<String> liked = u.liked.computeIfAbsent(kind, k -> new LinkedHashSet<>());
        String like = nz(q.get("is_like")).toLowerCase(Locale.ROOT);
        boolean on = like.equals("1") || like.equals("true") || like.equals("yes") || like.equals("y");
        if (on) liked.add(known); else liked.remove(known);
        return ok("", on ? "Added to your favourites" : "Removed from your favourites");
    }

    private Object editProfile(Map<String, String> q) {
        User u = user(q.get("userid"));
        if (u == null) return fail(FAIL, "Please log in first.");
        if (blank(q.get("name"))) return fail(FAIL, "Please enter your name.");
        if (!blank(q.get("mobile")) && !validMobile(q.get("mobile"))) return fail(FAIL, "Please enter a valid 10-digit mobile number.");
        if (!blank(q.get("mobile")) && byMobile(q.get("mobile")) != null && byMobile(q.get("mobile")) != u) return fail(FAIL, "This mobile number belongs to another account.");
        if (!blank(q.get("email")) && !q.get("email").contains("@")) return fail(FAIL, "Please enter a valid email address.");
        u.name = q.get("name").trim();
        if (!blank(q.get("mobile"))) u.mobile = q.get("mobile").trim();
        if (!blank(q.get("email"))) u.email = q.get("email").trim();
        u.dob = nz(q.get("dob")); u.doa = nz(q.get("doa")); u.gender = nz(q.get("gender")); u.ms = nz(q.get("mstatus"));
        return ok(profile(u), "Profile updated");
    }

    // ---------------------------------------------------------------- content

    private Object splash() {
        return ok(data.getAsJsonObject("splash"), "");
    }

    private Map<String, Object> cityOut(JsonObject c) {
        return m("name", s(c, "name"), "lat", s(c, "lat"), "lng", s(c, "lng"), "parent", "", "radius", c.get("radius").getAsInt(),
                "region", s(c, "region"), "subcities", s(c, "subcities"));
    }

    private Object cities(Map<String, String> q) {
        List<JsonObject> all = list("cities");
        Map<JsonObject, Double> dist = new HashMap<>();
        for (JsonObject c : all) { Double d = distance(q, c); if (d != null) dist.put(c, d); }
        all.sort(Comparator.comparing((JsonObject c) -> dist.getOrDefault(c, 0.0)).thenComparing(c -> s(c, "name")));
        List<Object> near = new ArrayList<>(), other = new ArrayList<>();
        for (JsonObject c : all) {
            if (dist.containsKey(c) && dist.get(c) <= c.get("radius").getAsDouble()) near.add(cityOut(c));
            other.add(cityOut(c));
        }
        JsonObject current = !dist.isEmpty() ? all.get(0) : city(cityOf.get(nz(q.get("userid"))));
        return ok(m("cc", current == null ? null : cityOut(current), "nb", near, "ot", other), "");
    }

    private Object setCity(Map<String, String> q) {
        JsonObject c = city(q.get("city"));
        if (blank(q.get("city"))) return fail(FAIL, "Please choose a city.");
        if (c == null) return fail(FAIL, "We are not in " + q.get("city").trim() + " yet.");
        String name = s(c, "name");
        if (!blank(q.get("userid"))) cityOf.put(q.get("userid").trim(), name);
        if (!blank(q.get("did"))) cityOf.put(q.get("did").trim(), name);
        User u = user(q.get("userid"));
        if (u != null) u.city = name;
        return ok(m("name", name), "City saved");
    }

    private Map<String, Object> movieOut(JsonObject mv) {
        List<String> langs = new ArrayList<>(strings(mv.getAsJsonArray("langs"))), genres = new ArrayList<>(strings(mv.getAsJsonArray("genres")));
        return m("id", s(mv, "id"), "n", s(mv, "name"), "mname", s(mv, "name"), "c", s(mv, "cert"), "ce", "(" + s(mv, "cert") + ")",
                "grs", genres, "mgenre", String.join(", ", genres), "lng", langs.get(0), "mfs", langs, "fmts", new ArrayList<>(strings(mv.getAsJsonArray("formats"))),
                "miv", img(s(mv, "image")), "mih", img(s(mv, "banner")), "i", img(s(mv, "image")), "imgMobBig", new ArrayList<>(),
                "t", s(mv, "trailer"), "mtrailerurl", s(mv, "trailer"), "l", s(mv, "duration"), "mlength", s(mv, "duration"),
                "rt", s(mv, "rating"), "rtt", "User rating", "tag", s(mv, "tags"), "mdesc", s(mv, "desc"), "mlongdesc", s(mv, "desc"),
                "mdirector", s(mv, "director"), "martists", s(mv, "cast"), "prebook", false, "prebookId", "", "ul", false, "intLikeCount", 0,
                "lc", "0", "cp", new ArrayList<>(), "m", new ArrayList<>());
    }

    private Object nowShowing(Map<String, String> q) {
        String city = cityParam(q);
        Set<String> cinemas = cinemasIn(city).stream().map(c -> s(c, "id")).collect(Collectors.toSet());
        LocalDateTime now = LocalDateTime.now();
        Set<String> ids = sessions.stream().filter(x -> cinemas.contains(x.cinema) && x.start().isAfter(now)).map(x -> x.movie).collect(Collectors.toCollection(LinkedHashSet::new));
        List<Object> mv = list("movies").stream().filter(x -> ids.contains(s(x, "id"))).map(this::movieOut).collect(Collectors.toList());
        return ok(m("mv", mv, "cp", new ArrayList<>(), "m", new ArrayList<>(), "rm", "", "vban", ""), mv.isEmpty() ? "No movies are showing in " + city + "." : "");
    }

    private Object comingSoon(Map<String, String> q) {
        String lang = nz(q.get("lang"));
        List<Object> out = new ArrayList<>();
        for (JsonObject c : list("comingsoon")) {
            if (!lang.isEmpty() && !lang.equalsIgnoreCase("all") && !s(c, "lang").equalsIgnoreCase(lang)) continue;
            LocalDate release = LocalDate.now().plusDays(c.get("days").getAsInt());
            out.add(m("movieId", s(c, "id"), "masterMovieId", s(c, "id"), "prebookId", "", "name", s(c, "name"),
                    "date_caption", "Releasing " + release.format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH)),
                    "like_count", "0", "liked", "false", "videoUrl", s(c, "trailer"), "image", img(s(c, "image")), "genre", s(c, "genre"),
                    "caption", s(c, "desc"), "language", s(c, "lang"), "prebook", false, "miv", img(s(c, "image")), "mih", img(s(c, "image")),
                    "ul", false, "censor", s(c, "cert"), "release", false));
        }
        return ok(out, out.isEmpty() ? "No upcoming movies in " + lang + "." : "");
    }

    private Object movieDetails(Map<String, String> q) {
        JsonObject mv = movie(q.get("mid"));
        if (mv == null) return fail(FAIL, "Movie not found.");
        if (!mv.has("langs")) {   // coming soon
            return ok(m("id", s(mv, "id"), "n", s(mv, "name"), "t", s(mv, "trailer"), "mih", img(s(mv, "image")), "ca", "", "d", "",
                    "lngs", List.of(s(mv, "lang")), "tag", s(mv, "genre"), "genre", s(mv, "genre"), "sm", "", "su", "", "l", "", "c", "(" + s(mv, "cert") + ")",
                    "rtt", "", "ul", false, "rt", "", "p", s(mv, "desc")), "");
        }
        return ok(m("id", s(mv, "id"), "n", s(mv, "name"), "t", s(mv, "trailer"), "mih", img(s(mv, "banner")), "ca", s(mv, "cast"),
                "d", s(mv, "director"), "lngs", strings(mv.getAsJsonArray("langs")).stream().map(l -> mv.has("access") && mv.getAsJsonObject("access").has(l)   // "English, CC, AD": a language with its aids
                        ? l + ", " + s(mv.getAsJsonObject("access"), l) : l).collect(Collectors.toList()), "tag", s(mv, "tags"),
                "genre", String.join(", ", strings(mv.getAsJsonArray("genres"))), "sm", "", "su", "", "l", s(mv, "duration"),
                "c", "(" + s(mv, "cert") + ")", "rtt", "User rating", "ul", false, "rt", s(mv, "rating"), "p", s(mv, "desc")), "");
    }

    private Map<String, Object> day(LocalDate d, boolean selected) {
        String wd = d.equals(LocalDate.now()) ? "Today" : d.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.ENGLISH);
        return m("d", String.valueOf(d.getDayOfMonth()), "dt", d.format(ISO), "showdate", d.format(ISO), "wd", wd,
                "wdf", d.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH) + ", " + d.format(DateTimeFormatter.ofPattern("dd MMM", Locale.ENGLISH)),
                "selected", selected);
    }

    /** Sessions still open from now matching the cinema/movie filters; date "" means the first day that has any. */
    private List<Session> pick(Set<String> cinemas, String movie, Map<String, String> q, List<LocalDate> days) {
        LocalDateTime now = LocalDateTime.now();
        String lang = nz(q.get("lang")).replaceAll("(?i)^all$", ""), fmt = nz(q.get("format")).replaceAll("(?i)^all$", "");   // "ALL": no filter
        List<Session> all = sessions.stream().filter(x -> cinemas.contains(x.cinema) && (movie == null || x.movie.equals(movie)) && x.start().isAfter(now)
                && (lang.isEmpty() || x.lang.equalsIgnoreCase(lang)) && (fmt.isEmpty() || x.fmt.equalsIgnoreCase(fmt))).collect(Collectors.toList());
        all.stream().map(x -> x.date).distinct().sorted().forEach(days::add);
        LocalDate date = blank(q.get("date")) ? (days.isEmpty() ? LocalDate.now() : days.get(0)) : parseDate(q.get("date"));
        return all.stream().filter(x -> x.date.equals(date)).collect(Collectors.toList());
    }

    static LocalDate parseDate(String v) {
        try { return LocalDate.parse(v.trim().substring(0, Math.min(10, v.trim().length()))); } catch (RuntimeException e) { return LocalDate.now(); }
    }

    private Map<String, List<Object>> byLang(List<Session> l) {
        Map<String, List<Object>> m = new LinkedHashMap<>();
        for (Session x : l) m.computeIfAbsent(x.lang + " - " + x.fmt, k -> new ArrayList<>()).add(showChip(x));
        return m;
    }

    private Object movieSessions(Map<String, String> q) {
        JsonObject mv = movie(q.get("mid"));
        if (mv == null) return fail(FAIL, "Movie not found.");
        List<JsonObject> cinemas = cinemasIn(cityParam(q));
        cinemas.sort(Comparator.comparing(c -> { Double d = distance(q, c); return d == null ? 0 : d; }));
        List<LocalDate> days = new ArrayList<>();
        List<Session> picked = pick(cinemas.stream().map(c -> s(c, "id")).collect(Collectors.toSet()), s(mv, "id"), q, days);
        LocalDate sel = picked.isEmpty() ? null : picked.get(0).date;
        List<Object> out = new ArrayList<>();
        for (JsonObject c : cinemas) {
            List<Session> own = picked.stream().filter(x -> x.cinema.equals(s(c, "id"))).collect(Collectors.toList());
            if (own.isEmpty()) continue;
            List<Object> sws = new ArrayList<>();
            byLang(own).forEach((lng, shows) -> sws.add(m("lng", lng, "s", shows)));
            Double d = distance(q, c);
            out.add(m("cn", s(c, "name"), "add", s(c, "address"), "id", s(c, "id"), "d", d == null ? "" : String.format(Locale.ROOT, "%.1f km", d),
                    "childs", List.of(m("ccn", s(c, "name"), "ccid", s(c, "id"), "at", s(c, "notes"), "sws", sws))));
        }
        List<Object> dys = days.stream().map(d -> day(d, d.equals(sel))).collect(Collectors.toList());
        return ok(m("dys", dys, "cinemas", out, "btnc", s(data.getAsJsonObject("splash"), "cvd"), "adlt", s(mv, "cert").equals("A")),
                out.isEmpty() ? "No shows for " + s(mv, "name") + " on this day." : "");
    }

    private Object cinemaSessions(Map<String, String> q) {
        JsonObject c = cinema(q.get("cid"));
        if (c == null) return fail(FAIL, "Cinema not found.");
        List<LocalDate> days = new ArrayList<>();
        List<Session> picked = pick(Set.of(s(c, "id")), null, q, days);
        LocalDate sel = picked.isEmpty() ? null : picked.get(0).date;
        List<Object> mvs = new ArrayList<>();
        Set<String> langs = new LinkedHashSet<>(), fmts = new LinkedHashSet<>();
        for (String id : picked.stream().map(x -> x.movie).distinct().collect(Collectors.toList())) {
            JsonObject mv = movie(id);
            List<Object> ml = new ArrayList<>();
            byLang(picked.stream().filter(x -> x.movie.equals(id)).collect(Collectors.toList())).forEach((lng, shows) -> ml.add(m("lk", "", "lng", lng, "s", shows, "tx", "")));
            picked.stream().filter(x -> x.movie.equals(id)).forEach(x -> { langs.add(x.lang); fmts.add(x.fmt); });
            mvs.add(m("adlt", s(mv, "cert").equals("A"), "amcode", id, "mih", img(s(mv, "banner")), "miv", img(s(mv, "image")), "ml", ml, "mn", s(mv, "name")));
        }
        Double d = distance(q, c);
        Map<String, Object> child = m("at", s(c, "notes"), "ccid", s(c, "id"), "ccn", s(c, "name"), "cinetxt", "", "fmt", new ArrayList<>(fmts),
                "hc", c.get("hc").getAsBoolean(), "i", "", "mvs", mvs, "sc", mvs.size());
        List<Object> bd = days.stream().map(x -> day(x, x.equals(sel))).collect(Collectors.toList());
        return ok(m("addr", s(c, "address"), "bd", bd, "btnc", s(data.getAsJsonObject("splash"), "cvd"), "cd", s(c, "city"), "cf", c.get("cf").getAsBoolean(),
                "childs", mvs.isEmpty() ? List.of() : List.of(child), "cn", s(c, "name"), "d", d == null ? "" : String.format(Locale.ROOT, "%.1f km", d),
                "em", s(c, "email"), "fmts", new ArrayList<>(fmts), "fo", c.get("food").getAsBoolean(), "hc", c.get("hc").getAsBoolean(), "id", s(c, "id"),
                "img", List.of(), "ina", "", "lang", s(c, "lng"), "lat", s(c, "lat"), "like", false, "lngs", new ArrayList<>(langs),
                "mc", c.get("metro").getAsBoolean(), "me", false, "oua", "", "par", c.get("parking").getAsBoolean(), "ph", s(c, "phone"), "s", ""),
                mvs.isEmpty() ? "No shows at " + s(c, "name") + " on this day." : "");
    }

    private Object allTheaters(Map<String, String> q) {
        String city = cityParam(q);
        List<JsonObject> cinemas = cinemasIn(city);
        cinemas.sort(Comparator.comparing(c -> { Double d = distance(q, c); return d == null ? 0 : d; }));
        List<Object> out = new ArrayList<>();
        for (JsonObject c : cinemas) {
            Double d = distance(q, c);
            out.add(m("cId", s(c, "id"), "n", s(c, "name"), "ad", s(c, "address"), "lat", s(c, "lat"), "lang", s(c, "lng"),
                    "d", d == null ? "" : String.format(Locale.ROOT, "%.1f km", d), "city", s(c, "city"), "fo", c.get("food").getAsBoolean()));
        }
        return ok(m("c", out), out.isEmpty() ? "No cinemas in " + city + "." : "");
    }

    private Object cineMaster(String id, Map<String, String> q) {
        JsonObject c = cinema(id);
        if (c == null) return fail(FAIL, "Cinema not found.");
        Map<String, Object> one = m("id", s(c, "id"), "cinemaStrName", s(c, "name"), "latitude", s(c, "lat"), "longitude", s(c, "lng"),
                "foodavail", menu(id) != null, "inseatfoodavailable", menu(id) != null, "hcFriendly", c.get("hc").getAsBoolean(),
                "childFriendly", c.get("cf").getAsBoolean(), "convinienceFee", data.get("convenienceFee").getAsInt(), "ifCancel", false,
                "ifSingleETicket", true, "cinemaChain", "Privetix", "audirowmap", "", "foodimg", "", "stateGSTNum", "", "sofaseat", false, "stateName", "");
        return ok(m("id", Integer.parseInt(s(c, "id")), "cinemaStrName", s(c, "name"), "address", s(c, "address"), "location", s(c, "city"),
                "latitude", s(c, "lat"), "longitude", s(c, "lng"), "phone", s(c, "phone"), "cinemaAdminEmail", s(c, "email"),
                "food", menu(id) != null, "parking", c.get("parking").getAsBoolean(), "metro", c.get("metro").getAsBoolean(),
                "hcFriendly", c.get("hc").getAsBoolean(), "childFriendly", c.get("cf").getAsBoolean(), "cinemas", List.of(one), "cinemaNames", s(c, "name"),
                "type", "cinema", "videourl", "", "inAQI", "", "outAQI", "", "aqDevices", "", "cscount", "0", "hscount", "0", "rscount", "0"), "");
    }

    private Object search(Map<String, String> q) {
        String text = nz(q.get("text")).toLowerCase(Locale.ROOT);
        List<Object> movies = new ArrayList<>(), theatres = new ArrayList<>();
        if (!text.isEmpty()) {
            for (JsonObject mv : list("movies")) {
                String hay = (s(mv, "name") + " " + mv.get("genres") + " " + mv.get("langs") + " " + s(mv, "cast")).toLowerCase(Locale.ROOT);
                if (hay.contains(text)) movies.add(m("t", "M", "id", s(mv, "id"), "mid", s(mv, "id"), "n", s(mv, "name"), "n2", s(mv, "cast"),
                        "c", s(mv, "cert"), "l", String.join(", ", strings(mv.getAsJsonArray("langs"))), "genre", String.join(", ", strings(mv.getAsJsonArray("genres"))),
                        "desc", s(mv, "desc"), "iwt", img(s(mv, "image"))));
            }
            for (JsonObject c : cinemasIn(cityParam(q)))
                if ((s(c, "name") + " " + s(c, "address")).toLowerCase(Locale.ROOT).contains(text))
                    theatres.add(m("t", "T", "id", s(c, "id"), "mid", s(c, "id"), "n", s(c, "name"), "n2", s(c, "city"), "c", "", "l", "",
                            "genre", "", "desc", s(c, "address"), "iwt", ""));
        }
        // the app lists lr, m and t one after another: lr (recent searches) stays empty so nothing shows twice
        return ok(m("lr", List.of(), "m", movies, "t", theatres), movies.isEmpty() && theatres.isEmpty() ? "No results." : "");
    }

    private Object deals() {
        List<Object> out = new ArrayList<>();
        for (JsonObject d : list("deals"))
            out.add(m("id", s(d, "id"), "i", img(s(d, "image")), "t", s(d, "title"), "c", s(d, "caption"), "vt", s(d, "valid")));
        return ok(out, "");
    }

    private Object dealDetail(Map<String, String> q) {
        JsonObject d = find("deals", "id", q.get("id"));
        if (d == null) return fail(FAIL, "Offer not found.");
        return ok(m("id", s(d, "id"), "i", img(s(d, "image")), "d", s(d, "desc"), "t", s(d, "terms"), "vt", s(d, "valid"), "l", s(d, "location")), "");
    }

    private Object contactUs(Map<String, String> q) {
        if (blank(q.get("comment"))) return fail(FAIL, "Please write your message.");
        if (blank(q.get("mobile")) && blank(q.get("email"))) return fail(FAIL, "Please give your mobile number or email.");
        if (!blank(q.get("mobile")) && !validMobile(q.get("mobile"))) return fail(FAIL, "Please enter a valid 10-digit mobile number.");
        if (!blank(q.get("email")) && !q.get("email").contains("@")) return fail(FAIL, "Please enter a valid email address.");
        contacts.add(m2("ctype", nz(q.get("ctype")), "mobile", nz(q.get("mobile")), "email", nz(q.get("email")), "comment", q.get("comment").trim()));
        return ok("", "Thank you. We will get back to you soon.");
    }

    static Map<String, String> m2(String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

}

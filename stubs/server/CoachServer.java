// Stand-in for the coach's PHP server (<base>/Nutrition/*.php) that the app calls; keeps its data in memory.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.*;

public class CoachServer {

    private static final String[] COACH_FIELDS = {"FirstName", "OrgName", "Contact", "Email", "Address", "location"};
    private static final String[] CUSTOMER_FIELDS = {"CustomerName", "Contact", "Email", "Address", "DOB", "Age",
            "Profession", "Gender", "height", "unit", "DoctorId", "followupdate"};
    private static final String[] LISTED_CUSTOMER_FIELDS = {"CustomerId", "CustomerName", "Contact", "Email", "DOB",
            "Age", "Address", "Profession", "Gender", "height", "unit"};
    // Answer key -> key of the reading in the uploaded check-up.
    private static final String[][] READINGS = {{"Weight", "weight"}, {"Weight_Unit", "weight_unit"},
            {"BodyFat", "body_fat"}, {"VF", "vf"}, {"BMR", "bmr"}, {"BMI", "bmi"}, {"BodyAge", "body_age"},
            {"WholeBodyFat", "wholebody_fat"}, {"WholeBodyMass", "wholebody_mass"}};

    private final HttpServer http;
    private final Gson gson = new Gson();

    private JsonObject version;
    private final JsonArray packages;
    private final JsonArray products;
    private final List<JsonObject> notices = new ArrayList<>();
    private final String salt;

    private final List<Map<String, String>> coaches = new ArrayList<>();
    private final List<Map<String, String>> customers = new ArrayList<>();
    private final List<Checkup> checkups = new ArrayList<>();
    private final List<Map<String, String>> healthParameters = new ArrayList<>();
    private final List<Map<String, String>> checkupPhotos = new ArrayList<>();
    private final List<Map<String, String>> messages = new ArrayList<>();
    private final List<Map<String, String>> feedback = new ArrayList<>();
    private final Map<Integer, byte[]> photos = new HashMap<>();

    /** One uploaded check-up (getOnlineData.php). */
    private static class Checkup {
        String checkupId, customerId, date, offlineId;
        Map<String, String> health, derived;
        List<Map.Entry<String, String>> diet;
        List<String> productIds = new ArrayList<>();
    }

    private CoachServer(int port) throws IOException {
        JsonObject data = JsonParser.parseReader(Files.newBufferedReader(Paths.get(
                System.getProperty("healthcheck.data", "stubs/server/data.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        version = data.getAsJsonObject("version");
        packages = data.getAsJsonArray("packages");
        products = data.getAsJsonArray("products");
        salt = data.get("salt").getAsString();
        for (JsonElement e : data.getAsJsonArray("notices")) {
            JsonObject notice = e.getAsJsonObject().deepCopy();
            notice.addProperty("Photo", storePhoto(notice.get("Photo").getAsString()));
            notices.add(notice);
        }
        notices.sort((a, b) -> Long.compare(noticeTime(b), noticeTime(a)));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/Nutrition/", this::handle);
    }

    public static CoachServer start(int port) throws IOException {
        CoachServer server = new CoachServer(port);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Replaces the served version numbers (versionInfo.php). */
    public synchronized void setVersion(String currentNo, String forceNo) {
        version = version.deepCopy();
        version.addProperty("current_version_no", currentNo);
        version.addProperty("force_update_version_no", forceNo);
    }

    /** Adds a notice given as in the data file ("Title", "Description", "Date", "Time", "Photo" in Base64). */
    public synchronized void addNotice(JsonObject notice) {
        notice = notice.deepCopy();
        notice.addProperty("Photo", storePhoto(notice.get("Photo").getAsString()));
        notices.add(notice);
        notices.sort((a, b) -> Long.compare(noticeTime(b), noticeTime(a)));
    }

    public static void main(String[] args) throws IOException {
        CoachServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("http://127.0.0.1:" + server.port() + "/Nutrition/");
    }

    // ---- HTTP ----

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String name = ex.getRequestURI().getPath().substring("/Nutrition/".length());
            if (name.startsWith("photos/") && name.endsWith(".jpg")) {
                byte[] bytes = photos.get(parseId(name.substring(7, name.length() - 4)));
                send(ex, bytes == null ? 404 : 200, "image/jpeg", bytes == null ? new byte[0] : bytes);
                return;
            }
            Map<String, String> form = readForm(ex);
            String base = "http://" + (ex.getRequestHeaders().getFirst("Host") != null
                    ? ex.getRequestHeaders().getFirst("Host") : "127.0.0.1:" + port()) + "/Nutrition/";
            JsonObject answer = answer(name, form, base);
            if (answer == null) {
                send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
    }

    private static Map<String, String> readForm(HttpExchange ex) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] chunk = new byte[8192];
            for (int n; (n = in.read(chunk)) > 0; ) {
                buf.write(chunk, 0, n);
            }
        }
        Map<String, String> form = new HashMap<>();
        for (String pair : buf.toString("UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    /** The "request" list of a body or section as key/value entries; a missing value is "". */
    private static List<Map.Entry<String, String>> pairList(JsonObject section) {
        List<Map.Entry<String, String>> list = new ArrayList<>();
        if (section != null && section.has("request")) {
            for (JsonElement e : section.getAsJsonArray("request")) {
                JsonObject o = e.getAsJsonObject();
                list.add(new AbstractMap.SimpleEntry<>(o.get("key").getAsString(), o.has("value") ? o.get("value").getAsString() : ""));
            }
        }
        return list;
    }

    /** The same as a map; with repeated keys the first one wins (repeated groups of the check-up upload). */
    private static Map<String, String> pairs(JsonObject section) {
        Map<String, String> map = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : pairList(section)) {
            map.putIfAbsent(e.getKey(), e.getValue());
        }
        return map;
    }

    // ---- endpoints ----

    private JsonObject answer(String name, Map<String, String> form, String base) {
        JsonObject body = form.containsKey("jsondata") ? JsonParser.parseString(form.get("jsondata")).getAsJsonObject() : new JsonObject();
        Map<String, String> r = pairs(body);
        switch (name) {
            case "versionInfo.php":
                return status("1", "Data", array(version));
            case "getAllPackage.php":
                return status("1", "Data", packages);
            case "getAllProduct.php":
                return status("1", "Data", products);
            case "getAllNotification.php": {
                JsonArray list = new JsonArray();
                for (JsonObject n : notices) {
                    JsonObject copy = n.deepCopy();
                    copy.addProperty("Photo", photoUrl(base, n.get("Photo").getAsString()));
                    list.add(copy);
                }
                return status(list.size() > 0 ? "1" : "0", "Data", list);
            }
            case "getCountOfNotification.php":
                return status("1", "Data", array(object("Count", String.valueOf(countNewer(r.get("Time"))))));
            case "DrRegistartion.php":
                return register(r);
            case "login.php": {
                Map<String, String> coach = coachByLogin(r.get("GroupCode"));
                if (coach == null || !coach.get("Password").equals(r.get("Password"))) {
                    return status("0");
                }
                JsonObject pack = pack(coach.get("PackId"));
                JsonObject d = gson.toJsonTree(copy(coach, new LinkedHashMap<>(), "DoctorId", "FirstName", "OrgName",
                        "Contact", "Email", "Address", "location", "Password", "StartDate", "EndDate", "RegDate", "Points")).getAsJsonObject();
                d.addProperty("logo", coach.get("logo").isEmpty() ? "" : photoUrl(base, coach.get("logo")));
                for (String f : new String[]{"Features", "Days", "Price"}) {
                    d.addProperty(f, pack.get(f).getAsString());
                }
                JsonObject a = packageAnswer(coach, pack);
                a.add("Data", array(d));
                return a;
            }
            case "forgetPass.php":
                return status(coachByLogin(r.get("username")) != null ? "1" : "2");
            case "updateDrProfile.php": {
                Map<String, String> coach = coach(r.get("DoctorId"));
                Map<String, String> other = coachByLogin(r.get("Email"));
                if (coach == null || (other != null && other != coach)) {
                    return status("0");
                }
                copy(r, coach, COACH_FIELDS);
                return status("1");
            }
            case "updateDrPackage.php": {
                Map<String, String> coach = coach(r.get("DoctorId"));
                JsonObject pack = pack(r.get("PackId"));
                if (coach == null || pack == null) {
                    return status("0");
                }
                startPackage(coach, pack);
                copy(r, coach, "paymentmode", "paymentAmount", "paymentType", "paymentId");
                JsonObject a = packageAnswer(coach, pack);
                a.add("AllPackageDetail", array(object("Features", pack.get("Features").getAsString(),
                        "Days", pack.get("Days").getAsString(), "Price", pack.get("Price").getAsString())));
                return a;
            }
            case "moneyhash.php":
                return moneyHash(form);
            case "insertCustomer.php":
                return insertCustomer(r);
            case "getAllCustomerDoctorWise.php": {
                JsonArray list = new JsonArray();
                for (Map<String, String> c : customers) {
                    if (c.get("DoctorId").equals(r.get("Doctor"))) {
                        list.add(customerObject(c, "followupdate"));
                    }
                }
                return status("1", "Data", list);
            }
            case "getOnlineData.php":
                return upload(body);
            case "insertHelthParameter.php":
                healthParameters.add(r);
                return status("1");
            case "getcheckupInfo.php": {
                JsonArray list = new JsonArray();
                for (Checkup c : checkups) {
                    if (c.customerId.equals(r.get("customer"))) {
                        list.add(object("CheckupId", c.checkupId, "CustomerId", c.customerId,
                                "OfflineCheckupId", c.offlineId, "Date", c.date));
                    }
                }
                return status(list.size() > 0 ? "1" : "0", "Data", list);
            }
            case "getCustomer&checkupDetail.php":
                return history(r.get("chkup"), r.get("cust"));
            case "getCheckupInfoDrWise.php":
                return monthHistory(r.get("DoctorId"), value(r, "date").trim());
            case "getOnlinePhotos.php": {
                if (value(r, "url_offline").isEmpty()) {
                    return status("0");
                }
                Map<String, String> photo = copy(r, new LinkedHashMap<>(), "Custid", "image_type", "Doctor Id");
                photo.put("Photo", storePhoto(r.get("url_offline")));
                checkupPhotos.add(photo);
                return status("1");
            }
            case "Photo_post.php":
            case "Post_photo.php":
                return value(r, "photo").isEmpty() ? status("0", "Data", "")
                        : status("1", "Data", photoUrl(base, storePhoto(r.get("photo"))));
            case "sendMsg.php": {
                Map<String, String> msg = copy(r, new LinkedHashMap<>(), "UserRegId", "type", "Msg");
                msg.put("Date", LocalDate.now().toString());
                msg.put("Time", new SimpleDateFormat("hh:mm:ss a", Locale.US).format(new Date()));
                messages.add(msg);
                return status("1");
            }
            case "getMsg.php": {
                JsonArray list = new JsonArray();
                for (Map<String, String> m : messages) {
                    if (m.get("UserRegId").equals(r.get("UserRegId"))) {
                        list.add(gson.toJsonTree(m));
                    }
                }
                return status("1", "Data", list);
            }
            case "insertFeedback.php":
                feedback.add(r);
                return status("1");
            default:
                return null;
        }
    }

    private JsonObject register(Map<String, String> r) {
        JsonObject pack = pack(r.get("PackId"));
        if (pack == null || value(r, "Email").isEmpty() || value(r, "Password").isEmpty()) {
            return status("0");
        }
        if (coachByLogin(r.get("Email")) != null) {
            return status("3");
        }
        Map<String, String> coach = new LinkedHashMap<>();
        coach.put("DoctorId", String.valueOf(coaches.size() + 1));
        copy(r, coach, COACH_FIELDS);
        copy(r, coach, "Password", "reference", "payment_mode", "PaymentAmount", "PaymentType", "PaymentId");
        coach.put("logo", value(r, "logo").isEmpty() ? "" : storePhoto(r.get("logo")));
        coach.put("RegDate", LocalDate.now().toString());
        coach.put("Points", "0");
        startPackage(coach, pack);
        coaches.add(coach);
        return status("1");
    }

    private JsonObject insertCustomer(Map<String, String> r) {
        if (coach(r.get("DoctorId")) == null) {
            return status("0");
        }
        Map<String, String> customer = customer(r.get("OnlineId"));
        if (customer == null || !customer.get("DoctorId").equals(r.get("DoctorId"))) {
            customer = new LinkedHashMap<>();
            customer.put("CustomerId", String.valueOf(customers.size() + 1));
            customers.add(customer);
        }
        copy(r, customer, CUSTOMER_FIELDS);
        return status("1", "CustomerId", customer.get("CustomerId"));
    }

    private JsonObject upload(JsonObject body) {
        Map<String, String> r = pairs(body);
        if (customer(r.get("Online_Id")) == null) {
            return status("0");
        }
        Checkup c = new Checkup();
        c.checkupId = String.valueOf(checkups.size() + 1);
        c.customerId = r.get("Online_Id");
        c.date = value(r, "Date");
        c.health = pairs(body.getAsJsonObject("myHealth"));
        c.derived = pairs(body.getAsJsonObject("myData"));
        c.diet = pairList(body.getAsJsonObject("myDiet"));
        for (Map.Entry<String, String> e : pairList(body.getAsJsonObject("myProduct"))) {
            c.productIds.add(e.getValue());
        }
        c.offlineId = r.containsKey("CheckupId") ? r.get("CheckupId") : value(c.health, "health_id");
        checkups.add(c);
        return status("1");
    }

    /** One row per product of each check-up of the customer, the asked check-up first. */
    private JsonObject history(String checkupId, String customerId) {
        Map<String, String> customer = customer(customerId);
        List<Checkup> list = new ArrayList<>();
        for (Checkup c : checkups) {
            if (c.customerId.equals(customerId)) {
                list.add(c.checkupId.equals(checkupId) ? 0 : list.size(), c);
            }
        }
        JsonArray rows = new JsonArray();
        if (customer == null || list.isEmpty() || !list.get(0).checkupId.equals(checkupId)) {
            return status("0", "Data", rows);
        }
        for (Checkup c : list) {
            for (String id : c.productIds.isEmpty() ? Collections.singletonList("") : c.productIds) {
                JsonObject row = customerObject(customer);
                row.addProperty("Date", c.date);
                for (String[] reading : READINGS) {
                    row.addProperty(reading[0], value(c.health, reading[1]));
                }
                row.addProperty("Derived_Idealweight", value(c.derived, "Derived_Idealweight"));
                row.addProperty("Derived_ExtraWeight", value(c.derived, "Derived_ExtraWeight"));
                row.addProperty("ProductName", productName(id));
                rows.add(row);
            }
        }
        return status("1", "Data", rows);
    }

    /** The coach's check-ups in the month given as "MM-yyyy". */
    private JsonObject monthHistory(String doctorId, String month) {
        JsonArray rows = new JsonArray();
        String[] mm = month.split("-");
        for (Checkup c : checkups) {
            Map<String, String> customer = customer(c.customerId);
            String[] d = c.date.split("-");
            if (customer.get("DoctorId").equals(doctorId) && mm.length == 2 && d.length == 3
                    && parseId(d[0]) == parseId(mm[1]) && parseId(d[1]) == parseId(mm[0])) {
                rows.add(object("CustomerName", customer.get("CustomerName"), "Address", customer.get("Address"), "Date", c.date));
            }
        }
        return status(rows.size() > 0 ? "1" : "0", "Data", rows);
    }

    /** PayUmoney-style hash: sha512(key|txnid|amount|productinfo|firstname|email|udf1..udf5||||||salt). */
    private JsonObject moneyHash(Map<String, String> form) {
        if (value(form, "key").isEmpty() || value(form, "txnid").isEmpty() || value(form, "amount").isEmpty()) {
            return object("status", "0", "result", "Payment details are missing");
        }
        StringBuilder text = new StringBuilder();
        for (String f : new String[]{"key", "txnid", "amount", "productinfo", "firstname", "email",
                "udf1", "udf2", "udf3", "udf4", "udf5"}) {
            text.append(value(form, f)).append('|');
        }
        text.append("|||||").append(salt);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-512").digest(text.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return object("status", "1", "result", hex.toString());
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- data helpers ----

    private static Map<String, String> find(List<Map<String, String>> list, String key, String value) {
        for (Map<String, String> m : list) {
            if (m.get(key).equals(value)) {
                return m;
            }
        }
        return null;
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private Map<String, String> coach(String id) {
        return find(coaches, "DoctorId", id);
    }

    /** The coach's login name is the e-mail address given at registration. */
    private Map<String, String> coachByLogin(String email) {
        return email == null ? null : find(coaches, "Email", email.trim());
    }

    private Map<String, String> customer(String id) {
        return find(customers, "CustomerId", id);
    }

    private JsonObject pack(String id) {
        return find(packages, "PackId", id);
    }

    private String productName(String id) {
        JsonObject product = find(products, "Productid", id);
        return product == null ? id : product.get("ProductName").getAsString();
    }

    /** The package runs from today for its number of days. */
    private static void startPackage(Map<String, String> coach, JsonObject pack) {
        LocalDate today = LocalDate.now();
        coach.put("PackId", pack.get("PackId").getAsString());
        coach.put("StartDate", today.toString());
        coach.put("EndDate", today.plusDays(Long.parseLong(pack.get("Days").getAsString())).toString());
    }

    private static JsonObject packageAnswer(Map<String, String> coach, JsonObject pack) {
        return object("Status", "1", "PackageName", pack.get("PackageName").getAsString(),
                "ExpiryDate", coach.get("EndDate"), "Limitation", pack.get("Limitation").getAsString());
    }

    private JsonObject customerObject(Map<String, String> c, String... more) {
        JsonObject o = gson.toJsonTree(copy(c, new LinkedHashMap<>(), LISTED_CUSTOMER_FIELDS)).getAsJsonObject();
        for (String f : more) {
            o.addProperty(f, c.get(f));
        }
        return o;
    }

    private String storePhoto(String base64) {
        int id = photos.size() + 1;
        photos.put(id, Base64.getMimeDecoder().decode(base64));
        return String.valueOf(id);
    }

    private static String photoUrl(String base, String id) {
        return base + "photos/" + id + ".jpg";
    }

    /** Notices dated after today at the given "hh:mm:ss a" time; all of them if it doesn't parse. */
    private int countNewer(String time) {
        long since = time(LocalDate.now().toString(), time);
        int count = 0;
        for (JsonObject n : notices) {
            if (since < 0 || noticeTime(n) > since) {
                count++;
            }
        }
        return count;
    }

    private static long noticeTime(JsonObject n) {
        return time(n.get("Date").getAsString(), n.get("Time").getAsString());
    }

    /** Date "yyyy-MM-dd" and time "hh:mm:ss a" in milliseconds, -1 if they don't parse. */
    private static long time(String date, String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd hh:mm:ss a", Locale.US).parse(date + " " + time).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    private static int parseId(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static Map<String, String> copy(Map<String, String> from, Map<String, String> to, String... keys) {
        for (String key : keys) {
            to.put(key, value(from, key));
        }
        return to;
    }

    private static String value(Map<String, String> map, String key) {
        String v = map.get(key);
        return v == null ? "" : v;
    }

    private static JsonArray array(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    private static JsonObject object(String... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.addProperty(keysAndValues[i], keysAndValues[i + 1]);
        }
        return o;
    }

    private static JsonObject status(String status) {
        return object("Status", status);
    }

    private static JsonObject status(String status, String key, Object value) {
        JsonObject o = status(status);
        if (value instanceof JsonElement) {
            o.add(key, (JsonElement) value);
        } else {
            o.addProperty(key, (String) value);
        }
        return o;
    }
}

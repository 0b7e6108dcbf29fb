// Stand-in for the app's HTTP API (the real server can't be had here). It serves only the calls
// the app's repositories make (database/network/*Network.java), under http://127.0.0.1:PORT/api/,
// from a small JSON data file plus in-memory users, tokens and added bills (nothing is saved).
package api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Data file: {"discos": [{id, name, abbreviation}], "bills": {REFERENCE_NO: {"bill": {fields},
 * "monthly_details": [..], "load_sheddings": [..]}}}. Month and load-shedding rows are numbered per
 * reference at load time (months oldest bill_date first) and served with id = billId * 100 + index + 1,
 * so ids are stable per (bill, row) and never collide across bills (at most 99 rows per reference).
 * Dates stay epoch seconds, as the app's GsonSerializerDeserializer expects.
 */
public final class BillApiServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final Pattern REFERENCE = Pattern.compile("^[0-9]{14}[ruRU]$");
    private static final int MAX_ROWS = 99;

    /** One reference number of the data file: the bill's fields and its rows. */
    private record Reference(String referenceNo, JsonObject fields, List<JsonObject> months, List<JsonObject> loadSheddings) {
    }

    private static final class User {
        final int id;
        final String phoneNumber;
        String token;

        User(int id, String phoneNumber) {
            this.id = id;
            this.phoneNumber = phoneNumber;
        }
    }

    /** Ends a request with a status and a plain-text error body. */
    @SuppressWarnings("serial")
    private static final class ApiError extends RuntimeException {
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private interface Handler {
        Object handle(HttpExchange exchange, Matcher path, User user) throws IOException;
    }

    private record Route(String method, Pattern path, boolean needsToken, Handler handler) {
    }

    private final Map<Integer, JsonObject> discos = new LinkedHashMap<>();
    private final Map<String, Reference> references = new LinkedHashMap<>(); // key: upper-cased reference_no
    private final Map<String, User> usersByPhone = new HashMap<>();
    private final Map<String, User> usersByToken = new HashMap<>();
    private final Map<Integer, JsonObject> bills = new LinkedHashMap<>(); // stored bills by id
    private final List<Route> routes = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private int nextUserId = 1;
    private int nextBillId = 1;
    private HttpServer server;
    private ExecutorService executor;

    private BillApiServer(String dataFile) throws IOException {
        loadData(dataFile);
        route("POST", "user/register", false, (ex, m, u) -> loginOrRegister(ex, true));
        route("POST", "user/login", false, (ex, m, u) -> loginOrRegister(ex, false));
        route("GET", "disco/discos", true, (ex, m, u) -> new ArrayList<>(discos.values()));
        route("POST", "bill/user/(\\d{1,9})/add_bills", true, (ex, m, u) -> addBills(ex, ownUser(m, u)));
        route("GET", "bill/user/(\\d{1,9})/bills", true, (ex, m, u) -> billsOf(ownUser(m, u)));
        route("GET", "bill_monthly_detail/bill/(\\d{1,9})/monthly_details/after/(\\d{1,9})", true,
                (ex, m, u) -> monthlyDetails(ownBill(m, u), Integer.parseInt(m.group(2))));
        route("GET", "load_shedding/bill/(\\d{1,9})/load_sheddings", true,
                (ex, m, u) -> loadSheddings(ownBill(m, u)));
    }

    /** Starts the server on 127.0.0.1 (port 0 picks a free port) with the given data file. */
    public static BillApiServer start(int port, String dataFile) {
        try {
            BillApiServer api = new BillApiServer(dataFile);
            api.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            api.executor = Executors.newFixedThreadPool(4);
            api.server.setExecutor(api.executor);
            api.server.createContext("/", api::serve);
            api.server.start();
            return api;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        if (args.length != 2) {
            System.err.println("usage: java api.BillApiServer <port> <data-file.json>");
            System.exit(2);
        }
        BillApiServer api = start(Integer.parseInt(args[0]), args[1]);
        Runtime.getRuntime().addShutdownHook(new Thread(api::stop));
        System.out.println("BillApiServer listening on http://127.0.0.1:" + api.getPort() + "/api/");
        Thread.currentThread().join();
    }

    private void loadData(String dataFile) throws IOException {
        JsonObject root;
        try (Reader reader = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            root = JsonParser.parseReader(reader).getAsJsonObject();
        }
        for (JsonElement element : root.getAsJsonArray("discos")) {
            JsonObject disco = element.getAsJsonObject();
            discos.put(disco.get("id").getAsInt(), disco);
        }
        for (Map.Entry<String, JsonElement> entry : root.getAsJsonObject("bills").entrySet()) {
            String referenceNo = entry.getKey();
            JsonObject data = entry.getValue().getAsJsonObject();
            Reference reference = new Reference(referenceNo, data.getAsJsonObject("bill"), new ArrayList<>(), new ArrayList<>());
            if (!REFERENCE.matcher(referenceNo).matches()) {
                throw new IllegalArgumentException("bad reference number in data file: " + referenceNo);
            }
            if (!discos.containsKey(reference.fields().get("disco_id").getAsInt())) {
                throw new IllegalArgumentException("unknown disco_id for reference " + referenceNo);
            }
            data.getAsJsonArray("monthly_details").forEach(m -> reference.months().add(m.getAsJsonObject()));
            reference.months().sort((a, b) -> Long.compare(a.get("bill_date").getAsLong(), b.get("bill_date").getAsLong()));
            data.getAsJsonArray("load_sheddings").forEach(l -> reference.loadSheddings().add(l.getAsJsonObject()));
            if (reference.months().size() > MAX_ROWS || reference.loadSheddings().size() > MAX_ROWS) {
                throw new IllegalArgumentException("more than " + MAX_ROWS + " rows for reference " + referenceNo);
            }
            references.put(referenceNo.toUpperCase(), reference);
        }
    }

    private void route(String method, String path, boolean needsToken, Handler handler) {
        routes.add(new Route(method, Pattern.compile("/api/" + path + "/?"), needsToken, handler));
    }

    private synchronized void serve(HttpExchange exchange) throws IOException {
        try (exchange) {
            try {
                String path = exchange.getRequestURI().getPath();
                for (Route route : routes) {
                    Matcher matcher = route.path().matcher(path);
                    if (!matcher.matches()) {
                        continue;
                    }
                    if (!route.method().equals(exchange.getRequestMethod())) {
                        throw new ApiError(405, "method not allowed: " + exchange.getRequestMethod() + " " + path);
                    }
                    User user = null;
                    if (route.needsToken()) {
                        String token = exchange.getRequestHeaders().getFirst("token");
                        user = token == null ? null : usersByToken.get(token);
                        if (user == null) {
                            throw new ApiError(401, "missing or invalid token");
                        }
                    }
                    send(exchange, 200, "application/json", GSON.toJson(route.handler().handle(exchange, matcher, user)));
                    return;
                }
                throw new ApiError(404, "not found: " + path);
            } catch (ApiError e) {
                send(exchange, e.status, "text/plain", e.getMessage());
            } catch (RuntimeException e) {
                send(exchange, 500, "text/plain", "internal error: " + e);
            }
        }
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
    }

    /** The path's user id, which must be the token's user. */
    private static User ownUser(Matcher path, User user) {
        int userId = Integer.parseInt(path.group(1));
        if (userId != user.id) {
            throw new ApiError(403, "token does not belong to user " + userId);
        }
        return user;
    }

    /** The path's bill, which must exist and belong to the token's user. */
    private JsonObject ownBill(Matcher path, User user) {
        int billId = Integer.parseInt(path.group(1));
        JsonObject bill = bills.get(billId);
        if (bill == null) {
            throw new ApiError(404, "bill " + billId + " not found");
        }
        if (bill.get("user_id").getAsInt() != user.id) {
            throw new ApiError(403, "bill " + billId + " belongs to another user");
        }
        return bill;
    }

    private Object loginOrRegister(HttpExchange exchange, boolean register) throws IOException {
        String phone = readForm(exchange).getOrDefault("phone_number", "").trim();
        User user = usersByPhone.get(phone);
        String error = null;
        if (phone.isEmpty()) {
            error = "phone_number is required";
        } else if (register && user != null) {
            error = "phone number " + phone + " is already registered";
        } else if (!register && user == null) {
            error = "no user with phone number " + phone;
        } else {
            if (register) {
                user = new User(nextUserId++, phone);
                usersByPhone.put(phone, user);
            }
            if (user.token != null) {
                usersByToken.remove(user.token);
            }
            user.token = newToken();
            usersByToken.put(user.token, user);
        }
        JsonObject response = new JsonObject();
        response.addProperty("success", error == null);
        response.add("user", error == null ? userJson(user) : null);
        response.addProperty("token", error == null ? user.token : null);
        response.addProperty("error", error);
        return response;
    }

    private Object addBills(HttpExchange exchange, User user) throws IOException {
        JsonArray requested;
        try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            requested = JsonParser.parseReader(reader).getAsJsonArray();
        } catch (JsonParseException | IllegalStateException e) {
            throw new ApiError(400, "body must be a JSON array of bills");
        }
        String error = requested.size() == 0 ? "no bills given" : null;
        List<Reference> found = new ArrayList<>();
        for (JsonElement element : requested) {
            JsonObject bill = element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
            String referenceNo = text(bill, "reference_no");
            Reference reference = referenceNo == null ? null : references.get(referenceNo.toUpperCase());
            String discoId = text(bill, "disco_id");
            if (discoId == null || !discoId.matches("\\d{1,9}") || !discos.containsKey(Integer.parseInt(discoId))) {
                error = "unknown disco_id " + discoId + " for reference " + referenceNo;
            } else if (reference == null) {
                error = "no bill with reference " + referenceNo;
            }
            if (error != null) {
                break;
            }
            found.add(reference);
        }
        if (error == null) {
            for (int i = 0; i < found.size(); i++) {
                store(user, found.get(i), text(requested.get(i).getAsJsonObject(), "nick_name"));
            }
        }
        JsonObject response = new JsonObject();
        response.addProperty("success", error == null);
        response.addProperty("error", error);
        return response;
    }

    /** Stores a reference's bill for the user; adding a reference the user already has renames it. */
    private void store(User user, Reference reference, String nickName) {
        for (JsonObject bill : bills.values()) {
            if (bill.get("user_id").getAsInt() == user.id && bill.get("reference_no").getAsString().equals(reference.referenceNo())) {
                bill.addProperty("nick_name", nickName);
                return;
            }
        }
        JsonObject bill = new JsonObject();
        bill.addProperty("id", nextBillId);
        bill.addProperty("reference_no", reference.referenceNo());
        reference.fields().entrySet().forEach(e -> bill.add(e.getKey(), e.getValue().deepCopy()));
        bill.addProperty("user_id", user.id);
        bill.addProperty("nick_name", nickName);
        bills.put(nextBillId++, bill);
    }

    private static JsonObject userJson(User user) {
        JsonObject json = new JsonObject();
        json.addProperty("id", user.id);
        json.addProperty("phone_number", user.phoneNumber);
        json.addProperty("token", user.token);
        return json;
    }

    private List<JsonObject> billsOf(User user) {
        return bills.values().stream().filter(b -> b.get("user_id").getAsInt() == user.id).toList();
    }

    /** The data-file reference a stored bill was made from. */
    private Reference referenceOf(JsonObject bill) {
        return references.get(bill.get("reference_no").getAsString().toUpperCase());
    }

    /** Months newest bill_date first; the app's latest=N query is accepted and ignored. */
    private List<JsonObject> monthlyDetails(JsonObject bill, int afterId) {
        List<JsonObject> months = referenceOf(bill).months();
        List<JsonObject> result = new ArrayList<>();
        for (int i = months.size() - 1; i >= 0; i--) {
            JsonObject row = withIds(months.get(i), bill, i);
            if (row.get("id").getAsInt() > afterId) {
                result.add(row);
            }
        }
        return result;
    }

    private List<JsonObject> loadSheddings(JsonObject bill) {
        List<JsonObject> rows = referenceOf(bill).loadSheddings();
        List<JsonObject> result = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            result.add(withIds(rows.get(i), bill, i));
        }
        return result;
    }

    /** A copy of a data-file row with id = billId * 100 + index + 1 and bill_id = billId. */
    private static JsonObject withIds(JsonObject row, JsonObject bill, int index) {
        int billId = bill.get("id").getAsInt();
        JsonObject copy = new JsonObject();
        copy.addProperty("id", billId * 100 + index + 1);
        row.entrySet().forEach(e -> copy.add(e.getKey(), e.getValue().deepCopy()));
        copy.addProperty("bill_id", billId);
        return copy;
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || !value.isJsonPrimitive() ? null : value.getAsString();
    }

    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private String newToken() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        return HexFormat.of().formatHex(bytes);
    }
}

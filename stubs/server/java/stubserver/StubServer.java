/*
 * Stand-in for the app's own server, which can't be had. A plain JDK program (com.sun.net.httpserver)
 * bound to 127.0.0.1. This file holds the routing, the envelope and the ad library's endpoints (ad init
 * config, slot ids and the next slot id, the signed and AES-encrypted eCPM report, the value
 * prediction, the reward pre-order and its verification, the risk check, the ad-data upload rules and
 * uploads, the reward progress collector); AppRoutes (users, balances, dialogs, update, pay, local log),
 * DramaRoutes (dramas, favourites, history, unlocks) and ThemeRoutes (start-up, tabs, global config,
 * H5 pages) serve the rest. Answers are computed from the request (headers: a user is keyed by
 * "deviceId"), the JSON files in stubs/server/data and the instance's in-memory state, wrapped as
 * {"code","msg","data","extendData"}; a refusal has another code and a msg. "{base}" in a data file
 * stands for this server's base URL.
 *
 * Tests: StubServer s = StubServer.start(0); ... "http://127.0.0.1:" + s.port() + "/" ...; s.stop();
 * Command line: java stubserver.StubServer [port]   (default 18080; data dir from -Dstubserver.data)
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class StubServer {
    // ---- routing --------------------------------------------------------------------------------

    /** A refused request: HTTP 200 with {"code":code,"msg":msg,"data":null}. */
    static final class Refused extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Refused(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /**
     * One request: path without leading slash, query parameters, the parsed JSON body (or null) and
     * the headers (names in lower case).
     */
    record Req(String method, String path, Map<String, String> query, Object body, Map<String, String> headers) {
        /** A header's value, or null when absent/blank. */
        String header(String name) {
            String v = headers.get(name.toLowerCase());
            return v == null || v.isBlank() ? null : v.trim();
        }

        /** A query parameter, or null when absent/blank. */
        String q(String key) {
            String v = query.get(key);
            return v == null || v.isBlank() ? null : v.trim();
        }

        String qneed(String key) {
            String v = q(key);
            if (v == null) throw new Refused(400, "missing " + key);
            return v;
        }

        /** A whole-number query parameter of at least min, or refused (400). */
        int qint(String key, int min) {
            String v = qneed(key);
            try {
                int n = Integer.parseInt(v);
                if (n >= min) return n;
            } catch (NumberFormatException e) {
                // refused below
            }
            throw new Refused(400, "bad " + key + ": " + v);
        }

        /** The body as a JSON object, or refused (400). */
        @SuppressWarnings("unchecked")
        Map<String, Object> obj() {
            if (!(body instanceof Map)) throw new Refused(400, "body must be a JSON object");
            return (Map<String, Object>) body;
        }

        /** A body field as text (numbers and booleans too), or null when absent/blank. */
        String str(String key) {
            Object v = obj().get(key);
            if (v == null || v instanceof Map || v instanceof List) return null;
            String s = v instanceof Double && (Double) v == Math.rint((Double) v)
                    ? String.valueOf(((Double) v).longValue()) : v.toString();
            return s.isEmpty() ? null : s;
        }

        String need(String key) {
            String v = str(key);
            if (v == null) throw new Refused(400, "missing " + key);
            return v;
        }
    }

    /** The data and extendData of a successful answer; or, with a content type, a body sent as is. */
    record Reply(Object data, Object extendData, String contentType, byte[] raw) {
        Reply(Object data, Object extendData) {
            this(data, extendData, null, null);
        }
    }

    interface Handler {
        Reply handle(Req r);
    }

    record Route(String method, Handler handler) {
    }

    /** The route table: path (no leading slash) -> method and handler; prefix routes serve a whole folder. */
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Route> prefixRoutes = new LinkedHashMap<>();

    void route(String method, String path, Handler h) {
        routes.put(path, new Route(method, h));
    }

    /** A route for every path under prefix (e.g. "img/"). */
    void routePrefix(String method, String prefix, Handler h) {
        prefixRoutes.put(prefix, new Route(method, h));
    }

    static Reply ok(Object data) {
        return new Reply(data, null);
    }

    /** A whole body of the given type, sent as is (an HTML page, an image, another envelope). */
    static Reply raw(String contentType, byte[] body) {
        return new Reply(null, null, contentType, body);
    }

    // ---- data and state -------------------------------------------------------------------------

    private final Path dataDir;
    private final Map<String, Object> initConfig, ruleConfig;
    final Map<String, Object> rewardConfig;
    private final Map<String, String> slotNames = new LinkedHashMap<>();     // ad type -> name
    private final Map<String, List<String>> slotIds = new LinkedHashMap<>(); // ad type -> ids
    private final Map<String, String> slotType = new HashMap<>();            // id -> ad type

    private final Map<String, Integer> slotCursor = new HashMap<>();  // ad type -> index of current id
    private final Map<String, Integer> shown = new HashMap<>();       // ad type -> aupec reports
    private final List<String> aupecReports = new ArrayList<>();
    private final List<String> predictedPrices = new ArrayList<>();
    private final Map<String, Map<String, String>> orders = new LinkedHashMap<>();
    private final Map<String, List<String>> collectorNodes = new HashMap<>();
    private final Map<String, Integer> hits = new HashMap<>();
    private final List<Map<String, Object>> uploads = new ArrayList<>();

    final AppRoutes app;
    final DramaRoutes drama;
    final ThemeRoutes theme;

    private HttpServer http;
    private ExecutorService pool;

    @SuppressWarnings("unchecked")
    private StubServer(Path dataDir) throws IOException {
        this.dataDir = dataDir;
        initConfig = (Map<String, Object>) load("ad_init_config.json");
        ruleConfig = (Map<String, Object>) load("ad_rule_config.json");
        rewardConfig = (Map<String, Object>) load("reward_config.json");
        Map<String, Object> slots = (Map<String, Object>) load("ad_slots.json");
        for (Map.Entry<String, Object> e : slots.entrySet()) {
            Map<String, Object> t = (Map<String, Object>) e.getValue();
            List<String> ids = new ArrayList<>();
            for (Object id : (List<Object>) t.get("ids")) {
                ids.add(id.toString());
                slotType.put(id.toString(), e.getKey());
            }
            slotIds.put(e.getKey(), ids);
            slotNames.put(e.getKey(), String.valueOf(t.get("name")));
        }
        registerAdRoutes();
        app = new AppRoutes(this);
        drama = new DramaRoutes(this);
        theme = new ThemeRoutes(this);
    }

    /** Reads and parses one file of the data directory. */
    Object load(String name) throws IOException {
        return Json.parse(Files.readString(dataDir.resolve(name), StandardCharsets.UTF_8));
    }

    /** The data directory: -Dstubserver.data, else stubs/server/data (or data) found from the working dir up. */
    static Path defaultDataDir() {
        String prop = System.getProperty("stubserver.data");
        if (prop != null && !prop.isEmpty()) return Paths.get(prop);
        for (Path p = Paths.get("").toAbsolutePath(); p != null; p = p.getParent()) {
            for (String sub : new String[]{"stubs/server/data", "data"}) {
                if (Files.isRegularFile(p.resolve(sub).resolve("ad_slots.json"))) return p.resolve(sub);
            }
        }
        throw new IllegalStateException("stubs/server/data not found; set -Dstubserver.data");
    }

    // ---- start / stop ---------------------------------------------------------------------------

    public static StubServer start(int port) throws IOException {
        return start(port, defaultDataDir());
    }

    public static StubServer start(int port, Path dataDir) throws IOException {
        StubServer s = new StubServer(dataDir);
        InetAddress local = InetAddress.getByAddress(new byte[]{127, 0, 0, 1});
        s.http = HttpServer.create(new InetSocketAddress(local, port), 0);
        s.pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        s.http.setExecutor(s.pool);
        s.http.createContext("/", s::exchange);
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("stub server on " + s.baseUrl() + " (data " + s.dataDir + ")");
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        Thread.currentThread().join();
    }

    // ---- HTTP -----------------------------------------------------------------------------------

    private void exchange(HttpExchange ex) throws IOException {
        int status = 200;
        Map<String, Object> env = new LinkedHashMap<>();
        try {
            // From the raw target: a doubled slash ("//api/x") must not be read as a host name.
            String target = ex.getRequestURI().toString().replaceFirst("(?i)^https?://[^/]*", "");
            int qm = target.indexOf('?');
            String path = (qm < 0 ? target : target.substring(0, qm)).replaceAll("^/+|/+$", "");
            String rawQuery = qm < 0 ? null : target.substring(qm + 1);
            String method = ex.getRequestMethod().toUpperCase();
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Route route = routes.get(path);
            for (Map.Entry<String, Route> e : prefixRoutes.entrySet()) {
                if (route != null) break;
                if (path.startsWith(e.getKey()) && path.length() > e.getKey().length()) route = e.getValue();
            }
            if (route == null) {
                status = 404;
                throw new Refused(404, "unknown path: /" + path);
            }
            if (!route.method().equals(method)) throw new Refused(405, method + " not allowed on /" + path);
            Object body = null;
            if (!text.isBlank()) {
                try {
                    body = Json.parse(text);
                } catch (IllegalArgumentException e) {
                    throw new Refused(400, e.getMessage());
                }
            }
            Map<String, String> headers = new HashMap<>();
            ex.getRequestHeaders().forEach((k, v) -> {
                if (k != null && !v.isEmpty()) headers.put(k.toLowerCase(), v.get(0));
            });
            Reply reply;
            synchronized (this) {
                hits.merge(path, 1, Integer::sum);
                reply = route.handler().handle(new Req(method, path, query(rawQuery), body, headers));
            }
            if (reply.contentType() != null) {
                send(ex, 200, reply.contentType(), reply.raw());
                return;
            }
            env.put("code", 200);
            env.put("msg", "success");
            env.put("data", reply.data);
            env.put("extendData", reply.extendData);
        } catch (Refused r) {
            env.put("code", r.code);
            env.put("msg", r.getMessage());
            env.put("data", null);
        } catch (RuntimeException e) {
            env.clear();
            env.put("code", 500);
            env.put("msg", String.valueOf(e));
            env.put("data", null);
        }
        send(ex, status, "application/json; charset=utf-8", Json.write(env).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String part : raw.split("&")) {
            int eq = part.indexOf('=');
            String k = eq < 0 ? part : part.substring(0, eq);
            String v = eq < 0 ? "" : part.substring(eq + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    // ---- helpers --------------------------------------------------------------------------------

    static String md5Upper(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02X", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Checks sign = MD5("aupecTimestamp=<ts>&data=<data>") (upper hex) and returns the JSON text
     * decrypted with the AES key that this server's global config gives the app.
     */
    private String openSigned(Req r) {
        String ts = r.need("aupecTimestamp"), data = r.need("data"), sign = r.need("sign");
        if (!md5Upper("aupecTimestamp=" + ts + "&data=" + data).equals(sign)) throw new Refused(401, "bad sign");
        String plain;
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(theme.aesKey().getBytes(StandardCharsets.UTF_8), "AES"));
            plain = new String(c.doFinal(Base64.getDecoder().decode(data)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new Refused(400, "undecryptable data");
        }
        try {
            if (!(Json.parse(plain) instanceof Map)) throw new IllegalArgumentException();
        } catch (IllegalArgumentException e) {
            throw new Refused(400, "decrypted data is not a JSON object");
        }
        return plain;
    }

    /** Parses "k1=v1@k2=v2@..." into a map. */
    static Map<String, String> atParams(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null) return m;
        for (String item : s.split("@")) {
            int eq = item.indexOf('=');
            if (eq > 0) m.put(item.substring(0, eq).trim(), item.substring(eq + 1).trim());
        }
        return m;
    }

    private String currentSlot(String type) {
        List<String> ids = slotIds.get(type);
        return ids.isEmpty() ? "" : ids.get(slotCursor.getOrDefault(type, 0) % ids.size());
    }

    private String shownCount(String type) {
        return String.valueOf(shown.getOrDefault(type, 0));
    }

    static String oneOf(String v, String name, String... allowed) {
        for (String a : allowed) if (a.equals(v)) return v;
        throw new Refused(400, "bad " + name + ": " + v);
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> copy(Map<String, Object> m) {
        return (Map<String, Object>) Json.parse(Json.write(m));
    }

    /** A deep copy of a data value with "{base}" in its texts replaced by this server's base URL. */
    Object based(Object v) {
        if (v instanceof Map) {
            Map<String, Object> m = new LinkedHashMap<>();
            ((Map<?, ?>) v).forEach((k, x) -> m.put(String.valueOf(k), based(x)));
            return m;
        }
        if (v instanceof List) {
            List<Object> l = new ArrayList<>();
            for (Object x : (List<?>) v) l.add(based(x));
            return l;
        }
        return v instanceof String ? ((String) v).replace("{base}", baseUrl()) : v;
    }

    /** A data value as text (whole numbers without ".0"), or null. */
    static String text(Object v) {
        if (v == null) return null;
        if (v instanceof Double && (Double) v == Math.rint((Double) v)) return String.valueOf(((Double) v).longValue());
        return v.toString();
    }

    /** A data value as a whole number, or def when absent. */
    static long num(Object v, long def) {
        if (v == null) return def;
        if (v instanceof Number) return ((Number) v).longValue();
        return Long.parseLong(v.toString().trim());
    }

    /** The ad init config (ad_init_config.json); the eCPM tag is asked for until a value prediction arrives. */
    @SuppressWarnings("unchecked")
    Map<String, Object> adInitConfig() {
        Map<String, Object> cfg = copy(initConfig);
        Map<String, Object> ad = (Map<String, Object>) cfg.get("adConfigData");
        if (ad != null && !predictedPrices.isEmpty()) ad.put("userEcpmTagLoadFlag", "0");
        return cfg;
    }

    // ---- the ad library's endpoints ------------------------------------------------------------

    @SuppressWarnings("unchecked")
    private void registerAdRoutes() {
        // Ad init config. The eCPM tag is asked for until this server holds a value prediction.
        route("POST", "api/appDevice/deviceStart", r -> {
            oneOf(r.need("firstFlag"), "firstFlag", "0", "1");
            return ok(adInitConfig());
        });

        // Current slot id and shown count per ad type, as a JSON string.
        route("GET", "api/adprimeuser/getAdDataOfStart", r -> {
            String flag = r.query().get("clientFirstFlag");
            if (flag == null) throw new Refused(400, "missing clientFirstFlag");
            oneOf(flag, "clientFirstFlag", "0", "1");
            Map<String, Object> ids = new LinkedHashMap<>(), counts = new LinkedHashMap<>();
            for (String type : slotIds.keySet()) {
                ids.put(type, currentSlot(type));
                counts.put(type, shownCount(type));
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("adPrimeData", ids);
            d.put("adPrimeDataCount", counts);
            return ok(Json.write(d));
        });

        // Next slot id of a type, cycling through its list.
        route("POST", "api/adprimeuser/getAdOfferPage", r -> {
            openSigned(r);
            String type = r.need("bizAdType");
            if (!slotIds.containsKey(type)) throw new Refused(400, "unknown bizAdType: " + type);
            slotCursor.merge(type, 1, Integer::sum);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("adPrimeId", currentSlot(type));
            d.put("count", shownCount(type));
            return ok(d);
        });

        // Signed, encrypted eCPM report of one shown ad.
        route("POST", "api/adcmm/aupec", r -> {
            String plain = openSigned(r);
            Object type = ((Map<String, Object>) Json.parse(plain)).get("bizAdType");
            aupecReports.add(plain);
            if (type != null) shown.merge(type.toString(), 1, Integer::sum);
            return ok("ok");
        });

        // Value prediction, adBitsPDrc = Base64("<price>@<millis>").
        route("POST", "api/ad/userAREPCData", r -> {
            String price;
            try {
                String[] p = new String(Base64.getMimeDecoder().decode(r.need("adBitsPDrc")),
                        StandardCharsets.UTF_8).trim().split("@");
                if (p.length != 2) throw new IllegalArgumentException();
                Double.parseDouble(p[0]);
                Long.parseLong(p[1]);
                price = p[0];
            } catch (IllegalArgumentException e) {
                throw new Refused(400, "bad adBitsPDrc");
            }
            predictedPrices.add(price);
            return ok("ok");
        });

        // Pre-order before a reward show.
        route("POST", "api/order/orderPreV2", r -> {
            String adPrimeId = r.str("adPrimeId");
            Map<String, String> biz = atParams(r.need("bizParams"));
            String orderNo = biz.get("orderNo");
            if (orderNo == null || orderNo.isEmpty()) throw new Refused(400, "missing orderNo in bizParams");
            String type = slotType.get(adPrimeId);
            String name = type == null ? "广告位" + (adPrimeId == null ? "" : adPrimeId) : slotNames.get(type);
            Map<String, String> order = new LinkedHashMap<>();
            order.put("state", "pending");
            order.put("adPrimeId", adPrimeId);
            order.put("bizSceneCode", biz.get("bizSceneCode"));
            AppRoutes.User user = app.userOrNull(r);
            if (user != null) order.put("userId", String.valueOf(user.id));
            orders.put(orderNo, order);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("adPrimeName", name);
            return ok(d);
        });

        // Reward verification of a pre-ordered reward ad; the order's user is credited with
        // the scene's reward (reward_config.json) and, when popups are configured, gets the
        // animation items of the dynamic data list.
        route("POST", "api/order/adCompleteV2", r -> {
            oneOf(r.need("eventCode"), "eventCode", "rewardVerify", "rewardedAdClosed");
            Map<String, String> extra = atParams(r.need("extra"));
            Map<String, String> order = orders.get(extra.get("orderNo"));
            if (order == null) throw new Refused(404, "order not found");
            if ("rewarded".equals(order.get("state"))) throw new Refused(409, "order already rewarded");
            Map<String, Object> scenes = (Map<String, Object>) rewardConfig.get("sceneRewards");
            Map<String, Object> reward = (Map<String, Object>) (scenes == null ? null : scenes.get(order.get("bizSceneCode")));
            if (reward == null) reward = (Map<String, Object>) rewardConfig.get("defaultReward");
            String amount = text(reward.get("amount")), currency = text(reward.get("currency"));
            order.put("state", "rewarded");
            order.put("eventCode", r.str("eventCode"));
            order.put("rewardAmount", amount);
            List<Object> popups = (List<Object>) rewardConfig.get("popupDataList");
            boolean popup = app.grant(order.get("userId"), order.get("bizSceneCode"), currency, amount,
                    popups != null && !popups.isEmpty());
            Map<String, Object> d = new LinkedHashMap<>(), ext = new LinkedHashMap<>();
            d.put("havePopupDataList", popup);
            d.put("rewardAmount", amount);
            ext.put("popupDataList", popup ? popups : List.of());
            return new Reply(d, ext);
        });

        // Risk check before a reward slot request.
        route("POST", "api/apprch/fxjc", r -> {
            r.obj();
            return ok("ok");
        });

        // Ad-data upload rules and uploads.
        route("POST", "api/adDataUpload/ruleConfig", r -> ok(copy(ruleConfig)));
        Handler upload = r -> {
            uploads.add(r.obj());
            return ok("ok");
        };
        route("POST", "api/adDataUpload/byRule", upload);
        route("POST", "api/adDataUpload/all", upload);

        // Reward progress collector.
        route("POST", "apiclient/addt/zcoll", r -> {
            String node = oneOf(r.need("tNode"), "tNode", "10", "20", "30", "40");
            collectorNodes.computeIfAbsent(r.need("tId"), k -> new ArrayList<>()).add(node);
            return ok(null);
        });
    }

    // ---- read accessors for tests ---------------------------------------------------------------

    /** Decrypted plaintext JSON of every accepted aupec report, in order. */
    public synchronized List<String> aupecReports() {
        return new ArrayList<>(aupecReports);
    }

    /** Prices decoded from accepted userAREPCData requests, in order. */
    public synchronized List<String> predictedPrices() {
        return new ArrayList<>(predictedPrices);
    }

    /** Collector nodes ("10".."40") recorded for an order, in order (empty if none). */
    public synchronized List<String> collectorNodes(String orderNo) {
        return new ArrayList<>(collectorNodes.getOrDefault(orderNo, Collections.emptyList()));
    }

    /** Number of accepted ad-data uploads (byRule + all). */
    public synchronized int uploads() {
        return uploads.size();
    }

    /** The bodies of the accepted ad-data uploads, in order. */
    public synchronized List<Map<String, Object>> uploadBodies() {
        return new ArrayList<>(uploads);
    }

    /** An order's state: {state: pending|rewarded, adPrimeId, bizSceneCode, userId?, eventCode?, rewardAmount?}, or null. */
    public synchronized Map<String, String> order(String orderNo) {
        Map<String, String> o = orders.get(orderNo);
        return o == null ? null : new LinkedHashMap<>(o);
    }

    /** The user of a device as the app's UserInfo (id, token, balances...), or null if it never came. */
    public synchronized Map<String, Object> user(String deviceId) {
        AppRoutes.User u = app.byDevice(deviceId);
        return u == null ? null : app.info(u);
    }

    /** A device's favourite drama ids, newest first (empty for an unknown device). */
    public synchronized List<Long> favourites(String deviceId) {
        AppRoutes.User u = app.byDevice(deviceId);
        return u == null ? new ArrayList<>() : drama.favourites(u);
    }

    /** A device's watch history: drama id -> last episode watched, newest first. */
    public synchronized Map<Long, Integer> history(String deviceId) {
        AppRoutes.User u = app.byDevice(deviceId);
        return u == null ? new LinkedHashMap<>() : drama.history(u);
    }

    /** Every accepted android/log/report batch as JSON text, in order. */
    public synchronized List<String> logBatches() {
        return app.logBatches();
    }

    /** Number of requests that reached a known path (given with or without a leading slash). */
    public synchronized int hits(String path) {
        return hits.getOrDefault(path.replaceAll("^/+|/+$", ""), 0);
    }
}

/*
 * Stand-in for the app's server (see StubServer): the app's endpoints around its user — user info and
 * balances, ad-free status, the dynamic data list, app update, new-user dialog configs and gifts, the
 * bonus pop, the withdrawal guide, fun dialogs, the circle task — and the pay order query, the local-log
 * lookup and the log upload. A user is created on its first request, keyed by the "deviceId" header.
 * Data: app.json, dialog_config.json, reward_config.json.
 */
package stubserver;

import stubserver.StubServer.Refused;
import stubserver.StubServer.Req;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static stubserver.StubServer.num;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.oneOf;
import static stubserver.StubServer.text;

final class AppRoutes {

    /** One user of this server instance. */
    static final class User {
        final long id;
        final String deviceId, token;
        final long createdAt;
        long coins, diamonds;
        BigDecimal cash = new BigDecimal("0.00");
        /** Start-ups answered so far (the first one is a new user's). */
        int startUps;
        /** Rewarded ads per scene, in all and per day ("yyyy-MM-dd scene"). */
        final Map<String, Integer> rewards = new HashMap<>(), daily = new HashMap<>();
        final Set<String> bonusTaken = new HashSet<>();
        /** Dynamic data items waiting for the next api/dynamic/list. */
        final List<Object> dynamic = new ArrayList<>();

        User(long id, String deviceId) {
            this.id = id;
            this.deviceId = deviceId;
            this.token = UUID.randomUUID().toString().replace("-", "");
            this.createdAt = System.currentTimeMillis();
        }

        /** The user as the app's UserInfo. */
        Map<String, Object> info(Object recommendFlag) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", id);
            m.put("token", token);
            m.put("deviceId", deviceId);
            m.put("recommendFlag", recommendFlag);
            m.put("diamondTotal", String.valueOf(diamonds));
            m.put("cashTotal", cash.toPlainString());
            m.put("coinTotal", String.valueOf(coins));
            return m;
        }

        int rewardsToday(String scene) {
            return daily.getOrDefault(LocalDate.now() + " " + scene, 0);
        }
    }

    private final StubServer s;
    private final Map<String, Object> cfg, dialogs;
    private final Map<String, User> users = new LinkedHashMap<>(); // deviceId -> user
    private final List<String> logBatches = new ArrayList<>();
    private long nextId;

    AppRoutes(StubServer s) throws IOException {
        this.s = s;
        cfg = map(s.load("app.json"));
        dialogs = map(s.load("dialog_config.json"));
        nextId = num(cfg.get("firstUserId"), 10001);
        register();
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object o) {
        return (Map<String, Object>) o;
    }

    // ---- users ----------------------------------------------------------------------------------

    /** The requesting user: by the deviceId header (created on first sight), else a known userId header. */
    User userOrNull(Req r) {
        String device = r.header("deviceId");
        if (device != null) return users.computeIfAbsent(device, d -> new User(nextId++, d));
        String id = r.header("userId");
        for (User u : users.values()) if (String.valueOf(u.id).equals(id)) return u;
        return null;
    }

    User user(Req r) {
        User u = userOrNull(r);
        if (u == null) throw new Refused(401, "missing deviceId");
        return u;
    }

    User byId(String id) {
        for (User u : users.values()) if (String.valueOf(u.id).equals(id)) return u;
        return null;
    }

    User byDevice(String deviceId) {
        return users.get(deviceId);
    }

    Map<String, Object> info(User u) {
        return u.info(cfg.get("recommendFlag"));
    }

    private String target() {
        return text(cfg.get("withdrawalTargetAmount"));
    }

    /**
     * A reward ad of scene granted to the user with that id (none: nothing). Credits amount of
     * currency and, when popups is set, queues the animation item; true when an item was queued.
     */
    boolean grant(String userId, String scene, String currency, String amount, boolean popups) {
        User u = byId(userId);
        if (u == null) return false;
        if (scene != null) {
            u.rewards.merge(scene, 1, Integer::sum);
            u.daily.merge(LocalDate.now() + " " + scene, 1, Integer::sum);
        }
        BigDecimal a = new BigDecimal(amount);
        if (a.signum() <= 0) return false;
        Map<String, Object> bean = credit(u, currency, a);
        if (popups) queue(u, currency, bean);
        return popups;
    }

    /** Adds amount to one balance; returns the DynamicDataBean that shows it. */
    private Map<String, Object> credit(User u, String currency, BigDecimal amount) {
        Map<String, Object> bean = new LinkedHashMap<>();
        switch (currency) {
            case "coin":
                u.coins += amount.longValue();
                bean.put("quantity", String.valueOf(amount.longValue()));
                bean.put("totalQuantity", String.valueOf(u.coins));
                bean.put("flyFlag", 1);
                break;
            case "cash":
                u.cash = u.cash.add(amount).setScale(2, RoundingMode.HALF_UP);
                bean.put("redPackAmount", amount.setScale(2, RoundingMode.HALF_UP).toPlainString());
                bean.put("totalRedPackAmount", u.cash.toPlainString());
                bean.put("withdrawalTargetAmount", target());
                break;
            case "diamond":
                u.diamonds += amount.longValue();
                break;
            default:
                throw new IllegalStateException("unknown currency in data: " + currency);
        }
        return bean;
    }

    /** Queues a coin/cash animation item (dynamicCodes of reward_config.json) for the user's next list. */
    private void queue(User u, String currency, Map<String, Object> bean) {
        Object code = map(s.rewardConfig.get("dynamicCodes")).get(currency);
        if (code == null) return;
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("flushType", "coinsAddAnim");
        item.put("dynamicCode", code);
        item.put("dataBean", bean);
        u.dynamic.add(item);
    }

    /** Compares dotted version numbers ("1.0.2"); a non-numeric part is refused (400). */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = part(x, i), q = part(y, i);
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        if (i >= parts.length) return 0;
        try {
            return Integer.parseInt(parts[i].trim());
        } catch (NumberFormatException e) {
            throw new Refused(400, "bad version: " + String.join(".", parts));
        }
    }

    // ---- endpoints ------------------------------------------------------------------------------

    @SuppressWarnings("unchecked")
    private void register() {
        s.route("GET", "api/user/info", r -> ok(info(user(r))));

        // Ad-free status and the exit-retention dialogs; firstRewardFlag 0 until a reward ad paid out.
        s.route("GET", "api/user/adFree", r -> {
            r.qint("type", 0);
            User u = user(r);
            Map<String, Object> m = new LinkedHashMap<>(map(s.based(cfg.get("adFree"))));
            m.put("adFreeStatus", 0);
            m.put("firstRewardFlag", u.rewards.isEmpty() ? 0 : 1);
            return ok(m);
        });

        // The queued animation items, each returned once.
        s.route("GET", "api/dynamic/list", r -> {
            User u = user(r);
            List<Object> items = new ArrayList<>(u.dynamic);
            u.dynamic.clear();
            return ok(items);
        });

        // The latest version when the "version" header is lower, else {"id":0} (no update).
        s.route("GET", "api/app/update", r -> {
            Map<String, Object> latest = map(s.based(cfg.get("update")));
            String version = r.header("version");
            if (version == null || compareVersions(version, text(latest.get("versionName"))) >= 0) {
                Map<String, Object> none = new LinkedHashMap<>();
                none.put("id", 0);
                return ok(none);
            }
            return ok(latest);
        });

        s.route("GET", "api/newUser/dialogConfigV2", r -> ok(s.based(dialogs.get("v2"))));
        s.route("GET", "api/newUser/dialogConfig", r -> ok(s.based(dialogs.get("v1"))));

        // New-user gifts: "10" the red pack in steps of reward ads, "20" the unlock welfare.
        s.route("GET", "api/newUser/unlockGift", r -> {
            String type = oneOf(r.qneed("type"), "type", "10", "20");
            User u = user(r);
            Map<String, Object> gift = new LinkedHashMap<>(map(map(cfg.get("newUserGift")).get(type)));
            int done = u.rewards.getOrDefault(text(gift.remove("scene")), 0);
            long steps = num(gift.remove("steps"), 0);
            // "T": the gift's first dialog is still to come ("10" until its steps are done, "20" before its first ad).
            gift.put("dialogFlag", ("10".equals(type) ? done < steps : done == 0) ? "T" : "F");
            gift.put("adCompleteNum", done);
            return ok(gift);
        });

        // A bonus pop's cash, once per pop type; step "1" (after a reward ad) pays double.
        s.route("POST", "api/bonus/popInfo", r -> {
            Map<String, Object> pop = map(map(cfg.get("bonusPops")).get(r.need("popType")));
            if (pop == null) throw new Refused(400, "unknown popType: " + r.need("popType"));
            String step = oneOf(r.need("step"), "step", "0", "1");
            User u = user(r);
            if (!u.bonusTaken.add(r.need("popType"))) throw new Refused(409, "已领取");
            String currency = text(pop.get("currency"));
            BigDecimal amount = new BigDecimal(text(pop.get("amount"))).multiply(BigDecimal.valueOf("1".equals(step) ? 2 : 1));
            // Its animation item: the red pack flies to the page's cash counter.
            Map<String, Object> bean = credit(u, currency, amount);
            bean.put("flyFlag", 1);
            queue(u, currency, bean);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("popType", r.need("popType"));
            d.put("step", step);
            d.put("rewardAmount", amount.toPlainString());
            d.put("cashTotal", u.cash.toPlainString());
            return ok(d);
        });

        s.route("GET", "api/withdrawal/guide", r -> {
            User u = user(r);
            Map<String, Object> d = new LinkedHashMap<>(map(s.based(cfg.get("withdrawalGuide"))));
            d.put("cashTotal", u.cash.toPlainString());
            d.put("withdrawalTargetAmount", target());
            d.put("reachFlag", u.cash.compareTo(new BigDecimal(target())) >= 0 ? 1 : 0);
            return ok(d);
        });

        s.route("GET", "api/page/funDialogList", r -> {
            Object list = map(cfg.get("funDialogs")).get(r.qneed("pageCode"));
            return ok(list == null ? List.of() : s.based(list));
        });

        // Circle task: today's completed circles are the user's rewarded circle-task ads today.
        s.route("GET", "api/circleTask/info", r -> {
            User u = user(r);
            Map<String, Object> d = new LinkedHashMap<>(map(s.based(cfg.get("circleTask"))));
            d.put("circleCompleteNum", u.rewardsToday("circleTask"));
            d.put("cashTotal", u.cash.toPlainString());
            d.put("withdrawalTargetAmount", target());
            return ok(d);
        });

        // No payment service exists: every order is unpaid.
        s.route("GET", "pay/order/query", r -> {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("outTradeNo", r.qneed("outTradeNo"));
            d.put("payStatus", 0);
            return ok(d);
        });

        // The test-mode local-log lookup (its own envelope, code 1) and the log upload.
        s.route("GET", "localip", r -> {
            Map<String, Object> ip = new LinkedHashMap<>();
            ip.put("id", "98pc");
            ip.put("ip", "127.0.0.1");
            ip.put("port", s.port());
            Map<String, Object> env = new LinkedHashMap<>();
            env.put("code", 1);
            env.put("data", Map.of("ips", List.of(ip)));
            return StubServer.raw("application/json; charset=utf-8", Json.write(env).getBytes(StandardCharsets.UTF_8));
        });
        s.route("POST", "android/log/report", r -> {
            Object logs = r.obj().get("logs");
            if (!(logs instanceof List)) throw new Refused(400, "missing logs");
            logBatches.add(Json.write(r.obj()));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("count", ((List<Object>) logs).size());
            d.put("batches", logBatches.size());
            return ok(d);
        });
    }

    List<String> logBatches() {
        return new ArrayList<>(logBatches);
    }
}

/*
 * Stand-in for the app's server (see StubServer): the drama endpoints — home tabs and banner module,
 * category lists and keyword search with paging, drama detail, favourites and watch history per user,
 * unlock by reward ad (the next episodes) or by purchase (coins), and the upload of dramas fetched from
 * another line (kept per source and found by detail/watch like the catalogue's). Data: dramas.json.
 */
package stubserver;

import stubserver.AppRoutes.User;
import stubserver.StubServer.Refused;
import stubserver.StubServer.Req;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stubserver.AppRoutes.map;
import static stubserver.StubServer.num;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.text;

final class DramaRoutes {
    /** The fields of a drama that the app reads (DramaApiBean); the others are this server's. */
    private static final String[] API_FIELDS = {"id", "videoTitle", "videoImg", "videoDesc", "videoTotal",
            "videoSourceCode", "videoType", "videoBonus", "videoTag", "leftLabelImg", "rightLabelImg"};

    /** A favourite or a watch: the drama (catalogue form), the episode and when. */
    private record Entry(Map<String, Object> drama, int episode, long time) {
    }

    private final StubServer s;
    private final List<Object> categories, dramas;
    private final Map<String, Object> unlock, modules;
    private final Object recentCountDown;
    private final Map<String, List<Map<String, Object>>> uploaded = new LinkedHashMap<>(); // source -> dramas
    // Per user id; oldest first, so the newest entry is last.
    private final Map<Long, LinkedHashMap<Long, Entry>> favourites = new HashMap<>(), history = new HashMap<>();
    private final Map<Long, Map<Long, Integer>> unlocked = new HashMap<>(), bought = new HashMap<>();

    @SuppressWarnings("unchecked")
    DramaRoutes(StubServer s) throws IOException {
        this.s = s;
        Map<String, Object> data = map(s.load("dramas.json"));
        categories = (List<Object>) data.get("categories");
        dramas = (List<Object>) data.get("dramas");
        unlock = map(data.get("unlock"));
        modules = map(data.get("modules"));
        recentCountDown = data.get("recentCountDown");
        register();
    }

    // ---- lookups --------------------------------------------------------------------------------

    private static long id(String v, String name) {
        try {
            return Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            throw new Refused(400, "bad " + name + ": " + v);
        }
    }

    /** A drama of the catalogue (or of an uploaded line) by id and, when given, source; else refused (404). */
    private Map<String, Object> find(String dramaId, String source) {
        long id = id(dramaId, "dramaId");
        for (Object o : dramas) {
            Map<String, Object> d = map(o);
            if (num(d.get("id"), 0) == id && (source == null || source.equals(d.get("videoSourceCode")))) return d;
        }
        for (Map.Entry<String, List<Map<String, Object>>> e : uploaded.entrySet()) {
            if (source != null && !source.equals(e.getKey())) continue;
            for (Map<String, Object> d : e.getValue()) if (num(d.get("id"), 0) == id) return d;
        }
        throw new Refused(404, "drama not found: " + dramaId);
    }

    private Map<String, Object> api(Map<String, Object> d) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String f : API_FIELDS) if (d.get(f) != null) m.put(f, d.get(f));
        return AppRoutes.map(s.based(m));
    }

    private static int total(Map<String, Object> d) {
        return (int) num(d.get("videoTotal"), 0);
    }

    /** Unlocked through which episode; null for a free drama (no freeEpisodes). */
    private Integer unlockIndex(User u, Map<String, Object> d) {
        if (d.get("freeEpisodes") == null) return null;
        int free = (int) num(d.get("freeEpisodes"), 0);
        return Math.max(free, unlocked.getOrDefault(u.id, Map.of()).getOrDefault(num(d.get("id"), 0), 0));
    }

    private Entry watched(User u, Map<String, Object> d) {
        return history.getOrDefault(u.id, new LinkedHashMap<>()).get(num(d.get("id"), 0));
    }

    /** The drama as the app's DramaBean, for this user (last episode watched, unlocked episodes). */
    private Map<String, Object> bean(User u, Map<String, Object> d) {
        Map<String, Object> a = api(d), m = new LinkedHashMap<>();
        Entry w = watched(u, d);
        m.put("id", a.get("id"));
        m.put("title", a.get("videoTitle"));
        m.put("index", w == null ? 1 : w.episode);
        m.put("total", a.get("videoTotal"));
        m.put("coverImage", a.get("videoImg"));
        m.put("sourceType", a.get("videoSourceCode"));
        m.put("leftLabelImg", a.get("leftLabelImg"));
        m.put("rightLabelImg", a.get("rightLabelImg"));
        m.put("videoBonus", a.get("videoBonus"));
        m.put("videoTag", a.get("videoTag"));
        m.put("type", a.get("videoType"));
        m.put("desc", a.get("videoDesc"));
        m.put("episodeNumber", w == null ? null : w.episode);
        m.put("buyUnlockDialog", Map.of("rechargeUrl", text(s.based(unlock.get("rechargeUrl")))));
        m.put("unlockIndex", unlockIndex(u, d));
        return m;
    }

    /** A favourite or watch as the app's RecentlyBrowserDramaBean. */
    private Map<String, Object> record(User u, Entry e) {
        Map<String, Object> a = api(e.drama), m = new LinkedHashMap<>();
        Integer unlock = unlockIndex(u, e.drama);
        int total = total(e.drama);
        long id = num(a.get("id"), 0);
        m.put("id", id);
        m.put("videoId", id);
        m.put("videoUnlockEpisode", unlock == null ? total : unlock);
        m.put("videoTitle", a.get("videoTitle"));
        m.put("videoStatus", unlock == null || unlock >= total ? "D" : "B");
        m.put("userId", String.valueOf(u.id));
        m.put("videoBonus", a.get("videoBonus"));
        m.put("videoTotal", String.valueOf(total));
        m.put("videoHadBuyEpisode", String.valueOf(bought.getOrDefault(u.id, Map.of()).getOrDefault(id, 0)));
        m.put("videoImg", a.get("videoImg"));
        m.put("countDown", recentCountDown);
        m.put("videoSourceCode", a.get("videoSourceCode"));
        m.put("videoCurrentEpisode", String.valueOf(e.episode));
        m.put("videoCurrentTime", "0");
        m.put("videoType", a.get("videoType"));
        m.put("updatedAt", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(e.time)));
        return m;
    }

    /** One page (from 1) of a user's entries, newest first, as DramaHistoryBean. */
    private Map<String, Object> page(User u, LinkedHashMap<Long, Entry> entries, int page, int size) {
        List<Entry> all = new ArrayList<>(entries == null ? List.of() : entries.values());
        Collections.reverse(all);
        List<Object> list = new ArrayList<>();
        for (Entry e : slice(all, page, size)) list.add(record(u, e));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("list", list);
        d.put("isFirstPage", page == 1);
        return d;
    }

    private static <T> List<T> slice(List<T> all, int page, int size) {
        long from = (long) (page - 1) * size;
        if (from >= all.size()) return List.of();
        return all.subList((int) from, (int) Math.min(all.size(), from + size));
    }

    private Map<String, Object> apiPage(List<Map<String, Object>> found, int page, int count) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> d : slice(found, page, count)) list.add(api(d));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("list", list);
        return m;
    }

    /** The episode a body names: 1..total (any positive number when the total is unknown). */
    private static int episode(Req r, Map<String, Object> d) {
        String v = r.need("index");
        int total = total(d);
        try {
            int i = Integer.parseInt(v.trim());
            if (i >= 1 && (total == 0 || i <= total)) return i;
        } catch (NumberFormatException e) {
            // refused below
        }
        throw new Refused(400, "bad index: " + v);
    }

    private static LinkedHashMap<Long, Entry> of(Map<Long, LinkedHashMap<Long, Entry>> m, User u) {
        return m.computeIfAbsent(u.id, k -> new LinkedHashMap<>());
    }

    /** Puts an entry last (newest). */
    private static void touch(LinkedHashMap<Long, Entry> entries, Map<String, Object> d, int episode) {
        long id = num(d.get("id"), 0);
        entries.remove(id);
        entries.put(id, new Entry(d, episode, System.currentTimeMillis()));
    }

    // ---- endpoints ------------------------------------------------------------------------------

    @SuppressWarnings("unchecked")
    private void register() {
        s.route("GET", "api/drama/homeTab", r -> ok(Map.of("categoryList", s.based(categories))));

        s.route("GET", "api/module/list", r -> {
            Object banners = modules.get(r.qneed("pageCode"));
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("bannerItem", banners == null ? null : Map.of("appResourceImageVoList", s.based(banners)));
            return ok(d);
        });

        // A category is a tab's id or its thirdKeywords; none lists the whole catalogue.
        s.route("GET", "api/drama/categoryList", r -> {
            int page = r.qint("page", 1), count = r.qint("count", 1);
            String category = r.q("category");
            Long tab = null;
            if (category != null) {
                for (Object o : categories) {
                    Map<String, Object> c = map(o);
                    if (category.equals(text(c.get("id"))) || category.equals(c.get("thirdKeywords"))) tab = num(c.get("id"), 0);
                }
                if (tab == null) throw new Refused(400, "unknown category: " + category);
            }
            List<Map<String, Object>> found = new ArrayList<>();
            for (Object o : dramas) {
                Map<String, Object> d = map(o);
                List<Object> ids = (List<Object>) d.get("categoryIds");
                if (tab == null || (ids != null && ids.contains(tab))) found.add(d);
            }
            return ok(apiPage(found, page, count));
        });

        // The keyword in a title, type or synopsis.
        s.route("GET", "api/drama/search", r -> {
            int page = r.qint("page", 1), count = r.qint("count", 1);
            String keyword = r.qneed("keyword").toLowerCase(Locale.ROOT);
            List<Map<String, Object>> found = new ArrayList<>();
            for (Object o : dramas) {
                Map<String, Object> d = map(o);
                for (String f : new String[]{"videoTitle", "videoType", "videoDesc"}) {
                    Object v = d.get(f);
                    if (v != null && v.toString().toLowerCase(Locale.ROOT).contains(keyword)) {
                        found.add(d);
                        break;
                    }
                }
            }
            return ok(apiPage(found, page, count));
        });

        s.route("GET", "api/drama/detail", r -> ok(bean(s.app.user(r), find(r.qneed("dramaId"), r.q("sourceType")))));

        // A drama this server doesn't hold is kept as the body describes it.
        s.route("POST", "api/drama/favorite/add", r -> {
            User u = s.app.user(r);
            String videoId = r.need("videoId");
            Map<String, Object> d;
            try {
                d = find(videoId, null);
            } catch (Refused notHere) {
                d = new LinkedHashMap<>();
                d.put("id", id(videoId, "videoId"));
                d.put("videoTitle", r.need("title"));
                d.put("videoImg", r.str("cover"));
                String total = r.str("total");
                d.put("videoTotal", total != null && total.matches("\\d{1,6}") ? Long.parseLong(total) : 0L);
                d.put("videoSourceCode", r.str("sourceType"));
            }
            int index = r.str("index") == null ? 1 : episode(r, d);
            touch(of(favourites, u), d, index);
            Map<String, Object> res = new LinkedHashMap<>();
            res.put("videoId", num(d.get("id"), 0));
            res.put("count", favourites.get(u.id).size());
            return ok(res);
        });

        // ids: drama ids, comma-separated.
        s.route("POST", "api/drama/favorite/delete", r -> {
            User u = s.app.user(r);
            LinkedHashMap<Long, Entry> mine = of(favourites, u);
            int deleted = 0;
            for (String part : r.need("ids").split(",")) {
                if (part.isBlank()) continue;
                if (mine.remove(id(part, "ids")) != null) deleted++;
            }
            Map<String, Object> res = new LinkedHashMap<>();
            res.put("deleted", deleted);
            res.put("count", mine.size());
            return ok(res);
        });

        s.route("GET", "api/drama/favorite/list", r -> {
            User u = s.app.user(r);
            return ok(page(u, favourites.get(u.id), r.qint("page", 1), r.qint("size", 1)));
        });

        // A watch of an unlocked episode goes into the history (newest first); type is not used.
        s.route("POST", "api/drama/watch", r -> {
            User u = s.app.user(r);
            Map<String, Object> d = find(r.need("dramaId"), r.str("sourceType"));
            int index = episode(r, d);
            Integer unlock = unlockIndex(u, d);
            if (unlock != null && index > unlock) throw new Refused(403, "第" + index + "集未解锁");
            touch(of(history, u), d, index);
            Map<String, Object> res = new LinkedHashMap<>();
            res.put("videoId", num(d.get("id"), 0));
            res.put("videoCurrentEpisode", index);
            return ok(res);
        });

        s.route("GET", "api/drama/history", r -> {
            User u = s.app.user(r);
            return ok(page(u, history.get(u.id), r.qint("page", 1), r.qint("size", 1)));
        });

        s.route("GET", "api/drama/recentlyBrowser", r -> {
            User u = s.app.user(r);
            LinkedHashMap<Long, Entry> mine = history.get(u.id);
            if (mine == null || mine.isEmpty()) return ok(null);
            return ok(record(u, new ArrayList<>(mine.values()).get(mine.size() - 1)));
        });

        // A reward ad unlocks the asked episode and the ones after it (unlock.adEpisodes in all).
        s.route("POST", "api/drama/unlock/ad", r -> {
            User u = s.app.user(r);
            Map<String, Object> d = find(r.need("dramaId"), r.str("sourceType"));
            int index = episode(r, d);
            Integer unlock = unlockIndex(u, d);
            if (unlock == null) throw new Refused(400, "free drama");
            if (index > unlock) {
                int to = (int) Math.min(total(d), index - 1 + num(this.unlock.get("adEpisodes"), 1));
                unlocked.computeIfAbsent(u.id, k -> new HashMap<>()).put(num(d.get("id"), 0), to);
            }
            return ok(bean(u, d));
        });

        // Buying unlocks every locked episode up to the asked one, episodePrice coins each.
        s.route("POST", "api/drama/unlock/buy", r -> {
            User u = s.app.user(r);
            Map<String, Object> d = find(r.need("dramaId"), r.str("sourceType"));
            int index = episode(r, d);
            Integer unlock = unlockIndex(u, d);
            if (unlock == null) throw new Refused(400, "free drama");
            if (index > unlock) {
                int episodes = index - unlock;
                long cost = episodes * num(d.get("episodePrice"), 0);
                if (u.coins < cost) throw new Refused(30002, "余额不足");
                u.coins -= cost;
                long id = num(d.get("id"), 0);
                unlocked.computeIfAbsent(u.id, k -> new HashMap<>()).put(id, index);
                bought.computeIfAbsent(u.id, k -> new HashMap<>()).merge(id, episodes, Integer::sum);
            }
            return ok(bean(u, d));
        });

        // dramaJson: the line's dramas as DramaBean JSON; they replace the source's earlier upload.
        s.route("POST", "api/drama/upload", r -> {
            String source = r.need("source");
            Object parsed;
            try {
                parsed = Json.parse(r.need("dramaJson"));
            } catch (IllegalArgumentException e) {
                throw new Refused(400, "bad dramaJson");
            }
            if (!(parsed instanceof List)) throw new Refused(400, "dramaJson must be a list");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Object o : (List<Object>) parsed) {
                if (!(o instanceof Map) || num(map(o).get("id"), 0) <= 0) throw new Refused(400, "drama without id");
                Map<String, Object> b = map(o), d = new LinkedHashMap<>();
                d.put("id", num(b.get("id"), 0));
                d.put("videoTitle", b.get("title"));
                d.put("videoImg", b.get("coverImage"));
                d.put("videoDesc", b.get("desc"));
                d.put("videoTotal", b.get("total"));
                d.put("videoSourceCode", source);
                d.put("videoType", b.get("type"));
                list.add(d);
            }
            uploaded.put(source, list);
            Map<String, Object> res = new LinkedHashMap<>();
            res.put("source", source);
            res.put("count", list.size());
            return ok(res);
        });
    }

    // ---- for tests ------------------------------------------------------------------------------

    /** A user's favourite drama ids, newest first. */
    List<Long> favourites(User u) {
        List<Long> ids = new ArrayList<>(favourites.getOrDefault(u.id, new LinkedHashMap<>()).keySet());
        Collections.reverse(ids);
        return ids;
    }

    /** A user's watch history: drama id -> last episode, newest first. */
    Map<Long, Integer> history(User u) {
        List<Entry> all = new ArrayList<>(history.getOrDefault(u.id, new LinkedHashMap<>()).values());
        Collections.reverse(all);
        Map<Long, Integer> m = new LinkedHashMap<>();
        for (Entry e : all) m.put(num(e.drama.get("id"), 0), e.episode);
        return m;
    }
}

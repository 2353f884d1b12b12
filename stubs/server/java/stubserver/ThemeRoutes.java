/*
 * Stand-in for the app's server (see StubServer): the theme library's start-up calls — start-up
 * (user, ad config, review-package config, register time), start jump, main tabs, global config — and
 * what their links point at on this server: small H5 pages (h5/<name>) and generated placeholder images
 * (img/<name>.png). Data: theme.json, global_config.json, pages.json.
 */
package stubserver;

import stubserver.AppRoutes.User;
import stubserver.StubServer.Refused;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import static stubserver.AppRoutes.map;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.oneOf;
import static stubserver.StubServer.text;

final class ThemeRoutes {
    /** Global config entries sent as JSON objects; every other object or list goes as a JSON string. */
    private static final List<String> OBJECT_KEYS = List.of("agreement_config");

    private final StubServer s;
    private final Map<String, Object> theme, global, pages;

    ThemeRoutes(StubServer s) throws IOException {
        this.s = s;
        theme = map(s.load("theme.json"));
        global = map(s.load("global_config.json"));
        pages = map(s.load("pages.json"));
        register();
    }

    /** The eCPM report's AES key, as the global config gives it to the app. */
    String aesKey() {
        return text(global.get("ad_user_predict_ecpm_aes_key"));
    }

    private void register() {
        // The user (created on first sight) with the ad config; registerTime 0 on a user's first start-up.
        s.route("POST", "api/theme/startUp", r -> {
            oneOf(r.need("firstFlag"), "firstFlag", "0", "1");
            User u = s.app.user(r);
            Map<String, Object> ad = s.adInitConfig(), other = new LinkedHashMap<>(), d = new LinkedHashMap<>();
            Object flag = ad.get("examinePackageFlag");
            other.put("examinePackageFlag", flag == null ? "0" : text(flag));
            other.put("examinePackageAdConfig", Json.write(theme.get("vestAdConfig")));
            d.put("user", s.app.info(u));
            d.put("adConfigData", ad.get("adConfigData"));
            d.put("adOtherConfigData", Json.write(other));
            d.put("registerTime", u.startUps == 0 ? 0 : u.createdAt);
            d.put("showAdFlag", 1);
            u.startUps++;
            return ok(d);
        });

        // A first start goes to the new-user page; a later one has no jump (the app opens its main page, or the page
        // that a notification, widget or shortcut names); trackInstallResult is not used.
        s.route("POST", "api/theme/startJump", r -> {
            String first = oneOf(r.need("firstFlag"), "firstFlag", "0", "1");
            Map<String, Object> jump = map(theme.get("startJump")), d = new LinkedHashMap<>();
            d.put("linkUrl", jump.get("1".equals(first) ? "newUser" : "oldUser"));
            d.put("preloadImgUrl", List.of());
            return ok(d);
        });

        s.route("GET", "api/theme/tabList", r -> ok(s.based(theme.get("tabs"))));

        s.route("GET", "api/theme/globalConfig", r -> {
            Map<String, Object> d = new LinkedHashMap<>();
            global.forEach((k, v) -> {
                Object b = s.based(v);
                d.put(k, (b instanceof Map || b instanceof List) && !OBJECT_KEYS.contains(k) ? Json.write(b) : b);
            });
            return ok(d);
        });

        for (String name : pages.keySet()) {
            s.route("GET", "h5/" + name, r -> {
                Map<String, Object> p = map(pages.get(name));
                String title = html(text(p.get("title"))), body = html(text(p.get("text")));
                String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                        + "</title></head><body><h1>" + title + "</h1><p>" + body + "</p></body></html>";
                return StubServer.raw("text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
            });
        }

        // A one-colour PNG (colour from the name); banner_* are wide, others portrait.
        s.routePrefix("GET", "img/", r -> {
            String name = r.path().substring("img/".length());
            if (!name.matches("[A-Za-z0-9_]+\\.png")) throw new Refused(404, "no image: " + name);
            boolean wide = name.startsWith("banner_");
            return StubServer.raw("image/png", png(wide ? 160 : 60, 80, name.hashCode() | 0x404040));
        });
    }

    private static String html(String t) {
        return t == null ? "" : t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** A w x h PNG of one RGB colour. */
    static byte[] png(int w, int h, int rgb) {
        try {
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
                for (int y = 0; y < h; y++) {
                    z.write(0); // no filter
                    for (int x = 0; x < w; x++) {
                        z.write(rgb >> 16);
                        z.write(rgb >> 8);
                        z.write(rgb);
                    }
                }
            }
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            DataOutputStream ih = new DataOutputStream(header);
            ih.writeInt(w);
            ih.writeInt(h);
            ih.write(new byte[]{8, 2, 0, 0, 0}); // 8-bit RGB
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DataOutputStream o = new DataOutputStream(out);
            o.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(o, "IHDR", header.toByteArray());
            chunk(o, "IDAT", pixels.toByteArray());
            chunk(o, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(DataOutputStream o, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        o.writeInt(data.length);
        o.write(t);
        o.write(data);
        o.writeInt((int) crc.getValue());
    }
}

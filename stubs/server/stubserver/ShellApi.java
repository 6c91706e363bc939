// Part of the backend stand-in (stubs/server): the app shell's start requests, from data/popups.json: the start
// pop-up (device/start_popup), the start-up advert, the new-user coupon claim, the update info and the update file.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import javax.imageio.ImageIO;

public class ShellApi {

    static void register(final StubServer server) {
        final Store store = server.mStore;
        final JsonObject conf = store.object("popups");
        final long started = System.currentTimeMillis() / 1000;
        JsonObject upgrade = conf.getAsJsonObject("upgrade");
        // the update package and the pictures are served under files/ like uploads
        byte[] apk = new byte[upgrade.get("size").getAsInt()];
        for (int i = 0; i < apk.length; i++) {
            apk[i] = (byte) (i * 31 + i / 251);
        }
        try {
            Files.write(store.file(upgrade.get("file").getAsString()).toPath(), apk);
            picture(store, conf.getAsJsonObject("advert").get("thumb").getAsString(), new Color(0x5b8a3c));
            picture(store, "active_spring.png", new Color(0xc8553d));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }

        server.route("GET", "device/start_popup", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request r) {
                return startPopup(server, conf, r);
            }
        });
        server.route("GET", "device/start_add_page", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request r) {
                // the advert runs for its hours from the server's start; expire is a Unix time in seconds
                JsonObject ad = Store.copy(conf.getAsJsonObject("advert"));
                ad.addProperty("expire", started + ad.remove("hours").getAsLong() * 3600);
                ad.addProperty("thumb", server.baseUrl() + "files/" + ad.get("thumb").getAsString());
                return pageUrl(server, ad);
            }
        });
        server.route("GET", "device/upgrade", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request r) {
                return upgrade(server, conf, 0).getAsJsonObject("upgrade");
            }
        });
        server.route("POST", "user/coupon", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request r) throws Exception {
                String uid = r.user().get("uid").getAsString();
                String device = r.param("imei", "");
                if (claimed(store, uid, device)) {
                    throw new StubServer.ApiError(400, "您已领取过新人礼券");
                }
                // the claimed coupon joins the shop's coupons (data/coupons.json), usable by this user at any seller
                JsonObject coupon = Store.copy(conf.getAsJsonObject("coupon"));
                coupon.addProperty("id", store.nextId());
                coupon.addProperty("uid", uid);
                coupon.addProperty("imei", device);
                coupon.add("used_by", new JsonArray());
                store.list("coupons").add(coupon);
                r.say("领取成功，" + coupon.get("title").getAsString() + "已放入您的账户");
                return coupon;
            }
        });
    }

    /** Whether the new-user coupon went to this user or to this device already. */
    private static boolean claimed(Store store, String uid, String device) {
        for (JsonElement e : store.list("coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (c.has("imei") && (c.get("uid").getAsString().equals(uid) || !device.isEmpty() && c.get("imei").getAsString().equals(device))) {
                return true;
            }
        }
        return false;
    }

    /**
     * The one pop-up this start gets, by priority: forced update (every start while the version is below min_version),
     * optional update, "complete your profile" (a logged-in user without sex or birthday), the new-user coupon (while
     * neither the user nor the device has claimed it), then each activity and notice; each but the forced update once
     * per device (imei). Flag "none" when nothing is due.
     */
    static JsonObject startPopup(StubServer server, JsonObject conf, Request r) {
        Store store = server.mStore;
        JsonObject seen = store.object("popup_seen");
        String device = r.param("imei", "");
        if (!seen.has(device)) {
            seen.add(device, new JsonArray());
        }
        JsonArray shown = seen.getAsJsonArray(device);
        JsonObject upgrade = conf.getAsJsonObject("upgrade");
        String version = r.param("versionName", "0");
        if (older(version, upgrade.get("min_version").getAsString())) {
            return upgrade(server, conf, 1);
        }
        String uid = r.userIdOrNull();
        JsonObject user = uid == null ? null : store.find("users", "uid", uid);
        String[] keys = {"upgrade " + upgrade.get("version_name").getAsString(), "profile " + uid, "coupon"};
        boolean[] due = {older(version, upgrade.get("version_name").getAsString()),
                user != null && (user.get("sex").getAsInt() == 0 || user.get("birthday").getAsString().isEmpty()),
                !claimed(store, String.valueOf(uid), device)};
        for (int i = 0; i < keys.length; i++) {
            if (due[i] && !shown.contains(new JsonPrimitive(keys[i]))) {
                shown.add(keys[i]);
                return i == 0 ? upgrade(server, conf, 0) : Request.obj("flag", keys[i].split(" ")[0]);
            }
        }
        for (JsonElement e : conf.getAsJsonArray("popups")) {
            String key = "popup " + e.getAsJsonObject().get("id").getAsString();
            if (!shown.contains(new JsonPrimitive(key))) {
                shown.add(key);
                JsonObject popup = Store.copy(e.getAsJsonObject());
                if (popup.has("active")) {
                    JsonObject active = popup.getAsJsonObject("active");
                    active.addProperty("thumb", server.baseUrl() + "files/" + active.get("thumb").getAsString());
                }
                return pageUrl(server, popup);
            }
        }
        return Request.obj("flag", "none");
    }

    /** The latest version (device/upgrade) or the update pop-up (flag "upgrade" with force 0/1). */
    private static JsonObject upgrade(StubServer server, JsonObject conf, int force) {
        JsonObject info = conf.getAsJsonObject("upgrade");
        return Request.obj("flag", "upgrade", "upgrade", Request.obj("version_name", info.get("version_name"),
                "content", info.get("content"), "force", force,
                "download", server.baseUrl() + "files/" + info.get("file").getAsString()));
    }

    /** An H5 page of a jump is served by the API host: a relative url gets the base URL. */
    private static JsonObject pageUrl(StubServer server, JsonObject record) {
        JsonObject jump = record.getAsJsonObject("jumpParam");
        if (jump.has("url") && !jump.get("url").getAsString().startsWith("http")) {
            jump.addProperty("url", server.baseUrl() + jump.get("url").getAsString());
        }
        return record;
    }

    /** Whether version a is below b, compared number by number ("1.9" < "1.10"). */
    static boolean older(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0;
            int q = i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0;
            if (p != q) {
                return p < q;
            }
        }
        return false;
    }

    private static void picture(Store store, String name, Color color) throws IOException {
        BufferedImage image = new BufferedImage(180, 320, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, 180, 320);
        g.setColor(Color.WHITE);
        g.fillOval(40, 110, 100, 100);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        Files.write(store.file(name).toPath(), out.toByteArray());
    }
}

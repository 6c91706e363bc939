// Part of the backend stand-in (stubs/server): the market (shiji/*, goods/list_search_bar, goods/lists), sellers,
// stars and collections (mingxing/*), crowdfunding (zhongchou/*) and follows/likes (POST user/attend, user/enjoy).
// Data: sellers.json, market_goods.json (listing fields; goods.json of the product area wins where it has the same
// goods_id), market_filters.json, market_home.json, collections.json, zhongchou*.json; follows and likes are kept in
// the lists "follows" {uid, target} and "enjoys" {uid, type, itemid}.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public class MarketApi {
    /** Crowdfunding times are seeded in days from the server's start. */
    private static final long START = System.currentTimeMillis() / 1000;

    static void register(final StubServer server) {
        final Store store = server.mStore;

        server.route("GET", "shiji/index", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) {
                JsonArray banner = new JsonArray();
                for (JsonElement e : store.list("zhongchou")) {
                    JsonObject p = e.getAsJsonObject();
                    if (!"3".equals(status(store, p)) && !"4".equals(status(store, p))) {
                        banner.add(Request.obj("thumb", p.get("thumb"), "jumpData", jump("1008", p.get("id"), p.get("title"))));
                    }
                }
                JsonArray today = new JsonArray();
                JsonArray master = new JsonArray();
                JsonArray masterPro = new JsonArray();
                JsonArray famous = new JsonArray();
                JsonArray famousPro = new JsonArray();
                for (JsonElement e : goods(store)) {
                    JsonObject g = e.getAsJsonObject();
                    String gid = seller(store, s(g, "seller_id")).get("gid").getAsString();
                    if (g.get("today").getAsInt() == 1) {
                        today.add(goodsModule(store, g));
                    }
                    if (gid.equals("9") || gid.equals("10")) {
                        (gid.equals("9") ? masterPro : famousPro).add(goodsModule(store, g));
                    }
                }
                for (JsonElement e : store.list("sellers")) {
                    JsonObject sl = e.getAsJsonObject();
                    JsonObject card = Request.obj("thumb", sl.get("avatar"), "title", sl.get("realname"), "desc", sl.get("desc"),
                            "jumpData", jump("1025", sl.get("id"), sl.get("realname")));
                    if (s(sl, "gid").equals("9")) {
                        master.add(card);
                    } else if (s(sl, "gid").equals("10")) {
                        famous.add(card);
                    }
                }
                JsonArray jingxuan = new JsonArray();
                for (JsonElement e : store.list("collections")) {
                    JsonObject c = e.getAsJsonObject();
                    int n = c.getAsJsonArray("goods").size() + c.getAsJsonArray("sellers").size();
                    jingxuan.add(Request.obj("title", c.get("name"), "desc", c.get("subtitle"), "thumb", c.get("thumb"),
                            "jumpData", jump("1029", c.get("id"), c.get("name")),
                            "source", Request.obj("subLeft", n + (s(c, "type").equals("1") ? " 位" : " 件"))));
                }
                return Request.obj("topBanner", banner, "commend", store.object("market_home").get("commend"),
                        "today", today, "jingxuan", jingxuan, "master", master, "masterPro", masterPro,
                        "famous", famous, "famousPro", famousPro);
            }
        });
    }

    /** Listing rows: market_goods.json, each overlaid by the goods.json record with its goods_id when there is one. */
    static JsonArray goods(Store store) {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.list("market_goods")) {
            JsonObject g = Store.copy(e.getAsJsonObject());
            JsonObject full = store.find("goods", "goods_id", s(g, "goods_id"));
            if (full != null) {
                for (Map.Entry<String, JsonElement> f : full.entrySet()) {
                    g.add(f.getKey(), f.getValue());
                }
            }
            out.add(g);
        }
        return out;
    }

    /** A goods row of the market home's lists (MarKetIndexListAdapter). */
    private static JsonObject goodsModule(Store store, JsonObject g) {
        return Request.obj("title", g.get("name"), "prefix", g.get("name_prefix"), "desc", g.get("desc"), "thumb", g.get("thumb"),
                "price", g.get("price"), "tag", g.get("iconArr"), "jumpData", jump("1017", g.get("goods_id"), g.get("name")),
                "source", Request.obj("subLeft", "¥" + s(g, "price"),
                        "subRight", seller(store, s(g, "seller_id")).get("realname")));
    }

    static JsonObject seller(Store store, String id) {
        return store.find("sellers", "id", id);
    }

    /** 1 not started, 2 running, 3 reached its goal, 4 ended short of it. */
    static String status(Store store, JsonObject p) {
        long now = System.currentTimeMillis() / 1000;
        if (now < time(p, "start_days")) {
            return "1";
        }
        if (now < time(p, "end_days")) {
            return "2";
        }
        return raised(store, p) >= Double.parseDouble(s(p, "amount")) ? "3" : "4";
    }

    static long time(JsonObject p, String days) {
        return START + p.get(days).getAsLong() * 86400;
    }

    /** Money pledged so far: the backers' tiers times their numbers. */
    static double raised(Store store, JsonObject p) {
        double sum = 0;
        for (JsonElement e : store.list("zhongchou_backers")) {
            JsonObject b = e.getAsJsonObject();
            if (s(b, "project").equals(s(p, "id"))) {
                sum += b.get("num").getAsInt() * Double.parseDouble(s(tier(p, s(b, "huibao_id")), "money"));
            }
        }
        return sum;
    }

    static JsonObject tier(JsonObject p, String huibaoId) {
        for (JsonElement e : p.getAsJsonArray("huibao")) {
            if (s(e.getAsJsonObject(), "huibao_id").equals(huibaoId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject jump(String type, Object id, Object title) {
        return Request.obj("type", type, "id", id, "title", title);
    }

    static String s(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}

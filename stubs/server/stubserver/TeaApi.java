// Part of the backend stand-in (stubs/server): tea reviews (A03) - teas, brands, categories, rankings, free samples,
// reviews with scores and photos, and their replies.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static stubserver.Request.obj;

public class TeaApi {

    static void register(final StubServer server) {
        final Store store = server.mStore;
        // 茶评首页: every section computed from the teas, samples and reviews
        server.route("GET", "tea", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) {
                JsonArray free = new JsonArray();
                JsonArray mangpin = new JsonArray();
                for (JsonElement e : store.list("samples")) {
                    JsonObject s = e.getAsJsonObject();
                    String kind = s.get("kind").getAsString();
                    if (kind.equals("free")) {
                        free.add(freeRow(store, s));
                    } else if (kind.equals("mangpin")) {
                        mangpin.add(obj("thumb", s.get("thumb"), "tag", s.get("tag"), "title", s.get("title"),
                                "prefix", s.get("prefix"), "source", obj("subtitle", "限" + s.get("stock_original").getAsString() + "人"),
                                "jumpData", jump("1015", s.get("id").getAsString())));
                    }
                }
                JsonArray hot = new JsonArray();
                for (JsonElement e : top(store.list("tea_reviews"), "suports", 3)) {
                    JsonObject r = e.getAsJsonObject();
                    JsonObject item = reviewItem(store, r);
                    hot.add(obj("source", obj("user", r.get("user"), "review", obj("content", r.get("content"),
                            "title", item == null ? "" : item.get("title").getAsString(), "score", r.get("score"))),
                            "jumpData", jump("1061", r.get("id").getAsString())));
                }
                JsonArray best = new JsonArray();
                JsonArray years = new JsonArray();
                for (JsonElement e : top(store.list("teas"), "score", 8)) {
                    JsonObject t = e.getAsJsonObject();
                    if (t.get("best_tea").getAsString().equals("1")) {
                        best.add(obj("thumb", t.get("thumb"), "jumpData", jump("1063", "")));
                    }
                    if (years.size() < 3) {
                        years.add(obj("thumb", t.get("thumb"), "jumpData", jump("1013", t.get("id").getAsString())));
                    }
                }
                return obj("banner", store.object("home").get("teaSlide"),
                        "jiansuo", obj("title", "找茶", "subtitle", "共" + store.list("teas").size() + "款茶",
                                "list", obj("list", new JsonArray())),
                        "hotReview", obj("title", "品评", "subtitle", store.list("tea_reviews").size() + "条茶评", "list", hot),
                        "bangdan", obj("title", "精选榜单", "subtitle", best.size() + "款好茶", "list", best),
                        "freeShiyin", obj("title", "免费试饮", "subtitle", "茶币兑换", "list", free),
                        "feeShiyin", obj("title", "试饮", "subtitle", "新茶抢先喝", "list", shiyin(store),
                                "jumpData", jump("1014", "")),
                        "mangpin", obj("title", "盲品", "subtitle", "不看品牌只品茶", "list", mangpin,
                                "jumpData", jump("1014", "")),
                        "yearTops", obj("title", "茶评TOP", "subtitle", "高分好茶", "list", years));
            }
        });
        // 茶评首页底部的试饮 (加载更多)
        server.route("GET", "tea/shiyin", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) {
                return obj("list", request.page(shiyin(store)));
            }
        });
    }

    /** The paid tasting samples as the tea tab's grid rows. */
    static JsonArray shiyin(Store store) {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.list("samples")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("kind").getAsString().equals("fee")) {
                int stock = s.get("stock_original").getAsInt();
                int remain = s.get("remain").getAsInt();
                out.add(obj("id", s.get("id"), "thumb", s.get("thumb"), "title", s.get("title"), "tag", s.get("tag"),
                        "source", obj("progress", String.valueOf(stock == 0 ? 0 : (stock - remain) * 100 / stock),
                                "stock_original", s.get("stock_original"), "remain", s.get("remain")),
                        "jumpData", jump("1015", s.get("id").getAsString())));
            }
        }
        return out;
    }

    static JsonObject freeRow(Store store, JsonObject s) {
        JsonObject tea = store.find("teas", "id", s.get("teaid").getAsString());
        return obj("id", s.get("id"), "thumb", s.get("thumb"), "title", s.get("title"),
                "source", obj("score", tea.get("score"), "review_score", reviewScore(store, "tea", tea.get("id").getAsString()),
                        "price", s.get("price"), "remain", s.get("remain")),
                "jumpData", jump("1015", s.get("id").getAsString()));
    }

    /** The average score of the reviews of a tea or sample, "0" when it has none. */
    static String reviewScore(Store store, String module, String itemid) {
        double sum = 0;
        int n = 0;
        for (JsonElement e : store.list("tea_reviews")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("module").getAsString().equals(module) && r.get("itemid").getAsString().equals(itemid)) {
                sum += r.get("score").getAsDouble();
                n++;
            }
        }
        return n == 0 ? "0" : String.format(java.util.Locale.ROOT, "%.1f", sum / n);
    }

    /** The tea or the sample that a review is about. */
    static JsonObject reviewItem(Store store, JsonObject review) {
        return store.find(review.get("module").getAsString().equals("tea") ? "teas" : "samples", "id",
                review.get("itemid").getAsString());
    }

    /** The first n records by a numeric key, highest first. */
    static JsonArray top(JsonArray all, final String key, int n) {
        java.util.List<JsonElement> sorted = new java.util.ArrayList<>();
        for (JsonElement e : all) {
            sorted.add(e);
        }
        java.util.Collections.sort(sorted, new java.util.Comparator<JsonElement>() {
            @Override
            public int compare(JsonElement a, JsonElement b) {
                return Double.compare(b.getAsJsonObject().get(key).getAsDouble(), a.getAsJsonObject().get(key).getAsDouble());
            }
        });
        JsonArray out = new JsonArray();
        for (int i = 0; i < Math.min(n, sorted.size()); i++) {
            out.add(sorted.get(i));
        }
        return out;
    }

    static JsonObject brand(Store store, JsonObject tea) {
        return store.find("brands", "brandid", tea.get("brandid").getAsString());
    }

    static JsonObject jump(String type, String id) {
        return obj("type", type, "id", id, "url", "", "title", "");
    }
}

// Part of the backend stand-in (stubs/server): tea reviews - teas, brands, categories, rankings, free samples,
// reviews with scores and photos, their replies, and the tea coins (茶币) that reviews earn and samples cost.
// Scores are on the app's 10-point scale (a review's score is the mean of its five sub-scores); stars are score / 2.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static stubserver.Request.obj;

public class TeaApi {
    /** Tea coins a new account holds, and what an approved review earns (and costs again when deleted). */
    static final int START_COINS = 100;
    static final int REVIEW_COINS = 5;

    static void register(final StubServer server) {
        final Store store = server.mStore;
        CommonApi.likeable("2", "tea_reviews", "id");
        CommonApi.likeable("12", "tea_review_replies", "id");
        // 茶评首页: every section computed from the teas, samples and reviews
        server.route("GET", "tea", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) {
                JsonArray free = new JsonArray();
                JsonArray mangpin = new JsonArray();
                for (JsonObject s : objects(store.list("samples"))) {
                    if (str(s, "kind").equals("free")) {
                        free.add(sampleRow(store, s));
                    } else if (str(s, "kind").equals("mangpin")) {
                        mangpin.add(obj("thumb", str(s, "thumb"), "tag", str(s, "tag"), "title", str(s, "title"),
                                "prefix", str(s, "prefix"), "source", obj("subtitle", "限" + str(s, "stock_original") + "人"),
                                "jumpData", jump("1015", str(s, "id"))));
                    }
                }
                JsonArray hot = new JsonArray();
                for (JsonObject r : top(published(store), "suports", 3)) {
                    JsonObject t = store.find("teas", "id", str(r, "itemid"));
                    hot.add(obj("source", obj("user", r.get("user"), "review", obj("content", str(r, "content"),
                            "title", str(t, "title"), "score", str(r, "score"))), "jumpData", jump("1061", str(r, "id"))));
                }
                JsonArray best = new JsonArray();
                JsonArray years = new JsonArray();
                for (JsonObject t : top(store.list("teas"), "score", 99)) {
                    if (str(t, "best").equals("1")) {
                        best.add(obj("thumb", str(t, "thumb"), "jumpData", jump("1063", "")));
                    }
                    if (years.size() < 3) {
                        years.add(obj("thumb", str(t, "thumb"), "jumpData", jump("1013", str(t, "id"))));
                    }
                }
                return obj("banner", store.object("home").get("teaSlide"),
                        "jiansuo", obj("title", "找茶", "subtitle", "共" + store.list("teas").size() + "款茶",
                                "list", obj("list", new JsonArray())),
                        "hotReview", obj("title", "品评", "subtitle", published(store).size() + "条茶评", "list", hot),
                        "bangdan", obj("title", "精选榜单", "subtitle", best.size() + "款好茶", "list", best),
                        "freeShiyin", obj("title", "免费试饮", "subtitle", "茶币兑换", "list", free),
                        "feeShiyin", obj("title", "试饮", "subtitle", "新茶抢先喝", "list", shiyin(store),
                                "jumpData", samplesPage(server, "fee", "试饮")),
                        "mangpin", obj("title", "盲品", "subtitle", "不看品牌只品茶", "list", mangpin,
                                "jumpData", samplesPage(server, "mangpin", "盲品")),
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
        // 找茶: by category (bid/sid) or brand (brandid) with year, score order and sample stock order (type=category|brand);
        // by price (type=price: categoryid, price_type "low-high", year, order + order_sort)
        server.route("GET", "tea/lists", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) {
                boolean byPrice = request.param("type", "").equals("price");
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject t : objects(store.list("teas"))) {
                    if (matches(t, request, byPrice)) {
                        rows.add(teaRow(store, t));
                    }
                }
                String order = byPrice ? request.param("order", "") : request.param("order", "").replaceAll("_.*", "");
                String sort = byPrice ? request.param("order_sort", "desc") : request.param("order", "").replaceAll(".*_", "");
                if (!byPrice && request.intParam("order_remain", 0) > 0) {
                    order = "remain";
                    sort = request.intParam("order_remain", 0) == 1 ? "desc" : "asc";
                }
                sort(rows, order, sort.equals("asc"));
                JsonArray years = new JsonArray();
                years.add(obj("name", "全部", "id", "", "value", ""));
                for (String y : years(store)) {
                    years.add(obj("name", y + "年", "id", y, "value", y));
                }
                JsonObject filter;
                if (byPrice) {
                    JsonArray bands = new JsonArray();
                    for (String b : new String[]{"全部:", "200元以下:0-200", "200-500元:200-500", "500元以上:500-"}) {
                        bands.add(obj("name", b.split(":")[0], "value", b.split(":", 2)[1]));
                    }
                    JsonArray cates = new JsonArray();
                    cates.add(obj("name", "全部", "value", "", "options", bands));
                    for (JsonObject c : objects(store.list("tea_categories"))) {
                        cates.add(obj("name", str(c, "name"), "value", str(c, "bid"), "options", bands));
                    }
                    filter = obj("categoryList", cates, "yearList", years);
                } else {
                    JsonArray cates = new JsonArray();
                    cates.add(obj("name", "全部", "bid", 0, "ico", "", "children", new JsonArray()));
                    for (JsonObject c : objects(store.list("tea_categories"))) {
                        JsonObject copy = Store.copy(c);
                        JsonArray children = new JsonArray();
                        children.add(obj("name", "全部", "sid", 0));
                        children.addAll(c.getAsJsonArray("children"));
                        copy.add("children", children);
                        cates.add(copy);
                    }
                    JsonArray letters = new JsonArray();
                    letters.add(obj("letter", "全部", "list", new JsonArray()));
                    for (JsonObject b : objects(store.list("brands"))) {
                        JsonObject group = null;
                        for (JsonObject l : objects(letters)) {
                            group = str(l, "letter").equals(str(b, "letter")) ? l : group;
                        }
                        if (group == null) {
                            group = obj("letter", str(b, "letter"), "list", new JsonArray());
                            letters.add(group);
                        }
                        group.getAsJsonArray("list").add(obj("name", str(b, "name"), "brandid", b.get("brandid")));
                    }
                    JsonArray pingfen = new JsonArray();
                    for (String p : new String[]{"默认排序:", "评分由高到低:score_desc", "评分由低到高:score_asc"}) {
                        pingfen.add(obj("name", p.split(":")[0], "id", p.split(":", 2)[1]));
                    }
                    filter = obj("categoryList", cates, "brandList", letters, "pingfen", pingfen, "nianfen", years);
                }
                return obj("filter", filter, "tip", byPrice ? "价格为茶评时的参考价" : null,
                        "share", share("找茶", ""), "list", request.page(array(rows)));
            }
        });
        // 榜单: order 1 = 茶语评分榜 (reviews' score), 2 = 综合评分榜, filtered by category (bid) and year
        server.route("GET", "tea/top", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) {
                boolean byReviews = request.param("order", "1").equals("1");
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject t : objects(store.list("teas"))) {
                    String score = byReviews ? reviewScore(store, str(t, "id")) : str(t, "score");
                    if (request.param("bid", str(t, "bid")).equals(str(t, "bid"))
                            && request.param("year", str(t, "year")).equals(str(t, "year")) && !score.equals("0")) {
                        rows.add(obj("id", str(t, "id"), "title", str(t, "title"), "brand", str(brand(store, t), "name"),
                                "thumb", str(t, "thumb"), "review_score", score));
                    }
                }
                sort(rows, "review_score", false);
                JsonArray cates = new JsonArray();
                cates.add(obj("name", "全部", "value", ""));
                for (JsonObject c : objects(store.list("tea_categories"))) {
                    cates.add(obj("name", str(c, "name"), "value", str(c, "bid")));
                }
                JsonArray years = new JsonArray();
                years.add(obj("name", "全部", "value", ""));
                for (String y : years(store)) {
                    years.add(obj("name", y, "value", y));
                }
                return obj("filter", obj("teaList", cates, "yearList", years),
                        "share", share(byReviews ? "茶语评分榜" : "综合评分榜", ""), "list", request.page(array(rows)));
            }
        });
        // 精选榜单 (每周精评): the teas marked best, latest tasting first
        server.route("GET", "tea/bangdan", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject t : objects(store.list("teas"))) {
                    if (str(t, "best").equals("1")) {
                        rows.add(obj("id", str(t, "id"), "template_id", "1", "title", str(t, "title"), "thumb", str(t, "thumb"),
                                "brand", str(brand(store, t), "name"), "review_score", reviewScore(store, str(t, "id")),
                                "desc", "综合评分 " + str(t, "score"), "pingjianshijian", str(t, "pingjianshijian"),
                                "source", obj("subLeft", "评鉴时间 " + str(t, "pingjianshijian")),
                                "jumpData", jump("1013", str(t, "id"))));
                    }
                }
                sort(rows, "pingjianshijian", false);
                return obj("banner", obj("thumb", "", "desc", "茶评师每周精选的高分好茶"),
                        "share", share("精选榜单", ""), "list", request.page(array(rows)));
            }
        });
        // 茶的详情
        server.route("GET", "tea/index", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) throws StubServer.ApiError {
                JsonObject t = tea(store, request.param("id", ""));
                String id = str(t, "id");
                String uid = request.userIdOrNull();
                JsonObject info = reviewBlock(store, id, uid);
                JsonObject sample = freeSample(store, id);
                JsonArray base = new JsonArray();
                String[][] rows = {{"品牌", str(brand(store, t), "name")}, {"年份", str(t, "year")},
                        {"规格", str(t, "size") + "g"}, {"参考价", "¥" + str(t, "price")}};
                for (String[] row : rows) {
                    base.add(obj("name", row[0], "value", row[1]));
                }
                int rank = 1;
                int same = 0;
                for (JsonObject o : objects(store.list("teas"))) {
                    if (str(o, "bid").equals(str(t, "bid"))) {
                        same++;
                        rank += o.get("score").getAsDouble() > t.get("score").getAsDouble() ? 1 : 0;
                    }
                }
                info.addProperty("teaid", id);
                info.addProperty("is_favorate", CommonApi.favorite(store, uid, "2", id));
                info.add("tea_sample", obj("sample_id", str(sample, "id"), "sample_remain", sample == null ? "0" : str(sample, "remain")));
                info.add("tea_source", t.get("tea_source"));
                info.add("tea_base", base);
                info.add("tags", t.get("tags"));
                JsonObject video = t.getAsJsonObject("video");
                info.add("video", obj("url", CommonApi.url(server, str(video, "url")),
                        "thumb", CommonApi.url(server, str(video, "thumb"))));
                String[][] fields = {{"thumb", str(t, "thumb")}, {"brand", str(brand(store, t), "name")},
                        {"title", str(t, "title")}, {"score", str(t, "score")}, {"district", str(t, "district")},
                        {"cate", category(store, t)},
                        {"best_tea", "超越同类" + (same == 1 ? 100 : (same - rank) * 100 / (same - 1)) + "%的茶"},
                        {"recommend_score", str(t, "recommend_score")}, {"recommend_score_name", str(t, "recommend_score") + "星推荐"},
                        {"pingjianshijian", str(t, "pingjianshijian")}, {"review", str(t, "review")},
                        {"h5_url", server.baseUrl() + "h5/tea/index?id=" + id}};
                for (String[] f : fields) {
                    info.addProperty(f[0], f[1]);
                }
                JsonArray related = new JsonArray();
                for (JsonElement e : t.getAsJsonArray("articles")) {
                    JsonObject a = store.find("articles", "id", e.getAsString());
                    related.add(obj("thumb", str(a, "thumb"), "title", str(a, "title"),
                            "jumpData", obj("type", "1006", "id", str(a, "id"), "url", "")));
                }
                return obj("teaInfo", info, "serviceInfo", service(server, store.object("home").getAsJsonObject("service")),
                        "share", share(str(t, "title"), str(t, "thumb")), "relatedArticles", related);
            }
        });
        // 品评列表: all reviews of a tea, or only mine (my_review=1)
        server.route("GET", "tea/review", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) throws StubServer.ApiError {
                boolean mine = request.param("my_review", "0").equals("1");
                String uid = mine ? str(request.user(), "uid") : request.userIdOrNull();
                JsonArray rows = new JsonArray();
                for (JsonObject r : reviews(store, request.param("teaid", ""))) {
                    if (str(r, "uid").equals(uid) == mine) {
                        rows.add(review(store, r, uid));
                    }
                }
                return obj("share", share("全部品评", ""), "list", request.page(rows));
            }
        });
        // 发表茶评 (scores 0-10, text of 5 characters or more, photo addresses from POST upload); earns tea coins
        server.route("POST", "tea/review", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) throws StubServer.ApiError {
                JsonObject user = request.user();
                JsonObject t = tea(store, request.param("itemid", ""));
                JsonObject r = obj("id", store.nextId(), "itemid", str(t, "id"), "uid", str(user, "uid"),
                        "user", obj("uid", str(user, "uid"), "nickname", str(user, "nickname"), "avatar", str(user, "avatar"), "gid", "1"),
                        "content", request.param("content", "").trim(), "attach", array(request.params("image[]")),
                        "created", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()), "suports", 0, "status", "1",
                        "deduct_num", String.valueOf(REVIEW_COINS));
                for (String k : new String[]{"score", "drytea", "soupcolor", "smell", "flavour", "leaves"}) {
                    double v = Double.parseDouble(request.param(k, "0"));
                    if (v < 0 || v > 10) {
                        throw new StubServer.ApiError(400, "分数不正确");
                    }
                    r.addProperty(k, String.format(Locale.ROOT, "%.1f", v));
                }
                if (r.get("score").getAsDouble() == 0) {
                    throw new StubServer.ApiError(400, "请为茶叶打分");
                }
                if (str(r, "content").length() < 5) {
                    throw new StubServer.ApiError(400, "品评内容不能少于5个字");
                }
                store.list("tea_reviews").add(r);
                coins(store, str(user, "uid"), REVIEW_COINS);
                request.say("发表成功，获得" + REVIEW_COINS + "茶币");
                return obj("id", str(r, "id"));
            }
        });
        // 删除我的品评: its replies go too, and the coins it earned are taken back
        server.route("DELETE", "tea/review", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) throws StubServer.ApiError {
                String uid = str(request.user(), "uid");
                JsonObject r = store.find("tea_reviews", "id", request.param("id", ""));
                if (r == null || !str(r, "uid").equals(uid)) {
                    throw new StubServer.ApiError(400, "品评不存在");
                }
                store.list("tea_reviews").remove(r);
                for (JsonObject reply : replies(store, str(r, "id"))) {
                    store.list("tea_review_replies").remove(reply);
                }
                coins(store, uid, -Integer.parseInt(str(r, "deduct_num")));
                request.say("删除成功");
                return null;
            }
        });
        // 一条品评和它的回复
        server.route("GET", "tea/review_reply", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) throws StubServer.ApiError {
                JsonObject r = store.find("tea_reviews", "id", request.param("reviewid", ""));
                if (r == null) {
                    throw new StubServer.ApiError(400, "品评不存在");
                }
                String uid = request.userIdOrNull();
                JsonArray rows = new JsonArray();
                for (JsonObject reply : replies(store, str(r, "id"))) {
                    JsonObject to = store.find("tea_review_replies", "id", str(reply, "pid"));
                    rows.add(obj("id", str(reply, "id"), "content", str(reply, "content"), "created", str(reply, "created"),
                            "status", "1", "suports", str(reply, "suports"), "is_suport", CommonApi.liked(reply, uid),
                            "user", reply.get("user"), "toInfo", to == null ? null : obj("content", str(to, "content"),
                                    "user", obj("nickname", str(to.getAsJsonObject("user"), "nickname")))));
                }
                JsonObject review = review(store, r, uid);
                review.addProperty("teaid", str(r, "itemid"));
                return obj("review", review, "count", String.valueOf(rows.size()),
                        "share", share("品评", ""), "list", request.page(rows));
            }
        });
        // 回复品评 (pid: the reply answered, empty for the review itself)
        server.route("POST", "tea/review_reply", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) throws StubServer.ApiError {
                JsonObject user = request.user();
                JsonObject r = store.find("tea_reviews", "id", request.param("reviewid", ""));
                String content = request.param("content", "").trim();
                if (r == null) {
                    throw new StubServer.ApiError(400, "品评不存在");
                }
                if (content.isEmpty()) {
                    throw new StubServer.ApiError(400, "请输入回复内容");
                }
                String pid = request.param("pid", "0");
                if (!pid.equals("0") && store.find("tea_review_replies", "id", pid) == null) {
                    throw new StubServer.ApiError(400, "回复不存在");
                }
                store.list("tea_review_replies").add(obj("id", store.nextId(), "reviewid", str(r, "id"), "pid", pid,
                        "user", obj("uid", str(user, "uid"), "nickname", str(user, "nickname"), "avatar", str(user, "avatar")),
                        "content", content, "created", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()), "suports", 0));
                request.say("回复成功");
                return null;
            }
        });
        // 热门品评: most liked first
        server.route("GET", "tea/review_hot", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) {
                JsonArray rows = new JsonArray();
                for (JsonObject r : top(published(store), "suports", Integer.MAX_VALUE)) {
                    rows.add(review(store, r, request.userIdOrNull()));
                }
                return obj("share", share("热门品评", ""), "list", request.page(rows));
            }
        });
        // 免费试饮列表
        server.route("GET", "tea/sample_list", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) {
                JsonArray rows = new JsonArray();
                for (JsonObject s : objects(store.list("samples"))) {
                    if (str(s, "kind").equals("free")) {
                        JsonObject t = store.find("teas", "id", str(s, "teaid"));
                        rows.add(obj("sampleid", str(s, "id"), "teaid", str(t, "id"), "title", str(s, "title"),
                                "thumb", str(s, "thumb"), "brand", str(brand(store, t), "name"), "price", str(s, "price"),
                                "remain", str(s, "remain"), "score", str(t, "score"), "review_score", reviewScore(store, str(t, "id"))));
                    }
                }
                return obj("list", request.page(rows));
            }
        });
        // 茶样详情, with the reviews of its tea
        server.route("GET", "tea/sample", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) throws StubServer.ApiError {
                JsonObject s = sample(store, request.param("id", ""));
                String uid = request.userIdOrNull();
                JsonObject info = reviewBlock(store, str(s, "teaid"), uid);
                info.addProperty("teaid", str(s, "teaid"));
                info.addProperty("score", str(store.find("teas", "id", str(s, "teaid")), "score"));
                return obj("sampleInfo", obj("id", str(s, "id"), "title", str(s, "title"),
                        "h5_url", server.baseUrl() + "h5/tea/sample?id=" + str(s, "id"),
                        "sample_remain", s.get("remain").getAsInt(), "is_favorate", CommonApi.favorite(store, uid, "6", str(s, "id"))),
                        "teaInfo", info, "serviceInfo", service(server, store.object("home").getAsJsonObject("service")),
                        "share", share(str(s, "title"), str(s, "thumb")));
            }
        });
        // 兑换茶样 page: the sample, my default address and my tea coins
        server.route("POST", "tea/sample_order", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) throws StubServer.ApiError {
                String uid = str(request.user(), "uid");
                JsonObject s = sample(store, request.param("sampleid", ""));
                JsonObject t = store.find("teas", "id", str(s, "teaid"));
                JsonObject address = null;
                for (JsonObject a : addresses(store, uid)) {
                    address = address == null || str(a, "isDefault").equals("1") ? a : address;
                }
                return obj("sample", obj("thumb", str(s, "thumb"), "brand", str(brand(store, t), "name"), "title", str(s, "title"),
                        "baozhuang", str(s, "baozhuang"), "guige", str(s, "guige"), "price", str(s, "price")),
                        "address", address == null ? null : obj("id", str(address, "id"), "name", str(address, "name"),
                                "mobile", str(address, "mobile"), "address", str(address, "address"), "area", area(store, address)),
                        "user", obj("score", String.valueOf(coins(store, uid, 0))));
            }
        });
        // 兑换茶样: one per user, paid in tea coins, to one of my addresses
        server.route("POST", "tea/sample", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) throws StubServer.ApiError {
                String uid = str(request.user(), "uid");
                JsonObject s = sample(store, request.param("sampleid", ""));
                JsonObject address = null;
                for (JsonObject a : addresses(store, uid)) {
                    address = str(a, "id").equals(request.param("addressid", "")) ? a : address;
                }
                if (address == null) {
                    throw new StubServer.ApiError(400, "请选择收货地址");
                }
                for (JsonObject o : objects(store.list("sample_orders"))) {
                    if (str(o, "uid").equals(uid) && str(o, "sampleid").equals(str(s, "id"))) {
                        throw new StubServer.ApiError(400, "每个茶样只能兑换一次");
                    }
                }
                int remain = s.get("remain").getAsInt();
                int price = s.get("price").getAsInt();
                if (remain <= 0) {
                    throw new StubServer.ApiError(400, "茶样已兑完");
                }
                if (coins(store, uid, 0) < price) {
                    throw new StubServer.ApiError(400, "茶币不足");
                }
                coins(store, uid, -price);
                s.addProperty("remain", String.valueOf(remain - 1));
                store.list("sample_orders").add(obj("id", store.nextId(), "uid", uid, "sampleid", str(s, "id"),
                        "addressid", str(address, "id"), "coins", price));
                request.say("兑换成功");
                return null;
            }
        });
    }

    /** The "更多" of a tea tab section: the page of the samples of that kind (PageApi). */
    static JsonObject samplesPage(StubServer server, String kind, String title) {
        return obj("type", "10000", "id", "", "url", server.baseUrl() + "h5/tea/samples?kind=" + kind, "title", title);
    }

    /** The review part shared by the tea and sample detail pages: stars by reader group, counts, mine and others'. */
    static JsonObject reviewBlock(Store store, String teaid, String uid) {
        JsonArray mine = new JsonArray();
        JsonArray others = new JsonArray();
        double[] sum = new double[4];
        int[] n = new int[4];
        for (JsonObject r : reviews(store, teaid)) {
            (str(r, "uid").equals(uid) ? mine : others).add(review(store, r, uid));
            int g = Math.min(3, Integer.parseInt(str(r.getAsJsonObject("user"), "gid")));
            sum[g] += r.get("score").getAsDouble();
            n[g]++;
            sum[0] += r.get("score").getAsDouble();
            n[0]++;
        }
        String[] star = new String[4];
        for (int i = 0; i < 4; i++) {
            star[i] = n[i] == 0 ? "0" : String.format(Locale.ROOT, "%.1f", sum[i] / n[i] / 2);
        }
        JsonArray latest = new JsonArray();
        for (int i = others.size() - 1; i >= 0 && latest.size() < 3; i--) {
            latest.add(others.get(i));
        }
        return obj("review_score", reviewScore(store, teaid), "review_score_star", star[0], "user_score_star", star[1],
                "expert_scor_star", star[2], "daren_score_star", star[3],
                "my_review_count", String.valueOf(mine.size()), "my_review_list", mine,
                "review_count", String.valueOf(others.size()), "review_list", latest);
    }

    /** A review as the review lists read it. */
    static JsonObject review(Store store, JsonObject r, String uid) {
        JsonObject t = store.find("teas", "id", str(r, "itemid"));
        JsonObject row = Store.copy(r);
        row.remove("suporters");
        JsonArray scores = new JsonArray();
        String[][] names = {{"drytea", "干茶"}, {"soupcolor", "汤色"}, {"smell", "香气"}, {"flavour", "滋味"}, {"leaves", "叶底"}};
        for (String[] k : names) {
            scores.add(k[1] + "：" + str(r, k[0]));
        }
        row.add("score_data", scores);
        row.addProperty("suports", str(r, "suports"));
        row.addProperty("is_suport", CommonApi.liked(r, uid));
        row.addProperty("is_report", false);
        row.addProperty("replycount", String.valueOf(replies(store, str(r, "id")).size()));
        row.getAsJsonObject("user").addProperty("intro", str(r.getAsJsonObject("user"), "desc"));
        row.add("teaInfo", obj("teaid", str(t, "id"), "title", str(t, "title"), "brand", str(brand(store, t), "name")));
        return row;
    }

    static List<JsonObject> reviews(Store store, String teaid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : objects(published(store))) {
            if (str(r, "itemid").equals(teaid)) {
                out.add(r);
            }
        }
        return out;
    }

    /** The reviews shown to readers: those not waiting for review (status "0", listed only in the user centre). */
    static JsonArray published(Store store) {
        JsonArray out = new JsonArray();
        for (JsonObject r : objects(store.list("tea_reviews"))) {
            if (!str(r, "status").equals("0")) {
                out.add(r);
            }
        }
        return out;
    }

    static List<JsonObject> replies(Store store, String reviewid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : objects(store.list("tea_review_replies"))) {
            if (str(r, "reviewid").equals(reviewid)) {
                out.add(r);
            }
        }
        return out;
    }

    /** The mean score of a tea's reviews, "0" when it has none. */
    static String reviewScore(Store store, String teaid) {
        double sum = 0;
        List<JsonObject> all = reviews(store, teaid);
        for (JsonObject r : all) {
            sum += r.get("score").getAsDouble();
        }
        return all.isEmpty() ? "0" : String.format(Locale.ROOT, "%.1f", sum / all.size());
    }

    /** A user's tea coins after adding delta (START_COINS until the first change). */
    static int coins(Store store, String uid, int delta) {
        JsonObject all = store.object("tea_coins");
        int now = (all.has(uid) ? all.get(uid).getAsInt() : START_COINS) + delta;
        all.addProperty(uid, now);
        return now;
    }

    static boolean matches(JsonObject t, Request request, boolean byPrice) {
        if (!request.param("year", request.param("review_year", str(t, "year"))).equals(str(t, "year"))) {
            return false;
        }
        if (byPrice) {
            String[] band = (request.param("price_type", "0-") + " ").split("-");
            int price = t.get("price").getAsInt();
            return request.param("categoryid", str(t, "bid")).equals(str(t, "bid"))
                    && price >= Integer.parseInt(band[0].trim()) && (band[1].trim().isEmpty() || price < Integer.parseInt(band[1].trim()));
        }
        return (request.intParam("bid", 0) == 0 || request.intParam("bid", 0) == t.get("bid").getAsInt())
                && (request.intParam("sid", 0) == 0 || request.intParam("sid", 0) == t.get("sid").getAsInt())
                && (request.intParam("brandid", 0) == 0 || request.intParam("brandid", 0) == t.get("brandid").getAsInt());
    }

    static JsonObject teaRow(Store store, JsonObject t) {
        JsonObject s = freeSample(store, str(t, "id"));
        return obj("id", str(t, "id"), "title", str(t, "title"), "thumb", str(t, "thumb"), "brand", str(brand(store, t), "name"),
                "catename", category(store, t), "price", str(t, "price"), "size", str(t, "size"), "score", str(t, "score"),
                "review_score", reviewScore(store, str(t, "id")), "remain", s == null ? "0" : str(s, "remain"),
                "sampleid", str(s, "id"));
    }

    /** The paid tasting samples as the tea tab's grid rows. */
    static JsonArray shiyin(Store store) {
        JsonArray out = new JsonArray();
        for (JsonObject s : objects(store.list("samples"))) {
            if (str(s, "kind").equals("fee")) {
                int stock = s.get("stock_original").getAsInt();
                int remain = s.get("remain").getAsInt();
                out.add(obj("id", str(s, "id"), "thumb", str(s, "thumb"), "title", str(s, "title"), "tag", str(s, "tag"),
                        "source", obj("progress", String.valueOf(stock == 0 ? 0 : (stock - remain) * 100 / stock),
                                "stock_original", str(s, "stock_original"), "remain", str(s, "remain")),
                        "jumpData", jump("1015", str(s, "id"))));
            }
        }
        return out;
    }

    static JsonObject sampleRow(Store store, JsonObject s) {
        JsonObject t = store.find("teas", "id", str(s, "teaid"));
        return obj("id", str(s, "id"), "thumb", str(s, "thumb"), "title", str(s, "title"),
                "source", obj("score", str(t, "score"), "review_score", reviewScore(store, str(t, "id")),
                        "price", str(s, "price"), "remain", str(s, "remain")),
                "jumpData", jump("1015", str(s, "id")));
    }

    static JsonObject freeSample(Store store, String teaid) {
        for (JsonObject s : objects(store.list("samples"))) {
            if (str(s, "kind").equals("free") && str(s, "teaid").equals(teaid)) {
                return s;
            }
        }
        return null;
    }

    static JsonObject tea(Store store, String id) throws StubServer.ApiError {
        JsonObject t = store.find("teas", "id", id);
        if (t == null) {
            throw new StubServer.ApiError(400, "茶叶不存在");
        }
        return t;
    }

    static JsonObject sample(Store store, String id) throws StubServer.ApiError {
        JsonObject s = store.find("samples", "id", id);
        if (s == null) {
            throw new StubServer.ApiError(400, "茶样不存在");
        }
        return s;
    }

    static JsonObject brand(Store store, JsonObject tea) {
        return store.find("brands", "brandid", str(tea, "brandid"));
    }

    static String category(Store store, JsonObject tea) {
        return str(store.find("tea_categories", "bid", str(tea, "bid")), "name");
    }

    /** The user's address book: the user centre's list and the addresses seeded for checkout. */
    static List<JsonObject> addresses(Store store, String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (String list : new String[]{"addresses", "checkout_addresses"}) {
            for (JsonObject a : objects(store.list(list))) {
                if (str(a, "uid").equals(uid)) {
                    out.add(a);
                }
            }
        }
        return out;
    }

    /** "省 市 区" of an address, from the region list. */
    static String area(Store store, JsonObject address) {
        StringBuilder out = new StringBuilder();
        for (String k : new String[]{"province", "city", "areaid"}) {
            out.append(out.length() == 0 ? "" : " ").append(str(store.find("areas", "areaid", str(address, k)), "name"));
        }
        return out.toString();
    }

    static List<String> years(Store store) {
        List<String> out = new ArrayList<>();
        for (JsonObject t : objects(store.list("teas"))) {
            if (!out.contains(str(t, "year"))) {
                out.add(str(t, "year"));
            }
        }
        Collections.sort(out, Collections.reverseOrder());
        return out;
    }

    /** Sorts rows by a numeric or text key (no key: left as they are). */
    static void sort(List<JsonObject> rows, final String key, final boolean ascending) {
        if (key.isEmpty()) {
            return;
        }
        Collections.sort(rows, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int c;
                try {
                    c = Double.compare(Double.parseDouble(str(a, key)), Double.parseDouble(str(b, key)));
                } catch (NumberFormatException e) {
                    c = str(a, key).compareTo(str(b, key));
                }
                return ascending ? c : -c;
            }
        });
    }

    /** The first n records by a numeric key, highest first. */
    static List<JsonObject> top(JsonArray all, String key, int n) {
        List<JsonObject> sorted = objects(all);
        sort(sorted, key, false);
        return sorted.subList(0, Math.min(n, sorted.size()));
    }

    static List<JsonObject> objects(JsonArray all) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : all) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    static JsonArray array(List<?> items) {
        JsonArray out = new JsonArray();
        for (Object o : items) {
            if (o instanceof JsonElement) {
                out.add((JsonElement) o);
            } else {
                out.add(String.valueOf(o));
            }
        }
        return out;
    }

    /** A service block ({service_url, service_tel}) with its chat address on this server. */
    static JsonObject service(StubServer server, JsonObject service) {
        JsonObject out = Store.copy(service);
        out.addProperty("service_url", CommonApi.url(server, str(service, "service_url")));
        return out;
    }

    /** A share; its url is the answer's web version (PageApi.link). */
    static JsonObject share(String title, String thumb) {
        return obj("thumb", thumb, "title", title, "desc", title, "url", "");
    }

    static JsonObject jump(String type, String id) {
        return obj("type", type, "id", id, "url", "", "title", "");
    }

    static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}

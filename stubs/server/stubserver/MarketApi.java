// Part of the backend stand-in (stubs/server): the market (shiji/*, goods/list_search_bar, goods/lists), sellers,
// stars and collections (mingxing/*), crowdfunding (zhongchou/*) and follows (POST user/attend).
// Data: sellers.json and their groups seller_groups.json, market_goods.json (listing fields; goods.json of the product
// area wins where it has the same goods_id), market_filters.json, market_home.json, collections.json, zhongchou*.json;
// follows are kept in the list "follows" {uid, itemid}, likes (POST user/enjoy, ProductApi) in "enjoys" {uid, type,
// itemid}.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MarketApi {
    /** Crowdfunding times are seeded in days from the server's start. */
    private static final long START = System.currentTimeMillis() / 1000;

    static void register(final StubServer server) {
        final Store store = server.mStore;
        // the HTML page of each project's details (content_h5), saved once as a served file
        final Map<String, String> pages = new HashMap<>();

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
                    String gid = seller(store, str(g, "seller_id")).get("gid").getAsString();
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
                    if (str(sl, "gid").equals("9")) {
                        master.add(card);
                    } else if (str(sl, "gid").equals("10")) {
                        famous.add(card);
                    }
                }
                JsonArray jingxuan = new JsonArray();
                for (JsonElement e : store.list("collections")) {
                    JsonObject c = e.getAsJsonObject();
                    int n = c.getAsJsonArray("goods").size() + c.getAsJsonArray("sellers").size();
                    jingxuan.add(Request.obj("title", c.get("name"), "desc", c.get("subtitle"),
                            "thumb", CommonApi.url(server, str(c, "thumb")),
                            "jumpData", jump("1029", c.get("id"), c.get("name")),
                            "source", Request.obj("subLeft", n + (str(c, "type").equals("1") ? " 件" : " 位"))));
                }
                return Request.obj("topBanner", banner, "commend", store.object("market_home").get("commend"),
                        "today", today, "jingxuan", jingxuan, "master", master, "masterPro", masterPro,
                        "famous", famous, "famousPro", famousPro);
            }
        });

        server.route("GET", "goods/list_search_bar", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) {
                return store.object("market_filters");
            }
        });

        server.route("GET", "goods/lists", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) {
                JsonObject filters = store.object("market_filters");
                String catid = request.param("catid", "");
                String produceid = request.param("produceid", "");
                String attributeid = request.param("attributeid", "");
                JsonArray rows = new JsonArray();
                for (JsonElement e : sorted(goods(store), request.param("sort", ""))) {
                    JsonObject g = e.getAsJsonObject();
                    if (inGroup(filters.getAsJsonArray("categoryList"), "catid", catid, str(g, "catid"))
                            && inGroup(filters.getAsJsonArray("producedList"), "id", produceid, str(g, "produceid"))
                            && (attributeid.isEmpty() || attributeid.equals(str(g, "attributeid")))) {
                        rows.add(goodsRow(store, g));
                    }
                }
                return Request.obj("share", share("发现好物", "茶友们都在买的好茶好器"), "list", request.page(rows));
            }
        });

        server.route("GET", "shiji/seller_goods_list", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) throws StubServer.ApiError {
                JsonObject seller = sellerOrFail(store, request.param("sellerId", ""));
                JsonObject head = Request.obj("gid", seller.get("gid"), "realname", seller.get("realname"),
                        "avatar", seller.get("avatar"), "desc", seller.get("desc"), "is_attend", attends(store, request, seller) ? 1 : 0);
                return Request.obj("seller", head, "share", share(str(seller, "realname"), str(seller, "desc")),
                        "list", request.page(sellerGoods(store, str(seller, "id"), "")));
            }
        });

        // a seller's page by id (or account uid), or the sellers of a group (9 masters, 10 famous, 11 stars)
        server.route("GET", "shiji/seller", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) throws StubServer.ApiError {
                String id = request.param("id", "");
                if (!id.isEmpty()) {
                    JsonObject sl = sellerOrFail(store, id);
                    JsonObject seller = Store.copy(sl);
                    // the seller's account uid: the star page's chat takes it, its goods list takes either
                    seller.addProperty("id", str(sl, "uid"));
                    seller.addProperty("is_attend", attends(store, request, sl) ? "1" : "0");
                    seller.addProperty("goods_count", sellerGoods(store, str(sl, "id"), "").size());
                    JsonArray banner = new JsonArray();
                    for (JsonElement e : store.list("zhongchou")) {
                        if (str(e.getAsJsonObject(), "seller_id").equals(str(sl, "id"))) {
                            JsonObject p = e.getAsJsonObject();
                            banner.add(Request.obj("title", p.get("title"), "thumb", p.get("thumb"), "jumpData", jump("1008", p.get("id"), p.get("title"))));
                        }
                    }
                    return Request.obj("seller", seller, "bannerInfo", banner, "share", share(str(sl, "realname"), str(sl, "desc")));
                }
                JsonArray rows = new JsonArray();
                JsonArray letters = new JsonArray();
                letters.add("全部");
                for (JsonObject sl : sellers(store, request)) {
                    JsonObject row = Request.obj("id", sl.get("id"), "thumb", sl.get("avatar"), "desc", str(sl, "realname") + " · " + str(sl, "desc"),
                            "realname", sl.get("realname"), "is_attend", attends(store, request, sl) ? 1 : 0);
                    rows.add(row);
                }
                for (JsonElement e : store.list("sellers")) {
                    JsonElement letter = e.getAsJsonObject().get("letter");
                    if (str(e.getAsJsonObject(), "gid").equals(request.param("gid", "")) && !letters.contains(letter)) {
                        letters.add(letter);
                    }
                }
                JsonObject group = group(store, request.param("gid", ""));
                return Request.obj("share", share(str(group, "name"), str(group, "desc")),
                        "banner_thumb", CommonApi.url(server, str(group, "banner")), "letterList", letters,
                        "categoryList", store.object("market_filters").get("categoryList"), "list", request.page(rows));
            }
        });

        // goods of a group's sellers: attribute 1 teas, 2 works
        server.route("GET", "shiji/seller_sj_list", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) {
                JsonArray rows = new JsonArray();
                String attribute = request.param("attribute", "");
                for (JsonObject sl : sellers(store, request)) {
                    for (JsonElement e : goods(store)) {
                        JsonObject g = e.getAsJsonObject();
                        if (str(g, "seller_id").equals(str(sl, "id")) && (attribute.isEmpty() || attribute.equals(str(g, "attributeid")))) {
                            rows.add(Request.obj("goods_id", g.get("goods_id"), "thumb", g.get("thumb"), "icon", g.get("icon"),
                                    "name", g.get("name"), "subtitle", g.get("desc"),
                                    "seller", Request.obj("id", sl.get("id"), "avatar", sl.get("avatar"), "realname", sl.get("realname"))));
                        }
                    }
                }
                return Request.obj("banner_thumb", CommonApi.url(server, str(group(store, request.param("gid", "")), "banner")),
                        "list", request.page(rows));
            }
        });

        StubServer.Handler sellerGoodsList = new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) throws StubServer.ApiError {
                JsonObject seller = sellerOrFail(store, request.param("sellerId", request.param("sellerUid", "")));
                String order = request.param("order", "");
                return Request.obj("list", request.page(sellerGoods(store, str(seller, "id"), order.equals("hot") ? "sales" : "")));
            }
        };
        server.route("GET", "shiji/seller_detail_goods_list", sellerGoodsList);
        server.route("GET", "mingxing/goods_list", sellerGoodsList);

        // the stars hub: collectibles and works, one row per piece with the seller's other pieces as small pictures
        for (final String kind : new String[]{"cangpin", "zuopin"}) {
            server.route("GET", "mingxing/" + kind, new StubServer.Handler() {
                @Override
                public JsonElement handle(Request request) {
                    JsonObject filters = store.object("market_filters");
                    JsonArray rows = new JsonArray();
                    for (JsonElement e : goods(store)) {
                        JsonObject g = e.getAsJsonObject();
                        if (str(g, "kind").equals(kind)
                                && inGroup(filters.getAsJsonArray("categoryList"), "catid", request.param("catid", ""), str(g, "catid"))) {
                            JsonObject sl = seller(store, str(g, "seller_id"));
                            JsonArray small = new JsonArray();
                            for (JsonElement o : goods(store)) {
                                JsonObject other = o.getAsJsonObject();
                                if (str(other, "seller_id").equals(str(sl, "id")) && !other.get("goods_id").equals(g.get("goods_id"))) {
                                    small.add(Request.obj("thumb", other.get("thumb"), "title", other.get("name"), "tags", other.get("name_prefix"),
                                            "jumpData", Request.obj("id", other.get("goods_id")),
                                            "source", Request.obj("goods", Request.obj("price_sell", other.get("price")))));
                                }
                            }
                            rows.add(Request.obj("thumb", g.get("thumb"), "title", g.get("name"), "jumpData", Request.obj("id", g.get("goods_id")),
                                    "xiaotuList", small, "source", Request.obj("seller", Request.obj("avatar", sl.get("avatar"), "uid", sl.get("uid")),
                                            "goods", Request.obj("enjoy", String.valueOf(likes(store, "5", str(g, "goods_id")) + g.get("enjoy_count").getAsInt()),
                                                    "comment_count", String.valueOf(count(store, "goods_comments", "goods_id", str(g, "goods_id"))),
                                                    "price_sell", g.get("price")))));
                        }
                    }
                    return Request.obj("categortList", filters.get("categoryList"), "list", request.page(rows));
                }
            });
        }

        // collections: the market's list, a group's list (gid), or one collection with its people or goods (id)
        server.route("GET", "shiji/collection", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) {
                return Request.obj("share", share("合集", ""), "list", request.page(collections(server, "")));
            }
        });
        server.route("GET", "mingxing/collection", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) throws StubServer.ApiError {
                String id = request.param("id", "");
                if (id.isEmpty()) {
                    return Request.obj("touT", CommonApi.url(server, str(group(store, request.param("gid", "")), "banner")),
                            "list", request.page(collections(server, request.param("gid", ""))));
                }
                JsonObject c = store.find("collections", "id", id);
                if (c == null) {
                    throw new StubServer.ApiError(400, "合集不存在");
                }
                JsonArray rows = new JsonArray();
                for (JsonElement e : c.getAsJsonArray("sellers")) {
                    JsonObject sl = seller(store, e.getAsString());
                    rows.add(Request.obj("id", sl.get("id"), "gid", sl.get("gid"), "thumb", sl.get("avatar"), "name", sl.get("realname"),
                            "subtitle", sl.get("type_name"), "content", str(sl, "realname") + "：" + str(sl, "desc"),
                            "is_attend", attends(store, request, sl) ? 1 : 0));
                }
                for (JsonElement e : c.getAsJsonArray("goods")) {
                    JsonObject g = null;
                    for (JsonElement o : goods(store)) {
                        g = str(o.getAsJsonObject(), "goods_id").equals(e.getAsString()) ? o.getAsJsonObject() : g;
                    }
                    JsonObject sl = seller(store, str(g, "seller_id"));
                    rows.add(Request.obj("goods_id", g.get("goods_id"), "thumb", g.get("thumb"), "name", g.get("name"), "subtitle", g.get("desc"),
                            "seller", Request.obj("id", sl.get("id"), "gid", sl.get("gid"), "realname", sl.get("realname"), "avatar", sl.get("avatar"))));
                }
                return Request.obj("share", share(str(c, "name"), str(c, "subtitle")), "list", request.page(rows),
                        "info", Request.obj("name", c.get("name"), "desc", c.get("desc"), "thumb", CommonApi.url(server, str(c, "thumb")),
                                "type", c.get("type")));
            }
        });

        // crowdfunding: current projects (not started, running) or past ones (type 3)
        server.route("GET", "zhongchou", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) {
                boolean past = request.param("type", "").equals("3");
                JsonArray rows = new JsonArray();
                JsonArray slide = new JsonArray();
                for (JsonElement e : store.list("zhongchou")) {
                    JsonObject p = e.getAsJsonObject();
                    String status = status(store, p);
                    if (past == (status.equals("3") || status.equals("4"))) {
                        rows.add(Request.obj("template_id", "1", "prefix", p.get("name_prefix"), "title", p.get("title"), "thumb", p.get("thumb"),
                                "jumpData", jump("1008", p.get("id"), p.get("title")),
                                "source", Request.obj("enjoy", likes(store, "8", str(p, "id")), "status", status,
                                        "start_time", String.valueOf(time(p, "start_days")), "end_time", String.valueOf(time(p, "end_days")),
                                        "zhichi", zhichi(store, p))));
                        slide.add(Request.obj("thumb", p.get("thumb"), "jumpData", jump("1008", p.get("id"), p.get("title"))));
                    }
                }
                return Request.obj("slide", slide, "share", share("众筹", "好茶众筹"), "list", request.page(rows));
            }
        });

        server.route("GET", "zhongchou/detail", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) throws Exception {
                JsonObject p = project(store, request.param("id", ""));
                String id = str(p, "id");
                String status = status(store, p);
                String uid = request.userIdOrNull();
                JsonObject sl = seller(store, str(p, "seller_id"));
                JsonObject user = uid == null ? null : store.find("users", "uid", uid);
                JsonObject remind = uid == null ? null : remind(store, uid, id);
                JsonObject tixing = user == null ? new JsonObject() : remind != null ? Request.obj("type", "edit", "mobile", remind.get("mobile"))
                        : Request.obj("type", str(user, "mobile").isEmpty() ? "add" : "bind", "mobile", user.get("mobile"));
                JsonArray tiers = new JsonArray();
                for (JsonElement e : p.getAsJsonArray("huibao")) {
                    JsonObject t = Store.copy(e.getAsJsonObject());
                    int sold = backed(store, id, str(t, "huibao_id"), null);
                    int mine = uid == null ? 0 : backed(store, id, str(t, "huibao_id"), uid);
                    int cart = 0;
                    for (JsonElement c : store.list("carts")) {
                        JsonObject line = c.getAsJsonObject();
                        cart += uid != null && str(line, "owner").equals(uid) && str(line, "spec_data_id").equals(str(t, "huibao_id")) ? line.get("num").getAsInt() : 0;
                    }
                    int max = Integer.parseInt(str(t, "max_stock"));
                    t.addProperty("lave_num", Math.max(0, Integer.parseInt(str(t, "stock")) - sold));
                    t.addProperty("user_lave_num", max == 0 ? 999 : Math.max(0, max - mine - cart));
                    t.addProperty("cart_num", String.valueOf(cart));
                    t.addProperty("buy_num", sold);
                    tiers.add(t);
                }
                if (!pages.containsKey(id)) {
                    pages.put(id, store.saveUpload(("<html><body>" + str(p, "content") + "</body></html>").getBytes("UTF-8"), ".html"));
                }
                boolean over = status.equals("3") || status.equals("4");
                return Request.obj("id", id, "status", status, "name_prefix", p.get("name_prefix"), "title", p.get("title"),
                        "introduction", p.get("introduction"), "banner", p.get("banner"), "huibao", tiers, "zhichi", zhichi(store, p),
                        "start_time", String.valueOf(time(p, "start_days")), "end_time", String.valueOf(time(p, "end_days")),
                        "enjoy", likes(store, "8", id), "is_enjoy", uid != null && likes(store, "8", id, uid) > 0,
                        "zixun_count", String.valueOf(count(store, "zhongchou_zixun", "project", id)),
                        "process_h5", server.baseUrl() + "h5/zhongchou/process?id=" + id,
                        "content_h5", server.baseUrl() + "files/" + pages.get(id),
                        "seller", Request.obj("avatar", sl.get("avatar"), "realname", sl.get("realname"), "desc", sl.get("desc"),
                                "uid", sl.get("uid"), "is_attend", attends(store, request, sl)),
                        "share", share(str(p, "title"), str(p, "introduction")), "is_tixing", status.equals("1") ? "1" : "0", "tixing", tixing,
                        "jumpData", over ? Request.obj("title", "看看其他众筹", "type", "1007", "jumpData", Request.obj("type", "1007")) : null);
            }
        });

        server.route("GET", "zhongchou/zixun", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) throws StubServer.ApiError {
                String id = str(project(store, request.param("id", "")), "id");
                JsonArray rows = new JsonArray();
                JsonArray all = store.list("zhongchou_zixun");
                for (int i = all.size() - 1; i >= 0; i--) {
                    if (str(all.get(i).getAsJsonObject(), "project").equals(id)) {
                        rows.add(all.get(i));
                    }
                }
                return Request.obj("list", request.page(rows));
            }
        });

        // a question to the project's owner, shown in the Q&A once asked (the answer comes later)
        server.route("POST", "zhongchou/zixun", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) throws StubServer.ApiError {
                JsonObject user = request.user();
                String id = str(project(store, request.param("id", "")), "id");
                String content = request.require("content", "请输入您要咨询的内容").trim();
                if (content.length() > 140) {
                    throw new StubServer.ApiError(400, "字数请控制在140字以内");
                }
                store.list("zhongchou_zixun").add(Request.obj("id", store.nextId(), "project", id, "uid", user.get("uid"),
                        "nickname", user.get("nickname"), "avatar", user.get("avatar"), "content", content,
                        "created", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())));
                request.say("咨询已提交，请耐心等待回复");
                return null;
            }
        });

        // an SMS reminder before a project starts: bind (the account's phone), add / edit (a phone with its code), delete
        server.route("POST", "zhongchou/tixing", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) throws StubServer.ApiError {
                JsonObject user = request.user();
                String uid = str(user, "uid");
                JsonObject p = project(store, request.param("id", ""));
                if (!status(store, p).equals("1")) {
                    throw new StubServer.ApiError(400, "众筹已开始，无需提醒");
                }
                String type = request.param("type", "");
                String mobile = request.param("mobile", "");
                JsonObject old = remind(store, uid, str(p, "id"));
                if (type.equals("delete")) {
                    store.list("zhongchou_reminds").remove(old);
                    request.say("已取消提醒");
                    return null;
                }
                if (type.equals("bind")) {
                    mobile = str(user, "mobile");
                } else if (type.equals("add") || type.equals("edit")) {
                    AccountApi.checkCode(store, mobile, request.param("code", ""));
                } else {
                    throw new StubServer.ApiError(400, "参数错误");
                }
                store.list("zhongchou_reminds").remove(old);
                store.list("zhongchou_reminds").add(Request.obj("uid", uid, "project", p.get("id"), "mobile", mobile));
                request.say("设置成功，开始前将短信提醒您");
                return null;
            }
        });

        // follow / unfollow (toggle) whatever the screen names by id: a seller (by its id or its account uid) or a user
        server.route("POST", "user/attend", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) throws StubServer.ApiError {
                String uid = request.user().get("uid").getAsString();
                String target = request.require("uid", "缺少关注对象");
                JsonObject seller = store.find("sellers", "uid", target);
                target = seller != null ? str(seller, "id") : target;
                JsonArray follows = store.list("follows");
                for (int i = 0; i < follows.size(); i++) {
                    JsonObject f = follows.get(i).getAsJsonObject();
                    if (str(f, "uid").equals(uid) && str(f, "itemid").equals(target)) {
                        follows.remove(i);
                        request.say("已取消关注");
                        return Request.obj("do", "0");
                    }
                }
                follows.add(Request.obj("uid", uid, "itemid", target));
                request.say("关注成功");
                return Request.obj("do", "1");
            }
        });
    }

    /** The sellers of the request's group (gid), category (catid, or its group) and initial (letter). */
    static List<JsonObject> sellers(Store store, Request request) {
        List<JsonObject> out = new ArrayList<>();
        String letter = request.param("letter", "全部");
        for (JsonElement e : store.list("sellers")) {
            JsonObject sl = e.getAsJsonObject();
            if (str(sl, "gid").equals(request.param("gid", ""))
                    && inGroup(store.object("market_filters").getAsJsonArray("categoryList"), "catid", request.param("catid", ""), str(sl, "catid"))
                    && (letter.equals("全部") || letter.equals(str(sl, "letter")))) {
                out.add(sl);
            }
        }
        return out;
    }

    /** A group of sellers (seller_groups.json: 9 masters, 10 famous counters, 11 stars) with its name and banner. */
    static JsonObject group(Store store, String gid) {
        JsonObject g = store.find("seller_groups", "gid", gid);
        return g == null ? new JsonObject() : g;
    }

    /** Collections of a group (gid "" = all) as list rows. */
    static JsonArray collections(StubServer server, String gid) {
        JsonArray out = new JsonArray();
        for (JsonElement e : server.mStore.list("collections")) {
            JsonObject c = e.getAsJsonObject();
            if (gid.isEmpty() || gid.equals(str(c, "gid"))) {
                out.add(Request.obj("id", c.get("id"), "thumb", CommonApi.url(server, str(c, "thumb")), "type", c.get("type"),
                        "name", c.get("name"), "subtitle", c.get("subtitle")));
            }
        }
        return out;
    }

    /** Likes of an item (POST user/enjoy: type 5 goods, 8 crowdfunding). */
    static int likes(Store store, String type, String itemid, String... uid) {
        int n = 0;
        for (JsonElement e : store.list("enjoys")) {
            JsonObject o = e.getAsJsonObject();
            n += str(o, "type").equals(type) && str(o, "itemid").equals(itemid) && (uid.length == 0 || str(o, "uid").equals(uid[0])) ? 1 : 0;
        }
        return n;
    }

    static int count(Store store, String list, String key, String value) {
        int n = 0;
        for (JsonElement e : store.list(list)) {
            n += str(e.getAsJsonObject(), key).equals(value) ? 1 : 0;
        }
        return n;
    }

    /** Whether the caller (if logged in) follows this seller. */
    static boolean attends(Store store, Request request, JsonObject seller) {
        String uid = request.userIdOrNull();
        for (JsonElement e : store.list("follows")) {
            JsonObject f = e.getAsJsonObject();
            if (uid != null && str(f, "uid").equals(uid) && str(f, "itemid").equals(str(seller, "id"))) {
                return true;
            }
        }
        return false;
    }

    static JsonObject sellerOrFail(Store store, String id) throws StubServer.ApiError {
        JsonObject seller = seller(store, id);
        if (seller == null) {
            throw new StubServer.ApiError(400, "店铺不存在");
        }
        return seller;
    }

    /** A filter value matches a goods value when equal, or when it names the group (e.g. 茶叶) that holds the value. */
    private static boolean inGroup(JsonArray groups, String key, String wanted, String value) {
        if (wanted.isEmpty() || wanted.equals(value)) {
            return true;
        }
        for (JsonElement e : groups) {
            JsonObject group = e.getAsJsonObject();
            if (str(group, key).equals(wanted)) {
                for (JsonElement c : group.getAsJsonArray("child")) {
                    if (str(c.getAsJsonObject(), key).equals(value)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** sales: best-selling first; price_asc / price_desc; new: newest first; otherwise as listed. */
    static List<JsonElement> sorted(JsonArray rows, final String sort) {
        List<JsonElement> list = new ArrayList<>();
        for (JsonElement e : rows) {
            list.add(e);
        }
        Collections.sort(list, new Comparator<JsonElement>() {
            @Override
            public int compare(JsonElement a, JsonElement b) {
                JsonObject x = a.getAsJsonObject();
                JsonObject y = b.getAsJsonObject();
                switch (sort) {
                    case "sales":
                        return y.get("sales_count").getAsInt() - x.get("sales_count").getAsInt();
                    case "price_asc":
                        return Double.compare(x.get("price").getAsDouble(), y.get("price").getAsDouble());
                    case "price_desc":
                        return Double.compare(y.get("price").getAsDouble(), x.get("price").getAsDouble());
                    case "new":
                        return y.get("addtime").getAsInt() - x.get("addtime").getAsInt();
                    default:
                        return 0;
                }
            }
        });
        return list;
    }

    /** A seller's goods as listing rows, optionally of one kind (cangpin / zuopin) and in a sort order. */
    static JsonArray sellerGoods(Store store, String sellerId, String sort) {
        JsonArray out = new JsonArray();
        for (JsonElement e : sorted(goods(store), sort)) {
            if (str(e.getAsJsonObject(), "seller_id").equals(sellerId)) {
                out.add(goodsRow(store, e.getAsJsonObject()));
            }
        }
        return out;
    }

    /** A goods row of the market lists (MarketFindListNewAdapter, MarketProductAdapter, ...). */
    static JsonObject goodsRow(Store store, JsonObject g) {
        return Request.obj("goods_id", g.get("goods_id"), "iconArr", g.get("iconArr"), "icon", g.get("icon"), "thumb", g.get("thumb"),
                "name_prefix", g.get("name_prefix"), "name", g.get("name"), "desc", g.get("desc"), "price", g.get("price"),
                "sales_count", g.get("sales_count"), "gid", seller(store, str(g, "seller_id")).get("gid"));
    }

    /** A share; its url is the answer's web version (PageApi.link). */
    static JsonObject share(String title, String desc) {
        return Request.obj("thumb", "", "title", title, "desc", desc, "url", "");
    }

    /** Listing rows: market_goods.json, each overlaid by the goods.json record with its goods_id when there is one. */
    static JsonArray goods(Store store) {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.list("market_goods")) {
            JsonObject g = Store.copy(e.getAsJsonObject());
            JsonObject full = store.find("goods", "goods_id", str(g, "goods_id"));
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
                "source", Request.obj("subLeft", "¥" + str(g, "price"),
                        "subRight", seller(store, str(g, "seller_id")).get("realname")));
    }

    /** A seller by id or by its account uid. */
    static JsonObject seller(Store store, String id) {
        JsonObject sl = store.find("sellers", "id", id);
        return sl != null ? sl : store.find("sellers", "uid", id);
    }

    static JsonObject project(Store store, String id) throws StubServer.ApiError {
        JsonObject p = store.find("zhongchou", "id", id);
        if (p == null) {
            throw new StubServer.ApiError(400, "众筹项目不存在");
        }
        return p;
    }

    static JsonObject remind(Store store, String uid, String project) {
        for (JsonElement e : store.list("zhongchou_reminds")) {
            if (str(e.getAsJsonObject(), "uid").equals(uid) && str(e.getAsJsonObject(), "project").equals(project)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Shares of a tier taken so far, by everyone or by one user. */
    static int backed(Store store, String project, String huibaoId, String uid) {
        int n = 0;
        for (JsonElement e : store.list("zhongchou_backers")) {
            JsonObject b = e.getAsJsonObject();
            if (str(b, "project").equals(project) && str(b, "huibao_id").equals(huibaoId) && (uid == null || str(b, "uid").equals(uid))) {
                n += b.get("num").getAsInt();
            }
        }
        return n;
    }

    /** Goal, money raised, percentage and number of backers. */
    static JsonObject zhichi(Store store, JsonObject p) {
        double raised = raised(store, p);
        return Request.obj("amount", p.get("amount"), "get_amount", String.format("%.2f", raised),
                "percentage", (int) (raised * 100 / Double.parseDouble(str(p, "amount"))), "num", count(store, "zhongchou_backers", "project", str(p, "id")));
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
        return raised(store, p) >= Double.parseDouble(str(p, "amount")) ? "3" : "4";
    }

    static long time(JsonObject p, String days) {
        return START + p.get(days).getAsLong() * 86400;
    }

    /** Money pledged so far: the backers' tiers times their numbers. */
    static double raised(Store store, JsonObject p) {
        double sum = 0;
        for (JsonElement e : store.list("zhongchou_backers")) {
            JsonObject b = e.getAsJsonObject();
            if (str(b, "project").equals(str(p, "id"))) {
                sum += b.get("num").getAsInt() * Double.parseDouble(str(tier(p, str(b, "huibao_id")), "money"));
            }
        }
        return sum;
    }

    /** The project offering the reward tier with this id; null when there is none. */
    static JsonObject tierProject(Store store, String huibaoId) {
        for (JsonElement e : store.list("zhongchou")) {
            if (tier(e.getAsJsonObject(), huibaoId) != null) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject tier(JsonObject p, String huibaoId) {
        for (JsonElement e : p.getAsJsonArray("huibao")) {
            if (str(e.getAsJsonObject(), "huibao_id").equals(huibaoId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject jump(String type, Object id, Object title) {
        return Request.obj("type", type, "id", id, "title", title);
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}

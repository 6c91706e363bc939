// Part of the backend stand-in (stubs/server): the user centre. Profile home, settings, profile edits and avatar,
// shipping addresses and regions, favourites and followed sellers read back by kind, my comments and tea reviews,
// vouchers, my circles and topics, feedback with photos, complaints against an order. Own data:
// addresses, areas, complaints and user_centre (menus, contribution, settings, feedback modules); feedback is kept in
// memory. The user's favourites {uid, type, itemid}, follows {uid, itemid: seller id}, coupons, comments, tea reviews,
// circles and topics are read from (and seeded in) the lists every area reads. Tea coins: TeaApi's balance (the daily sign-ins of TopicApi add to
// it); orders are OrderApi's. The 茗星 entry of the profile home: user_centre's "mingxin".
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class UserApi {
    private static final String[] ROUTES = {"GET user/index", "GET user/setting",
            "POST user/profile", "GET user/address", "POST user/address", "PUT user/address", "DELETE user/address",
            "GET area/lists", "GET user/favorite", "DELETE user/favorite", "GET user/comment", "DELETE user/comment",
            "GET user/coupon", "GET user/coupon/detail", "GET user/attend", "GET user/group", "GET user/topic",
            "GET user/advice", "POST user/advice",
            "GET user/rights", "POST user/rights", "GET user/rights_order"};

    static void register(StubServer server) {
        final Store store = server.mStore;
        StubServer.Handler area = new StubServer.Handler() {
            @Override
            public JsonElement handle(Request r) throws Exception {
                // regions are public; everything else is the logged-in user's
                return r.mPath.equals("area/lists") ? regions(store, r.param("parentid", "0")) : answer(store, r, r.user());
            }
        };
        for (String route : ROUTES) {
            server.route(route.split(" ")[0], route.split(" ")[1], area);
        }
    }

    private static JsonElement answer(Store store, Request r, JsonObject user) throws Exception {
        String uid = user.get("uid").getAsString();
        String base = r.mServer.baseUrl();
        JsonObject centre = store.object("user_centre");
        switch (r.mMethod + " " + r.mPath) {
            case "GET user/index":
                return index(store, centre, user, base);
            case "GET user/setting":
                JsonObject setting = Store.copy(centre.getAsJsonObject("setting"));
                for (java.util.Map.Entry<String, JsonElement> e : setting.entrySet()) {
                    link(e.getValue().getAsJsonObject().getAsJsonObject("jumpData"), base);
                }
                return setting;
            case "POST user/profile":
                return profile(store, r, user, base);
            case "GET user/address":
                List<JsonObject> addresses = new ArrayList<>();
                for (JsonObject a : addresses(store, uid)) {
                    addresses.add(str(a, "isDefault").equals("1") ? 0 : addresses.size(), a);
                }
                return Request.obj("list", new com.google.gson.Gson().toJsonTree(addresses));
            case "POST user/address":
                return saveAddress(store, r, uid);
            case "PUT user/address":
                makeDefault(store, uid, address(store, r, uid));
                r.say("已设为默认地址");
                return null;
            case "DELETE user/address":
                JsonObject gone = address(store, r, uid);
                store.list("addresses").remove(gone);
                List<JsonObject> left = addresses(store, uid);
                if (str(gone, "isDefault").equals("1") && !left.isEmpty()) {
                    makeDefault(store, uid, left.get(0));
                }
                r.say("删除成功");
                return null;
            case "GET user/favorite":
                return favorites(store, r, centre, uid);
            case "DELETE user/favorite":
                List<String> ids = Arrays.asList(r.param("ids", "").split(","));
                int removed = 0;
                for (JsonObject f : mine(all(store, "favorites"), uid)) {
                    if (str(f, "type").equals(r.param("type", "")) && ids.contains(str(f, "itemid"))) {
                        removeRecord(store, "favorites", f);
                        removed++;
                    }
                }
                if (removed == 0) {
                    throw new StubServer.ApiError(400, "请选择要取消收藏的内容");
                }
                r.say("已取消收藏");
                return null;
            case "GET user/comment":
                return Request.obj("list", r.page(comments(store, r, uid)));
            case "DELETE user/comment":
                for (JsonObject c : all(store, "comments")) {
                    if (str(c, "id").equals(r.param("id", "")) && str(c, "uid").equals(uid)) {
                        removeRecord(store, "comments", c);
                        r.say("删除成功");
                        return null;
                    }
                }
                throw new StubServer.ApiError(404, "评论不存在");
            case "GET user/coupon":
                JsonArray coupons = new JsonArray();
                for (JsonObject c : coupons(store, uid)) {
                    if (couponStatus(c, uid) == r.intParam("status", 1)) {
                        coupons.add(coupon(c, uid));
                    }
                }
                return Request.obj("list", r.page(coupons));
            case "GET user/coupon/detail":
                for (JsonObject c : coupons(store, uid)) {
                    if (str(c, "id").equals(r.param("id", ""))) {
                        JsonObject detail = coupon(c, uid);
                        detail.add("jumpData", c.get("jumpData"));
                        return detail;
                    }
                }
                throw new StubServer.ApiError(404, "抵扣券不存在");
            case "GET user/attend":
                return Request.obj("list", r.page(follows(store, r.param("do", "seller"), uid)));
            case "GET user/group":
                if (r.param("do", "mine").equals("mine")) {
                    JsonArray roles = new JsonArray();
                    for (String role : new String[]{"attend", "create", "manager"}) {
                        roles.add(groups(store, role, uid));
                    }
                    return Request.obj("list", roles);
                }
                return Request.obj("list", r.page(groups(store, r.param("do", ""), uid)));
            case "GET user/topic":
                return Request.obj("list", r.page(topics(store, r.param("do", "mine"), uid)));
            case "GET user/advice":
                return Request.obj("list", centre.get("advice"));
            case "POST user/advice":
                return advice(store, r, centre, uid);
            case "GET user/rights":
                return rights(store, r, uid);
            case "POST user/rights":
                return complain(store, r, uid);
            default: // GET user/rights_order
                JsonArray paid = new JsonArray();
                for (JsonObject o : paidOrders(store, uid)) {
                    JsonArray goods = new JsonArray();
                    for (JsonElement g : o.getAsJsonArray("goods")) {
                        JsonObject item = g.getAsJsonObject();
                        goods.add(Request.obj("goods_id", str(item, "goods_id"), "thumb", str(item, "thumb"), "name_prefix",
                                str(item, "name_prefix"), "name", str(item, "name"), "spec", str(item, "spec"),
                                "price", str(item, "price"), "num", str(item, "num")));
                    }
                    paid.add(Request.obj("order_sn", str(o, "order_sn"), "goodsList", goods));
                }
                return Request.obj("list", paid);
        }
    }

    /** The regions under one area (provinces under "0"). */
    private static JsonElement regions(Store store, String parent) {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.list("areas")) {
            if (str(e.getAsJsonObject(), "parentid").equals(parent)) {
                out.add(Request.obj("areaid", str(e.getAsJsonObject(), "areaid"), "name", str(e.getAsJsonObject(), "name")));
            }
        }
        return Request.obj("list", out);
    }

    /** The profile home: header (avatar, name, sign-in, coins, contribution), the module grid and the menu groups. */
    private static JsonElement index(Store store, JsonObject centre, JsonObject user, String base) {
        String uid = user.get("uid").getAsString();
        JsonArray module = new JsonArray();
        for (JsonElement e : centre.getAsJsonArray("module")) {
            JsonObject m = Store.copy(e.getAsJsonObject());
            String kind = m.remove("count").getAsString();
            int count = kind.equals("favorites") || kind.equals("follows") ? mine(all(store, kind), uid).size()
                    : kind.equals("carts") ? ProductApi.lines(store, uid).size() : 0;
            for (JsonObject c : kind.equals("coupons") ? coupons(store, uid) : new ArrayList<JsonObject>()) {
                count += couponStatus(c, uid) == 1 ? 1 : 0;
            }
            m.addProperty("count", String.valueOf(count));
            module.add(m);
        }
        JsonArray list = new JsonArray();
        for (JsonElement g : centre.getAsJsonArray("list")) {
            JsonObject group = Store.copy(g.getAsJsonObject());
            for (JsonElement e : group.getAsJsonArray("module")) {
                JsonElement status = e.getAsJsonObject().remove("orders");
                e.getAsJsonObject().addProperty("iconNum", status == null ? 0 : orders(store, uid, status.getAsInt()).size());
            }
            list.add(group);
        }
        JsonObject mingxin = Store.copy(centre.getAsJsonObject("mingxin"));
        link(mingxin.getAsJsonObject("jumpData"), base);
        JsonObject info = Request.obj("uid", uid, "nickname", str(user, "nickname"), "avatar", str(user, "avatar"),
                "isSign", store.find("signatures", "key", uid + "@" + today()) != null,
                "score", Request.obj("count", String.valueOf(TeaApi.coins(store, uid, 0)), "jumpData", link(Store.copy(centre.getAsJsonObject("score_jump")), base)),
                "contribution", Request.obj("count", str(centre.getAsJsonObject("stats").getAsJsonObject(uid), "contribution"),
                        "jumpData", link(Store.copy(centre.getAsJsonObject("contribution_jump")), base)),
                "mingxin", mingxin, "module", module);
        return Request.obj("userInfo", info, "list", list);
    }

    /** Avatar upload (multipart file) or profile edit (nickname, sex, birthday, region); answers the account. */
    private static JsonElement profile(Store store, Request r, JsonObject user, String base) throws Exception {
        if (!r.mFiles.isEmpty()) {
            user.addProperty("avatar", base + "files/" + store.saveUpload(r.mFiles.values().iterator().next(), ".png"));
        } else {
            String nickname = r.param("nickname", "").trim();
            if (nickname.isEmpty() || nickname.length() > 16) {
                throw new StubServer.ApiError(400, "昵称须为 1-16 个字");
            }
            JsonObject owner = store.find("users", "nickname", nickname);
            if (owner != null && owner != user) {
                throw new StubServer.ApiError(400, "该昵称已被使用");
            }
            String birthday = r.param("birthday", "");
            if (!birthday.isEmpty() && !birthday.matches("\\d{4}-\\d{2}-\\d{2}")) {
                throw new StubServer.ApiError(400, "生日格式不正确");
            }
            JsonObject area = store.find("areas", "areaid", r.param("area", ""));
            if (area != null) {
                JsonObject city = store.find("areas", "areaid", str(area, "parentid"));
                JsonObject province = store.find("areas", "areaid", str(city, "parentid"));
                user.addProperty("province", Integer.parseInt(str(province, "areaid")));
                user.addProperty("city", Integer.parseInt(str(city, "areaid")));
                user.addProperty("area", Integer.parseInt(str(area, "areaid")));
                user.addProperty("province_str", str(province, "name"));
                user.addProperty("city_str", str(city, "name"));
                user.addProperty("area_str", str(area, "name"));
            }
            user.addProperty("nickname", nickname);
            user.addProperty("sex", r.intParam("sex", 0));
            user.addProperty("birthday", birthday);
        }
        r.say("保存成功");
        JsonObject info = Store.copy(user);
        info.remove("salt");
        info.remove("password");
        info.remove("oauth");
        return Request.obj("userInfo", info, "sessionid", r.mSessionId);
    }

    /** Adds (no id) or edits an address; the first one, or one marked so, becomes the default. */
    private static JsonElement saveAddress(Store store, Request r, String uid) throws Exception {
        String name = r.require("name", "收货人姓名不能为空").trim();
        String mobile = r.param("mobile", "");
        if (!mobile.matches("1\\d{10}")) {
            throw new StubServer.ApiError(400, "请输入正确的手机号");
        }
        String detail = r.require("address", "收货人地址不能为空");
        JsonObject area = store.find("areas", "areaid", r.param("areaid", ""));
        JsonObject city = area == null ? null : store.find("areas", "areaid", str(area, "parentid"));
        if (city == null || str(city, "parentid").equals("0")) {
            throw new StubServer.ApiError(400, "请选择收货人所在区域");
        }
        JsonObject a;
        if (r.param("id", "").isEmpty()) {
            a = Request.obj("id", store.nextId(), "uid", uid, "isDefault", "0");
            store.list("addresses").add(a);
        } else {
            a = address(store, r, uid);
        }
        a.addProperty("name", name);
        a.addProperty("mobile", mobile);
        a.addProperty("postcode", r.param("postcode", ""));
        a.addProperty("address", detail);
        a.addProperty("province", str(city, "parentid"));
        a.addProperty("city", str(city, "areaid"));
        a.addProperty("areaid", str(area, "areaid"));
        a.addProperty("provinceName", str(store.find("areas", "areaid", str(city, "parentid")), "name"));
        a.addProperty("cityName", str(city, "name"));
        a.addProperty("areaName", str(area, "name"));
        if (r.param("isDefault", "0").equals("1") || addresses(store, uid).size() == 1) {
            makeDefault(store, uid, a);
        }
        r.say("保存成功");
        return a;
    }

    private static List<JsonObject> addresses(Store store, String uid) {
        return mine(store.list("addresses"), uid);
    }

    private static JsonObject address(Store store, Request r, String uid) throws StubServer.ApiError {
        for (JsonObject a : addresses(store, uid)) {
            if (str(a, "id").equals(r.param("id", ""))) {
                return a;
            }
        }
        throw new StubServer.ApiError(404, "地址不存在");
    }

    private static void makeDefault(Store store, String uid, JsonObject address) {
        for (JsonObject a : addresses(store, uid)) {
            a.addProperty("isDefault", a == address ? "1" : "0");
        }
    }

    /** do=count: my favourites counted by kind; id=kind: the favourite items of that kind, newest first. */
    private static JsonElement favorites(Store store, Request r, JsonObject centre, String uid) {
        JsonArray out = new JsonArray();
        for (JsonElement k : centre.getAsJsonArray("favorite_kinds")) {
            String type = str(k.getAsJsonObject(), "type");
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject f : mine(all(store, "favorites"), uid)) {
                JsonObject item = str(f, "type").equals(type) ? favorite(store, type, str(f, "itemid")) : null;
                if (item != null) {
                    items.add(0, item);
                }
            }
            if (r.param("do", "").equals("count")) {
                out.add(Request.obj("favoriteType", type, "name", str(k.getAsJsonObject(), "name"), "iconNum", items.size(),
                        "thumbLocal", true, "thumbUrl", ""));
            } else if (type.equals(r.param("id", ""))) {
                for (JsonObject item : items) {
                    out.add(item);
                }
                out = r.page(out);
            }
        }
        return Request.obj("list", out);
    }

    /** A favourite item in the shape its kind's row reads, or null when the item is gone. */
    private static JsonObject favorite(Store store, String type, String id) {
        switch (type) {
            case "1":
                JsonObject a = record(store, "articles", "id", id);
                return a == null ? null : Request.obj("id", id, "title", str(a, "title"), "thumb", str(a, "thumb"),
                        "suports", str(a, "suports"), "clicks", str(a, "clicks"));
            case "2":
                JsonObject t = record(store, "teas", "id", id);
                JsonObject sample = record(store, "samples", "teaid", id);
                return t == null ? null : Request.obj("id", id, "title", str(t, "title"), "brand", brand(store, t),
                        "thumb", str(t, "thumb"), "score", str(t, "score"), "review_score", str(t, "score"),
                        "smallcate", str(t, "smallcate"), "price", str(t, "price"),
                        "sample", Request.obj("id", sample == null ? "0" : str(sample, "id"), "remain", sample == null ? 0 : num(sample, "remain")));
            case "4":
                JsonObject p = record(store, "topics", "tid", id);
                return p == null ? null : Request.obj("id", id, "title", str(p, "subject"), "content", str(p, "content"),
                        "thumb", str(p, "thumb"), "replies", str(p, "replies"), "hits", str(p, "hits"));
            case "5":
                JsonObject g = record(store, "goods", "goods_id", id);
                return g == null ? null : Request.obj("id", id, "goods_id", id, "name", str(g, "name"), "name_prefix",
                        str(g, "name_prefix"), "thumb", str(g, "thumb"), "price", str(g, "price"), "sales_count", str(g, "sales_count"));
            default:
                JsonObject s = record(store, "samples", "id", id);
                JsonObject tea = s == null ? null : record(store, "teas", "id", str(s, "teaid"));
                return tea == null ? null : Request.obj("id", id, "price", str(s, "price"), "remain", str(s, "remain"),
                        "applys_num", String.valueOf(num(s, "stock_original") - num(s, "remain")),
                        "tea", Request.obj("thumb", str(tea, "thumb"), "brand", brand(store, tea), "title", str(tea, "title")));
        }
    }

    /** do=article: my article comments; do=articleReply: replies to them; do=tea: my tea reviews (status 1 or 0). */
    private static JsonArray comments(Store store, Request r, String uid) {
        JsonArray out = new JsonArray();
        String kind = r.param("do", "article");
        if (kind.equals("tea")) {
            for (JsonObject v : all(store, "tea_reviews")) {
                String status = v.has("status") ? str(v, "status") : "1";
                if (str(v.getAsJsonObject("user"), "uid").equals(uid) && status.equals(r.param("status", "1"))) {
                    JsonObject tea = record(store, "teas", "id", str(v, "itemid"));
                    JsonObject row = Store.copy(v);
                    row.addProperty("status", status);
                    int replies = 0;
                    for (JsonElement e : store.list("tea_review_replies")) {
                        replies += str(e.getAsJsonObject(), "reviewid").equals(str(v, "id")) ? 1 : 0;
                    }
                    row.addProperty("replycount", String.valueOf(replies));
                    row.add("score_data", strings(str(v, "drytea"), str(v, "soupcolor"), str(v, "smell"), str(v, "flavour"), str(v, "leaves")));
                    row.add("teaInfo", Request.obj("teaid", str(v, "itemid"), "title", str(tea, "title"), "brand", tea == null ? "" : brand(store, tea)));
                    out.add(row);
                }
            }
            return out;
        }
        List<String> mineIds = new ArrayList<>();
        for (JsonObject c : all(store, "comments")) {
            if (str(c, "uid").equals(uid)) {
                mineIds.add(str(c, "id"));
            }
        }
        for (JsonObject c : all(store, "comments")) {
            boolean liked = c.has("suporters") && c.getAsJsonArray("suporters").contains(new JsonPrimitive(uid));
            String suports = String.valueOf(c.has("suporters") ? c.getAsJsonArray("suporters").size() : 0);
            if (kind.equals("article") && str(c, "uid").equals(uid)) {
                JsonObject article = record(store, "articles", "id", str(c, "itemid"));
                out.add(Request.obj("id", str(c, "id"), "type", str(c, "type"), "type_str", "文章", "content", str(c, "content"),
                        "created", str(c, "created"), "suports", suports, "isSuported", liked, "deduct_num", "0",
                        "article", Request.obj("id", str(c, "itemid"), "title", str(article, "title"), "url", "")));
            } else if (kind.equals("articleReply") && mineIds.contains(str(c, "pid")) && !str(c, "uid").equals(uid)) {
                // as UserCommentReplyMeActivity reads it: id the article, itemid the thread, reply.itemid the reply answered
                JsonObject reply = Request.obj("uid", str(c, "uid"), "avatar", str(c, "avatar"), "cid", str(c, "id"),
                        "content", str(c, "content"), "created", str(c, "created"), "nickname", str(c, "nickname"),
                        "pid", str(c, "pid"), "itemid", str(c, "id"), "suports", suports);
                out.add(Request.obj("id", str(c, "itemid"), "itemid", str(c, "pid"), "isSuported", liked,
                        "parentContent", str(record(store, "comments", "id", str(c, "pid")), "content"), "reply", reply));
            }
        }
        return out;
    }

    /** do=seller: the sellers I follow; do=sellerDoing: their goods. */
    private static JsonArray follows(Store store, String kind, String uid) {
        JsonArray out = new JsonArray();
        for (JsonObject f : mine(all(store, "follows"), uid)) {
            for (JsonElement e : store.list("sellers")) {
                JsonObject seller = e.getAsJsonObject();
                if (!str(seller, "id").equals(str(f, "itemid"))) {
                    continue;
                }
                if (kind.equals("seller")) {
                    out.add(Request.obj("uid", str(seller, "uid"), "realname", str(seller, "realname"), "avatar", str(seller, "avatar"),
                            "desc", str(seller, "desc"), "gid", str(seller, "gid")));
                    continue;
                }
                for (JsonElement g : store.list("goods")) {
                    JsonObject goods = g.getAsJsonObject();
                    if (str(goods, "seller_id").equals(str(seller, "id"))) {
                        out.add(Request.obj("goods_id", str(goods, "goods_id"), "gid", str(seller, "gid"), "name", str(goods, "name"),
                                "thumb", str(goods, "thumb"), "price_sell", str(goods, "price"), "pay_count", str(goods, "sales_count"),
                                "desc", str(goods, "desc"), "realname", str(seller, "realname"), "icon", str(seller, "avatar")));
                    }
                }
            }
        }
        return out;
    }

    /** Circles by my role: attend (follower), create (owner), manager (owner or an accepted manager application). */
    private static JsonArray groups(Store store, String role, String uid) {
        JsonArray out = new JsonArray();
        JsonPrimitive me = new JsonPrimitive(uid);
        for (JsonObject g : all(store, "groups")) {
            boolean owner = str(g, "owner").equals(uid);
            JsonObject apply = store.find("group_managers", "key", uid + "@" + str(g, "id"));
            boolean in = role.equals("attend") ? g.has("members") && g.getAsJsonArray("members").contains(me)
                    : owner || role.equals("manager") && apply != null && str(apply, "status").equals("1");
            if (in) {
                int topics = 0;
                for (JsonObject t : all(store, "topics")) {
                    topics += str(t, "gid").equals(str(g, "id")) ? 1 : 0;
                }
                out.add(Request.obj("gid", str(g, "id"), "name", str(g, "title"), "thumb", str(g, "thumb"),
                        "manager_nickname", str(store.find("users", "uid", str(g, "owner")), "nickname"),
                        "attentionnum", num(g, "attends"), "tipnum", 0, "topics", topics, "created_source", num(g, "created_source")));
            }
        }
        return out;
    }

    /** do=mine: topics I started; do=doing: others' topics in the circles I am in. */
    private static JsonArray topics(Store store, String kind, String uid) {
        List<String> circles = new ArrayList<>();
        for (JsonElement g : groups(store, "attend", uid)) {
            circles.add(str(g.getAsJsonObject(), "gid"));
        }
        JsonArray out = new JsonArray();
        for (JsonObject t : all(store, "topics")) {
            boolean mine = str(t, "uid").equals(uid);
            if (kind.equals("mine") ? mine : !mine && circles.contains(str(t, "gid"))) {
                int replies = 0;
                for (JsonElement e : store.list("topic_replies")) {
                    replies += str(e.getAsJsonObject(), "tid").equals(str(t, "tid")) ? 1 : 0;
                }
                JsonArray images = t.has("images") ? t.getAsJsonArray("images") : new JsonArray();
                out.add(Request.obj("tid", str(t, "tid"), "subject", str(t, "subject"), "content", str(t, "content"),
                        "thumb", images.size() > 0 ? images.get(0) : "", "hits", num(t, "hits"), "replies", replies, "status", "1"));
            }
        }
        return out;
    }

    /** My orders (OrderApi's list; status 0 unpaid .. 5 reviewed); s 0 is all, s 1..4 is status s - 1. */
    private static List<JsonObject> orders(Store store, String uid, int s) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.list("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "uid").equals(uid) && !o.has("deleted") && (s == 0 || num(o, "status") == s - 1)) {
                out.add(o);
            }
        }
        return out;
    }

    private static JsonElement advice(Store store, Request r, JsonObject centre, String uid) throws Exception {
        String content = r.param("content", "").trim();
        if (content.isEmpty() || content.length() > 200) {
            throw new StubServer.ApiError(400, "请填写 200 字以内的意见");
        }
        boolean known = false;
        for (JsonElement m : centre.getAsJsonArray("advice")) {
            known |= str(m.getAsJsonObject(), "id").equals(r.param("type", ""));
        }
        if (!known) {
            throw new StubServer.ApiError(400, "请选择所属板块");
        }
        String email = r.param("email", "");
        if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new StubServer.ApiError(400, "邮箱格式不正确");
        }
        store.list("feedback").add(Request.obj("id", store.nextId(), "uid", uid, "type", r.param("type", ""),
                "content", content, "email", email, "mobile", r.param("mobile", ""),
                "img", strings(r.param("img", "").isEmpty() ? new String[0] : r.param("img", "").split(",")), "created", now()));
        r.say("提交成功，感谢您的反馈");
        return null;
    }

    /** id: one of my complaints; otherwise my complaints, newest first. */
    private static JsonElement rights(Store store, Request r, String uid) throws Exception {
        List<JsonObject> mine = mine(store.list("complaints"), uid);
        Collections.reverse(mine);
        JsonArray out = new JsonArray();
        for (JsonObject c : mine) {
            JsonObject view = Request.obj("id", str(c, "id"), "created_time", str(c, "created_time"), "rights_sn", str(c, "rights_sn"),
                    "status_name", str(c, "status_name"), "rights_content", str(c, "rights_content"),
                    "reply_time", str(c, "reply_time"), "reply_content", str(c, "reply_content"));
            if (str(c, "id").equals(r.param("id", ""))) {
                return view;
            }
            out.add(view);
        }
        if (r.param("id", null) != null) {
            throw new StubServer.ApiError(404, "维权记录不存在");
        }
        return Request.obj("list", r.page(out));
    }

    private static JsonElement complain(Store store, Request r, String uid) throws Exception {
        String orderSn = r.require("orderSn", "请选择维权订单");
        boolean paid = false;
        for (JsonObject o : paidOrders(store, uid)) {
            paid |= str(o, "order_sn").equals(orderSn);
        }
        if (!paid) {
            throw new StubServer.ApiError(400, "该订单不能维权");
        }
        String content = r.param("rightsContent", "").trim();
        if (content.isEmpty()) {
            throw new StubServer.ApiError(400, "请填写维权原因");
        }
        String id = store.nextId();
        store.list("complaints").add(Request.obj("id", id, "uid", uid, "rights_sn", "WQ" + today().replace("-", "") + id,
                "order_sn", orderSn, "mobile", r.param("mobile", ""), "wechat", r.param("wechatNumber", ""),
                "rights_content", content, "attach", strings(r.param("attach", "").isEmpty() ? new String[0] : r.param("attach", "").split(",")),
                "created_time", now(), "status_name", "待处理", "reply_time", "", "reply_content", ""));
        r.say("提交成功，我们会尽快处理");
        return null;
    }

    /** My paid orders (neither unpaid nor cancelled), newest first: a complaint can be filed against these. */
    private static List<JsonObject> paidOrders(Store store, String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : orders(store, uid, 0)) {
            if (num(o, "status") != 0 && num(o, "status") != 4) {
                out.add(0, o);
            }
        }
        return out;
    }

    /** The records of a list. */
    private static List<JsonObject> all(Store store, String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.list(name)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static JsonObject record(Store store, String name, String key, String value) {
        for (JsonObject o : all(store, name)) {
            if (str(o, key).equals(value)) {
                return o;
            }
        }
        return null;
    }

    private static void removeRecord(Store store, String name, JsonObject o) {
        store.list(name).remove(o);
    }

    private static List<JsonObject> mine(Iterable<? extends JsonElement> list, String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list) {
            if (str(e.getAsJsonObject(), "uid").equals(uid)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** The vouchers I hold: coupons for everyone or for me (OrderApi's, used at checkout) and my new-user coupon (ShellApi). */
    private static List<JsonObject> coupons(Store store, String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : all(store, "coupons")) {
            if (str(c, "uid").isEmpty() || str(c, "uid").equals(uid)) {
                out.add(c);
            }
        }
        for (JsonObject c : mine(store.list("coupon_claims"), uid)) {
            out.add(Request.obj("id", str(c, "id"), "uid", uid, "title", str(c, "name"), "money", str(c, "amount"),
                    "min_amount", str(c, "condition"), "used_by", c.has("used_by") ? c.get("used_by") : new JsonArray(),
                    "end", new SimpleDateFormat("yyyy.MM.dd").format(new Date(c.get("expire").getAsLong() * 1000))));
        }
        return out;
    }

    /** 1 usable, 2 expired, 3 used. */
    private static int couponStatus(JsonObject c, String uid) {
        return c.getAsJsonArray("used_by").contains(new JsonPrimitive(uid)) ? 3
                : str(c, "end").replace(".", "-").compareTo(today()) < 0 && c.has("end") ? 2 : 1;
    }

    private static JsonObject coupon(JsonObject c, String uid) {
        return Request.obj("id", str(c, "id"), "title", str(c, "title"), "money", str(c, "money"),
                "start", c.has("start") ? str(c, "start") : "2024.01.01", "end", c.has("end") ? str(c, "end") : "长期有效",
                "status", couponStatus(c, uid), "from", str(c, "seller_id").isEmpty() ? "1" : "2",
                "qual", "订单满" + str(c, "min_amount") + "元可用" + (str(c, "seller_id").isEmpty() ? "，全场通用" : "，限本店"));
    }

    private static String brand(Store store, JsonObject tea) {
        return str(store.find("brands", "brandid", str(tea, "brandid")), "name");
    }

    /** Makes a jump's relative url absolute on this server. */
    private static JsonObject link(JsonObject jump, String base) {
        String url = str(jump, "url");
        if (!url.isEmpty() && !url.startsWith("http")) {
            jump.addProperty("url", base + url);
        }
        return jump;
    }

    private static JsonArray strings(String... values) {
        JsonArray out = new JsonArray();
        for (String v : values) {
            out.add(v);
        }
        return out;
    }

    static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    private static int num(JsonObject o, String key) {
        try {
            return Integer.parseInt(str(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}

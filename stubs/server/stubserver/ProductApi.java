// Part of the backend stand-in (stubs/server): goods (goods.json, with specs, skus and stock; goods_meta.json for
// categories, levels and texts), their reviews (goods_comments.json), likes, the cart of each user or device (list
// "carts": owner, spec_data_id, num, type; type 8 lines hold a crowdfunding reward tier of the market's list "zhongchou",
// its huibao_id as spec_data_id) and shipping fees by region (shipping.json).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ProductApi {

    static void register(final StubServer server) {
        final Store store = server.mStore;

        server.route("GET", "goods/detail", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) throws Exception {
                return detail(store, request, goods(store, request.param("id", "")));
            }
        });
        server.route("GET", "goods/comment", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) throws Exception {
                goods(store, request.param("goodsId", ""));
                return Request.obj("list", request.page(comments(store, request.param("goodsId", ""))));
            }
        });
        server.route("GET", "goods/lists_sale_top", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) {
                // type 0: weekly sales, 1: sales of the year; tagid 0 is every category
                final String key = request.param("type", "0").equals("1") ? "sales_count" : "sales_week";
                List<JsonObject> list = goodsWhere(store, "catid", request.param("tagid", "0"));
                Collections.sort(list, new Comparator<JsonObject>() {
                    @Override
                    public int compare(JsonObject a, JsonObject b) {
                        return b.get(key).getAsInt() - a.get(key).getAsInt();
                    }
                });
                JsonObject meta = store.object("goods_meta");
                JsonArray tags = new JsonArray();
                tags.add(Request.obj("id", "0", "name", "全部"));
                for (JsonElement c : meta.getAsJsonArray("categories")) {
                    tags.add(Request.obj("id", c.getAsJsonObject().get("catid"), "name", c.getAsJsonObject().get("name")));
                }
                return Request.obj("share", share(request, "销售排行榜", "goods/lists_sale_top"),
                        "sortList", meta.get("rank_texts"), "tagList", tags, "list", rows(list));
            }
        });
        server.route("GET", "goods/lists_level", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) {
                String level = request.param("level", "0");
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject g : goodsWhere(store, "catid", request.param("catid", "0"))) {
                    if (g.get("level").getAsString().equals(level)) {
                        list.add(g);
                    }
                }
                // sort 0: recommended (as listed), 1: newest, 2: best selling
                final int sort = request.intParam("sort", 0);
                Collections.sort(list, new Comparator<JsonObject>() {
                    @Override
                    public int compare(JsonObject a, JsonObject b) {
                        return sort == 1 ? b.get("created").getAsString().compareTo(a.get("created").getAsString())
                                : sort == 2 ? b.get("sales_count").getAsInt() - a.get("sales_count").getAsInt() : 0;
                    }
                });
                JsonArray categories = new JsonArray();
                categories.add(Request.obj("catid", "0", "name", "全部"));
                String title = "";
                JsonObject meta = store.object("goods_meta");
                for (JsonElement c : meta.getAsJsonArray("categories")) {
                    categories.add(c);
                }
                for (JsonElement l : meta.getAsJsonArray("levels")) {
                    if (l.getAsJsonObject().get("level").getAsString().equals(level)) {
                        title = l.getAsJsonObject().get("title").getAsString();
                    }
                }
                return Request.obj("title", title, "share", share(request, title, "goods/lists_level?level=" + level),
                        "categoryList", categories, "list", request.page(rows(list)));
            }
        });
        server.route("POST", "user/enjoy", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) throws Exception {
                // likes of goods (type 5); the toggled state is kept in list "enjoys"
                String uid = uid(request);
                String type = request.param("type", "");
                String item = request.require("itemid", "参数错误");
                JsonObject goods = type.equals("5") ? goods(store, item) : null;
                JsonObject mine = null;
                int others = 0;
                for (JsonElement e : store.list("enjoys")) {
                    JsonObject o = e.getAsJsonObject();
                    if (o.get("type").getAsString().equals(type) && o.get("itemid").getAsString().equals(item)) {
                        if (o.get("uid").getAsString().equals(uid)) {
                            mine = o;
                        } else {
                            others++;
                        }
                    }
                }
                if (mine == null) {
                    store.list("enjoys").add(Request.obj("uid", uid, "type", type, "itemid", item));
                    request.say("已喜欢");
                } else {
                    store.list("enjoys").remove(mine);
                    request.say("已取消喜欢");
                }
                int count = others + (mine == null ? 1 : 0) + (goods == null ? 0 : goods.get("enjoy_count").getAsInt());
                return Request.obj("is_enjoy", mine == null ? 1 : 0, "enjoy_count", String.valueOf(count));
            }
        });
        server.route("GET", "shipping", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) throws Exception {
                JsonObject goods = goods(store, request.param("goodsId", ""));
                BigDecimal price = new BigDecimal(goods.get("price").getAsString());
                JsonArray list = new JsonArray();
                for (JsonElement r : store.object("shipping").getAsJsonArray("regions")) {
                    String region = r.getAsJsonObject().get("ship_address").getAsString();
                    list.add(Request.obj("ship_address", region, "ship_price", money(fee(store, region, price))));
                }
                return Request.obj("list", list);
            }
        });
        server.route("GET", "shipping/order_shipping", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) throws Exception {
                // fees of a checkout (param as in GET orders) when it goes to another address
                String param = request.require("param", "参数错误");
                if (!sign(param).equals(request.param("sign", ""))) {
                    throw new StubServer.ApiError(400, "订单信息已变化，请重新下单");
                }
                JsonObject address = OrderApi.address(store, uid(request), request.param("addressId", ""));
                BigDecimal ship = BigDecimal.ZERO;
                for (Map.Entry<String, List<JsonObject>> e : OrderApi.items(store, param).entrySet()) {
                    ship = ship.add(OrderApi.shipFee(store, address, e.getValue()));
                }
                return Request.obj("ship_price", ship, "tax_price", 0);
            }
        });

        server.route("GET", "cart/count", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) {
                return cartCount(store, owner(request));
            }
        });
        server.route("GET", "cart", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) throws Exception {
                // the lines grouped by seller
                Map<String, JsonArray> sellers = new LinkedHashMap<>();
                for (JsonObject line : lines(store, owner(request))) {
                    JsonObject sku = cartSku(store, line, owner(request));
                    JsonObject g = sku.has("project") ? reward(sku) : skuGoods(store, sku);
                    String seller = g.get("seller_id").getAsString();
                    if (!sellers.containsKey(seller)) {
                        sellers.put(seller, new JsonArray());
                    }
                    JsonObject yuding = g.getAsJsonObject("yuding");
                    sellers.get(seller).add(Request.obj("check", false, "thumb", g.get("thumb"), "iconArr", new JsonArray(),
                            "icon", "", "name_prefix", g.get("name_prefix"), "name", g.get("name"),
                            "spec", sku.has("project") ? sku.get("spec").getAsString() : spec(g, sku),
                            "price", sku.get("price"), "num", line.get("num").getAsString(), "is_shixiao", 0,
                            "is_xiajia", 0, "is_yuding", yuding == null ? 0 : yuding.get("is_yuding").getAsInt(),
                            "stock", sku.get("stock").getAsString(), "spec_data_id", sku.get("id"),
                            "type", g.get("type"), "is_lipin", g.get("is_lipin"), "goods_id", g.get("goods_id")));
                }
                JsonArray list = new JsonArray();
                for (JsonArray a : sellers.values()) {
                    list.add(a);
                }
                return Request.obj("list", list, "lipinText", store.object("goods_meta").get("gift_texts"));
            }
        });
        server.route("POST", "cart", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) throws Exception {
                String owner = owner(request);
                if (owner == null) {
                    throw new StubServer.ApiError(400, "无法识别设备，请先登录");
                }
                String id = request.require("specDataId", "请选择规格");
                JsonObject sku = cartSku(store, Request.obj("spec_data_id", id, "type", request.param("type", "1")), owner);
                if (sku == null) {
                    throw new StubServer.ApiError(400, "商品已下架");
                }
                JsonObject line = line(store, owner, id);
                int num = request.intParam("num", 1) + (line == null ? 0 : line.get("num").getAsInt());
                if (num > sku.get("stock").getAsInt()) {
                    throw new StubServer.ApiError(400, "库存不足");
                }
                if (line == null) {
                    line = Request.obj("owner", owner, "spec_data_id", id, "type", request.param("type", "1"));
                    store.list("carts").add(line);
                }
                line.addProperty("num", num);
                request.say("加入购物车成功");
                return cartCount(store, owner);
            }
        });
        server.route("PUT", "cart", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) throws Exception {
                String owner = owner(request);
                JsonObject line = line(store, owner, request.param("specDataId", ""));
                if (line == null) {
                    throw new StubServer.ApiError(400, "购物车中没有该商品");
                }
                int num = request.intParam("num", 0);
                if (num < 1 || num > cartSku(store, line, owner).get("stock").getAsInt()) {
                    throw new StubServer.ApiError(400, "您可购买的数量已达上限");
                }
                line.addProperty("num", num);
                return cartCount(store, owner);
            }
        });
        server.route("DELETE", "cart", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) {
                String owner = owner(request);
                for (String id : request.param("specDataIds", "").split(",")) {
                    store.list("carts").remove(line(store, owner, id));
                }
                request.say("删除成功");
                return cartCount(store, owner);
            }
        });
    }

    /** The logged-in user's id; code 300 (login expired) when there is none. */
    static String uid(Request request) throws StubServer.ApiError {
        if (request.userIdOrNull() == null) {
            throw new StubServer.ApiError(300, "请先登录");
        }
        return request.userIdOrNull();
    }

    /** Whose cart: the user's, or for a guest the device's (imei, sent with every request). */
    static String owner(Request request) {
        String imei = request.param("imei", null);
        return request.userIdOrNull() != null ? request.userIdOrNull() : imei == null ? null : "imei:" + imei;
    }

    static List<JsonObject> lines(Store store, String owner) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.list("carts")) {
            if (e.getAsJsonObject().get("owner").getAsString().equals(owner)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    static JsonObject line(Store store, String owner, String specDataId) {
        for (JsonObject line : lines(store, owner)) {
            if (line.get("spec_data_id").getAsString().equals(specDataId)) {
                return line;
            }
        }
        return null;
    }

    /** Number of lines and total money of a cart (count 0 for a guest without a device id). */
    static JsonObject cartCount(Store store, String owner) {
        BigDecimal money = BigDecimal.ZERO;
        List<JsonObject> lines = lines(store, owner);
        for (JsonObject line : lines) {
            money = money.add(new BigDecimal(cartSku(store, line, owner).get("price").getAsString())
                    .multiply(new BigDecimal(line.get("num").getAsInt())));
        }
        return Request.obj("count", lines.size(), "money", money(money));
    }

    static JsonObject goods(Store store, String id) throws StubServer.ApiError {
        JsonObject g = store.find("goods", "goods_id", id);
        if (g == null) {
            throw new StubServer.ApiError(400, "商品不存在或已下架");
        }
        return g;
    }

    /**
     * What a cart line ({spec_data_id, type}) holds: the goods sku, or for type 8 the reward tier as a sku (its money as
     * price, its shares left for this owner as stock, its project); null when there is none.
     */
    static JsonObject cartSku(Store store, JsonObject line, String owner) {
        String id = line.get("spec_data_id").getAsString();
        if (!"8".equals(line.get("type").getAsString())) {
            return sku(store, id);
        }
        JsonObject p = MarketApi.tierProject(store, id);
        if (p == null) {
            return null;
        }
        JsonObject t = MarketApi.tier(p, id);
        int left = t.get("stock").getAsInt() - MarketApi.backed(store, MarketApi.str(p, "id"), id, null);
        int max = t.get("max_stock").getAsInt();
        int mine = max == 0 ? left : max - MarketApi.backed(store, MarketApi.str(p, "id"), id, owner);
        return Request.obj("id", id, "price", t.get("money"), "stock", Math.min(left, mine), "project", p,
                "spec", OrderApi.tierSpec(t));
    }

    /** A reward tier's project in the shape of the goods a cart row reads. */
    private static JsonObject reward(JsonObject sku) {
        JsonObject p = sku.getAsJsonObject("project");
        return Request.obj("seller_id", p.get("seller_id"), "thumb", p.get("thumb"), "name_prefix", p.get("name_prefix"),
                "name", p.get("title"), "type", "8", "is_lipin", 0, "goods_id", p.get("id"));
    }

    /** The spec combination (sku) with this id; null when there is none. */
    static JsonObject sku(Store store, String specDataId) {
        for (JsonElement g : store.list("goods")) {
            for (JsonElement s : g.getAsJsonObject().getAsJsonArray("skus")) {
                if (s.getAsJsonObject().get("id").getAsString().equals(specDataId)) {
                    return s.getAsJsonObject();
                }
            }
        }
        return null;
    }

    static JsonObject skuGoods(Store store, JsonObject sku) {
        for (JsonElement g : store.list("goods")) {
            if (g.getAsJsonObject().getAsJsonArray("skus").contains(sku)) {
                return g.getAsJsonObject();
            }
        }
        return null;
    }

    /** The option names of a sku, e.g. "357克/饼 礼盒". */
    static String spec(JsonObject goods, JsonObject sku) {
        StringBuilder out = new StringBuilder();
        for (String key : sku.get("str_key").getAsString().split(",")) {
            for (JsonElement group : goods.getAsJsonArray("specs")) {
                for (JsonElement o : group.getAsJsonObject().getAsJsonArray("list")) {
                    if (o.getAsJsonObject().get("id").getAsString().equals(key)) {
                        out.append(out.length() > 0 ? " " : "").append(o.getAsJsonObject().get("name").getAsString());
                    }
                }
            }
        }
        return out.toString();
    }

    static int stock(JsonObject goods) {
        int stock = 0;
        for (JsonElement s : goods.getAsJsonArray("skus")) {
            stock += s.getAsJsonObject().get("stock").getAsInt();
        }
        return stock;
    }

    /** Shipping fee of a parcel to a region (province name): free from shipping.free_over on. */
    static BigDecimal fee(Store store, String region, BigDecimal amount) {
        JsonObject shipping = store.object("shipping");
        if (amount.compareTo(shipping.get("free_over").getAsBigDecimal()) >= 0) {
            return BigDecimal.ZERO;
        }
        for (JsonElement r : shipping.getAsJsonArray("regions")) {
            if (region.startsWith(r.getAsJsonObject().get("ship_address").getAsString())) {
                return r.getAsJsonObject().get("fee").getAsBigDecimal();
            }
        }
        return shipping.get("default_fee").getAsBigDecimal();
    }

    static String money(BigDecimal value) {
        return value.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    static String sign(String param) {
        return Integer.toHexString(param.hashCode());
    }

    private static List<JsonObject> goodsWhere(Store store, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.list("goods")) {
            if (value.equals("0") || e.getAsJsonObject().get(key).getAsString().equals(value)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** List rows of goods, as the goods lists read them. */
    static JsonArray rows(List<JsonObject> goods) {
        JsonArray out = new JsonArray();
        for (JsonObject g : goods) {
            out.add(Request.obj("goods_id", g.get("goods_id"), "iconArr", new JsonArray(), "icon", "",
                    "thumb", g.get("thumb"), "name_prefix", g.get("name_prefix"), "name", g.get("name"),
                    "desc", g.get("desc"), "price", g.get("price"), "sales_count", g.get("sales_count").getAsString()));
        }
        return out;
    }

    private static JsonObject share(Request request, String title, String path) {
        return Request.obj("thumb", "", "title", title, "desc", title, "url", request.mServer.baseUrl() + "h5/" + path);
    }

    /** Reviews of a goods, newest first, in the shape of the comment rows. */
    static JsonArray comments(Store store, String goodsId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.list("goods_comments")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("goods_id").getAsString().equals(goodsId)) {
                JsonObject user = store.find("users", "uid", c.get("uid").getAsString());
                out.add(Request.obj("user", Request.obj("avatar", user == null ? "" : user.get("avatar"),
                                "nickname", user == null ? "茶友" + c.get("uid").getAsString() : user.get("nickname")),
                        "fir", Request.obj("score", c.get("score"), "content", c.get("content"), "created", c.get("created"),
                                "attach", c.get("attach"), "spec", c.get("spec")),
                        "firReply", Request.obj("content", c.get("reply")), "sec", Request.obj("content", c.get("sec_content")),
                        "secReply", Request.obj("content", c.get("sec_reply"))));
            }
        }
        JsonArray newest = new JsonArray();
        for (int i = out.size() - 1; i >= 0; i--) {
            newest.add(out.get(i));
        }
        return newest;
    }

    private static JsonObject detail(Store store, Request request, JsonObject g) {
        String uid = request.userIdOrNull();
        int stock = stock(g);
        JsonObject yuding = g.getAsJsonObject("yuding");
        boolean star = g.get("type").getAsString().equals("2");
        JsonArray buttons = new JsonArray();
        if (stock == 0) {
            buttons.add(Request.obj("title", "已售罄", "type", 0, "status", 0));
            buttons.add(Request.obj("title", "继续逛逛", "type", 4, "status", 1));
        } else if (yuding != null) {
            buttons.add(Request.obj("title", "立即预定", "type", 3, "status", 1));
        } else {
            if (!star) {
                buttons.add(Request.obj("title", "加入购物车", "type", 1, "status", 1));
            }
            buttons.add(Request.obj("title", "立即购买", "type", 2, "status", 1));
        }
        JsonArray skus = new JsonArray();
        for (JsonElement e : g.getAsJsonArray("skus")) {
            JsonObject s = Store.copy(e.getAsJsonObject());
            s.addProperty("stock", s.get("stock").getAsString());
            s.addProperty("stock_text", "库存");
            s.add("img", new JsonArray());
            skus.add(s);
        }
        JsonArray albums = new JsonArray();
        for (JsonElement a : g.getAsJsonArray("albums")) {
            albums.add(Request.obj("path", a, "desc", ""));
        }
        boolean enjoyed = false;
        int enjoys = g.get("enjoy_count").getAsInt();
        for (JsonElement e : store.list("enjoys")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("type").getAsString().equals("5") && o.get("itemid").getAsString().equals(g.get("goods_id").getAsString())) {
                enjoys++;
                enjoyed |= o.get("uid").getAsString().equals(uid);
            }
        }
        String sellerId = g.get("seller_id").getAsString();
        JsonObject seller = store.find("sellers", "id", sellerId);
        JsonObject goods = Request.obj("thumb", g.get("thumb"), "name", g.get("name"), "price", g.get("price"),
                "price_original", g.get("price_original"), "is_promote", g.get("is_promote"), "stock_text", "库存",
                "stock", String.valueOf(stock), "type", g.get("type"), "is_lipin", g.get("is_lipin"),
                // the seller's account uid: the chat, the seller's phone and the seller pages take it
                "seller", Request.obj("id", seller == null ? sellerId : seller.get("uid").getAsString(), "realname", g.get("seller_name"),
                        "gid", seller != null && seller.has("gid") ? seller.get("gid") : "",
                        "avatar", seller != null && seller.has("avatar") ? seller.get("avatar") : "",
                        "desc", seller != null && seller.has("desc") ? seller.get("desc") : "",
                        "is_attend", OrderApi.hasRecord(store, "follows", uid, null, sellerId, seller == null ? sellerId : seller.get("uid").getAsString()) ? 1 : 0),
                "albumList", albums, "name_prefix", g.get("name_prefix"), "is_enjoy", enjoyed ? 1 : 0,
                "enjoy_count", String.valueOf(enjoys), "sales_count", g.get("sales_count").getAsString(),
                "introduce", g.get("introduce"), "attribute_name", g.get("attribute_name"),
                "introduce_url", request.mServer.baseUrl() + "h5/goods/detail?id=" + g.get("goods_id").getAsString(),
                "attr", g.get("attr"), "is_favorites", OrderApi.hasRecord(store, "favorites", uid, "5", g.get("goods_id").getAsString()) ? 1 : 0);
        JsonArray all = comments(store, g.get("goods_id").getAsString());
        JsonArray firstThree = new JsonArray();
        for (int i = 0; i < Math.min(3, all.size()); i++) {
            firstThree.add(all.get(i));
        }
        JsonArray relate = new JsonArray();
        List<JsonObject> same = goodsWhere(store, "seller_id", sellerId);
        same.remove(g);
        JsonObject address = uid == null ? null : OrderApi.defaultAddress(store, uid);
        String region = address != null ? address.get("provinceName").getAsString()
                : store.object("shipping").getAsJsonArray("regions").get(0).getAsJsonObject().get("ship_address").getAsString();
        JsonObject service = store.object("goods_meta").getAsJsonObject("service");
        return Request.obj("button", buttons, "goods", goods, "yuding", yuding, "specDataJihe", skus,
                "specDataList", g.get("specs"), "specDataDefault", Request.obj("id", g.getAsJsonArray("skus").get(0).getAsJsonObject().get("id")),
                "lipinText", store.object("goods_meta").get("gift_texts"), "limit", Request.obj("is_limit", 0, "title", ""),
                "superurlList", new JsonArray(),
                "ship", Request.obj("ship_address", region, "ship_price", money(fee(store, region, g.get("price").getAsBigDecimal()))),
                "zixun", Request.obj("is_consult", 0, "count", 0, "url", ""),
                "comment", Request.obj("count", String.valueOf(all.size()), "essence", all.size() > 0 ? all.get(0) : null, "list", firstThree),
                "relateList", rows(same), "serviceInfo", TeaApi.service(request.mServer, service),
                "share", Request.obj("thumb", g.get("thumb"), "title", g.get("name"), "desc", g.get("desc"),
                        "url", request.mServer.baseUrl() + "h5/goods/detail?id=" + g.get("goods_id").getAsString()));
    }
}

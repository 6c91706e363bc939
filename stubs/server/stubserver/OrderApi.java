// Part of the backend stand-in (stubs/server): checkout, orders made from the cart or by buying now (orders.json;
// status 0 unpaid, 1 paid, 2 shipped, 3 received, 4 cancelled, 5 reviewed), their actions, reviews, logistics,
// refunds and returns (list "refunds"), coupons (coupons.json) and the cashier; addresses are the user area's. There is
// no seller side: the stand-in seller agrees to a return at once (so that the goods can be posted back), and payments
// are never confirmed (the order stays unpaid).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class OrderApi {
    private static final String[] STATUS = {"待付款", "待发货", "待收货", "待评价", "已取消", "已完成"};
    private static final String[] REFUND_STATUS = {"退款中", "待寄回商品", "待卖家收货", "退款成功", "退款关闭"};

    static void register(final StubServer server) {
        final Store store = server.mStore;

        StubServer.Handler preview = new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) throws Exception {
                return preview(store, request, request.mPath.equals("orders/index_yuding"));
            }
        };
        server.route("GET", "orders", preview);
        server.route("GET", "orders/index_yuding", preview);
        StubServer.Handler place = new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) throws Exception {
                return place(store, request, request.mPath.equals("orders/index_yuding"));
            }
        };
        server.route("POST", "orders", place);
        server.route("POST", "orders/index_yuding", place);

        server.route("GET", "orders/user_orders", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) throws Exception {
                String uid = ProductApi.uid(request);
                if (request.param("id", null) != null) {
                    return view(store, order(store, uid, request.param("id", "")), request.mServer.baseUrl());
                }
                // s: 0 all, 1 unpaid, 2 to ship, 3 to receive, 4 to review
                int s = request.intParam("s", 0);
                JsonArray list = new JsonArray();
                for (int i = store.list("orders").size() - 1; i >= 0; i--) {
                    JsonObject o = store.list("orders").get(i).getAsJsonObject();
                    if (o.get("uid").getAsString().equals(uid) && !o.has("deleted") && (s == 0 || o.get("status").getAsInt() == s - 1)) {
                        list.add(view(store, o, request.mServer.baseUrl()));
                    }
                }
                return Request.obj("list", request.page(list));
            }
        });
        server.route("PUT", "orders/user_orders", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) throws Exception {
                JsonObject o = order(store, ProductApi.uid(request), request.param("orderSn", ""));
                if (o.get("status").getAsInt() != 0) {
                    throw new StubServer.ApiError(400, "该订单已付款，不能取消");
                }
                o.addProperty("status", 4);
                for (JsonElement g : o.getAsJsonArray("goods")) {
                    JsonObject sku = ProductApi.sku(store, g.getAsJsonObject().get("spec_data_id").getAsString());
                    if (sku != null) {
                        sku.addProperty("stock", sku.get("stock").getAsInt() + g.getAsJsonObject().get("num").getAsInt());
                    }
                }
                request.say("订单已取消");
                return null;
            }
        });
        server.route("PUT", "orders/user_orders_receipt", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) throws Exception {
                JsonObject o = order(store, ProductApi.uid(request), request.param("orderSn", ""));
                if (o.get("status").getAsInt() != 2) {
                    throw new StubServer.ApiError(400, "订单尚未发货");
                }
                // receiving the goods closes the refunds still going on
                for (JsonElement e : store.list("refunds")) {
                    JsonObject r = e.getAsJsonObject();
                    if (r.get("order_sn").equals(o.get("order_sn")) && r.get("status").getAsInt() < 3) {
                        refundStep(r, 4, 1, "确认收货，退款关闭");
                    }
                }
                o.addProperty("status", 3);
                o.getAsJsonObject("shipping").addProperty("status", "已签收");
                request.say("确认收货成功");
                return null;
            }
        });
        server.route("DELETE", "orders/user_orders", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) throws Exception {
                JsonObject o = order(store, ProductApi.uid(request), request.param("orderSn", ""));
                if (o.get("status").getAsInt() < 4) {
                    throw new StubServer.ApiError(400, "订单未完成，不能删除");
                }
                o.addProperty("deleted", 1);
                request.say("订单已删除");
                return null;
            }
        });
        server.route("GET", "orders/user_orders_logistics", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) throws Exception {
                JsonObject o = order(store, ProductApi.uid(request), request.param("orderSn", ""));
                if (!o.has("shipping")) {
                    throw new StubServer.ApiError(400, "订单尚未发货");
                }
                JsonObject s = o.getAsJsonObject("shipping");
                return Request.obj("logo", "", "name", s.get("company"), "waybill", s.get("waybill"), "status", s.get("status"),
                        "list", s.get("traces"));
            }
        });

        server.route("POST", "orders/first_comment", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) throws Exception {
                String uid = ProductApi.uid(request);
                JsonObject o = order(store, uid, request.param("orderSn", ""));
                if (o.get("status").getAsInt() != 3) {
                    throw new StubServer.ApiError(400, "该订单不能评价");
                }
                JsonObject data = StubServer.parse(request.require("data", "请填写评价")).getAsJsonObject();
                List<JsonObject> rows = new ArrayList<>();
                for (Map.Entry<String, JsonElement> e : data.entrySet()) {
                    JsonObject row = e.getValue().getAsJsonObject();
                    if (row.get("score").getAsInt() < 2) {
                        throw new StubServer.ApiError(400, "请为每件商品打分");
                    }
                    if (!row.has("content") || row.get("content").getAsString().trim().isEmpty()) {
                        throw new StubServer.ApiError(400, "请填写评价内容");
                    }
                    rows.add(row);
                }
                for (JsonObject row : rows) {
                    JsonObject g = orderGoods(o, row.get("spec_data_id").getAsString());
                    store.list("goods_comments").add(Request.obj("id", store.nextId(), "goods_id", g.get("goods_id"),
                            "uid", uid, "order_sn", o.get("order_sn"), "spec_data_id", g.get("spec_data_id"), "spec", g.get("spec"),
                            "score", row.get("score").getAsString(), "content", row.get("content").getAsString().trim(),
                            "attach", row.has("albums") && row.get("albums").isJsonArray() ? row.get("albums") : new JsonArray(),
                            "created", now()));
                }
                o.addProperty("status", 5);
                request.say("发表评论成功");
                return null;
            }
        });
        server.route("GET", "orders/second_comment", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) throws Exception {
                JsonObject o = order(store, ProductApi.uid(request), request.param("orderSn", ""));
                JsonArray list = new JsonArray();
                for (JsonObject c : orderComments(store, o)) {
                    if (!c.has("sec_content")) {
                        list.add(commentView(store, o, c));
                    }
                }
                return Request.obj("list", list);
            }
        });
        server.route("POST", "orders/second_comment", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) throws Exception {
                String uid = ProductApi.uid(request);
                JsonObject data = StubServer.parse(request.require("data", "请填写追加评价")).getAsJsonObject();
                List<JsonObject[]> adds = new ArrayList<>();
                for (Map.Entry<String, JsonElement> e : data.entrySet()) {
                    JsonObject row = e.getValue().getAsJsonObject();
                    JsonObject c = store.find("goods_comments", "id", row.get("id").getAsString());
                    if (c == null || !c.get("uid").getAsString().equals(uid) || c.has("sec_content")) {
                        throw new StubServer.ApiError(400, "该评价不能追加");
                    }
                    if (row.get("content").getAsString().isEmpty()) {
                        throw new StubServer.ApiError(400, "请填写追加评价");
                    }
                    adds.add(new JsonObject[]{c, row});
                }
                for (JsonObject[] a : adds) {
                    a[0].addProperty("sec_content", a[1].get("content").getAsString());
                }
                request.say("追加评论成功");
                return null;
            }
        });
        server.route("GET", "orders/comment", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) throws Exception {
                JsonObject o = order(store, ProductApi.uid(request), request.param("id", ""));
                JsonArray list = new JsonArray();
                for (JsonObject c : orderComments(store, o)) {
                    list.add(commentView(store, o, c));
                }
                return Request.obj("list", list);
            }
        });

        StubServer.Handler refundForm = new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) throws Exception {
                String uid = ProductApi.uid(request);
                boolean huo = request.mPath.contains("huo");
                JsonObject o;
                JsonObject g;
                if (request.mPath.endsWith("_edit")) {
                    JsonObject r = refund(store, uid, request.param("backSn", ""));
                    o = order(store, uid, r.get("order_sn").getAsString());
                    g = orderGoods(o, r.get("spec_data_id").getAsString());
                } else {
                    o = order(store, uid, request.param("orderSn", ""));
                    g = orderGoods(o, request.param("specDataId", ""));
                }
                int status = o.get("status").getAsInt();
                if (status < 1 || status > 3) {
                    throw new StubServer.ApiError(400, "该订单不能申请退款");
                }
                JsonObject meta = store.object("order_meta");
                BigDecimal price = g.get("price").getAsBigDecimal().multiply(g.get("num").getAsBigDecimal());
                BigDecimal fare = o.get("ship_price").getAsBigDecimal();
                // not shipped yet: the whole line and its share of the postage come back, nothing else is possible
                return Request.obj("causesList", meta.get(huo ? "return_causes" : "refund_causes"),
                        "freight_status", status == 1 ? "1" : "0", "freight_fare", ProductApi.money(status == 1 ? fare : BigDecimal.ZERO),
                        "refund_price", ProductApi.money(status == 1 ? price.add(fare) : price), "refund_num", g.get("num").getAsString());
            }
        };
        for (String path : new String[]{"orders/refund_kuan", "orders/refund_huo", "orders/refund_kuan_edit", "orders/refund_huo_edit"}) {
            server.route("GET", path, refundForm);
            server.route("POST", path, new StubServer.Handler() {
                @Override
                public JsonElement handle(Request request) throws Exception {
                    return applyRefund(store, request);
                }
            });
        }
        server.route("GET", "orders/refund", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) throws Exception {
                String uid = ProductApi.uid(request);
                JsonArray list = new JsonArray();
                for (int i = store.list("refunds").size() - 1; i >= 0; i--) {
                    JsonObject r = store.list("refunds").get(i).getAsJsonObject();
                    if (r.get("uid").getAsString().equals(uid)) {
                        JsonObject o = order(store, uid, r.get("order_sn").getAsString());
                        JsonObject g = orderGoods(o, r.get("spec_data_id").getAsString());
                        JsonObject seller = Request.obj("id", sellerUid(store, o), "nickname", o.get("seller_name"), "avatar", "");
                        list.add(Request.obj("back_sn", r.get("back_sn"), "back_status", REFUND_STATUS[r.get("status").getAsInt()],
                                "goods_id", g.get("goods_id"), "thumb", g.get("thumb"), "name_prefix", g.get("name_prefix"),
                                "name", g.get("name"), "spec", g.get("spec"), "price", g.get("price"), "num", g.get("num").getAsString(),
                                "order_amount", o.get("amount"), "apply_amount", r.get("apply_amount"),
                                "kefu_tel", store.object("goods_meta").getAsJsonObject("service").get("service_tel"),
                                "kefu", Request.obj("id", sellerUid(store, o), "seller", seller), "button", refundButtons(r, true)));
                    }
                }
                return Request.obj("list", request.page(list));
            }
        });
        server.route("GET", "orders/refund_result", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) throws Exception {
                String uid = ProductApi.uid(request);
                JsonObject r = refund(store, uid, request.param("back_sn", ""));
                JsonObject o = order(store, uid, r.get("order_sn").getAsString());
                return Request.obj("list", r.get("log"), "button", refundButtons(r, false),
                        "tel", store.object("goods_meta").getAsJsonObject("service").get("service_tel"),
                        "kefu", Request.obj("seller", Request.obj("name", o.get("seller_name"), "id", sellerUid(store, o), "avatar", "")));
            }
        });
        server.route("DELETE", "orders/refund", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) throws Exception {
                JsonObject r = refund(store, ProductApi.uid(request), request.param("backSn", ""));
                if (r.get("status").getAsInt() > 2) {
                    throw new StubServer.ApiError(400, "退款已结束");
                }
                refundStep(r, 4, 1, "买家取消了退款申请");
                request.say("退款申请已取消");
                return null;
            }
        });
        server.route("GET", "orders/freight_company", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) {
                return Request.obj("list", store.object("order_meta").get("freight_companies"));
            }
        });
        server.route("PUT", "orders/refund_post_back", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) throws Exception {
                JsonObject r = refund(store, ProductApi.uid(request), request.param("backSn", ""));
                if (r.get("status").getAsInt() != 1) {
                    throw new StubServer.ApiError(400, "卖家尚未同意退货");
                }
                String company = null;
                for (JsonElement c : store.object("order_meta").getAsJsonArray("freight_companies")) {
                    if (c.getAsJsonObject().get("id").getAsString().equals(request.param("company", ""))) {
                        company = c.getAsJsonObject().get("name").getAsString();
                    }
                }
                String waybill = request.param("waybill", "");
                if (company == null || !waybill.matches("[0-9A-Za-z]{6,30}")) {
                    throw new StubServer.ApiError(400, "请填写正确的物流公司和快递单号");
                }
                refundStep(r, 2, 1, "买家已寄回商品").getAsJsonArray("list").add(Request.obj("name", "物流信息", "value", company + " " + waybill));
                request.say("提交成功");
                return null;
            }
        });

        server.route("GET", "cashier/pay", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) throws Exception {
                String sn = request.require("orderSn", "参数错误");
                payable(store, ProductApi.uid(request), sn);
                return Request.obj("payH5Url", request.mServer.baseUrl() + "cashier/h5?orderType="
                        + request.param("orderType", "") + "&orderSn=" + sn);
            }
        });
        server.route("GET", "cashier/h5", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) throws Exception {
                // the H5 cashier page: what is to be paid and a button per payment that hands the JS bridge
                // (payForWxpay / payForAlipay) its paydoApiUrl; the page tells the app it is the cashier (setH5Pay)
                String sn = request.require("orderSn", "参数错误");
                BigDecimal amount = BigDecimal.ZERO;
                for (JsonObject o : payable(store, null, sn)) {
                    amount = amount.add(o.get("pay_amount").getAsBigDecimal());
                }
                StringBuilder page = new StringBuilder(PageApi.p("订单号：" + sn) + PageApi.p("应付金额：¥" + ProductApi.money(amount)));
                for (String[] p : new String[][]{{"wxpay", "payForWxpay", "微信支付"}, {"alipay", "payForAlipay", "支付宝支付"}}) {
                    JsonObject info = Request.obj("paydoApiUrl", request.mServer.baseUrl() + "cashier/paydo?orderType="
                            + java.net.URLEncoder.encode(request.param("orderType", ""), "UTF-8") + "&orderSn=" + sn + "&payment=" + p[0]);
                    page.append("<p><button onclick=\"").append(PageApi.esc("ObretoApp." + p[1] + "('" + info + "')"))
                            .append("\">").append(p[2]).append("</button></p>");
                }
                return PageApi.page(request, "收银台", page.append("<script>ObretoApp.setH5Pay('1')</script>"));
            }
        });
        server.route("GET", "cashier/paydo", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) throws Exception {
                // the payment request the provider's SDK is called with
                String sn = request.require("orderSn", "参数错误");
                BigDecimal amount = BigDecimal.ZERO;
                for (JsonObject o : payable(store, null, sn)) {
                    amount = amount.add(o.get("pay_amount").getAsBigDecimal());
                }
                if (request.param("payment", "").equals("wxpay")) {
                    return Request.obj("appParameters", Request.obj("appid", "wx-stand-in", "partnerid", "stand-in",
                            "prepayid", "prepay" + sn, "noncestr", store.nextId(), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                            "package", "Sign=WXPay", "sign", ProductApi.sign(sn)));
                }
                return Request.obj("orderString", "app_id=stand-in&out_trade_no=" + sn + "&total_amount="
                        + ProductApi.money(amount) + "&sign=" + ProductApi.sign(sn));
            }
        });
        server.route("GET", "cashier/pay_callback", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) throws Exception {
                // no payment provider can confirm a payment here: the order stays unpaid
                payable(store, null, request.require("orderSn", "参数错误"));
                throw new StubServer.ApiError(400, "未收到支付结果，订单未支付");
            }
        });
    }

    /** The checkout page: goods by seller with the coupons that fit, the default address, fees and totals. */
    private static JsonObject preview(Store store, Request request, boolean book) throws StubServer.ApiError {
        String uid = ProductApi.uid(request);
        String param = request.require("param", "参数错误");
        JsonObject address = "13".equals(request.param("type", "")) ? null : defaultAddress(store, uid);
        BigDecimal total = BigDecimal.ZERO;
        BigDecimal ship = BigDecimal.ZERO;
        JsonArray list = new JsonArray();
        List<JsonObject> all = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> e : items(store, param).entrySet()) {
            BigDecimal sum = sum(e.getValue());
            total = total.add(sum);
            ship = ship.add(shipFee(store, address, e.getValue()));
            JsonArray goods = new JsonArray();
            for (JsonObject item : e.getValue()) {
                goods.add(Request.obj("thumb", item.get("thumb"), "name", item.get("name_prefix").getAsString() + item.get("name").getAsString(),
                        "spec", item.get("spec"), "price", item.get("price"), "num", item.get("num").getAsString()));
                all.add(item);
            }
            JsonArray coupons = new JsonArray();
            for (JsonObject c : coupons(store, uid, e.getKey())) {
                coupons.add(Request.obj("id", c.get("id"), "money", c.get("money"), "title", c.get("title"),
                        "useable", sum.compareTo(c.get("min_amount").getAsBigDecimal()) >= 0 ? 1 : 0));
            }
            list.add(Request.obj("seller_uid", e.getKey(), "seller_name", e.getValue().get(0).get("seller_name"),
                    "goods", goods, "couponList", coupons));
        }
        JsonObject out = Request.obj("list", list, "total_price", total, "ship_price", ship, "tax_price", 0,
                "sign", ProductApi.sign(param), "address", address);
        String type = request.param("type", "");
        if (type.equals("8") || type.equals("10")) {
            out.add("zhongchou", Request.obj("rule_url", request.mServer.baseUrl() + "h5/zhongchou/rule?id=" + all.get(0).get("goods_id").getAsString(),
                    "wsfx", all.get(0).has("fare") && StubServer.parse(param)
                    .getAsJsonArray().get(0).getAsJsonObject().has("price") ? "无私支持：不要回报，只为支持项目" : ""));
        }
        if (book) {
            JsonObject item = all.get(0);
            JsonObject yuding = item.getAsJsonObject("yuding");
            if (yuding == null) {
                throw new StubServer.ApiError(400, "该商品不支持预定");
            }
            out.add("yuding", Request.obj("deposit", ProductApi.money(deposit(item)), "deposit_info", "定金支付后不退",
                    "retainage", ProductApi.money(sum(all).subtract(deposit(item))), "retainage_info", yuding.get("weikuan_pay_time"),
                    "ship_time", "发货时间", "ship_time_info", yuding.get("note"),
                    "rule_url", request.mServer.baseUrl() + "h5/goods/yuding?id=" + item.get("goods_id").getAsString()));
        }
        return out;
    }

    /** Places the checkout: one order per seller (sharing a pay number), stock taken, cart lines and coupons used. */
    private static JsonObject place(Store store, Request request, boolean book) throws StubServer.ApiError {
        String uid = ProductApi.uid(request);
        String param = request.require("goodsInfo", "参数错误");
        String type = book ? "5" : request.param("type", "0");
        Map<String, List<JsonObject>> sellers = items(store, param);
        JsonArray infos = StubServer.parse(request.param("data", "[]")).getAsJsonArray();
        JsonObject address = null;
        if (!type.equals("13")) {
            address = address(store, uid, request.param("addressId", ""));
        }
        List<JsonObject> orders = new ArrayList<>();
        String paySn = sellers.size() > 1 ? "P" + store.nextId() : null;
        for (Map.Entry<String, List<JsonObject>> e : sellers.entrySet()) {
            JsonObject info = new JsonObject();
            for (JsonElement i : infos) {
                if (i.getAsJsonObject().has("sellerUid") && i.getAsJsonObject().get("sellerUid").getAsString().equals(e.getKey())) {
                    info = i.getAsJsonObject();
                }
            }
            String mobile = info.has("mobile") ? info.get("mobile").getAsString() : "";
            if (address == null && !mobile.matches("1\\d{10}")) {
                throw new StubServer.ApiError(400, "请输入正确的手机号");
            }
            BigDecimal sum = sum(e.getValue());
            BigDecimal couponMoney = BigDecimal.ZERO;
            JsonObject coupon = info.has("couponLogId") ? store.find("coupons", "id", info.get("couponLogId").getAsString()) : null;
            if (coupon != null) {
                if (!coupons(store, uid, e.getKey()).contains(coupon) || sum.compareTo(coupon.get("min_amount").getAsBigDecimal()) < 0) {
                    throw new StubServer.ApiError(400, "抵扣券不可用");
                }
                couponMoney = coupon.get("money").getAsBigDecimal();
            }
            BigDecimal ship = shipFee(store, address, e.getValue());
            BigDecimal amount = sum.add(ship).subtract(couponMoney).max(BigDecimal.ZERO);
            JsonObject first = e.getValue().get(0);
            String orderType = type.equals("0") ? first.get("type").getAsString() : type;
            JsonObject order = Request.obj("order_sn", "D" + store.nextId(), "pay_sn", paySn, "uid", uid, "type", orderType,
                    "status", 0, "seller_id", e.getKey(), "seller_name", first.get("seller_name"), "address", address,
                    "mobile", mobile,
                    "msg", info.has("msg") && !info.get("msg").getAsString().isEmpty() ? info.get("msg") : info.get("lipinMsg"),
                    "coupon_id", coupon == null ? null : coupon.get("id"), "coupon_money", ProductApi.money(couponMoney),
                    "goods_amount", ProductApi.money(sum), "ship_price", ProductApi.money(ship), "amount", ProductApi.money(amount),
                    "pay_amount", ProductApi.money(book ? deposit(first) : amount), "created", now());
            JsonArray goods = new JsonArray();
            for (JsonObject item : e.getValue()) {
                item.remove("yuding");
                goods.add(item);
            }
            order.add("goods", goods);
            orders.add(order);
        }
        for (JsonObject order : orders) {
            for (JsonElement g : order.getAsJsonArray("goods")) {
                JsonObject item = g.getAsJsonObject();
                JsonObject sku = ProductApi.sku(store, item.get("spec_data_id").getAsString());
                if (sku != null) {
                    sku.addProperty("stock", sku.get("stock").getAsInt() - item.get("num").getAsInt());
                }
                if ("1".equals(request.param("source", ""))) {
                    String line = item.get("huibao_id").getAsString();
                    store.list("carts").remove(ProductApi.line(store, uid, line.isEmpty() ? item.get("spec_data_id").getAsString() : line));
                }
            }
            if (order.has("coupon_id")) {
                store.find("coupons", "id", order.get("coupon_id").getAsString()).getAsJsonArray("used_by").add(uid);
            }
            store.list("orders").add(order);
        }
        request.say("下单成功");
        return Request.obj("order_type", Integer.parseInt(orders.get(0).get("type").getAsString()),
                "order_sn", paySn != null ? paySn : orders.get(0).get("order_sn"));
    }

    /**
     * The lines of a checkout (JSON array of {specDataId, num, type, price}) with their goods, grouped by seller;
     * crowdfunding rewards (type 8, 10) are looked up in the market's list "zhongchou".
     */
    static Map<String, List<JsonObject>> items(Store store, String param) throws StubServer.ApiError {
        Map<String, List<JsonObject>> out = new LinkedHashMap<>();
        JsonArray lines;
        try {
            lines = StubServer.parse(param).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new StubServer.ApiError(400, "参数错误");
        }
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            String id = line.get("specDataId").getAsString();
            int num = line.get("num").getAsInt();
            String type = line.has("type") ? line.get("type").getAsString() : "1";
            JsonObject item;
            if (type.equals("8") || type.equals("10")) {
                item = reward(store, id, num, line.has("price") ? line.get("price").getAsString() : null);
            } else {
                JsonObject sku = ProductApi.sku(store, id);
                if (sku == null) {
                    throw new StubServer.ApiError(400, "商品已下架");
                }
                if (num < 1 || num > sku.get("stock").getAsInt()) {
                    throw new StubServer.ApiError(400, "库存不足");
                }
                JsonObject g = ProductApi.skuGoods(store, sku);
                item = Request.obj("goods_id", g.get("goods_id"), "spec_data_id", id, "huibao_id", "", "thumb", g.get("thumb"),
                        "name_prefix", g.get("name_prefix"), "name", g.get("name"), "spec", ProductApi.spec(g, sku),
                        "price", sku.get("price"), "seller_id", g.get("seller_id"), "seller_name", g.get("seller_name"),
                        "yuding", g.get("yuding"), "dingjin", sku.get("dingjin"));
                type = g.get("type").getAsString();
            }
            item.addProperty("num", num);
            item.addProperty("type", type);
            String seller = item.get("seller_id").getAsString();
            if (!out.containsKey(seller)) {
                out.put(seller, new ArrayList<JsonObject>());
            }
            out.get(seller).add(item);
        }
        if (out.isEmpty()) {
            throw new StubServer.ApiError(400, "请选择商品");
        }
        return out;
    }

    static BigDecimal sum(List<JsonObject> items) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject item : items) {
            sum = sum.add(item.get("price").getAsBigDecimal().multiply(item.get("num").getAsBigDecimal()));
        }
        return sum;
    }

    private static BigDecimal deposit(JsonObject item) {
        return item.get("dingjin").getAsBigDecimal().multiply(item.get("num").getAsBigDecimal());
    }

    /** A crowdfunding reward (market list "zhongchou": projects with their "huibao") as a checkout line. */
    private static JsonObject reward(Store store, String id, int num, String price) throws StubServer.ApiError {
        JsonObject project = MarketApi.tierProject(store, id);
        if (project == null) {
            throw new StubServer.ApiError(400, "回报不存在");
        }
        JsonObject r = MarketApi.tier(project, id);
        // a max_stock or stock of 0 is no limit (the free-amount tier's)
        int max = r.get("max_stock").getAsInt();
        int stock = r.get("stock").getAsInt();
        if (num < 1 || max > 0 && num > max || stock > 0 && num > stock) {
            throw new StubServer.ApiError(400, "每人限购" + r.get("max_stock").getAsString() + "份");
        }
        JsonObject seller = store.find("sellers", "id", project.get("seller_id").getAsString());
        // a free-amount ("wusi") support brings its own price
        return Request.obj("goods_id", project.get("id"), "spec_data_id", "", "huibao_id", id, "thumb", project.get("thumb"),
                "name_prefix", project.get("name_prefix"), "name", project.get("title"), "spec", tierSpec(r),
                "price", price != null ? price : r.get("money"),
                "seller_id", project.get("seller_id"), "seller_name", seller != null ? seller.get("realname") : "众筹", "fare", r.get("fare"));
    }

    /** A reward tier's content as plain text. */
    static String tierSpec(JsonObject tier) {
        return tier.get("content").getAsString().replaceAll("<[^>]*>", "");
    }

    /** Postage of one seller's parcel: a reward's own fare, else the fee to the address's region (none without one). */
    static BigDecimal shipFee(Store store, JsonObject address, List<JsonObject> items) {
        if (items.get(0).has("fare")) {
            BigDecimal fare = BigDecimal.ZERO;
            for (JsonObject item : items) {
                fare = fare.add(item.get("fare").getAsBigDecimal());
            }
            return fare;
        }
        return address == null ? BigDecimal.ZERO : ProductApi.fee(store, address.get("provinceName").getAsString(), sum(items));
    }

    /** The user's shipping addresses (the user area's list "addresses"). */
    private static List<JsonObject> addresses(Store store, String uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.list("addresses")) {
            if (e.getAsJsonObject().get("uid").getAsString().equals(uid)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    static JsonObject defaultAddress(Store store, String uid) {
        List<JsonObject> all = addresses(store, uid);
        for (JsonObject a : all) {
            if ("1".equals(a.get("isDefault").getAsString())) {
                return a;
            }
        }
        return all.isEmpty() ? null : all.get(0);
    }

    static JsonObject address(Store store, String uid, String id) throws StubServer.ApiError {
        for (JsonObject a : addresses(store, uid)) {
            if (a.get("id").getAsString().equals(id)) {
                return a;
            }
        }
        throw new StubServer.ApiError(400, "请选择收货地址");
    }

    /** Whether a list of another area (favorites: uid, type, itemid; follows: uid, itemid or target) holds this user's record of one of the ids. */
    static boolean hasRecord(Store store, String list, String uid, String type, String... ids) {
        for (JsonElement e : store.list(list)) {
            JsonObject o = e.getAsJsonObject();
            String item = o.has("itemid") ? o.get("itemid").getAsString() : o.has("target") ? o.get("target").getAsString() : "";
            if (uid != null && o.get("uid").getAsString().equals(uid) && java.util.Arrays.asList(ids).contains(item)
                    && (type == null || o.get("type").getAsString().equals(type))) {
                return true;
            }
        }
        return false;
    }

    /** The coupons a user may use at a seller: for every user or for this one, for any seller or this one, not used, not expired. */
    private static List<JsonObject> coupons(Store store, String uid, String seller) {
        List<JsonObject> out = new ArrayList<>();
        String today = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA).format(new Date());
        for (JsonElement e : store.list("coupons")) {
            JsonObject c = e.getAsJsonObject();
            String owner = c.get("uid").getAsString();
            String at = c.get("seller_id").getAsString();
            if ((owner.isEmpty() || owner.equals(uid)) && (at.isEmpty() || at.equals(seller))
                    && !c.getAsJsonArray("used_by").contains(new com.google.gson.JsonPrimitive(uid))
                    && (!c.has("end") || c.get("end").getAsString().compareTo(today) >= 0)) {
                out.add(c);
            }
        }
        return out;
    }

    /** The account uid of an order's seller: the chat peer of the order and refund screens. */
    private static String sellerUid(Store store, JsonObject o) {
        JsonObject seller = MarketApi.seller(store, o.get("seller_id").getAsString());
        return seller == null ? o.get("seller_id").getAsString() : seller.get("uid").getAsString();
    }

    private static JsonObject order(Store store, String uid, String sn) throws StubServer.ApiError {
        JsonObject o = store.find("orders", "order_sn", sn);
        if (o == null || !o.get("uid").getAsString().equals(uid) || o.has("deleted")) {
            throw new StubServer.ApiError(400, "订单不存在");
        }
        return o;
    }

    private static JsonObject orderGoods(JsonObject order, String specDataId) throws StubServer.ApiError {
        for (JsonElement g : order.getAsJsonArray("goods")) {
            JsonObject o = g.getAsJsonObject();
            if (o.get("spec_data_id").getAsString().equals(specDataId) || o.get("huibao_id").getAsString().equals(specDataId)) {
                return o;
            }
        }
        throw new StubServer.ApiError(400, "订单中没有该商品");
    }

    /** The unpaid orders behind an order or pay number (login checked when uid is given). */
    private static List<JsonObject> payable(Store store, String uid, String sn) throws StubServer.ApiError {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.list("orders")) {
            JsonObject o = e.getAsJsonObject();
            if ((o.get("order_sn").getAsString().equals(sn) || sn.equals(o.has("pay_sn") ? o.get("pay_sn").getAsString() : null))
                    && (uid == null || o.get("uid").getAsString().equals(uid))) {
                if (o.get("status").getAsInt() != 0) {
                    throw new StubServer.ApiError(400, "订单不是待付款状态");
                }
                out.add(o);
            }
        }
        if (out.isEmpty()) {
            throw new StubServer.ApiError(400, "订单不存在");
        }
        return out;
    }

    /** An order as the order list and the order detail read it; its page is served from base (PageApi). */
    private static JsonObject view(Store store, JsonObject o, String base) {
        int status = o.get("status").getAsInt();
        String sn = o.get("order_sn").getAsString();
        JsonArray goods = new JsonArray();
        int count = 0;
        boolean backGoing = false;
        for (JsonElement e : o.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            count += g.get("num").getAsInt();
            JsonObject refund = null;
            for (JsonElement r : store.list("refunds")) {
                if (r.getAsJsonObject().get("order_sn").getAsString().equals(sn)
                        && r.getAsJsonObject().get("spec_data_id").equals(g.get("spec_data_id")) && r.getAsJsonObject().get("status").getAsInt() != 4) {
                    refund = r.getAsJsonObject();
                }
            }
            backGoing |= refund != null && refund.get("status").getAsInt() < 3;
            String back = refund != null ? REFUND_STATUS[refund.get("status").getAsInt()] : status == 1 ? "退款" : status == 2 || status == 3 ? "退货" : "";
            goods.add(Request.obj("goods_id", g.get("goods_id"), "spec_data_id", g.get("spec_data_id"), "huibao_id", g.get("huibao_id"),
                    "thumb", g.get("thumb"), "name_prefix", g.get("name_prefix"), "name", g.get("name"), "spec", g.get("spec"),
                    "price", g.get("price"), "num", g.get("num").getAsString(), "score", 0, "content", "",
                    "images", new JsonArray(), "loadImages", new JsonArray(), "back_button", back, "back_sn", refund == null ? "" : refund.get("back_sn"),
                    "jumpData", Request.obj("type", "1017", "url", "", "id", g.get("goods_id"))));
        }
        JsonArray buttons = new JsonArray();
        if (status == 0) {
            buttons.add(button("1", "取消订单", "0", null));
            buttons.add(button("2", "立即付款", "1", Request.obj("pay_order_sn", o.has("pay_sn") ? o.get("pay_sn") : sn,
                    "pay_order_type", o.get("type"), "is_fenqi", o.get("type").getAsString().equals("5") ? "1" : "0", "dingjin_pay_status", "0")));
        } else if (status == 2 || status == 3) {
            buttons.add(button("3", "查看物流", "0", null));
            buttons.add(status == 2 ? button("4", "确认收货", "1", null) : button("6", "评价", "1", null));
        } else if (status >= 4) {
            buttons.add(button("5", "删除订单", "0", null));
        }
        if (status == 5) {
            buttons.add(button("8", "查看评价", "0", null));
            boolean added = true;
            for (JsonObject c : orderComments(store, o)) {
                added &= c.has("sec_content");
            }
            if (!added) {
                buttons.add(button("7", "追加评价", "1", null));
            }
        }
        JsonObject a = o.has("address") ? o.getAsJsonObject("address") : null;
        JsonArray people = new JsonArray();
        if (a != null) {
            people.add(row("收货人:", a.get("name").getAsString() + "  " + a.get("mobile").getAsString()));
            people.add(row("收货地址:", a.get("provinceName").getAsString() + a.get("cityName").getAsString()
                    + a.get("areaName").getAsString() + a.get("address").getAsString()));
        } else {
            people.add(row("手机号:", o.get("mobile").getAsString()));
        }
        JsonArray money = new JsonArray();
        money.add(row("商品总价:", "￥" + o.get("goods_amount").getAsString()));
        money.add(row("运费:", "￥" + o.get("ship_price").getAsString()));
        money.add(row("抵扣券:", "-￥" + o.get("coupon_money").getAsString()));
        money.add(row("实付款", "￥" + o.get("amount").getAsString()));
        JsonArray info = new JsonArray();
        info.add(row("订单编号:", sn));
        info.add(row("下单时间:", o.get("created").getAsString()));
        JsonObject seller = row("卖家:", o.get("seller_name").getAsString());
        seller.addProperty("type", "1");
        seller.add("tel", store.object("goods_meta").getAsJsonObject("service").get("service_tel"));
        info.add(seller);
        JsonArray content = new JsonArray();
        content.add(info);
        content.add(people);
        content.add(money);
        return Request.obj("order_sn", sn, "type", o.get("type"), "status_id", String.valueOf(status), "status_text", STATUS[status],
                "amount", o.get("amount"), "ship_price", o.get("ship_price"), "total_goods_num", String.valueOf(count),
                "is_interfere", 0, "is_back_going", backGoing ? 1 : 0, "goodsList", goods, "button", buttons,
                "contentList", content, "giftList", new JsonArray(), "kefu", Request.obj("seller", Request.obj("id", sellerUid(store, o))),
                "yuding", Request.obj("order_detail_url", base + "h5/orders/user_orders?id=" + sn),
                "zhongchou", Request.obj("order_detail_url", base + "h5/orders/user_orders?id=" + sn), "paimai", new JsonObject());
    }

    private static JsonObject button(String id, String text, String type, JsonObject para) {
        return Request.obj("id", id, "text", text, "type", type, "para", para);
    }

    private static JsonObject row(String title, String value) {
        return Request.obj("title", title, "type", "0", "value", value);
    }

    private static List<JsonObject> orderComments(Store store, JsonObject order) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.list("goods_comments")) {
            if (e.getAsJsonObject().has("order_sn") && e.getAsJsonObject().get("order_sn").equals(order.get("order_sn"))) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static JsonObject commentView(Store store, JsonObject order, JsonObject c) throws StubServer.ApiError {
        JsonObject g = orderGoods(order, c.get("spec_data_id").getAsString());
        String[] texts = {"很不满意", "不满意", "一般", "满意", "很满意"};
        return Request.obj("thumb", g.get("thumb"), "name_prefix", g.get("name_prefix"), "name", g.get("name"), "spec", g.get("spec"),
                "price", g.get("price"), "jumpData", Request.obj("type", "1017", "url", "", "id", g.get("goods_id")),
                "fir", Request.obj("id", c.get("id"), "score", c.get("score"), "content", c.get("content"),
                        "score_text", texts[Math.max(1, Math.min(5, c.get("score").getAsInt() / 2)) - 1], "attach", c.get("attach"),
                        "created", c.get("created")),
                "firReply", Request.obj("content", c.get("reply")), "sec", Request.obj("content", c.get("sec_content")),
                "secReply", Request.obj("content", c.get("sec_reply")));
    }

    private static JsonObject refund(Store store, String uid, String backSn) throws StubServer.ApiError {
        JsonObject r = store.find("refunds", "back_sn", backSn);
        if (r == null || !r.get("uid").getAsString().equals(uid)) {
            throw new StubServer.ApiError(400, "退款申请不存在");
        }
        return r;
    }

    /**
     * A new or edited refund (orders/refund_kuan) or return (orders/refund_huo). The amount may not exceed what
     * GET of the same path offers; the stand-in seller agrees to a return at once.
     */
    private static JsonObject applyRefund(Store store, Request request) throws Exception {
        String uid = ProductApi.uid(request);
        boolean huo = request.mPath.contains("huo");
        JsonObject r = null;
        String orderSn = request.param("orderSn", "");
        String specDataId = request.param("specDataId", "");
        if (request.mPath.endsWith("_edit")) {
            r = refund(store, uid, request.param("backSn", ""));
            if (r.get("status").getAsInt() != 0) {
                throw new StubServer.ApiError(400, "退款申请不能修改");
            }
            orderSn = r.get("order_sn").getAsString();
            specDataId = r.get("spec_data_id").getAsString();
        }
        JsonObject order = order(store, uid, orderSn);
        JsonObject g = orderGoods(order, specDataId);
        int status = order.get("status").getAsInt();
        JsonObject reason = null;
        for (JsonElement c : store.object("order_meta").getAsJsonArray(huo ? "return_causes" : "refund_causes")) {
            if (c.getAsJsonObject().get("id").getAsInt() == request.intParam("reason", 0)) {
                reason = c.getAsJsonObject();
            }
        }
        if (reason == null) {
            throw new StubServer.ApiError(400, "请选择" + (huo ? "退货" : "退款") + "原因");
        }
        if (huo && status == 1) {
            throw new StubServer.ApiError(400, "商品尚未发货，请申请退款");
        }
        BigDecimal max = g.get("price").getAsBigDecimal().multiply(g.get("num").getAsBigDecimal())
                .add(status == 1 ? order.get("ship_price").getAsBigDecimal() : BigDecimal.ZERO);
        BigDecimal amount;
        try {
            amount = status == 1 ? max : new BigDecimal(request.param("applyAmount", "").replaceAll("元.*", ""));
        } catch (NumberFormatException e) {
            throw new StubServer.ApiError(400, "请输入退款金额");
        }
        if (amount.signum() <= 0 || amount.compareTo(max) > 0) {
            throw new StubServer.ApiError(400, "退款金额不能超过" + ProductApi.money(max) + "元");
        }
        int number = request.intParam("applyNumber", 0);
        if (huo && (number < 1 || number > g.get("num").getAsInt())) {
            throw new StubServer.ApiError(400, "请输入正确的退货数量");
        }
        if (r == null) {
            for (JsonElement e : store.list("refunds")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("order_sn").getAsString().equals(orderSn) && o.get("spec_data_id").getAsString().equals(specDataId)
                        && o.get("status").getAsInt() < 4) {
                    throw new StubServer.ApiError(400, "该商品已申请过退款");
                }
            }
            r = Request.obj("back_sn", "B" + store.nextId(), "uid", uid, "order_sn", orderSn, "spec_data_id", specDataId,
                    "status", 0, "log", new JsonArray());
            store.list("refunds").add(r);
        }
        r.addProperty("kind", huo ? "huo" : "kuan");
        r.addProperty("apply_amount", ProductApi.money(amount));
        JsonObject step = refundStep(r, 0, 1, (r.getAsJsonArray("log").size() == 0 ? "发起了" : "修改了") + (huo ? "退货申请" : "退款申请"));
        JsonArray lines = step.getAsJsonArray("list");
        lines.add(Request.obj("name", huo ? "退货原因" : "退款原因", "value", reason.get("name")));
        lines.add(Request.obj("name", "退款金额", "value", ProductApi.money(amount) + "元"));
        if (huo) {
            lines.add(Request.obj("name", "退货数量", "value", number + "件"));
        }
        lines.add(Request.obj("name", "说明", "value", request.param("detail", "")));
        String albums = request.param("albums", "");
        for (String a : albums.isEmpty() ? new String[0] : albums.split(",")) {
            step.getAsJsonArray("imgs").add(a);
        }
        if (huo) {
            JsonObject agree = refundStep(r, 1, 2, "卖家同意退货，请寄回商品");
            agree.addProperty("name", order.get("seller_name").getAsString());
        }
        request.say("提交成功");
        return null;
    }

    /** Moves a refund to a status and adds the step (by the buyer, user_type 1, or the seller, 2) to its history. */
    private static JsonObject refundStep(JsonObject r, int status, int userType, String title) {
        r.addProperty("status", status);
        JsonObject step = Request.obj("user_type", userType, "avatar", "", "created", now(), "name", userType == 1 ? "我" : "卖家",
                "title", title, "list", new JsonArray(), "imgs", new JsonArray());
        r.getAsJsonArray("log").add(step);
        return step;
    }

    /** Buttons of a refund: 1 cancel, 2 edit, 3 contact the seller, 5 post the goods back (list rows without 3). */
    private static JsonArray refundButtons(JsonObject r, boolean list) {
        JsonArray out = new JsonArray();
        int status = r.get("status").getAsInt();
        if (status == 1) {
            out.add(button("5", "寄回商品", "1", null));
        }
        if (status == 0) {
            out.add(button("2", "修改申请", "0", null));
        }
        if (status < 2) {
            out.add(button("1", "取消申请", "0", null));
        }
        if (!list) {
            out.add(button("3", "联系卖家", "0", null));
        }
        return out;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }
}

// Part of the backend stand-in (stubs/server): the H5 pages whose addresses the answers and the seed data hand out,
// each a small HTML page built from the stored record it stands for (data/pages.json holds the records of the pages
// that stand for no other record). A list or item the app shares is shared as its web version, h5/<its API path>.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Map;

public class PageApi {
    private static final String[] PROJECT_STATUS = {"", "未开始", "众筹中", "众筹成功", "众筹未成功"};

    static void register(final StubServer server) {
        final Store store = server.mStore;
        final ArrayList<String> api = new ArrayList<>(server.mRoutes.keySet());

        server.route("GET", "h5/article", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) throws StubServer.ApiError {
                JsonObject a = found(store.find("articles", "id", request.param("id", "")), "文章不存在");
                // an article's content is stored as HTML
                return page(request, str(a, "title"), p(str(a, "author") + " " + str(a, "created")) + img(str(a, "thumb"))
                        + str(a, "content"));
            }
        });
        server.route("GET", "h5/quanzi/topic", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) throws Exception {
                if (request.param("id", null) == null) {
                    return web(server, "quanzi/topic").handle(request);
                }
                JsonObject t = found(store.find("topics", "tid", request.param("id", "")), "话题不存在");
                return page(request, str(t, "subject"), p(str(t, "nickname") + " " + str(t, "created")) + p(str(t, "content"))
                        + pictures(t.get("images")));
            }
        });
        server.route("GET", "h5/tea/index", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) throws StubServer.ApiError {
                JsonObject t = TeaApi.tea(store, request.param("id", ""));
                return page(request, str(t, "title"), tea(store, t));
            }
        });
        server.route("GET", "h5/tea/sample", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) throws StubServer.ApiError {
                JsonObject s = TeaApi.sample(store, request.param("id", ""));
                return page(request, str(s, "title"), img(str(s, "thumb")) + p("¥" + str(s, "price") + "  剩余 " + str(s, "remain")
                        + " / " + str(s, "stock_original") + " 份") + tea(store, TeaApi.tea(store, str(s, "teaid"))));
            }
        });
        // the samples of a kind (the tea tab's "更多"), each opening its detail page through the page bridge
        server.route("GET", "h5/tea/samples", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) {
                String kind = request.param("kind", "");
                StringBuilder body = new StringBuilder();
                for (JsonElement e : store.list("samples")) {
                    JsonObject s = e.getAsJsonObject();
                    if (str(s, "kind").equals(kind)) {
                        body.append("<p><a href=\"").append(esc("javascript:ObretoApp.openPage('{\"type\":\"1015\",\"id\":\""
                                + str(s, "id") + "\"}')")).append("\">").append(esc(str(s, "title"))).append("</a> 剩余")
                                .append(esc(str(s, "remain") + "/" + str(s, "stock_original"))).append("份</p>");
                    }
                }
                return page(request, kind.equals("mangpin") ? "盲品" : "试饮", body);
            }
        });
        server.route("GET", "h5/goods/detail", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) throws StubServer.ApiError {
                JsonObject g = found(store.find("goods", "goods_id", request.param("id", "")), "商品已下架");
                // the goods' attributes are stored as HTML
                return page(request, str(g, "name_prefix") + str(g, "name"), p(str(g, "desc")) + p(str(g, "introduce"))
                        + pictures(g.get("albums")) + str(g, "attr"));
            }
        });
        // the deposit rules of a pre-sale item
        server.route("GET", "h5/goods/yuding", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) throws StubServer.ApiError {
                JsonObject g = found(store.find("goods", "goods_id", request.param("id", "")), "商品已下架");
                JsonObject y = found(g.getAsJsonObject("yuding"), "该商品不支持预定");
                return page(request, "定金规则", p(str(g, "name_prefix") + str(g, "name")) + p("定金 ¥" + str(y, "dingjin")
                        + "，尾款 ¥" + str(y, "weikuan")) + p(str(y, "weikuan_pay_time")) + p(str(y, "note")));
            }
        });
        // a crowdfunding project's progress, and its terms (what each tier brings, when, and how many one may back)
        server.route("GET", "h5/zhongchou/process", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) throws StubServer.ApiError {
                JsonObject pr = MarketApi.project(store, request.param("id", ""));
                JsonObject z = MarketApi.zhichi(store, pr);
                StringBuilder body = new StringBuilder(img(str(pr, "thumb")) + p(PROJECT_STATUS[Integer.parseInt(MarketApi.status(store, pr))])
                        + p("已筹 ¥" + str(z, "get_amount") + " / 目标 ¥" + str(z, "amount") + "（" + str(z, "percentage") + "%），"
                        + str(z, "num") + " 人支持"));
                for (JsonElement e : pr.getAsJsonArray("huibao")) {
                    JsonObject t = e.getAsJsonObject();
                    body.append(p("¥" + str(t, "money") + " " + OrderApi.tierSpec(t) + "：已支持 "
                            + MarketApi.backed(store, str(pr, "id"), str(t, "huibao_id"), null) + " 份"));
                }
                return page(request, str(pr, "title"), body);
            }
        });
        server.route("GET", "h5/zhongchou/rule", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) throws StubServer.ApiError {
                JsonObject pr = MarketApi.project(store, request.param("id", ""));
                StringBuilder body = new StringBuilder(p(str(pr, "title")) + p(str(pr, "introduction")));
                for (JsonElement e : pr.getAsJsonArray("huibao")) {
                    JsonObject t = e.getAsJsonObject();
                    body.append(p("¥" + str(t, "money") + " " + OrderApi.tierSpec(t) + " " + str(t, "huibao_time") + " "
                            + (str(t, "max_stock").equals("0") ? "" : "每人限购" + str(t, "max_stock") + "份")));
                }
                return page(request, "支持协议", body);
            }
        });
        // an order of the logged-in user (the app hands the page its sessionid)
        server.route("GET", "h5/orders/user_orders", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) throws StubServer.ApiError {
                JsonObject o = store.find("orders", "order_sn", request.param("id", ""));
                if (o == null || !str(o, "uid").equals(str(request.user(), "uid"))) {
                    throw new StubServer.ApiError(400, "订单不存在");
                }
                StringBuilder body = new StringBuilder(p("下单时间 " + str(o, "created")));
                for (JsonElement e : o.getAsJsonArray("goods")) {
                    JsonObject g = e.getAsJsonObject();
                    body.append(img(str(g, "thumb"))).append(p(str(g, "name_prefix") + str(g, "name") + " " + str(g, "spec")
                            + " ¥" + str(g, "price") + " × " + str(g, "num")));
                }
                return page(request, "订单 " + str(o, "order_sn"), body.append(p("实付款 ¥" + str(o, "amount"))));
            }
        });
        // the free videos and the paid courses (the article tab's menu)
        for (final String menu : new String[]{"h5/video", "h5/school"}) {
            server.route("GET", menu, new StubServer.Handler() {
                @Override
                public JsonElement handle(Request request) {
                    StringBuilder body = new StringBuilder();
                    for (JsonElement e : store.object("search_seed").getAsJsonArray("videos")) {
                        JsonObject v = e.getAsJsonObject();
                        if (str(v, "is_fee").equals(menu.equals("h5/school") ? "1" : "0")) {
                            body.append(img(str(v, "thumb"))).append(p(str(v, "title")));
                        }
                    }
                    return page(request, menu.equals("h5/school") ? "茶课堂" : "视频", body);
                }
            });
        }
        // a video, a pu'er price or a collectible of the search
        server.route("GET", "h5/search_seed", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) throws StubServer.ApiError {
                JsonObject item = null;
                for (JsonElement e : store.object("search_seed").getAsJsonArray(request.require("kind", "参数错误"))) {
                    JsonObject r = e.getAsJsonObject();
                    item = (str(r, "title") + str(r, "prodName")).equals(request.param("title", "")) ? r : item;
                }
                item = found(item, "内容不存在");
                return page(request, str(item, "title") + str(item, "prodName"), img(str(item, "thumb"))
                        + p(str(item, "prodCode") + str(item, "created")) + p(str(item, "price").isEmpty() ? "" : "¥" + str(item, "price")));
            }
        });
        // customer service (the article and topic pages' service_url, the settings' 客服)
        StubServer.Handler kefu = new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) {
                return page(request, "客服", p("客服电话 " + str(store.object("article_home").getAsJsonObject("service"), "tel")));
            }
        };
        server.route("GET", "h5/kefu", kefu);
        server.route("GET", "files/service.html", kefu);
        for (JsonElement e : store.list("pages")) {
            final JsonObject record = e.getAsJsonObject();
            server.route("GET", str(record, "url"), new StubServer.Handler() {
                @Override
                public JsonElement handle(Request request) {
                    return page(request, str(record, "title"), img(str(record, "thumb")) + p(str(record, "text")));
                }
            });
        }
        // the web version of every other list or item
        for (String route : api) {
            if (route.startsWith("GET ") && !server.mRoutes.containsKey("GET h5/" + route.substring(4))) {
                server.route("GET", "h5/" + route.substring(4), web(server, route.substring(4)));
            }
        }
    }

    /** The link of a shared answer that names none: its web version, without the app's session parameters. */
    static void link(Request request, JsonElement data) throws Exception {
        JsonElement share = data != null && data.isJsonObject() ? data.getAsJsonObject().get("share") : null;
        if (share == null || !share.isJsonObject() || !str(share.getAsJsonObject(), "url").isEmpty()) {
            return;
        }
        StringBuilder url = new StringBuilder(request.mServer.baseUrl() + "h5/" + request.mPath);
        for (Map.Entry<String, String> p : request.mParams.entrySet()) {
            if (!p.getKey().matches("imei|agent|versionName|sessionid|pageNo|pageSize|page")) {
                url.append(url.indexOf("?") < 0 ? "?" : "&").append(URLEncoder.encode(p.getKey(), "UTF-8")).append("=")
                        .append(URLEncoder.encode(p.getValue(), "UTF-8"));
            }
        }
        share.getAsJsonObject().addProperty("url", url.toString());
    }

    /** The web version of an API answer: its share's title, text and picture, and the rows of its list. */
    private static StubServer.Handler web(final StubServer server, final String path) {
        return new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) throws Exception {
                Request api = new Request("GET", path, server);
                api.mParams.putAll(request.mParams);
                api.mUserId = request.mUserId;
                JsonObject data = server.mRoutes.get("GET " + path).handle(api).getAsJsonObject();
                JsonObject share = data.has("share") ? data.getAsJsonObject("share") : new JsonObject();
                StringBuilder body = new StringBuilder(img(str(share, "thumb"))
                        + p(str(share, "desc").equals(str(share, "title")) ? "" : str(share, "desc")));
                if (data.get("list") instanceof JsonArray) {
                    for (JsonElement e : data.getAsJsonArray("list")) {
                        JsonObject row = e.getAsJsonObject();
                        String name = "";
                        for (String key : new String[]{"content", "description", "realname", "subject", "name", "title"}) {
                            name = str(row, key).isEmpty() ? name : str(row, key);
                        }
                        body.append(img(str(row, "thumb"))).append(p(str(row, "name_prefix") + name.replaceAll("<[^>]*>", "")));
                    }
                }
                return page(request, str(share, "title"), body);
            }
        };
    }

    /** A tea as its detail page shows it: picture, scores, facts, origin and review. */
    private static String tea(Store store, JsonObject t) {
        StringBuilder body = new StringBuilder(img(str(t, "thumb")) + p("评分 " + str(t, "score") + "  " + str(t, "recommend_score") + "星推荐")
                + p(str(TeaApi.brand(store, t), "name") + " " + str(t, "year") + "年 " + str(t, "size") + "g 参考价 ¥" + str(t, "price"))
                + p(str(t, "district") + " " + TeaApi.category(store, t)));
        for (JsonElement e : t.getAsJsonArray("tags")) {
            body.append(p("#" + e.getAsString()));
        }
        for (JsonElement e : t.getAsJsonArray("tea_source")) {
            body.append(p(str(e.getAsJsonObject(), "title") + "：" + str(e.getAsJsonObject(), "content")));
        }
        return body.append(p("品鉴时间 " + str(t, "pingjianshijian"))).append(p(str(t, "review"))).toString();
    }

    /** Answers an HTML page (title and body) instead of JSON; relative picture addresses resolve on the server. */
    static JsonElement page(Request request, String title, CharSequence body) {
        request.mPage = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<base href=\"" + esc(request.mServer.baseUrl()) + "\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1>" + body + "</body></html>";
        return null;
    }

    static String p(String text) {
        return text.trim().isEmpty() ? "" : "<p>" + esc(text.trim()) + "</p>";
    }

    static String img(String src) {
        return src.isEmpty() ? "" : "<img src=\"" + esc(src) + "\" style=\"max-width:100%\">";
    }

    private static String pictures(JsonElement list) {
        StringBuilder out = new StringBuilder();
        for (JsonElement e : list instanceof JsonArray ? list.getAsJsonArray() : new JsonArray()) {
            out.append(img(e.getAsString()));
        }
        return out.toString();
    }

    static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
    }

    private static JsonObject found(JsonObject record, String missing) throws StubServer.ApiError {
        if (record == null) {
            throw new StubServer.ApiError(400, missing);
        }
        return record;
    }

    private static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || !o.get(key).isJsonPrimitive() ? "" : o.get(key).getAsString();
    }
}

// Part of the backend stand-in (stubs/server): search. Hot words come from search_keywords.json and
// count up with each search that finds something; results are the stored records of the other areas (teas, goods,
// sellers, groups, topics, articles) and this area's own search_seed.json (videos, pu'er prices and collectibles),
// matched against the keyword and paged; a category's banner is search_seed.json's too.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SearchApi {
    private static final int HOT_PAGE = 10;
    private static final String[] KINDS = {"teas", "goods", "sellers", "groups", "topics", "articles", "videos",
            "puer_hangqing", "puer_cangpin"};
    /** The categories of the search screen (type codes of the app) and the stored lists each one searches. */
    private static final Object[][] TYPES = {{2, "teas"}, {6, "goods", "sellers"}, {8, "groups", "topics"},
            {5, "articles"}, {14, "videos"}, {11, "puer_cangpin"}, {12, "puer_hangqing"}};
    /** The fields of a record (and of its row) that a keyword is looked for in. */
    private static final String[] TEXT = {"title", "name", "name_prefix", "subject", "content", "desc", "description",
            "brand", "catename", "realname", "type_name", "tags", "prodName"};

    static void register(final StubServer server) {
        final Store store = server.mStore;
        // 搜索类型: a category is open when something is stored for it
        server.route("GET", "search", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) {
                JsonArray list = new JsonArray();
                for (Object[] type : TYPES) {
                    boolean any = false;
                    for (int i = 1; i < type.length; i++) {
                        any |= records(store, (String) type[i]).size() > 0;
                    }
                    list.add(Request.obj("type", type[0], "status", any));
                }
                return Request.obj("list", list);
            }
        });
        // 热门搜索: the words of one category (type 1 = all) by hits; each page is the next ten, round the list
        server.route("GET", "search/keywords", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) {
                List<String> words = hotWords(store, request.intParam("type", 1));
                JsonArray list = new JsonArray();
                int from = (Math.max(1, request.intParam("pageNo", 1)) - 1) * HOT_PAGE;
                for (int i = 0; i < Math.min(HOT_PAGE, words.size()); i++) {
                    list.add(words.get((from + i) % words.size()));
                }
                return Request.obj("searchKeyword", words.isEmpty() ? "" : words.get(0), "list", list);
            }
        });
        // 输入联想: hot words, then names of stored records, that contain what was typed
        server.route("GET", "search/keyword", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) {
                String q = request.param("keyword", "").trim().toLowerCase();
                List<String> names = hotWords(store, 1);
                for (String kind : KINDS) {
                    for (JsonObject r : search(store, request, kind, q)) {
                        for (String key : new String[]{"name", "title", "subject", "prodName"}) {
                            if (r.has(key)) {
                                names.add(r.get(key).getAsString());
                                break;
                            }
                        }
                    }
                }
                JsonArray list = new JsonArray();
                for (String s : names) {
                    JsonPrimitive name = new JsonPrimitive(s);
                    if (!q.isEmpty() && s.toLowerCase().contains(q) && !list.contains(name) && list.size() < HOT_PAGE) {
                        list.add(name);
                    }
                }
                return Request.obj("list", list);
            }
        });
        // 综合搜索: the first three of each kind with its total; type 3 = market (sellers, goods), 4 = circles, topics
        server.route("GET", "search/integrated_search", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) {
                String q = request.param("q", "");
                String type = request.param("type", "");
                JsonObject data = new JsonObject();
                String[][] kinds = type.equals("4") ? new String[][]{{"group", "groups"}, {"topic", "topics"}}
                        : new String[][]{{"seller", "sellers"}, {"goods", "goods"}, {"tea", "teas"},
                        {"article", "articles"}, {"video", "videos"}, {"puer_hangqing", "puer_hangqing"}};
                int total = 0;
                for (int i = 0; i < (type.equals("3") ? 2 : kinds.length); i++) {
                    List<JsonObject> found = search(store, request, kinds[i][1], q);
                    data.add(kinds[i][0], section(found));
                    total += found.size();
                }
                if (type.isEmpty()) {
                    // 社区: circles and topics together, told apart by dataType
                    List<JsonObject> shequ = new ArrayList<>();
                    for (String kind : new String[]{"groups", "topics"}) {
                        for (JsonObject r : search(store, request, kind, q)) {
                            r.addProperty("dataType", kind.equals("groups") ? "group" : "topic");
                            shequ.add(r);
                        }
                    }
                    data.add("shequ", section(shequ));
                    total += shequ.size();
                }
                count(store, q, type.equals("3") ? 6 : type.equals("4") ? 8 : 1, total);
                return data;
            }
        });
        // 单类搜索: one kind in full, paged (count, list)
        String[][] paths = {{"tea", "teas", "2"}, {"goods", "goods", "6"}, {"seller", "sellers", "6"},
                {"group", "groups", "8"}, {"topic", "topics", "8"}, {"article", "articles", "5"},
                {"video", "videos", "14"}, {"puer_hangqing", "puer_hangqing", "12"},
                {"puer_cangpin", "puer_cangpin", "11"}};
        for (final String[] path : paths) {
            server.route("GET", "search/" + path[0], new StubServer.Handler() {
                @Override
                public JsonElement handle(Request request) {
                    String q = request.param("q", "");
                    List<JsonObject> found = search(store, request, path[1], q);
                    if (request.intParam("pageNo", 1) == 1) {
                        count(store, q, Integer.parseInt(path[2]), found.size());
                    }
                    return Request.obj("count", String.valueOf(found.size()), "list", request.page(array(found)),
                            "banner", banner(server, path[0]));
                }
            });
        }
    }

    /** The banner above one kind's results (search_seed.json banners): an empty thumb where there is none. */
    private static JsonObject banner(StubServer server, String kind) {
        JsonObject banners = server.mStore.object("search_seed").getAsJsonObject("banners");
        JsonObject banner = banners.has(kind) ? Store.copy(banners.getAsJsonObject(kind))
                : Request.obj("thumb", "");
        banner.addProperty("thumb", CommonApi.url(server, str(banner, "thumb")));
        return banner;
    }

    /** The total and the first three rows of one kind. */
    private static JsonObject section(List<JsonObject> found) {
        return Request.obj("total", found.size(), "list", array(found.subList(0, Math.min(3, found.size()))));
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        for (JsonObject r : rows) {
            out.add(r);
        }
        return out;
    }

    /** The rows of one kind whose text contains the keyword (ignoring case); an empty keyword finds nothing. */
    private static List<JsonObject> search(Store store, Request request, String kind, String q) {
        List<JsonObject> out = new ArrayList<>();
        q = q.trim().toLowerCase();
        for (JsonObject record : records(store, kind)) {
            JsonObject row = row(store, kind, record, request);
            StringBuilder text = new StringBuilder();
            for (String key : TEXT) {
                text.append(record.has(key) ? record.get(key) : "").append(row.has(key) ? row.get(key) : "");
            }
            if (!q.isEmpty() && text.toString().toLowerCase().contains(q)) {
                out.add(row);
            }
        }
        return out;
    }

    /**
     * A record as a row of the search lists (the mvp.entity.search shapes): teas, circles, topics and sellers as in
     * their own lists (with the user's follows), goods from the market listing. Own seed records are rows already.
     */
    private static JsonObject row(Store store, String kind, JsonObject r, Request request) {
        switch (kind) {
            case "teas":
                return TeaApi.teaRow(store, r);
            case "goods":
                JsonObject seller = MarketApi.seller(store, str(r, "seller_id"));
                return Request.obj("goods_id", str(r, "goods_id"), "gid", str(seller, "gid"), "thumb", str(r, "thumb"),
                        "name_prefix", str(r, "name_prefix"), "name", str(r, "name"), "title", str(r, "desc"),
                        "desc", str(r, "desc"), "realname", str(seller, "realname"), "price", str(r, "price"),
                        "sales_count", str(r, "sales_count"), "iconArr", r.get("iconArr"), "icon", str(r, "icon"));
            case "sellers":
                return Request.obj("id", str(r, "id"), "gid", str(r, "gid"), "thumb", str(r, "thumb"),
                        "desc", str(r, "realname") + " · " + str(r, "desc"),
                        "is_attend", MarketApi.attends(store, request, r) ? 1 : 0);
            case "groups":
                return TopicApi.groupRow(store, r, request.userIdOrNull());
            case "topics":
                JsonArray one = new JsonArray();
                one.add(r);
                return TopicApi.feed(store, one).get(0).getAsJsonObject();
            case "articles":
                return Request.obj("id", str(r, "id"), "thumb", str(r, "thumb"), "title", str(r, "title"),
                        "suports", str(r, "suports"), "clicks", str(r, "clicks"));
            default:
                // a video, a pu'er price or a collectible opens its own page (PageApi)
                JsonObject row = Store.copy(r);
                row.addProperty("url", request.mServer.baseUrl() + "h5/search_seed?kind=" + kind + "&title="
                        + java.net.URLEncoder.encode(str(r, "title") + str(r, "prodName"), java.nio.charset.StandardCharsets.UTF_8));
                return row;
        }
    }

    private static String str(JsonObject o, String key) {
        return o == null || o.get(key) == null || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    /** A search that found something makes its word hotter in its category (1 = all); a new word starts at 1. */
    private static void count(Store store, String q, int typeCode, int found) {
        q = q.trim();
        if (found == 0) {
            return;
        }
        for (JsonElement e : store.list("search_keywords")) {
            JsonObject w = e.getAsJsonObject();
            if (w.get("word").getAsString().equals(q) && w.get("type").getAsInt() == typeCode) {
                w.addProperty("hits", w.get("hits").getAsInt() + 1);
                return;
            }
        }
        store.list("search_keywords").add(Request.obj("word", q, "type", typeCode, "hits", 1));
    }

    /**
     * The stored records of a list (goods: the market listing, which carries the goods.json records), followed by
     * this area's own seed records of that kind (search_seed.json).
     */
    private static List<JsonObject> records(Store store, String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : name.equals("goods") ? MarketApi.goods(store) : store.list(name)) {
            out.add(e.getAsJsonObject());
        }
        JsonObject seed = store.object("search_seed");
        if (seed.has(name)) {
            for (JsonElement e : seed.getAsJsonArray(name)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** The words of a category (1 = all categories, hits added up) with the most searched first. */
    private static List<String> hotWords(Store store, int type) {
        final Map<String, Integer> hits = new LinkedHashMap<>();
        for (JsonElement e : store.list("search_keywords")) {
            JsonObject w = e.getAsJsonObject();
            if (type == 1 || w.get("type").getAsInt() == type) {
                String word = w.get("word").getAsString();
                hits.put(word, (hits.containsKey(word) ? hits.get(word) : 0) + w.get("hits").getAsInt());
            }
        }
        List<String> words = new ArrayList<>(hits.keySet());
        Collections.sort(words, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return hits.get(b) - hits.get(a);
            }
        });
        return words;
    }
}

// Part of the backend stand-in (stubs/server): articles (article/*), article topics (article/collection) and the
// comments on them (comment), from data/articles.json, article_topics.json, article_home.json and comments.json.
// Likes (CommonApi) are kept on each record as a count ("suports") and the users who gave them ("suporters").
package stubserver;

import static stubserver.Request.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class ArticleApi {

    static void register(final StubServer server) {
        final Store store = server.mStore;

        // 文章首页：banner、菜单、推荐和分页列表
        server.route("GET", "article/index/index", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) {
                JsonArray banner = new JsonArray();
                JsonArray recommend = new JsonArray();
                for (JsonElement e : store.list("articles")) {
                    JsonObject a = e.getAsJsonObject();
                    if (a.has("banner")) {
                        banner.add(obj("title", str(a, "title"), "tags", str(a, "tags"), "thumb", str(a, "thumb"),
                                "jumpData", obj("type", "1006", "id", str(a, "id"), "url", "", "title", str(a, "title"))));
                    }
                    if (a.has("template_id")) {
                        recommend.add(obj("template_id", str(a, "template_id"), "thumb", str(a, "thumb"),
                                "tags", str(a, "tags"), "title", str(a, "title"), "thumbs", a.get("thumbs"),
                                "source", obj("suports", str(a, "suports"), "clicks", str(a, "clicks")),
                                "jumpData", obj("type", "1006", "id", str(a, "id"), "url", "")));
                    }
                }
                JsonArray menu = new JsonArray();
                for (JsonElement e : store.object("article_home").getAsJsonArray("menu")) {
                    JsonObject m = Store.copy(e.getAsJsonObject());
                    m.addProperty("url", server.baseUrl() + str(m, "url"));
                    menu.add(m);
                }
                return obj("banner", banner, "menu", menu, "recommend", recommend,
                        "list", request.page(rows(sorted(store.list("articles"), "created"))));
            }
        });

        // 最新 / 热门文章
        server.route("GET", "article/lists", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) {
                boolean hot = request.param("type", "new").equals("hot");
                String title = hot ? "热门文章" : "最新文章";
                return obj("share", share(server, title, "h5/article/lists?type=" + (hot ? "hot" : "new")),
                        "list", request.page(rows(sorted(store.list("articles"), hot ? "clicks" : "created"))));
            }
        });

        // 专题列表；带 id 时为一个专题的文章
        server.route("GET", "article/collection", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) throws StubServer.ApiError {
                String id = request.param("id", "");
                JsonArray list = new JsonArray();
                if (id.isEmpty()) {
                    for (JsonElement e : store.list("article_topics")) {
                        JsonObject c = e.getAsJsonObject();
                        list.add(obj("id", str(c, "id"), "thumb", str(c, "thumb"), "description", str(c, "title"),
                                "clicks", str(c, "clicks"), "suports", str(c, "suports"),
                                "article_num", String.valueOf(inCollection(store, str(c, "id")).size())));
                    }
                    return obj("share", share(server, "专题", "h5/article/collection"), "list", request.page(list));
                }
                JsonObject c = store.find("article_topics", "id", id);
                if (c == null) {
                    throw new StubServer.ApiError(400, "专题不存在");
                }
                for (JsonObject a : inCollection(store, id)) {
                    list.add(obj("id", str(a, "id"), "thumb", str(a, "thumb"), "description", str(a, "title"),
                            "clicks", str(a, "clicks"), "suports", str(a, "suports")));
                }
                return obj("collection", obj("title", str(c, "title"), "thumb", str(c, "thumb"),
                        "description", str(c, "description")),
                        "share", share(server, str(c, "title"), "h5/article/collection?id=" + id),
                        "list", request.page(list));
            }
        });

        // 文章详情：每次打开阅读量加一
        server.route("GET", "article", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) throws StubServer.ApiError {
                JsonObject a = store.find("articles", "id", request.param("id", ""));
                if (a == null) {
                    throw new StubServer.ApiError(400, "文章不存在");
                }
                a.addProperty("clicks", a.get("clicks").getAsInt() + 1);
                String id = str(a, "id");
                String uid = request.userIdOrNull();
                JsonArray related = new JsonArray();
                for (JsonObject r : inCollection(store, str(a, "collection"))) {
                    if (!str(r, "id").equals(id)) {
                        related.add(obj("jumpData", obj("id", str(r, "id"), "type", "1006", "url", ""),
                                "thumb", str(r, "thumb"), "title", str(r, "title"),
                                "source", obj("suports", str(r, "suports"), "clicks", str(r, "clicks"))));
                    }
                }
                String url = server.baseUrl() + "h5/article?id=" + id;
                JsonObject service = store.object("article_home").getAsJsonObject("service");
                return obj("articleInfo", obj("title", str(a, "title"), "author", str(a, "author"),
                        "created", str(a, "created"), "clicks", str(a, "clicks"), "url", url,
                        "is_favorate", CommonApi.favorite(store, uid, "1", id) ? 1 : 0, "is_suported", CommonApi.liked(a, uid),
                        "suports", str(a, "suports"),
                        "comments", String.valueOf(comments(store, "1", id, "0").size())),
                        "relatedArticles", related,
                        "serviceInfo", obj("service_url", server.baseUrl() + str(service, "url"),
                                "service_tel", str(service, "tel")),
                        "share", obj("thumb", str(a, "thumb"), "title", str(a, "title"),
                                "desc", str(a, "content").replaceAll("<[^>]*>", ""), "url", url));
            }
        });

        // 评论列表：pid 为空时是一项内容的评论，否则是一条评论的回复
        server.route("GET", "comment", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) {
                String pid = request.param("pid", "0");
                List<JsonObject> found = comments(store, request.param("type", ""), request.param("itemid", ""), pid);
                if (pid.equals("0")) {
                    Collections.reverse(found);
                }
                JsonArray list = new JsonArray();
                for (JsonObject c : found) {
                    list.add(comment(store, c, request.userIdOrNull()));
                }
                return obj("count", String.valueOf(found.size()), "list", request.page(list));
            }
        });

        // 发表评论或回复（toid 为被回复的评论）
        server.route("POST", "comment", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) throws StubServer.ApiError {
                JsonObject user = request.user();
                String type = request.param("type", "1");
                String itemid = request.require("itemid", "评论对象不存在");
                String content = request.param("content", "").trim();
                if (content.length() < 5) {
                    throw new StubServer.ApiError(400, "内容不能少于5个字");
                }
                if (type.equals("1") && store.find("articles", "id", itemid) == null) {
                    throw new StubServer.ApiError(400, "文章不存在");
                }
                String pid = request.param("pid", "0");
                if (!pid.equals("0") && store.find("comments", "id", pid) == null) {
                    throw new StubServer.ApiError(400, "评论不存在");
                }
                JsonObject c = obj("id", store.nextId(), "type", type, "itemid", itemid, "pid", pid,
                        "uid", str(user, "uid"), "nickname", str(user, "nickname"), "avatar", str(user, "avatar"),
                        "toid", request.param("toid", ""), "content", content,
                        "created", now(), "suports", 0, "suporters", new JsonArray());
                store.list("comments").add(c);
                request.say(pid.equals("0") ? "评论成功" : "回复成功");
                return obj("commentInfo", obj("status", "1", "id", str(c, "id")));
            }
        });
    }

    /** A comment row as the comment lists read it: author, the reply it answers (toInfo) and its likes. */
    static JsonObject comment(Store store, JsonObject c, String uid) {
        JsonObject row = obj("id", str(c, "id"), "itemid", str(c, "itemid"), "user", user(store, c),
                "content", str(c, "content"), "suports", str(c, "suports"), "is_suport", CommonApi.liked(c, uid),
                "created", str(c, "created"),
                "replycount", String.valueOf(comments(store, str(c, "type"), str(c, "itemid"), str(c, "id")).size()));
        JsonObject to = store.find("comments", "id", str(c, "toid"));
        if (to != null) {
            row.add("toInfo", obj("user", user(store, to), "content", str(to, "content")));
        }
        return row;
    }

    /** The comments on an item with the given parent ("0": top level), oldest first. */
    static List<JsonObject> comments(Store store, String type, String itemid, String pid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.list("comments")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "type").equals(type) && str(c, "itemid").equals(itemid) && str(c, "pid").equals(pid)) {
                out.add(c);
            }
        }
        return out;
    }

    static List<JsonObject> inCollection(Store store, String id) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.list("articles")) {
            if (!id.isEmpty() && str(e.getAsJsonObject(), "collection").equals(id)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** The list, largest value of key first (dates compare as text); in stored order when key is null. */
    static List<JsonObject> sorted(JsonArray all, final String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : all) {
            out.add(e.getAsJsonObject());
        }
        if (key == null) {
            return out;
        }
        Collections.sort(out, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                JsonElement x = a.get(key);
                JsonElement y = b.get(key);
                return y.getAsJsonPrimitive().isNumber() ? Double.compare(y.getAsDouble(), x.getAsDouble())
                        : y.getAsString().compareTo(x.getAsString());
            }
        });
        return out;
    }

    /** Feed rows of articles, with their current counts. */
    static JsonArray rows(List<JsonObject> articles) {
        JsonArray out = new JsonArray();
        for (JsonObject a : articles) {
            out.add(obj("id", str(a, "id"), "thumb", str(a, "thumb"), "tags", str(a, "tags"), "title", str(a, "title"),
                    "suports", str(a, "suports"), "clicks", str(a, "clicks")));
        }
        return out;
    }

    static JsonObject share(StubServer server, String title, String path) {
        return obj("thumb", "", "title", title, "desc", title, "url", server.baseUrl() + path);
    }

    /** Author of a record: the account's current name and avatar, else the ones stored with the record. */
    static JsonObject user(Store store, JsonObject record) {
        JsonObject u = store.find("users", "uid", str(record, "uid"));
        JsonObject from = u != null ? u : record;
        return obj("uid", str(record, "uid"), "nickname", str(from, "nickname"), "avatar", str(from, "avatar"));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}

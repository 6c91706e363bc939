// Part of the backend stand-in (stubs/server): articles (article/*), article topics (article/collection) and their
// comments (comment), from data/articles.json, article_topics.json, article_home.json and comments.json.
package stubserver;

import static stubserver.Request.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class ArticleApi {

    static void register(final StubServer server) {
        final Store store = server.mStore;

        // 文章首页：banner、菜单、推荐和分页列表
        server.route("GET", "article/index/index", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) {
                JsonArray banner = new JsonArray();
                JsonArray recommend = new JsonArray();
                JsonArray list = new JsonArray();
                for (JsonElement e : store.list("articles")) {
                    JsonObject a = e.getAsJsonObject();
                    if (a.has("banner")) {
                        banner.add(obj("title", str(a, "title"), "tags", str(a, "tags"), "thumb", str(a, "thumb"),
                                "jumpData", jump("1006", a)));
                    }
                    if (a.has("template_id")) {
                        recommend.add(obj("template_id", str(a, "template_id"), "thumb", str(a, "thumb"),
                                "tags", str(a, "tags"), "title", str(a, "title"), "thumbs", a.get("thumbs"),
                                "source", obj("suports", str(a, "suports"), "clicks", str(a, "clicks")),
                                "jumpData", jump("1006", a)));
                    }
                    list.add(row(a));
                }
                JsonArray menu = new JsonArray();
                for (JsonElement e : store.object("article_home").getAsJsonArray("menu")) {
                    JsonObject m = Store.copy(e.getAsJsonObject());
                    m.addProperty("url", server.baseUrl() + str(m, "url"));
                    menu.add(m);
                }
                return obj("banner", banner, "menu", menu, "recommend", recommend, "list", request.page(list));
            }
        });
    }

    /** A feed row of an article, with its current counts. */
    static JsonObject row(JsonObject a) {
        return obj("id", str(a, "id"), "thumb", str(a, "thumb"), "tags", str(a, "tags"), "title", str(a, "title"),
                "suports", str(a, "suports"), "clicks", str(a, "clicks"));
    }

    static JsonObject jump(String type, JsonObject a) {
        return obj("type", type, "id", a.has("id") ? str(a, "id") : str(a, "tid"), "url", "", "title", str(a, "title"));
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}

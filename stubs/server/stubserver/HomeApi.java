// Part of the backend stand-in (stubs/server): the home tab, GET index and GET index/lists.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static stubserver.Request.obj;

public class HomeApi {

    static void register(final StubServer server) {
        final Store store = server.mStore;
        // 首页头部: banner and icons from home.json, the tea-category row from the tea categories
        server.route("GET", "index", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) {
                JsonObject home = store.object("home");
                JsonArray cates = new JsonArray();
                for (JsonElement e : store.list("tea_categories")) {
                    JsonObject c = e.getAsJsonObject();
                    cates.add(obj("ico", c.get("ico"), "name", c.get("name"), "bid", c.get("bid")));
                }
                return obj("slide", home.get("slide"), "icons", home.get("icons"), "teaCate", cates);
            }
        });
        // 首页推荐流: curated rows first, then the teas and the samples, paged
        server.route("GET", "index/lists", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) {
                JsonArray feed = new JsonArray();
                JsonElement curated = store.object("home").get("feed");
                if (curated != null) {
                    feed.addAll(curated.getAsJsonArray());
                }
                for (JsonElement e : store.list("teas")) {
                    JsonObject t = e.getAsJsonObject();
                    JsonObject brand = TeaApi.brand(store, t);
                    feed.add(obj("template_id", "", "title", t.get("title"), "thumb", t.get("thumb"), "tag", "茶评",
                            "desc", t.get("district").getAsString() + " · " + t.get("year").getAsString() + "年",
                            "source", obj("subLeft", "评分 " + t.get("score").getAsString(),
                                    "subRight", brand == null ? "" : brand.get("name").getAsString()),
                            "jumpData", TeaApi.jump("1013", t.get("id").getAsString())));
                }
                for (JsonElement e : store.list("samples")) {
                    JsonObject s = e.getAsJsonObject();
                    feed.add(obj("template_id", "", "title", s.get("title"), "thumb", s.get("thumb"), "tag", "试饮",
                            "source", obj("subLeft", "剩余" + s.get("remain").getAsString() + "份"),
                            "jumpData", TeaApi.jump("1015", s.get("id").getAsString())));
                }
                return obj("list", request.page(feed));
            }
        });
    }
}

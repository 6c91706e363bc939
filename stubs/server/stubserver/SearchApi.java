// Part of the backend stand-in (stubs/server): search (area A12). Hot words come from search_keywords.json and
// count up with each search made; results are matched against the stored records of the other areas.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SearchApi {
    private static final int HOT_PAGE = 10;
    /** The categories of the search screen (type codes of the app) and the stored lists each one searches. */
    private static final Object[][] TYPES = {{2, "teas"}, {6, "goods", "sellers"}, {8, "groups", "topics"},
            {5, "articles"}, {14, "videos"}, {11, "puer_cangpin"}, {12, "puer_hangqing"}};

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
        // 热门搜索: the words of one category (type 1 = all) by hits; each page is the next batch of ten, round the list
        server.route("GET", "search/keywords", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) {
                List<JsonObject> words = hotWords(store, request.intParam("type", 1));
                JsonArray list = new JsonArray();
                int from = (Math.max(1, request.intParam("pageNo", 1)) - 1) * HOT_PAGE;
                for (int i = 0; i < Math.min(HOT_PAGE, words.size()); i++) {
                    list.add(words.get((from + i) % words.size()).get("word"));
                }
                return Request.obj("searchKeyword", words.isEmpty() ? "" : words.get(0).get("word"), "list", list);
            }
        });
    }

    /** The stored records of a list, followed by this area's own seed records of that kind (search_seed.json). */
    private static List<JsonObject> records(Store store, String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store.list(name)) {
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

    private static List<JsonObject> hotWords(Store store, int type) {
        List<JsonObject> words = new ArrayList<>();
        for (JsonElement e : store.list("search_keywords")) {
            if (type == 1 || e.getAsJsonObject().get("type").getAsInt() == type) {
                words.add(e.getAsJsonObject());
            }
        }
        Collections.sort(words, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return b.get("hits").getAsInt() - a.get("hits").getAsInt();
            }
        });
        return words;
    }
}

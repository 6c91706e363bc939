// Part of the backend stand-in (stubs/server): circles (quanzi/group*), their categories, topics and replies
// (quanzi/topic, quanzi/comment), daily sign-ins and manager applications, from data/groups.json,
// group_categories.json, topics.json and topic_replies.json.
package stubserver;

import static stubserver.ArticleApi.str;
import static stubserver.Request.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TopicApi {

    static void register(final StubServer server) {
        final Store store = server.mStore;

        // 圈子首页：推荐圈子、推荐话题、今日是否签到、话题分页
        server.route("GET", "quanzi/index", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) {
                JsonArray quanzi = new JsonArray();
                for (JsonElement e : store.list("groups")) {
                    JsonObject g = e.getAsJsonObject();
                    if (g.has("recommend")) {
                        quanzi.add(obj("thumb", str(g, "thumb"), "title", str(g, "title"),
                                "source", obj("attends", attends(g), "topics", topicsOf(store, str(g, "id")).size()),
                                "jumpData", obj("type", "1019", "id", str(g, "id"), "url", "", "title", str(g, "title"))));
                    }
                }
                JsonArray topic = new JsonArray();
                for (JsonElement e : topicsOf(store, null)) {
                    JsonObject t = e.getAsJsonObject();
                    if (t.has("recommend")) {
                        topic.add(obj("thumb", thumb(t), "tags", str(t, "tags"), "title", str(t, "subject"),
                                "content", str(t, "content"),
                                "source", obj("posts", repliesOf(store, str(t, "tid")).size(), "clicks", str(t, "hits")),
                                "jumpData", obj("type", "1021", "id", str(t, "tid"), "url", "", "title", str(t, "subject"))));
                    }
                }
                return obj("banner", "", "quanzi", quanzi, "topic", topic, "isSign", signedToday(store, request),
                        "list", request.page(feed(store, topicsOf(store, null))));
            }
        });

        server.route("GET", "quanzi/groupCategory", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) {
                return obj("list", store.list("group_categories"));
            }
        });
    }

    /** Topic rows of a feed, pinned ones first. */
    static JsonArray feed(Store store, JsonArray topics) {
        JsonArray out = new JsonArray();
        for (int pass = 0; pass < 2; pass++) {
            for (JsonElement e : topics) {
                JsonObject t = e.getAsJsonObject();
                if (str(t, "topped").equals("0") == (pass == 1)) {
                    out.add(obj("tid", str(t, "tid"), "thumb", thumb(t), "topped", str(t, "topped"),
                            "digest", str(t, "digest"), "tags", str(t, "tags"), "subject", str(t, "subject"),
                            "content", str(t, "content"), "replies", String.valueOf(repliesOf(store, str(t, "tid")).size()),
                            "hits", str(t, "hits")));
                }
            }
        }
        return out;
    }

    /** The topics of a circle (or all, when gid is null), newest first. */
    static JsonArray topicsOf(Store store, String gid) {
        JsonArray out = new JsonArray();
        JsonArray all = store.list("topics");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject t = all.get(i).getAsJsonObject();
            if (gid == null || str(t, "gid").equals(gid)) {
                out.add(t);
            }
        }
        return out;
    }

    static JsonArray repliesOf(Store store, String tid) {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.list("topic_replies")) {
            if (str(e.getAsJsonObject(), "tid").equals(tid)) {
                out.add(e);
            }
        }
        return out;
    }

    static String thumb(JsonObject t) {
        JsonArray images = t.getAsJsonArray("images");
        return images == null || images.size() == 0 ? "" : images.get(0).getAsString();
    }

    static int attends(JsonObject g) {
        return g.get("attends").getAsInt() + g.getAsJsonArray("members").size();
    }

    static boolean signedToday(Store store, Request request) {
        String uid = request.userIdOrNull();
        return uid != null && store.find("signatures", "key", uid + "@" + today()) != null;
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}

// Part of the backend stand-in (stubs/server): endpoints shared by several areas - likes (POST suport), adding or
// removing a favourite (POST user/favorite) and picture uploads (POST upload).
// Likes are kept on the liked record itself: a count "suports" and the users who gave them "suporters". An area makes
// its records likeable with likeable(type, list, idKey) in its register().
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static stubserver.Request.obj;

public class CommonApi {
    /** like type (the app's "type" of POST suport) -> {store list, id key} */
    private static final Map<String, String[]> LIKEABLE = new HashMap<>();

    static {
        likeable("1", "articles", "id");
        likeable("10", "comments", "id");
        likeable("4", "topics", "tid");
        likeable("11", "topic_replies", "pid");
    }

    static void likeable(String type, String list, String idKey) {
        LIKEABLE.put(type, new String[]{list, idKey});
    }

    static void register(final StubServer server) {
        final Store store = server.mStore;
        // 点赞 / 取消点赞 (the second call by the same user takes the like back)
        server.route("POST", "suport", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) throws StubServer.ApiError {
                String uid = request.user().get("uid").getAsString();
                String[] where = LIKEABLE.get(request.param("type", ""));
                JsonObject item = where == null ? null : store.find(where[0], where[1], request.param("itemid", ""));
                if (item == null) {
                    throw new StubServer.ApiError(400, "内容不存在");
                }
                boolean on = !liked(item, uid);
                JsonArray by = item.has("suporters") ? item.getAsJsonArray("suporters") : new JsonArray();
                item.add("suporters", by);
                if (on) {
                    by.add(uid);
                } else {
                    by.remove(new com.google.gson.JsonPrimitive(uid));
                }
                int count = (item.has("suports") ? item.get("suports").getAsInt() : 0) + (on ? 1 : -1);
                item.addProperty("suports", Math.max(0, count));
                request.say(on ? "点赞成功" : "取消点赞成功");
                return obj("suports", item.get("suports").getAsString());
            }
        });
        // 收藏 / 取消收藏 (store list "favorites": uid, type, itemid, created)
        server.route("POST", "user/favorite", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) throws StubServer.ApiError {
                String uid = request.user().get("uid").getAsString();
                String type = request.require("type", "参数错误");
                String itemid = request.require("itemid", "参数错误");
                JsonObject mine = null;
                for (JsonElement e : store.list("favorites")) {
                    JsonObject f = e.getAsJsonObject();
                    if (f.get("uid").getAsString().equals(uid) && f.get("type").getAsString().equals(type)
                            && f.get("itemid").getAsString().equals(itemid)) {
                        mine = f;
                    }
                }
                if (mine != null) {
                    store.list("favorites").remove(mine);
                    request.say("取消收藏成功");
                    return obj("do", "0");
                }
                store.list("favorites").add(obj("uid", uid, "type", type, "itemid", itemid,
                        "created", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date())));
                request.say("收藏成功");
                return obj("do", "1");
            }
        });
        // 上传图片: every file part is kept and its address returned, in upload order
        server.route("POST", "upload", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) throws Exception {
                request.user();
                List<String> names = new ArrayList<>(request.mFiles.keySet());
                Collections.sort(names, new java.util.Comparator<String>() {
                    @Override
                    public int compare(String a, String b) {
                        return a.length() != b.length() ? a.length() - b.length() : a.compareTo(b);
                    }
                });
                JsonArray urls = new JsonArray();
                for (String name : names) {
                    urls.add(server.baseUrl() + "files/" + store.saveUpload(request.mFiles.get(name), ".png"));
                }
                if (urls.size() == 0) {
                    throw new StubServer.ApiError(400, "请选择图片");
                }
                request.say("上传成功");
                return obj("url", urls);
            }
        });
    }

    /** The address of a seed record's path on this server (e.g. "files/x.png"); "" and full addresses as they are. */
    static String url(StubServer server, String path) {
        return path.isEmpty() || path.startsWith("http") ? path : server.baseUrl() + path;
    }

    static boolean liked(JsonObject record, String uid) {
        return uid != null && record.has("suporters")
                && record.getAsJsonArray("suporters").contains(new com.google.gson.JsonPrimitive(uid));
    }

    static boolean favorite(Store store, String uid, String type, String itemid) {
        for (JsonElement e : store.list("favorites")) {
            JsonObject f = e.getAsJsonObject();
            if (uid != null && f.get("uid").getAsString().equals(uid) && f.get("type").getAsString().equals(type)
                    && f.get("itemid").getAsString().equals(itemid)) {
                return true;
            }
        }
        return false;
    }
}

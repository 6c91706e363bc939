// Part of the backend stand-in (stubs/server): circles (quanzi/group*), their categories, topics and replies
// (quanzi/topic, quanzi/comment), daily sign-ins and manager applications, from data/groups.json,
// group_categories.json, topics.json and topic_replies.json (the circles home's banner: home.json quanziBanner). A
// circle keeps its follower count ("attends") and followers ("members"); sign-ins ("signatures") and applications
// ("group_managers") are kept in memory.
package stubserver;

import static stubserver.CommonApi.liked;
import static stubserver.ArticleApi.now;
import static stubserver.ArticleApi.sorted;
import static stubserver.ArticleApi.str;
import static stubserver.ArticleApi.user;
import static stubserver.Request.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;

public class TopicApi {

    static void register(final StubServer server) {
        final Store store = server.mStore;

        // 圈子首页：推荐圈子、推荐话题、今日是否签到、话题分页（置顶在前）
        server.route("GET", "quanzi/index", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) {
                JsonArray quanzi = new JsonArray();
                for (JsonElement e : store.list("groups")) {
                    JsonObject g = e.getAsJsonObject();
                    if (g.has("recommend")) {
                        quanzi.add(obj("thumb", str(g, "thumb"), "title", str(g, "title"),
                                "source", obj("attends", str(g, "attends"), "topics", topicsOf(store, str(g, "id")).size()),
                                "jumpData", obj("type", "1019", "id", str(g, "id"), "url", "", "title", str(g, "title"))));
                    }
                }
                JsonArray topic = new JsonArray();
                JsonArray pinned = new JsonArray();
                JsonArray others = new JsonArray();
                for (JsonElement e : topicsOf(store, null)) {
                    JsonObject t = e.getAsJsonObject();
                    if (t.has("recommend")) {
                        topic.add(obj("thumb", thumb(t), "tags", str(t, "tags"), "title", str(t, "subject"),
                                "content", str(t, "content"),
                                "source", obj("posts", replies(store, str(t, "tid")).size(), "clicks", str(t, "hits")),
                                "jumpData", obj("type", "1021", "id", str(t, "tid"), "url", "", "title", str(t, "subject"))));
                    }
                    (str(t, "topped").equals("0") ? others : pinned).add(t);
                }
                pinned.addAll(others);
                String uid = request.userIdOrNull();
                return obj("banner", CommonApi.url(server, str(store.object("home"), "quanziBanner")),
                        "quanzi", quanzi, "topic", topic,
                        "isSign", uid != null && store.find("signatures", "key", uid + "@" + today()) != null,
                        "list", request.page(feed(store, pinned)));
            }
        });

        server.route("GET", "quanzi/groupCategory", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) {
                return obj("list", store.list("group_categories"));
            }
        });

        // 每日签到，每次 5 茶币 (added to the tea coins of TeaApi); answers the new balance
        server.route("POST", "quanzi/signature", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) throws StubServer.ApiError {
                String uid = str(request.user(), "uid");
                if (store.find("signatures", "key", uid + "@" + today()) != null) {
                    throw new StubServer.ApiError(400, "今天已经签到过了");
                }
                store.list("signatures").add(obj("key", uid + "@" + today(), "uid", uid));
                request.say("签到成功，获得5茶币");
                return obj("score", String.valueOf(TeaApi.coins(store, uid, 5)));
            }
        });

        // 圈子列表（catid 分类，type 为 hot 或 created）；带 id 时为一个圈子及其话题（type 2 只看精华）
        server.route("GET", "quanzi/group", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) throws StubServer.ApiError {
                String uid = request.userIdOrNull();
                String id = request.param("id", "");
                if (!id.isEmpty()) {
                    JsonObject g = group(store, id);
                    JsonArray topics = new JsonArray();
                    for (JsonElement e : topicsOf(store, id)) {
                        if (!request.param("type", "1").equals("2") || str(e.getAsJsonObject(), "digest").equals("1")) {
                            topics.add(e);
                        }
                    }
                    JsonObject apply = store.find("group_managers", "key", uid + "@" + id);
                    JsonObject row = groupRow(store, g, uid);
                    row.addProperty("group_apply_status", apply == null ? "-1" : str(apply, "status"));
                    return obj("group", row, "share", ArticleApi.share(server, str(g, "title"), "h5/quanzi/group?id=" + id),
                            "list", request.page(feed(store, topics)));
                }
                String catid = request.param("catid", "");
                JsonArray groups = new JsonArray();
                String type = request.param("type", "");
                for (JsonObject g : sorted(store.list("groups"), type.isEmpty() ? null : type.equals("hot") ? "attends" : "created")) {
                    if (catid.isEmpty() || str(g, "catid").equals(catid)) {
                        groups.add(groupRow(store, g, uid));
                    }
                }
                return obj("share", ArticleApi.share(server, "圈子", "h5/quanzi/group"), "list", request.page(groups));
            }
        });

        // 关注 / 取消关注圈子
        StubServer.Handler attention = new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) throws StubServer.ApiError {
                String uid = str(request.user(), "uid");
                JsonObject g = group(store, request.require("gid", "圈子不存在"));
                boolean follow = request.mMethod.equals("POST");
                JsonArray members = g.getAsJsonArray("members");
                if (members.contains(new JsonPrimitive(uid)) == follow) {
                    throw new StubServer.ApiError(400, follow ? "已关注该圈子" : "未关注该圈子");
                }
                if (follow) {
                    members.add(uid);
                } else {
                    members.remove(new JsonPrimitive(uid));
                }
                g.addProperty("attends", g.get("attends").getAsInt() + (follow ? 1 : -1));
                request.say(follow ? "关注成功" : "取消关注成功");
                return obj("do", follow ? "1" : "0");
            }
        };
        server.route("POST", "quanzi/groupAttention", attention);
        server.route("DELETE", "quanzi/groupAttention", attention);

        // 话题列表（catid 为圈子分类，order 为 hot 或 created）；带 id 时为话题详情，每次打开阅读量加一
        server.route("GET", "quanzi/topic", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) throws StubServer.ApiError {
                String id = request.param("id", "");
                String uid = request.userIdOrNull();
                if (id.isEmpty()) {
                    String catid = request.param("catid", "");
                    JsonArray topics = new JsonArray();
                    List<JsonObject> all = request.param("order", "").equals("hot") ? sorted(store.list("topics"), "hits")
                            : sorted(store.list("topics"), "created");
                    for (JsonObject t : all) {
                        if (catid.isEmpty() || str(group(store, str(t, "gid")), "catid").equals(catid)) {
                            topics.add(t);
                        }
                    }
                    return obj("share", ArticleApi.share(server, "话题", "h5/quanzi/topic"),
                            "list", request.page(feed(store, topics)));
                }
                JsonObject t = store.find("topics", "tid", id);
                if (t == null) {
                    throw new StubServer.ApiError(400, "话题不存在");
                }
                t.addProperty("hits", t.get("hits").getAsInt() + 1);
                JsonObject g = group(store, str(t, "gid"));
                JsonArray guess = new JsonArray();
                for (JsonElement e : topicsOf(store, str(g, "id"))) {
                    if (!str(e.getAsJsonObject(), "tid").equals(id)) {
                        guess.add(obj("subject", str(e.getAsJsonObject(), "subject"), "tid", str(e.getAsJsonObject(), "tid")));
                    }
                }
                String url = server.baseUrl() + "h5/quanzi/topic?id=" + id;
                JsonObject service = store.object("article_home").getAsJsonObject("service");
                return obj("topic", obj("title", str(t, "subject"), "created_time", str(t, "created"),
                        "hits", str(t, "hits"), "h5_url", url, "replies", String.valueOf(replies(store, id).size()),
                        "gid", str(g, "id"), "user", user(store, t),
                        "is_favorate", CommonApi.favorite(store, uid, "4", id) ? 1 : 0,
                        "is_suported", liked(t, uid), "suports", str(t, "suports")),
                        "group", obj("gid", str(g, "id"), "logo", str(g, "thumb"), "name", str(g, "title")),
                        "guessLike", guess,
                        "serviceInfo", obj("service_url", server.baseUrl() + str(service, "url"),
                                "service_tel", str(service, "tel")),
                        "share", obj("thumb", thumb(t), "title", str(t, "subject"), "desc", str(t, "content"), "url", url));
            }
        });

        // 发表话题
        server.route("POST", "quanzi/topic", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) throws StubServer.ApiError {
                JsonObject user = request.user();
                JsonObject g = group(store, request.require("gid", "圈子不存在"));
                String title = request.param("title", "").trim();
                String content = request.param("content", "").trim();
                if (title.isEmpty() || content.length() < 10) {
                    throw new StubServer.ApiError(400, title.isEmpty() ? "标题不能为空" : "内容不能少于10个字");
                }
                JsonArray images = new JsonArray();
                for (String image : request.params("image[]")) {
                    images.add(image);
                }
                store.list("topics").add(obj("tid", store.nextId(), "gid", str(g, "id"), "uid", str(user, "uid"),
                        "nickname", str(user, "nickname"), "avatar", str(user, "avatar"),
                        "subject", title, "content", content, "tags", str(g, "title"), "images", images,
                        "topped", "0", "digest", "0", "hits", 0, "created", now(), "suports", 0,
                        "suporters", new JsonArray()));
                request.say("发表成功");
                return null;
            }
        });

        // 话题回复（楼层按时间）
        server.route("GET", "quanzi/comment", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) {
                JsonArray list = new JsonArray();
                JsonArray all = replies(store, request.param("tid", ""));
                for (int i = 0; i < all.size(); i++) {
                    list.add(reply(store, all.get(i).getAsJsonObject(), i + 1, request.userIdOrNull()));
                }
                return obj("list", request.page(list));
            }
        });

        // 回复话题（rpid 为被引用的回复）
        server.route("POST", "quanzi/comment", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) throws StubServer.ApiError {
                JsonObject user = request.user();
                String tid = request.require("tid", "话题不存在");
                if (store.find("topics", "tid", tid) == null) {
                    throw new StubServer.ApiError(400, "话题不存在");
                }
                String content = request.param("content", "").trim();
                if (content.length() < 5) {
                    throw new StubServer.ApiError(400, "内容不能少于5个字");
                }
                JsonArray attach = new JsonArray();
                for (String image : request.params("image[]")) {
                    attach.add(image);
                }
                JsonObject r = obj("pid", store.nextId(), "tid", tid, "uid", str(user, "uid"),
                        "nickname", str(user, "nickname"), "avatar", str(user, "avatar"),
                        "rpid", request.param("rpid", "0"), "content", content, "attach", attach,
                        "created_time", now(), "suports", 0, "suporters", new JsonArray());
                store.list("topic_replies").add(r);
                request.say("回复成功");
                JsonArray list = new JsonArray();
                list.add(reply(store, r, replies(store, tid).size(), str(user, "uid")));
                return obj("list", list);
            }
        });

        // 申请圈主：验证短信验证码（misc/sms 存于 sms_codes）
        server.route("POST", "quanzi/groupManager", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) throws StubServer.ApiError {
                String uid = str(request.user(), "uid");
                String gid = str(group(store, request.require("gid", "圈子不存在")), "id");
                String mobile = request.require("mobile", "请输入手机号");
                JsonObject sent = store.object("sms_codes").getAsJsonObject(mobile);
                if (sent == null || !str(sent, "code").equals(request.param("code", ""))
                        || sent.get("expires").getAsLong() < System.currentTimeMillis()) {
                    throw new StubServer.ApiError(400, "验证码错误");
                }
                if (store.find("group_managers", "key", uid + "@" + gid) != null) {
                    throw new StubServer.ApiError(400, "您已申请过该圈子的圈主");
                }
                store.object("sms_codes").remove(mobile);
                store.list("group_managers").add(obj("key", uid + "@" + gid, "status", "0",
                        "name", request.require("name", "请输入真实姓名"), "qq", request.param("qq", ""),
                        "idcard", request.require("idcard", "请输入身份证号"),
                        "address", request.require("address", "请输入联系地址"),
                        "reason", request.param("reason", ""), "mobile", mobile));
                request.say("申请已提交，请等待审核");
                return null;
            }
        });
    }

    static JsonObject group(Store store, String id) throws StubServer.ApiError {
        JsonObject g = store.find("groups", "id", id);
        if (g == null) {
            throw new StubServer.ApiError(400, "圈子不存在");
        }
        return g;
    }

    /** A circle row of the circle lists, with the user's follow state. */
    static JsonObject groupRow(Store store, JsonObject g, String uid) {
        JsonObject owner = store.find("users", "uid", str(g, "owner"));
        return obj("gid", str(g, "id"), "logo", str(g, "thumb"), "created_source", str(g, "created_source"),
                "show_type", str(g, "show_type"), "name", str(g, "title"), "attentionnum", str(g, "attends"),
                "isattention", uid != null && g.getAsJsonArray("members").contains(new JsonPrimitive(uid)) ? "1" : "0",
                "topics", String.valueOf(topicsOf(store, str(g, "id")).size()),
                "created_nickname", owner == null ? "暂无" : str(owner, "nickname"));
    }

    /** Topic rows of a feed. */
    static JsonArray feed(Store store, JsonArray topics) {
        JsonArray out = new JsonArray();
        for (JsonElement e : topics) {
            JsonObject t = e.getAsJsonObject();
            out.add(obj("tid", str(t, "tid"), "thumb", thumb(t), "topped", str(t, "topped"),
                    "digest", str(t, "digest"), "tags", str(t, "tags"), "subject", str(t, "subject"),
                    "content", str(t, "content"), "replies", String.valueOf(replies(store, str(t, "tid")).size()),
                    "hits", str(t, "hits")));
        }
        return out;
    }

    /** The topics of a circle (or all, when gid is null), newest first. */
    static JsonArray topicsOf(Store store, String gid) {
        JsonArray out = new JsonArray();
        for (JsonObject t : sorted(store.list("topics"), "created")) {
            if (gid == null || str(t, "gid").equals(gid)) {
                out.add(t);
            }
        }
        return out;
    }

    static JsonArray replies(Store store, String tid) {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.list("topic_replies")) {
            if (str(e.getAsJsonObject(), "tid").equals(tid)) {
                out.add(e);
            }
        }
        return out;
    }

    /** A reply row: author, floor, quoted reply (toInfo), likes and photos. */
    static JsonObject reply(Store store, JsonObject r, int floor, String uid) {
        JsonObject row = obj("pid", str(r, "pid"), "user", user(store, r), "suports", str(r, "suports"),
                "is_suport", liked(r, uid), "content", str(r, "content"), "created_time", str(r, "created_time"),
                "floor", String.valueOf(floor), "attach", r.get("attach"));
        JsonObject to = store.find("topic_replies", "pid", str(r, "rpid"));
        if (to != null) {
            row.add("toInfo", obj("user", user(store, to), "content", str(to, "content")));
        }
        return row;
    }

    static String thumb(JsonObject t) {
        JsonArray images = t.getAsJsonArray("images");
        return images == null || images.size() == 0 ? "" : images.get(0).getAsString();
    }

    static String today() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
    }
}

// Part of the backend stand-in (stubs/server): the message centre - unread counts (GET user/info), system notices
// (GET/POST/DELETE user/notify, records in notices.json: uid, toped, isread, jumpParam) and the seller's chat entry
// (GET chat/seller/index), and reports on a user (POST chat/report, kept in the store list "reports"). Chat messages live in the store list "chat_messages" (see ChatSocket).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static stubserver.Request.obj;

public class ChatApi {
    static void register(final StubServer server) {
        final Store store = server.mStore;
        // 未读数: notices not yet read and chat messages sent to me not yet read
        server.route("GET", "user/info", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) throws StubServer.ApiError {
                String uid = request.user().get("uid").getAsString();
                return obj("notify", String.valueOf(unread(store.list("notices"), "uid", uid)),
                        "chat", String.valueOf(unread(store.list("chat_messages"), "touid", uid)));
            }
        });
        // 系统消息: mine, pinned first then newest; reading the list marks them read
        server.route("GET", "user/notify", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) throws StubServer.ApiError {
                JsonArray mine = mine(store, request.user().get("uid").getAsString());
                JsonArray sorted = new JsonArray();
                for (int pass = 1; pass >= 0; pass--) {
                    for (int i = mine.size() - 1; i >= 0; i--) {
                        JsonObject n = mine.get(i).getAsJsonObject();
                        if (n.get("toped").getAsInt() == pass) {
                            sorted.add(n);
                        }
                    }
                }
                JsonArray page = request.page(sorted);
                for (JsonElement e : page) {
                    e.getAsJsonObject().addProperty("isread", "1");
                }
                return obj("list", page);
            }
        });
        // 置顶 / 取消置顶 (do=top, status 1/0)
        server.route("POST", "user/notify", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) throws StubServer.ApiError {
                JsonObject n = notice(store, request, request.require("id", "参数错误"));
                int status = request.intParam("status", 0) > 0 ? 1 : 0;
                n.addProperty("toped", String.valueOf(status));
                request.say(status == 1 ? "置顶成功" : "取消置顶成功");
                return null;
            }
        });
        // 删除 (ids: comma separated)
        server.route("DELETE", "user/notify", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) throws StubServer.ApiError {
                for (String id : request.require("ids", "参数错误").split(",")) {
                    store.list("notices").remove(notice(store, request, id.trim()));
                }
                request.say("删除成功");
                return null;
            }
        });
        // 商家客服入口: the seller's (sellers.json) contact phone, for the chat screen's call button
        server.route("GET", "chat/seller/index", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) throws StubServer.ApiError {
                JsonObject s = store.find("sellers", "uid", request.require("uid", "参数错误"));
                if (s == null) {
                    throw new StubServer.ApiError(400, "商家不存在");
                }
                return obj("seller", obj("mobile", s.get("mobile").getAsString()));
            }
        });
        // 举报: the reported user (cuid), reason, content and the uploaded pictures' URLs (comma separated)
        server.route("POST", "chat/report", new StubServer.Handler() {
            @Override
            public JsonElement handle(Request request) throws StubServer.ApiError {
                String uid = request.user().get("uid").getAsString();
                String cuid = request.require("cuid", "举报对象不存在");
                store.list("reports").add(obj("id", store.nextId(), "uid", uid, "cuid", cuid,
                        "reporttype", request.require("reporttype", "请选择举报原因"),
                        "reportcontent", request.require("reportcontent", "内容不能为空"),
                        "reportattch", request.param("reportattch", "")));
                request.say("举报成功");
                return null;
            }
        });
    }

    private static int unread(JsonArray list, String key, String uid) {
        int n = 0;
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            n += o.get(key).getAsString().equals(uid) && "0".equals(o.get("isread").getAsString()) ? 1 : 0;
        }
        return n;
    }

    private static JsonArray mine(Store store, String uid) {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.list("notices")) {
            if (e.getAsJsonObject().get("uid").getAsString().equals(uid)) {
                out.add(e);
            }
        }
        return out;
    }

    private static JsonObject notice(Store store, Request request, String id) throws StubServer.ApiError {
        JsonObject n = store.find("notices", "id", id);
        if (n == null || !n.get("uid").getAsString().equals(request.user().get("uid").getAsString())) {
            throw new StubServer.ApiError(400, "消息不存在");
        }
        return n;
    }
}

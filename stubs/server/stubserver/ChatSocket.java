// Part of the backend stand-in (stubs/server): the customer-service chat end. The JDK HttpServer can't upgrade to
// WebSocket, so this is an org.java_websocket server on its own 127.0.0.1 port, started and stopped with StubServer
// (tests point Constant.Urls.BASE_KEFU at url()). Each JSON frame (login, contact, records, send, goods, upload, hasread,
// messagenum, dialogdel) is answered from the store list "chat_messages" (suid, touid, type 1 text / 2 picture / 3 goods,
// content, img, goods, isread, time in seconds, hidden: users who deleted the dialog). An uploaded picture (base64 data
// URI) is kept with the server's files; the app then sends it as "[img=W*H]url[/img]", stored as a picture message.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import static stubserver.Request.obj;

/**
 * Answers each chat frame from the shared store, holding the store's lock for the whole reply;
 * onClose takes the same lock before it drops a connection from the uid map. A connection has to
 * send a login frame first, with a sessionid whose user matches the given uid, and until then
 * every frame gets "notlogin". Login binds the connection to that uid and is answered like a
 * contact frame. A send or goods frame adds a message, answers "send" to the sender and pushes
 * "receive" to every connection logged in as the peer. Dialog deletion only adds the user to each
 * message's hidden list.
 */
public class ChatSocket extends WebSocketServer {
    private final StubServer mServer;
    private final Store mStore;
    /** connection -> logged-in uid */
    private final Map<WebSocket, String> mUsers = new HashMap<>();
    private final CountDownLatch mStarted = new CountDownLatch(1);

    ChatSocket(StubServer server) {
        super(new InetSocketAddress("127.0.0.1", 0));
        mServer = server;
        mStore = server.mStore;
    }

    /** Starts and waits (bounded) until the port is bound. */
    void open() throws InterruptedException {
        start();
        mStarted.await(5, TimeUnit.SECONDS);
    }

    public String url() {
        return "ws://127.0.0.1:" + getPort() + "/kefu";
    }

    @Override
    public void onStart() {
        mStarted.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        synchronized (mStore) {
            mUsers.remove(conn);
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        ex.printStackTrace();
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        try {
            answer(conn, message);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void answer(WebSocket conn, String message) throws IOException {
        synchronized (mStore) {
            JsonObject in = StubServer.parse(message).getAsJsonObject();
            String type = in.get("type").getAsString();
            String me = mUsers.get(conn);
            if ("login".equals(type)) {
                me = mServer.sessionUser(in.has("sessionid") ? in.get("sessionid").getAsString() : null);
                if (me == null || !me.equals(in.get("uid").getAsString())) {
                    conn.send(obj("type", "notlogin").toString());
                    return;
                }
                mUsers.put(conn, me);
                type = "contact";
            }
            if (me == null) {
                conn.send(obj("type", "notlogin").toString());
                return;
            }
            String peer = in.has("cuid") ? in.get("cuid").getAsString() : in.has("ruid") ? in.get("ruid").getAsString() : "";
            JsonObject out = obj("type", type, "status", true);
            if ("contact".equals(type)) {
                out.add("contacts", contacts(me));
            } else if ("records".equals(type)) {
                records(me, peer, in, out);
            } else if ("upload".equals(type)) {
                String data = in.get("base64").getAsString();
                byte[] bytes = Base64.getDecoder().decode(data.substring(data.indexOf(',') + 1));
                BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
                if (image == null) {
                    conn.send(obj("type", "upload", "status", false, "msg", "图片上传失败").toString());
                    return;
                }
                out.addProperty("width", image.getWidth());
                out.addProperty("height", image.getHeight());
                out.addProperty("imgurl", mServer.baseUrl() + "files/" + mStore.saveUpload(bytes, ".jpg"));
            } else if ("send".equals(type) || "goods".equals(type)) {
                String content = "send".equals(type) ? in.get("content").getAsString() : "";
                Matcher img = Pattern.compile("\\[img=(\\d+)\\*(\\d+)\\](.+)\\[/img\\]").matcher(content);
                boolean picture = img.matches();
                JsonObject m = obj("id", mStore.nextId(), "suid", me, "touid", peer, "type", picture ? "2" : "send".equals(type) ? "1" : "3",
                        "content", content, "isread", "0",
                        "time", String.valueOf(System.currentTimeMillis() / 1000), "hidden", new JsonArray());
                if (picture) {
                    m.add("img", obj("width", img.group(1), "height", img.group(2), "src", img.group(3)));
                }
                if ("goods".equals(type)) {
                    JsonObject g = mStore.find("goods", "goods_id", in.get("goodsid").getAsString());
                    if (g == null) {
                        conn.send(obj("type", "send", "status", false, "msg", "商品不存在").toString());
                        return;
                    }
                    m.add("goods", obj("goodsid", g.get("goods_id").getAsString(), "title", g.get("name").getAsString(),
                            "price", g.get("price").getAsString(), "thumb", g.get("thumb").getAsString()));
                }
                mStore.list("chat_messages").add(m);
                JsonObject data = frameData(m);
                conn.send(obj("type", "send", "status", true, "data", data).toString());
                for (Map.Entry<WebSocket, String> e : mUsers.entrySet()) {
                    if (e.getValue().equals(peer)) {
                        e.getKey().send(obj("type", "receive", "status", true, "data", data).toString());
                    }
                }
                return;
            } else if ("hasread".equals(type) || "messagenum".equals(type)) {
                // opening a dialog (messagenum, no answer) or hasread reads it; hasread with "unread" marks it unread
                for (JsonObject m : dialog(me, peer)) {
                    if (m.get("touid").getAsString().equals(me)) {
                        m.addProperty("isread", in.has("unread") ? "0" : "1");
                    }
                }
                if ("messagenum".equals(type)) {
                    return;
                }
            } else if ("dialogdel".equals(type)) {
                for (JsonObject m : dialog(me, peer)) {
                    m.getAsJsonArray("hidden").add(me);
                }
            } else {
                return;
            }
            conn.send(out.toString());
        }
    }

    /** The messages between me and peer that I haven't deleted, oldest first. */
    private java.util.List<JsonObject> dialog(String me, String peer) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement e : mStore.list("chat_messages")) {
            JsonObject m = e.getAsJsonObject();
            String s = m.get("suid").getAsString(), t = m.get("touid").getAsString();
            if ((s.equals(me) && t.equals(peer) || s.equals(peer) && t.equals(me))
                    && !m.getAsJsonArray("hidden").contains(new JsonPrimitive(me))) {
                out.add(m);
            }
        }
        return out;
    }

    private JsonArray contacts(String me) {
        Map<String, JsonObject> byPeer = new HashMap<>();
        for (JsonElement e : mStore.list("chat_messages")) {
            JsonObject m = e.getAsJsonObject();
            String peer = m.get("suid").getAsString().equals(me) ? m.get("touid").getAsString()
                    : m.get("touid").getAsString().equals(me) ? m.get("suid").getAsString() : null;
            if (peer != null && !m.getAsJsonArray("hidden").contains(new JsonPrimitive(me))) {
                byPeer.put(peer, m);
            }
        }
        // newest dialog first
        java.util.List<Map.Entry<String, JsonObject>> peers = new java.util.ArrayList<>(byPeer.entrySet());
        java.util.Collections.sort(peers, new java.util.Comparator<Map.Entry<String, JsonObject>>() {
            @Override
            public int compare(Map.Entry<String, JsonObject> a, Map.Entry<String, JsonObject> b) {
                return Long.compare(b.getValue().get("time").getAsLong(), a.getValue().get("time").getAsLong());
            }
        });
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonObject> e : peers) {
            String peer = e.getKey();
            int unread = 0;
            for (JsonObject m : dialog(me, peer)) {
                unread += m.get("touid").getAsString().equals(me) && "0".equals(m.get("isread").getAsString()) ? 1 : 0;
            }
            String[] who = who(peer);
            JsonObject last = e.getValue();
            out.add(obj("id", peer, "toid", peer, "cuid", me, "nickname", who[0], "avatar", who[1], "num", unread,
                    "top", false, "content", "1".equals(last.get("type").getAsString())
                            ? last.get("content").getAsString() : "2".equals(last.get("type").getAsString()) ? "[图片]" : "[商品]",
                    "stime", stime(last)));
        }
        return out;
    }

    /** The newest "num" records older than history_time (seconds), oldest first; history_time = oldest sent. */
    private void records(String me, String peer, JsonObject in, JsonObject out) {
        long before = in.has("history_time") && in.get("history_time").getAsString().length() > 0
                ? Long.parseLong(in.get("history_time").getAsString()) : Long.MAX_VALUE;
        java.util.List<JsonObject> all = dialog(me, peer);
        JsonArray records = new JsonArray();
        String oldest = "";
        int num = in.has("num") ? in.get("num").getAsInt() : 10;
        for (int i = all.size() - 1; i >= 0 && records.size() < num; i--) {
            JsonObject m = all.get(i);
            if (m.get("time").getAsLong() < before) {
                JsonObject r = obj("TYPE", m.get("type").getAsString(), "T", m.get("suid").getAsString().equals(me)
                        ? "local" : "remote", "M", m.get("content").getAsString(), "DATE",
                        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(m.get("time").getAsLong() * 1000)));
                if (m.has("goods")) {
                    r.add("goods", m.get("goods"));
                }
                if (m.has("img")) {
                    r.add("img", m.get("img"));
                }
                JsonArray shifted = new JsonArray();
                shifted.add(r);
                shifted.addAll(records);
                records = shifted;
                oldest = m.get("time").getAsString();
            }
        }
        out.add("records", records);
        out.addProperty("history_time", oldest);
    }

    private JsonObject frameData(JsonObject m) {
        String[] who = who(m.get("suid").getAsString());
        JsonObject d = obj("type", m.get("type").getAsString(), "content", m.get("content").getAsString(),
                "suid", m.get("suid").getAsString(), "ruid", m.get("touid").getAsString(), "avatar", who[1],
                "time", m.get("time").getAsString(), "stime", stime(m));
        if (m.has("goods")) {
            d.add("goods", m.get("goods"));
        }
        if (m.has("img")) {
            d.add("img", m.get("img"));
        }
        return d;
    }

    private static String stime(JsonObject m) {
        return new SimpleDateFormat("MM-dd HH:mm").format(new Date(m.get("time").getAsLong() * 1000));
    }

    /** nickname and avatar of a user or a seller */
    private String[] who(String uid) {
        JsonObject u = mStore.find("users", "uid", uid);
        if (u != null) {
            return new String[]{u.get("nickname").getAsString(), u.get("avatar").getAsString()};
        }
        JsonObject s = mStore.find("sellers", "uid", uid);
        return s == null ? new String[]{"客服", ""} : new String[]{s.get("realname").getAsString(), s.get("avatar").getAsString()};
    }
}

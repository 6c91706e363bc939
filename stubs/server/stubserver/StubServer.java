// Stand-in for the app's backend API, which can't be had here: a small HTTP server on 127.0.0.1 that answers the
// endpoints of com.android.chayu.mvp.model.* in the JSON shapes the entity classes read, computed from its own seed
// data (stubs/server/data) and the state that requests store.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import fi.iki.elonen.NanoHTTPD;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class StubServer {

    /** An endpoint: computes the "data" part of the answer, or throws ApiError for a refusal. */
    public interface Handler {
        JsonElement handle(Request request) throws Exception;
    }

    /** A refusal with the code and message the app shows. */
    public static class ApiError extends Exception {
        final int mCode;

        public ApiError(int code, String msg) {
            super(msg);
            mCode = code;
        }
    }

    final Map<String, Handler> mRoutes = new HashMap<>();
    private final Map<String, String> mSessions = new HashMap<>();
    /** The URL query of each route's last request ("PUT user/password" -> "imei=...&sessionid=..."). */
    public final Map<String, String> mQueries = new java.util.concurrent.ConcurrentHashMap<>();
    /** NanoHTTPD, which (as a real server does) takes the request line as the app sends it, raw '{' '}' included */
    private NanoHTTPD mServer;
    public final Store mStore;
    /** the chat end (WebSocket, own port) */
    public ChatSocket mChat;

    public StubServer() throws IOException {
        mStore = new Store(new File("stubs/server/data"));
        Api.register(this);
    }

    public void route(String method, String path, Handler handler) {
        mRoutes.put(method + " " + path, handler);
    }

    /** Starts on a free port of 127.0.0.1; returns the base URL the app is pointed at. */
    public String start() throws IOException {
        mServer = new NanoHTTPD("127.0.0.1", 0) {
            @Override
            public Response serve(IHTTPSession session) {
                try {
                    return StubServer.this.serve(session);
                } catch (IOException e) {
                    return send(500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), MIME_PLAINTEXT);
                }
            }
        };
        mServer.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
        mChat = new ChatSocket(this);
        try {
            mChat.open();
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        return baseUrl();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + mServer.getListeningPort() + "/";
    }

    public void stop() {
        mServer.stop();
        try {
            mChat.stop(0);
        } catch (InterruptedException ignored) {
            // stopping anyway
        }
    }

    private NanoHTTPD.Response serve(NanoHTTPD.IHTTPSession exchange) throws IOException {
        String path = exchange.getUri().replaceAll("^/+|/+$", "");
        String length = exchange.getHeaders().get("content-length");
        byte[] body = new byte[length == null ? 0 : Integer.parseInt(length)];
        new DataInputStream(exchange.getInputStream()).readFully(body);
        Request request = new Request(exchange.getMethod().name(), path, this);
        // NanoHTTPD keeps the query string of the connection's last request that had one: a request without one has no
        // parameters
        String query = exchange.getParameters().isEmpty() ? null : exchange.getQueryParameterString();
        request.parseQuery(query);
        mQueries.put(request.mMethod + " " + path, String.valueOf(query));
        String type = exchange.getHeaders().get("content-type");
        request.parseBody(type, body);
        // the app sends its stored session as the sessionid parameter (LoginInterceptor) and as the PHPSESSID cookie
        request.mSessionId = request.param("sessionid", cookie(exchange.getHeaders().get("cookie")));
        synchronized (mStore) {
            request.mUserId = request.mSessionId == null ? null : mSessions.get(request.mSessionId);
        }
        if (path.startsWith("files/") && !mRoutes.containsKey(request.mMethod + " " + path)) {
            File file = mStore.file(path.substring(6));
            return send(file.exists() ? 200 : 404, file.exists() ? Files.readAllBytes(file.toPath()) : new byte[0],
                    path.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream");
        }
        JsonObject answer = new JsonObject();
        Handler handler = mRoutes.get(request.mMethod + " " + path);
        try {
            if (handler == null) {
                throw new ApiError(404, "no such endpoint: " + request.mMethod + " " + path);
            }
            JsonElement data;
            synchronized (mStore) {
                data = handler.handle(request);
                PageApi.link(request, data);
            }
            if (request.mPage != null) {
                return send(200, request.mPage.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
            }
            answer.addProperty("code", request.mCode);
            answer.addProperty("status", true);
            answer.addProperty("msg", request.mMessage == null ? "" : request.mMessage);
            if (data != null) {
                answer.add("data", data);
            }
        } catch (ApiError e) {
            answer.addProperty("code", e.mCode);
            answer.addProperty("status", false);
            answer.addProperty("msg", e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            answer.addProperty("code", 500);
            answer.addProperty("status", false);
            answer.addProperty("msg", String.valueOf(e));
        }
        NanoHTTPD.Response response = send(200, answer.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        if (request.mNewSessionId != null) {
            response.addHeader("Set-Cookie", "PHPSESSID=" + request.mNewSessionId + "; Path=/");
        }
        return response;
    }

    /** The uid of a session, or null. */
    String sessionUser(String sessionId) {
        synchronized (mStore) {
            return sessionId == null ? null : mSessions.get(sessionId);
        }
    }

    /** Binds the request's (new) session to a user, or ends it when userId is null. */
    void login(Request request, String userId) {
        if (userId == null) {
            mSessions.remove(request.mSessionId);
            request.mUserId = null;
            return;
        }
        request.mNewSessionId = Long.toHexString(Double.doubleToLongBits(Math.random())) + Long.toHexString(System.nanoTime());
        mSessions.put(request.mNewSessionId, userId);
        request.mUserId = userId;
    }

    private static String cookie(String header) {
        if (header == null) {
            return null;
        }
        for (String part : header.split(";")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals("PHPSESSID")) {
                return kv[1];
            }
        }
        return null;
    }

    private static NanoHTTPD.Response send(int status, byte[] bytes, String type) {
        return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.lookup(status), type,
                new ByteArrayInputStream(bytes), bytes.length);
    }

    static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            try {
                map.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            } catch (Exception e) {
                map.put(kv[0], kv.length > 1 ? kv[1] : "");
            }
        }
        return map;
    }

    static JsonElement parse(String json) {
        return new JsonParser().parse(json);
    }
}

// Stand-in for the app's backend API, which can't be had here: a small HTTP server on 127.0.0.1 that answers the
// endpoints of com.android.chayu.mvp.model.* in the JSON shapes the entity classes read, computed from its own seed
// data (stubs/server/data) and the state that requests store.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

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

    private final Map<String, Handler> mRoutes = new HashMap<>();
    private final Map<String, String> mSessions = new HashMap<>();
    private HttpServer mServer;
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
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.setExecutor(Executors.newFixedThreadPool(4));
        mServer.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        mServer.start();
        mChat = new ChatSocket(this);
        try {
            mChat.open();
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        return baseUrl();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort() + "/";
    }

    public void stop() {
        mServer.stop(0);
        try {
            mChat.stop(0);
        } catch (InterruptedException ignored) {
            // stopping anyway
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        byte[] body = readAll(exchange.getRequestBody());
        Request request = new Request(exchange.getRequestMethod(), path, this);
        request.parseQuery(exchange.getRequestURI().getRawQuery());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        request.parseBody(type, body);
        // the app sends its stored session as the sessionid parameter (LoginInterceptor) and as the PHPSESSID cookie
        request.mSessionId = request.param("sessionid", cookie(exchange.getRequestHeaders().getFirst("Cookie")));
        synchronized (mStore) {
            request.mUserId = request.mSessionId == null ? null : mSessions.get(request.mSessionId);
        }
        if (path.startsWith("files/")) {
            File file = mStore.file(path.substring(6));
            send(exchange, file.exists() ? 200 : 404, file.exists() ? Files.readAllBytes(file.toPath()) : new byte[0],
                    "application/octet-stream");
            return;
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
        if (request.mNewSessionId != null) {
            exchange.getResponseHeaders().add("Set-Cookie", "PHPSESSID=" + request.mNewSessionId + "; Path=/");
        }
        send(exchange, 200, answer.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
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

    private static void send(HttpExchange exchange, int status, byte[] bytes, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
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

// Part of the backend stand-in (stubs/server): one API request, its parameters, uploaded files and session.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class Request {
    final String mMethod;
    final String mPath;
    final StubServer mServer;
    final Map<String, String> mParams = new LinkedHashMap<>();
    final Map<String, byte[]> mFiles = new HashMap<>();
    private final java.util.List<String> mForms = new java.util.ArrayList<>();
    String mSessionId;
    String mNewSessionId;
    String mUserId;
    String mMessage;
    /** An HTML page answered instead of JSON (PageApi). */
    String mPage;
    /** Code of a successful answer (e.g. 302 for a third-party sign-in that still needs an account). */
    int mCode = 200;

    Request(String method, String path, StubServer server) {
        mMethod = method;
        mPath = path;
        mServer = server;
    }

    void parseQuery(String rawQuery) {
        mParams.putAll(StubServer.parseForm(rawQuery));
        mForms.add(rawQuery);
    }

    void parseBody(String contentType, byte[] body) {
        if (contentType == null || body.length == 0) {
            return;
        }
        if (contentType.startsWith("application/x-www-form-urlencoded")) {
            mParams.putAll(StubServer.parseForm(new String(body, StandardCharsets.UTF_8)));
            mForms.add(new String(body, StandardCharsets.UTF_8));
        } else if (contentType.startsWith("multipart/")) {
            parseMultipart(contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), body);
        }
    }

    /** multipart/form-data: text parts become parameters, file parts are kept as bytes under their field name. */
    private void parseMultipart(String boundary, byte[] body) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = head.replaceAll("(?s).*name=\"([^\"]*)\".*", "$1");
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) {
                // several parts may share a name (file[]): later ones are kept as name1, name2, ...
                mFiles.put(mFiles.containsKey(name) ? name + mFiles.size() : name, bytes);
            } else {
                mParams.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    public String param(String name, String fallback) {
        String value = mParams.get(name);
        return value == null || value.isEmpty() ? fallback : value;
    }

    /** Every value of a repeated form field (e.g. image[]), in order; param() keeps only the last. */
    public java.util.List<String> params(String name) {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (String form : mForms) {
            for (String pair : form == null ? new String[0] : form.split("&")) {
                Map<String, String> one = StubServer.parseForm(pair);
                if (one.containsKey(name) && !one.get(name).isEmpty()) {
                    out.add(one.get(name));
                }
            }
        }
        return out;
    }

    public String require(String name, String msg) throws StubServer.ApiError {
        String value = param(name, null);
        if (value == null) {
            throw new StubServer.ApiError(400, msg);
        }
        return value;
    }

    public int intParam(String name, int fallback) {
        try {
            return Integer.parseInt(param(name, String.valueOf(fallback)).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The logged-in user's record; code 300 (login expired) when there is none. */
    public JsonObject user() throws StubServer.ApiError {
        JsonObject user = mUserId == null ? null : mServer.mStore.find("users", "uid", mUserId);
        if (user == null) {
            throw new StubServer.ApiError(300, "请先登录");
        }
        return user;
    }

    public String userIdOrNull() {
        return mUserId;
    }

    public void login(String userId) {
        mServer.login(this, userId);
    }

    public void say(String message) {
        mMessage = message;
    }

    /** One page of a list by the app's pageNo/pageSize (pages count from 1). */
    public JsonArray page(JsonArray all) {
        int size = Math.max(1, intParam("pageSize", 10));
        int page = Math.max(1, intParam("pageNo", intParam("page", 1)));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            out.add(all.get(i));
        }
        return out;
    }

    public static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            Object v = keyValues[i + 1];
            String k = (String) keyValues[i];
            if (v instanceof JsonElement) {
                o.add(k, (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty(k, (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty(k, (Boolean) v);
            } else if (v != null) {
                o.addProperty(k, String.valueOf(v));
            }
        }
        return o;
    }
}

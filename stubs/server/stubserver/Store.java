// Part of the backend stand-in (stubs/server): its data, loaded from stubs/server/data/*.json (one JSON array or
// object per file, named by the file) and changed by the requests; uploaded files are kept in a temp folder, which
// starts with the seed pictures of stubs/server/data/files (seed records name them "files/<name>").
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class Store {
    private final Map<String, JsonElement> mData = new HashMap<>();
    private final File mUploads;
    private int mNextId = 10000;

    Store(File dir) throws IOException {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.getName().endsWith(".json")) {
                    mData.put(f.getName().replace(".json", ""),
                            StubServer.parse(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)));
                }
            }
        }
        mUploads = Files.createTempDirectory("stub-uploads").toFile();
        File[] seeds = new File(dir, "files").listFiles();
        for (File f : seeds == null ? new File[0] : seeds) {
            Files.copy(f.toPath(), new File(mUploads, f.getName()).toPath());
        }
    }

    public JsonArray list(String name) {
        JsonElement e = mData.get(name);
        if (e == null) {
            e = new JsonArray();
            mData.put(name, e);
        }
        return e.getAsJsonArray();
    }

    public JsonObject object(String name) {
        JsonElement e = mData.get(name);
        if (e == null) {
            e = new JsonObject();
            mData.put(name, e);
        }
        return e.getAsJsonObject();
    }

    public JsonObject find(String list, String key, String value) {
        for (JsonElement e : list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && o.get(key).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    public String nextId() {
        return String.valueOf(mNextId++);
    }

    public String saveUpload(byte[] bytes, String ext) throws IOException {
        String name = nextId() + ext;
        Files.write(new File(mUploads, name).toPath(), bytes);
        return name;
    }

    File file(String name) {
        return new File(mUploads, name.replace("/", ""));
    }

    /** A deep copy, so that an answer can be shaped without changing the stored record. */
    public static JsonObject copy(JsonObject o) {
        return StubServer.parse(o.toString()).getAsJsonObject();
    }
}

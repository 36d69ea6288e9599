// Part of the stand-in for the app's booking server (used by tests and for running the app locally).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public final class Store {
    private final Path file;
    private JsonObject data;

    Store(Path file) throws IOException {
        this.file = file;
        load();
    }

    synchronized void load() throws IOException {
        data = new JsonParser().parse(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public synchronized JsonArray table(String name) {
        if (!data.has(name) || !data.get(name).isJsonArray()) data.add(name, new JsonArray());
        return data.getAsJsonArray(name);
    }

    public synchronized JsonObject settings() {
        if (!data.has("settings")) data.add("settings", new JsonObject());
        return data.getAsJsonObject("settings");
    }

    public synchronized String nextId(String table) {
        long max = 0;
        for (JsonElement e : table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (!row.has("id")) continue;
            try {
                max = Math.max(max, Long.parseLong(row.get("id").getAsString()));
            } catch (NumberFormatException ignored) {
            }
        }
        return String.valueOf(max + 1);
    }

    public synchronized JsonObject find(String table, String key, String value) {
        if (value == null) return null;
        for (JsonElement e : table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (row.has(key) && !row.get(key).isJsonNull() && value.equals(row.get(key).getAsString())) return row;
        }
        return null;
    }

    public synchronized JsonObject data() {
        return data;
    }
}

package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in backend's data: collections of JSON objects by name and an id counter per
 * collection, loaded from /seed.json (each top-level array is a collection, the object "counters"
 * holds the counters). Handlers change the objects in place; every method locks the store.
 */
public class Store {

    private final Map<String, List<JsonObject>> collections = new HashMap<>();
    private final JsonObject counters;

    private Store(JsonObject seed) {
        JsonObject seededCounters = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : seed.entrySet()) {
            if (entry.getValue().isJsonArray()) {
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement element : entry.getValue().getAsJsonArray()) {
                    list.add(element.getAsJsonObject());
                }
                collections.put(entry.getKey(), list);
            } else if (entry.getKey().equals("counters")) {
                seededCounters = entry.getValue().getAsJsonObject();
            }
        }
        counters = seededCounters;
    }

    static Store fromSeed() {
        try (Reader reader = new InputStreamReader(Store.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)) {
            return new Store(JsonParser.parseReader(reader).getAsJsonObject());
        } catch (Exception e) {
            throw new IllegalStateException("cannot read /seed.json", e);
        }
    }

    /** The collection itself (created empty when the seed has none); change it under the store's lock. */
    public synchronized List<JsonObject> all(String name) {
        return collections.computeIfAbsent(name, n -> new ArrayList<>());
    }

    /** The entries whose field, as a string, equals value. */
    public synchronized List<JsonObject> where(String name, String field, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject entry : all(name)) {
            JsonElement element = entry.get(field);
            if (element != null && element.isJsonPrimitive() && element.getAsString().equals(value)) {
                found.add(entry);
            }
        }
        return found;
    }

    /** The first entry whose field equals value, or null. */
    public synchronized JsonObject find(String name, String field, String value) {
        List<JsonObject> found = where(name, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    public synchronized JsonObject add(String name, JsonObject entry) {
        all(name).add(entry);
        return entry;
    }

    public synchronized boolean remove(String name, JsonObject entry) {
        return all(name).remove(entry);
    }

    /** The collection's next id: its counter plus one (a collection with no counter counts from its size). */
    public synchronized int nextId(String name) {
        int id = (counters.has(name) ? counters.get(name).getAsInt() : all(name).size()) + 1;
        counters.addProperty(name, id);
        return id;
    }

    boolean hasToken(String token) {
        return token != null && find("tokens", "access_token", token) != null;
    }
}

// Stand-in for the app's backend (api-server): small JSON helpers over Gson's tree types.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Instant;
import java.util.Collection;
import java.util.List;
import java.util.Map;

final class Json {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private Json() {}

    /** obj("a", 1, "b", "x", ...): keys and values in turn; values go through tree(). */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], tree(kv[i + 1]));
        return o;
    }

    static JsonElement tree(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(tree(x));
            return a;
        }
        if (v instanceof Map) {
            JsonObject o = new JsonObject();
            ((Map<?, ?>) v).forEach((k, x) -> o.add(String.valueOf(k), tree(x)));
            return o;
        }
        return GSON.toJsonTree(v);
    }

    /** The common reply: {"data": ..., "msg": ..., "status": ...}. */
    static JsonObject reply(boolean status, String msg, Object data) {
        return obj("data", data, "msg", msg, "status", status);
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String str(JsonObject o, String k, String def) {
        String s = str(o, k);
        return s == null ? def : s;
    }

    static int num(JsonObject o, String k, int def) {
        try {
            String s = str(o, k);
            return s == null || s.isEmpty() ? def : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static double dbl(JsonObject o, String k, double def) {
        try {
            String s = str(o, k);
            return s == null || s.isEmpty() ? def : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static boolean bool(JsonObject o, String k) {
        String s = str(o, k);
        return "true".equalsIgnoreCase(s) || "1".equals(s);
    }

    static List<JsonObject> list(JsonObject root, String k) {
        List<JsonObject> out = new java.util.ArrayList<>();
        JsonElement e = root.get(k);
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsJsonObject());
        return out;
    }

    /** Comma-separated text as trimmed, non-empty parts. */
    static List<String> csv(String s) {
        List<String> out = new java.util.ArrayList<>();
        if (s != null) for (String p : s.split(",")) if (!p.trim().isEmpty()) out.add(p.trim());
        return out;
    }

    static String now() {
        return Instant.now().toString();
    }
}

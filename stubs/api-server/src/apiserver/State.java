// Stand-in for the app's backend (api-server): the server's state in memory, seeded from the catalogue
// file, and the functions that render it in the JSON shapes the app's model classes read.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static apiserver.Json.obj;
import static apiserver.Json.str;

final class State {
    static final String SEED_TIME = "2024-01-01T00:00:00.000Z";

    final JsonObject texts, version, config;
    // Catalogue
    final List<JsonObject> languages, categories, subcats, performers, genres, songs, featured, temples,
            videos, folders, faqs, notifications, whatsapp, images;
    // Users and what they did
    final List<JsonObject> users, playlists = new ArrayList<>(), bookmarks = new ArrayList<>(),
            recent = new ArrayList<>(), plays = new ArrayList<>(), downloads = new ArrayList<>(),
            completions = new ArrayList<>(), reports = new ArrayList<>(), payments = new ArrayList<>(),
            transactions = new ArrayList<>(), iframes = new ArrayList<>(), shares = new ArrayList<>(),
            messages = new ArrayList<>(), timings = new ArrayList<>();
    final Map<String, String> tokens = new HashMap<>();          // token -> user id
    final Map<String, byte[]> files = new ConcurrentHashMap<>();  // media key -> bytes
    private int seq = 1000;
    private final SecureRandom random = new SecureRandom();
    String media = "/media/";                                     // set by the server to its media base URL

    State(Path dataFile) throws IOException {
        JsonObject root = JsonParser.parseString(Files.readString(dataFile, StandardCharsets.UTF_8)).getAsJsonObject();
        texts = root.getAsJsonObject("texts");
        version = root.getAsJsonObject("version");
        config = root.getAsJsonObject("config");
        languages = Json.list(root, "languages");
        categories = Json.list(root, "categories");
        subcats = Json.list(root, "sub_categories");
        performers = Json.list(root, "performers");
        genres = Json.list(root, "genres");
        songs = Json.list(root, "songs");
        featured = Json.list(root, "featured");
        temples = Json.list(root, "temples");
        videos = Json.list(root, "videos");
        folders = Json.list(root, "video_folders");
        faqs = Json.list(root, "faqs");
        notifications = Json.list(root, "notifications");
        whatsapp = Json.list(root, "whatsapp");
        images = Json.list(root, "images");
        users = Json.list(root, "users");
        long day = 86_400_000L, now = System.currentTimeMillis();
        for (JsonObject p : Json.list(root, "plays")) {
            for (int i = 0; i < Json.num(p, "count", 1); i++) {
                plays.add(obj("audio_id", str(p, "audio_id"), "user_id", str(p, "user_id"),
                        "at", now - Json.num(p, "days_ago", 0) * day - i * 1000L));
            }
        }
    }

    synchronized int nextId() {
        return ++seq;
    }

    String newToken(String userId) {
        byte[] b = new byte[20];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        tokens.put(sb.toString(), userId);
        return sb.toString();
    }

    // ---- look-ups ----

    static JsonObject byId(List<JsonObject> list, String id) {
        if (id == null) return null;
        for (JsonObject o : list) if (id.trim().equals(str(o, "id"))) return o;
        return null;
    }

    static List<JsonObject> where(List<JsonObject> list, Predicate<JsonObject> p) {
        return list.stream().filter(p).collect(Collectors.toList());
    }

    static boolean eq(JsonObject o, String k, String v) {
        return v != null && v.trim().equals(str(o, k));
    }

    static boolean matches(String text, String search) {
        return search == null || search.isBlank() || (text != null && text.toLowerCase().contains(search.trim().toLowerCase()));
    }

    JsonObject userByToken(String token) {
        String id = tokens.get(token);
        return id == null ? null : byId(users, id);
    }

    /** A catalogue media key ("audios/x.wav") or an outside URL made into a URL on this server. */
    String url(String v) {
        if (v == null || v.isEmpty()) return v;
        if (v.startsWith(media)) return v;
        if (v.startsWith("http://") || v.startsWith("https://")) {
            int slash = v.indexOf('/', v.indexOf("//") + 2);
            return slash < 0 ? v : media + v.substring(slash + 1);
        }
        return media + (v.startsWith("/") ? v.substring(1) : v);
    }

    String image(JsonObject o, String kind) {
        String img = str(o, "image");
        return url(img != null ? img : "images/" + kind + "-" + str(o, "id") + ".png");
    }

    String created(JsonObject o) {
        return str(o, "created_at", SEED_TIME);
    }

    // ---- access ----

    List<String> grants(JsonObject sub) {
        return Json.csv(str(sub, "temple_user_granted"));
    }

    boolean purchased(JsonObject user, String audioId, String subId) {
        if (user == null) return false;
        String uid = str(user, "id");
        for (JsonObject t : transactions) {
            if (!uid.equals(str(t, "user_id")) || !Json.bool(t, "payment_status")) continue;
            if (audioId != null && audioId.equals(str(t, "audio_id"))) return true;
            if (subId != null && subId.equals(str(t, "sub_category_id")) && Json.str(t, "audio_id", "").isEmpty()) return true;
        }
        return false;
    }

    boolean hasAccess(JsonObject user, JsonObject sub) {
        List<String> g = grants(sub);
        return g.isEmpty() || (user != null && (g.contains(str(user, "id")) || purchased(user, null, str(sub, "id"))));
    }

    // ---- shapes ----

    JsonObject performer(JsonObject p) {
        if (p == null) return null;
        JsonObject o = p.deepCopy();
        for (String k : new String[]{"description", "email", "organization", "payment_gateways", "payment_option",
                "payment_option_value", "phone_number", "temple_ids", "website_url", "telegram_link", "performer_audio"}) {
            if (!o.has(k)) o.addProperty(k, "");
        }
        o.addProperty("image", image(p, "performer"));
        o.addProperty("performer_audio", url(str(o, "performer_audio")));
        o.addProperty("is_live_class", Json.bool(p, "is_live_class"));
        o.addProperty("show_on_home", Json.bool(p, "show_on_home"));
        o.addProperty("deeplink", "");
        o.addProperty("created_at", created(p));
        o.addProperty("updated_at", created(p));
        return o;
    }

    JsonObject category(JsonObject c) {
        return c == null ? null : obj("id", Json.num(c, "id", 0), "name", str(c, "name"), "image", image(c, "category"),
                "created_at", created(c), "updated_at", created(c));
    }

    /** A sub-category ("album") in the union of the Subcategory, SubcategoryData and album shapes. */
    JsonObject subcat(JsonObject s, JsonObject user) {
        if (s == null) return null;
        return obj("id", Json.num(s, "id", 0), "category_id", Json.num(s, "category_id", 0), "name", str(s, "name"),
                "image", image(s, "album"), "is_featured", Json.bool(s, "is_featured"), "is_popular", Json.bool(s, "is_popular"),
                "sequence", Json.num(s, "sequence", 0), "status", 1, "certificate_type", Json.num(s, "certificate_type", 0),
                "indian_price", Json.num(s, "indian_price", 0), "foreign_price", Json.num(s, "foreign_price", 0),
                "temple_id", Json.num(s, "temple_id", 0), "user_granted", str(s, "temple_user_granted", ""),
                "temple_user_granted", str(s, "temple_user_granted", ""), "uploaded_by", Json.num(s, "uploaded_by", 0),
                "user_id", Json.num(s, "uploaded_by", 0), "is_access", hasAccess(user, s),
                "created_at", created(s), "updated_at", created(s));
    }

    /** A song in the app's Song shape (plus the extra keys of the home and temple audio shapes). */
    JsonObject song(JsonObject s, JsonObject user) {
        String id = str(s, "id");
        JsonObject sub = byId(subcats, str(s, "sub_category_id"));
        JsonObject genre = byId(genres, str(s, "genre_id"));
        JsonObject perf = byId(performers, str(s, "performer_id"));
        String uid = user == null ? null : str(user, "id");
        boolean downloaded = uid != null && downloads.stream().anyMatch(d -> eq(d, "user_id", uid) && eq(d, "audio_id", id));
        return obj("id", Json.num(s, "id", 0), "title", str(s, "title"), "artist_name", str(s, "performer_id", ""),
                "category_id", Json.num(s, "category_id", 0), "category", category(byId(categories, str(s, "category_id"))),
                "sub_category_id", Json.num(s, "sub_category_id", 0), "subcategory", subcat(sub, user),
                "performer", performer(perf), "genres", str(s, "genre_id", ""),
                "genres_values", genre == null ? null : obj("id", Json.num(genre, "id", 0), "name", str(genre, "name"), "created_at", SEED_TIME),
                "full_audio", url(str(s, "full_audio", "audios/song-" + id + "-full.wav")),
                "half_audio", url(str(s, "half_audio", "audios/song-" + id + "-half.wav")),
                "quarterly_audio", url(str(s, "quarterly_audio", "audios/song-" + id + "-quarter.wav")),
                "image", image(s, "song"), "deeplink_img", image(s, "song"), "deeplink", "",
                "isAdded", false, "is_agree_terms", true, "is_approved", Json.num(s, "is_approved", 1), "approved_by", 1,
                "is_community", Json.num(s, "is_community", 0), "is_contribute", Json.num(s, "is_contribute", 0),
                "is_download", downloaded, "is_purchased", purchased(user, id, str(s, "sub_category_id")),
                "is_audio_collection", Json.bool(s, "is_audio_collection"),
                "language", str(s, "language", ""), "no_of_plays", Json.num(s, "no_of_plays", 0),
                "no_of_unique_plays", s.has("played_by") ? s.getAsJsonArray("played_by").size() : Json.num(s, "no_of_unique_plays", 0),
                "gratitude_count", Json.num(s, "gratitude_count", 0), "reason", "", "position", 0,
                "sanskrit_text", str(s, "sanskrit_text", ""), "temple_id", Json.num(s, "temple_id", 0),
                "indian_price", (int) Json.dbl(s, "audio_INR", 0), "foreign_price", (int) Json.dbl(s, "audio_USD", 0),
                "uploaded_by", Json.num(s, "uploaded_by", 0), "user_id", str(s, "uploaded_by", ""),
                "created_at", created(s), "updated_at", str(s, "updated_at", created(s)));
    }

    JsonArray songs(List<JsonObject> list, JsonObject user) {
        JsonArray a = new JsonArray();
        for (JsonObject s : list) a.add(song(s, user));
        return a;
    }

    /** Approved catalogue songs, newest first, as the browse lists see them. */
    List<JsonObject> approvedSongs() {
        List<JsonObject> l = where(songs, s -> Json.num(s, "is_approved", 1) == 1);
        l.sort((a, b) -> created(b).compareTo(created(a)));
        return l;
    }

    JsonObject language(JsonObject l) {
        return obj("id", Json.num(l, "id", 0), "language", str(l, "language"), "language_code", str(l, "language_code"),
                "language_show", Json.bool(l, "language_show"), "created_at", SEED_TIME);
    }

    JsonObject user(JsonObject u) {
        JsonObject perf = byId(performers, str(u, "performer_id"));
        return obj("id", Json.num(u, "id", 0), "firstname", str(u, "firstname", ""), "lastname", str(u, "lastname", ""),
                "email", str(u, "email", ""), "phone", str(u, "phone"), "profile_pic", url(str(u, "profile_pic", "")),
                "google_id", str(u, "google_id"), "facebook_id", str(u, "facebook_id"), "amazon_id", str(u, "amazon_id"),
                "apple_id", null, "fcm_token", str(u, "fcm_token", ""), "device_type", str(u, "device_type", "A"),
                "timezone", str(u, "timezone", "UTC"), "login_type", str(u, "login_type", ""), "roles", "user",
                "status", true, "is_verified", true, "is_admin", false, "is_premium", false, "is_ads_premium", false,
                "is_saffron", false, "is_performer", perf != null, "is_temple_associate", Json.str(u, "temple_id", "").length() > 0,
                "performer", performer(perf), "reset_token", null, "subscribed_token", null, "subscribed_date", null,
                "subscribed_cancel_date", null, "subscribed_cancel_reason", null,
                "created_at", created(u), "updated_at", str(u, "updated_at", created(u)));
    }

    JsonObject temple(JsonObject t) {
        JsonObject o = t.deepCopy();
        o.addProperty("image", image(t, "temple"));
        o.addProperty("created_at", created(t));
        o.addProperty("updated_at", created(t));
        return o;
    }

    JsonObject notification(JsonObject n) {
        JsonObject s = byId(users, str(n, "sender_id"));
        return obj("id", Json.num(n, "id", 0), "title", str(n, "title"), "body", str(n, "body"),
                "sender_id", Json.num(n, "sender_id", 0), "receiver_id", Json.num(n, "receiver_id", 0),
                "sender", s == null ? null : obj("id", Json.num(s, "id", 0), "email", str(s, "email"),
                        "firstname", str(s, "firstname"), "lastname", str(s, "lastname"), "profile_pic", url(str(s, "profile_pic", ""))),
                "created_at", created(n), "updated_at", created(n));
    }

    /** A recently played row: RecentPlay / ListeningHistory shape. */
    JsonObject recentRow(JsonObject r, JsonObject user) {
        JsonObject s = byId(songs, str(r, "audio_id"));
        return obj("id", Json.num(r, "id", 0), "audio_id", Json.num(r, "audio_id", 0), "user_id", Json.num(r, "user_id", 0),
                "audio", s == null ? null : song(s, user), "start_at", str(r, "start_at"), "stop_at", str(r, "stop_at"),
                "is_download", s != null && song(s, user).get("is_download").getAsBoolean(),
                "created_at", created(r), "updated_at", str(r, "updated_at", created(r)));
    }

    /** Play counts per song since a time, most played first: the Daily/Weekly/Monthly shape. */
    JsonArray trending(long since, JsonObject user, int limit) {
        Map<String, Integer> counts = new HashMap<>();
        for (JsonObject p : plays) if (p.get("at").getAsLong() >= since) counts.merge(str(p, "audio_id"), 1, Integer::sum);
        List<Map.Entry<String, Integer>> top = new ArrayList<>(counts.entrySet());
        top.sort((a, b) -> b.getValue() - a.getValue());
        JsonArray a = new JsonArray();
        for (Map.Entry<String, Integer> e : top) {
            JsonObject s = byId(songs, e.getKey());
            if (s == null || a.size() >= limit) continue;
            a.add(obj("id", Json.num(s, "id", 0), "audio_id", Json.num(s, "id", 0), "audio_id_count", e.getValue(),
                    "user_id", user == null ? 0 : Json.num(user, "id", 0), "created_at", Json.now(), "audio", song(s, user)));
        }
        return a;
    }
}

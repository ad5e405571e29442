// Stand-in for the app's backend (api-server): the endpoints of app/network/ApiService.kt, each computed
// from the server's state and the request. Paths are relative to /production/; pages are zero-based.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import static apiserver.ApiServer.GUEST;
import static apiserver.ApiServer.NONE;
import static apiserver.ApiServer.USER;
import static apiserver.Json.obj;
import static apiserver.Json.reply;
import static apiserver.Json.str;
import static apiserver.State.byId;
import static apiserver.State.eq;
import static apiserver.State.matches;
import static apiserver.State.where;

final class Routes {
    private final ApiServer srv;
    private final State st;

    private Routes(ApiServer srv) {
        this.srv = srv;
        this.st = srv.state;
    }

    record Page(List<JsonObject> items, int total, int pages, int limit) {}

    static Page page(List<JsonObject> all, int page, int limit) {
        limit = limit <= 0 ? 10 : limit;
        int from = Math.min(all.size(), Math.max(0, page) * limit), to = Math.min(all.size(), from + limit);
        return new Page(new ArrayList<>(all.subList(from, to)), all.size(), (all.size() + limit - 1) / limit, limit);
    }

    static Page page(List<JsonObject> all, ApiServer.Req r, int defLimit) {
        return page(all, r.i("page", 0), r.i("limit", defLimit));
    }

    private static JsonObject fail(String msg, String errcode) {
        return obj("status", false, "msg", msg, "errcode", errcode, "data", null);
    }

    private JsonArray map(List<JsonObject> l, java.util.function.Function<JsonObject, JsonElement> f) {
        JsonArray a = new JsonArray();
        for (JsonObject o : l) a.add(f.apply(o));
        return a;
    }

    static void register(ApiServer s) {
        Routes x = new Routes(s);
        // sign-in and account
        s.on("POST", "auth/google-login", NONE, r -> x.login(r, "google_id", "google"));
        s.on("POST", "auth/facebook-login", NONE, r -> x.login(r, "facebook_id", "facebook"));
        s.on("POST", "auth/amazon-login", NONE, r -> x.login(r, "amazon_id", "amazon"));
        s.on("POST", "auth/logout", USER, x::logout);
        s.on("POST", "change-password", USER, x::changePassword);
        s.on("POST", "update-profile", USER, x::updateProfile);
        s.on("GET", "is-performer", USER, r -> reply(true, "OK", obj("is_performer", x.st.user(r.user).get("is_performer"),
                "is_temple_associate", x.st.user(r.user).get("is_temple_associate"))));
        s.on("POST", "add-performer-permission", USER, x::addPerformerPermission);
        s.on("GET", "settings", USER, r -> x.settings(r, "Settings"));
        s.on("POST", "update-settings", USER, x::updateSettings);
        s.on("POST", "app_share_count", USER, x::appShare);
        s.on("POST", "notification-list", USER, x::notifications);
        s.on("POST", "report-issue", USER, x::reportIssue);
        // static texts and configuration
        s.on("GET", "get-version", NONE, r -> reply(true, "Application version", x.version()));
        s.on("GET", "about-us", NONE, r -> reply(true, "About us", obj("id", 1, "type", "about_us",
                "text", str(x.st.texts, "about_us"), "question_text", null, "created_at", State.SEED_TIME, "updated_at", State.SEED_TIME)));
        s.on("GET", "faqs", NONE, r -> x.faqs());
        s.on("GET", "get-agreement", USER, r -> obj("status", true, "msg", "Agreement", "errcode", "", "data", obj("id", 1,
                "type", "agreement", "text", str(x.st.texts, "agreement"), "created_at", State.SEED_TIME, "updated_at", State.SEED_TIME)));
        s.on("GET", "numberOfAudioPlay", NONE, r -> reply(true, "OK", obj("number_of_audio", str(x.st.config, "number_of_audio_play_for_rating", "5"))));
        s.on("GET", "skeloton_dashboard", NONE, r -> reply(true, "Skeleton", x.map(x.homeTypes(), t -> t)));
        s.on("GET", "home_dashboard", GUEST, x::home);
        // catalogue
        s.on("GET", "language", NONE, r -> obj("status", true, "msg", "Languages", "data", x.map(x.st.languages, l -> obj("id", Json.num(l, "id", 0),
                "language_code", str(l, "language_code"), "language", str(l, "language"), "created_at", State.SEED_TIME))));
        s.on("GET", "languageList", NONE, r -> reply(true, "Languages", obj("languageList", x.map(x.st.languages, x.st::language),
                "totalItems", x.st.languages.size())));
        s.on("GET", "languageAudioList", GUEST, x::languageAudio);
        s.on("GET", "category", NONE, r -> reply(true, "Categories", x.map(x.audioCategories(), x::categoryItem)));
        s.on("GET", "genres", GUEST, r -> obj("status", true, "errcode", "", "msg", "Genres", "data", x.map(x.st.genres,
                g -> obj("id", Json.num(g, "id", 0), "name", str(g, "name"), "created_at", State.SEED_TIME))));
        s.on("POST", "sub-categories", GUEST, x::subCategories);
        s.on("POST", "musics", GUEST, x::musics);
        s.on("POST", "audio-details", GUEST, x::audioDetails);
        s.on("POST", "featured-list", NONE, x::featuredList);
        s.on("POST", "featuredlist-audiolist", GUEST, x::featuredAudio);
        s.on("POST", "audio-performers", GUEST, r -> x.audioPage(r, where(x.st.approvedSongs(), o -> eq(o, "performer_id", r.need("performer_id")))));
        s.on("GET", "popular-album", NONE, x::popularAlbums);
        s.on("POST", "more-albums", GUEST, x::moreAlbums);
        s.on("POST", "more-songs", GUEST, x::moreSongs);
        s.on("POST", "search-music", GUEST, x::searchMusic);
        s.on("POST", "recent-upload", GUEST, x::recentUploads);
        s.on("GET", "trendingAudioList", GUEST, r -> reply(true, "Trending", x.trending(r.user, 10)));
        s.on("GET", "homePerformerList", GUEST, x::homePerformers);
        s.on("POST", "performerDetail", GUEST, x::performerDetail);
        s.on("POST", "get-price", NONE, x::price);
        // listening
        s.on("POST", "getSignUrlNew", USER, x::signedUrl);
        s.on("POST", "audio-played", USER, x::audioPlayed);
        s.on("POST", "audio-complete", USER, r -> x.complete(r.user, r.need("audio_id"), r.s("type", "full_audio")));
        s.on("POST", "multi-audio-complete", USER, x::multiComplete);
        s.on("POST", "timing", USER, x::timing);
        s.on("POST", "add-to-recent", USER, x::addRecent);
        s.on("GET", "recent-play-list", USER, x::recentList);
        s.on("POST", "audio-play-count", USER, x::playCounts);
        s.on("POST", "download-music", USER, x::download);
        s.on("GET", "download-music-list", USER, x::downloadList);
        s.on("POST", "get-bookmark", USER, x::getBookmark);
        s.on("POST", "create-bookmark", USER, x::createBookmark);
        s.on("POST", "delete-bookmark", USER, x::deleteBookmark);
        s.on("POST", "share_contriubute_count", USER, x::shareContribute);
        s.on("POST", "sendGuruDakshinaEmail", USER, x::guruDakshina);
        s.on("POST", "iframRequestCreate", USER, x::iframe);
        // playlists
        s.on("GET", "playlist", USER, x::playlists);
        s.on("POST", "create-play-list", USER, x::createPlaylist);
        s.on("POST", "rename-play-list", USER, x::renamePlaylist);
        s.on("POST", "delete-playlist", USER, x::deletePlaylist);
        s.on("GET", "playlist-audio-list", USER, x::playlistAudio);
        s.on("POST", "add-audio-to-playlist", USER, x::addToPlaylist);
        s.on("POST", "remove-audio-from-playlist", USER, x::removeFromPlaylist);
        s.on("POST", "swap-playlist-audio", USER, x::swapPlaylist);
        s.on("POST", "get-all-music-with-search", USER, x::allMusic);
        // payments
        s.on("POST", "audio-payment", USER, x::payment);
        s.on("POST", "update-transaction", USER, x::transaction);
        // uploads and temples
        s.on("POST", "upload-audio", USER, x::uploadAudio);
        s.on("POST", "temple-audio-upload", USER, x::uploadTempleAudio);
        s.on("GET", "my-music", USER, x::myMusic);
        s.on("POST", "get-images", USER, r -> x.imagePage(r, x.map(x.st.images, i -> i)));
        s.on("POST", "get-subcategory-images", USER, r -> x.imagePage(r, x.map(where(x.st.subcats, o -> Json.num(o, "category_id", 0) != x.videoCategoryId()), o -> o)));
        s.on("POST", "temple-list", GUEST, x::temples);
        s.on("POST", "temple-category-list", GUEST, x::templeCategories);
        s.on("POST", "temple-sub-category-list", GUEST, r -> reply(true, "Sub-categories", x.map(where(x.st.subcats,
                o -> eq(o, "temple_id", r.need("temple_id")) && eq(o, "category_id", r.need("category_id"))), o -> x.st.subcat(o, r.user))));
        s.on("POST", "temple-sub-category-create", USER, x::createTempleSubCategory);
        s.on("POST", "temple-audio-list", GUEST, r -> x.audioPage(r, where(x.st.approvedSongs(), o -> eq(o, "sub_category_id", r.need("sub_category_id")))));
        // videos
        s.on("GET", "vimeo/getAllVideosSubCat", GUEST, x::videoSubcats);
        s.on("GET", "vimeo/getVideosBySubCat", GUEST, x::videoList);
        s.on("GET", "vimeo/getAllVideosPerformers", GUEST, x::videoPerformers);
        s.on("GET", "folderManagemt/get-folders", GUEST, x::videoFolders);
        s.on("GET", "vimeo/getVideoDetailsById", GUEST, x::videoDetail);
    }

    // ---- sign-in and account ----

    private Object login(ApiServer.Req r, String idField, String type) {
        String email = r.s("email", "").trim(), sid = r.s(idField, "").trim();
        if (email.isEmpty() && sid.isEmpty()) {
            return obj("status", false, "msg", "Email or " + type + " id is required", "errcode", "400", "access_token", null);
        }
        JsonObject u = null;
        for (JsonObject o : st.users) {
            if ((!sid.isEmpty() && sid.equals(str(o, idField))) || (!email.isEmpty() && email.equalsIgnoreCase(str(o, "email")))) {
                u = o;
                break;
            }
        }
        boolean created = u == null;
        if (created) {
            u = obj("id", st.nextId(), "email", email, "created_at", Json.now());
            st.users.add(u);
        }
        for (String k : new String[]{"firstname", "lastname", "fcm_token", "device_type", "timezone"}) {
            if (r.s(k) != null && !r.s(k).isBlank()) u.addProperty(k, r.s(k));
        }
        if (!sid.isEmpty()) u.addProperty(idField, sid);
        String pic = r.s("profile_pic");
        if (pic != null && !pic.isBlank() && (created || str(u, "profile_pic") == null)) u.addProperty("profile_pic", stored(pic, "profile"));
        u.addProperty("login_type", type);
        u.addProperty("updated_at", Json.now());
        return obj("status", true, "msg", created ? "Account created" : "Login successful", "errcode", "",
                "access_token", st.newToken(str(u, "id")), "data", st.user(u));
    }

    private Object logout(ApiServer.Req r) {
        st.tokens.entrySet().removeIf(e -> e.getValue().equals(r.uid()) && e.getKey().equals(r.token));
        return obj("status", true, "msg", "Logged out");
    }

    private Object changePassword(ApiServer.Req r) {
        String old = r.s("old_password", ""), pw = r.s("new_password", ""), again = r.s("new_password_confirmation", "");
        String msg = null;
        if (pw.length() < 6) msg = "The new password must be at least 6 characters.";
        else if (!pw.equals(again)) msg = "The new password and its confirmation do not match.";
        else if (str(r.user, "password") != null && !str(r.user, "password").equals(old)) msg = "The old password is incorrect.";
        if (msg != null) return obj("status", false, "msg", msg, "data", obj(), "status_code", 400);
        r.user.addProperty("password", pw);
        r.user.addProperty("updated_at", Json.now());
        return obj("status", true, "msg", "Password changed", "data", obj(), "status_code", 200);
    }

    private Object updateProfile(ApiServer.Req r) {
        String pic = r.s("profile_pic");
        if (pic != null) r.user.addProperty("profile_pic", stored(pic, "profile"));
        for (String k : new String[]{"firstname", "lastname", "phone"}) if (r.s(k) != null) r.user.addProperty(k, r.s(k));
        r.user.addProperty("updated_at", Json.now());
        return obj("status", true, "msg", "Profile updated", "errcode", "", "data", st.user(r.user));
    }

    private Object addPerformerPermission(ApiServer.Req r) {
        JsonObject sub = byId(st.subcats, r.need("sub_category_id"));
        if (sub == null) return fail("No such sub-category", "404");
        if (!canManage(r.user, sub)) return fail("Only the sub-category's performer or temple can grant access", "403");
        String email = r.need("email");
        JsonObject target = st.users.stream().filter(u -> email.equalsIgnoreCase(str(u, "email"))).findFirst().orElse(null);
        if (target == null) return fail("No user with the email " + email, "404");
        List<String> g = st.grants(sub);
        if (!g.contains(str(target, "id"))) g.add(str(target, "id"));
        sub.addProperty("temple_user_granted", String.join(",", g));
        st.notifications.add(obj("id", st.nextId(), "title", "Access granted", "body", "You can now listen to " + str(sub, "name"),
                "sender_id", Json.num(r.user, "id", 0), "receiver_id", Json.num(target, "id", 0), "created_at", Json.now()));
        return reply(true, "Access granted to " + email, st.subcat(sub, r.user));
    }

    private boolean canManage(JsonObject user, JsonObject sub) {
        String temple = str(user, "temple_id");
        if (temple != null && temple.equals(str(sub, "temple_id"))) return true;
        if (eq(sub, "uploaded_by", str(user, "id"))) return true;
        String perf = str(user, "performer_id");
        return perf != null && st.songs.stream().anyMatch(s -> eq(s, "sub_category_id", str(sub, "id")) && eq(s, "performer_id", perf));
    }

    private Object settings(ApiServer.Req r, String msg) {
        if (!r.user.has("is_push_notification")) r.user.addProperty("is_push_notification", true);
        return obj("status", true, "msg", msg, "errcode", "", "data", obj("id", Json.num(r.user, "id", 0), "user_id", Json.num(r.user, "id", 0),
                "is_push_notification", Json.bool(r.user, "is_push_notification"), "created_at", st.created(r.user)));
    }

    private Object updateSettings(ApiServer.Req r) {
        String v = r.s("is_push_notification");
        if (v != null) r.user.addProperty("is_push_notification", Boolean.parseBoolean(v.trim()) || v.trim().equals("1"));
        return settings(r, "Settings updated");
    }

    private Object appShare(ApiServer.Req r) {
        int count = Json.num(r.user, "app_share_count", 0) + 1;
        r.user.addProperty("app_share_count", count);
        return obj("status", true, "msg", "Shared", "data", obj("id", Json.num(r.user, "id", 0), "user_id", Json.num(r.user, "id", 0),
                "count", count, "created_at", st.created(r.user), "updated_at", Json.now()));
    }

    private Object notifications(ApiServer.Req r) {
        List<JsonObject> l = where(st.notifications, n -> Json.num(n, "receiver_id", 0) == 0 || eq(n, "receiver_id", r.uid()));
        l.sort((a, b) -> st.created(b).compareTo(st.created(a)));
        Page p = page(l, r.i("page", 0), 10);
        return obj("status", true, "msg", "Notifications", "errcode", "", "data", map(p.items, st::notification),
                "page_size", p.limit, "total_count", p.total, "total_pages", p.pages);
    }

    private Object reportIssue(ApiServer.Req r) {
        // The app joins its image URLs with ","; each of them is stored.
        String images = Json.csv(r.s("image")).stream().map(i -> stored(i, "reports")).collect(Collectors.joining(","));
        JsonObject rep = obj("id", st.nextId(), "user_id", Json.num(r.user, "id", 0), "report_text", r.need("report_text"),
                "image", images.isEmpty() ? null : images, "created_at", Json.now(), "updated_at", Json.now());
        st.reports.add(rep);
        return obj("status", true, "msg", "Thank you, your report was received", "errcode", "", "data", rep);
    }

    // ---- texts ----

    private JsonObject version() {
        JsonObject v = st.version.deepCopy();
        v.addProperty("id", 1);
        v.addProperty("created_at", State.SEED_TIME);
        v.addProperty("updated_at", State.SEED_TIME);
        return v;
    }

    /** The FAQ screen shows question_text as HTML, so it carries every question with its answer. */
    private Object faqs() {
        StringBuilder html = new StringBuilder(), text = new StringBuilder();
        for (JsonObject f : st.faqs) {
            html.append("<p><b>").append(str(f, "question_text")).append("</b><br/>").append(str(f, "text")).append("</p>");
            text.append(text.length() > 0 ? "\n\n" : "").append(str(f, "question_text")).append("\n").append(str(f, "text"));
        }
        return reply(true, "FAQs", obj("id", 2, "type", "faqs", "question_text", html.toString(), "text", text.toString(),
                "created_at", State.SEED_TIME, "updated_at", State.SEED_TIME));
    }

    // ---- home ----

    private List<JsonObject> homeTypes() {
        List<JsonObject> l = new ArrayList<>();
        for (String t : new String[]{"categories", "sub-categories", "trending", "listening_history", "recently_added",
                "language", "performer", "whatsapp"}) l.add(obj("type", t));
        return l;
    }

    private int videoCategoryId() {
        return st.categories.stream().filter(c -> "video".equals(str(c, "type"))).mapToInt(c -> Json.num(c, "id", 0)).findFirst().orElse(-1);
    }

    private List<JsonObject> audioCategories() {
        return where(st.categories, c -> !"video".equals(str(c, "type")));
    }

    private JsonObject categoryItem(JsonObject c) {
        return obj("id", Json.num(c, "id", 0), "name", str(c, "name"), "image", st.image(c, "category"));
    }

    private List<JsonObject> videoPerformerIds() {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject p : st.performers) if (st.videos.stream().anyMatch(v -> eq(v, "performer_id", str(p, "id")))) l.add(p);
        return l;
    }

    private String videoSubIds(JsonObject perf) {
        return st.videos.stream().filter(v -> eq(v, "performer_id", str(perf, "id"))).map(v -> str(v, "subcategory_id"))
                .distinct().collect(Collectors.joining(","));
    }

    private Object home(ApiServer.Req r) {
        int limit = r.i("limit", 10), pg = r.i("page", 0);
        JsonArray out = new JsonArray();
        JsonArray cats = new JsonArray();
        for (JsonObject c : st.categories) {
            boolean video = "video".equals(str(c, "type"));
            JsonArray subs = new JsonArray();
            if (video) {
                for (JsonObject p : videoPerformerIds()) {
                    String img = st.image(p, "performer");
                    subs.add(obj("category_id", Json.num(c, "id", 0), "id", Json.num(p, "id", 0), "name", str(p, "name"), "image", img,
                            "peformer_name", str(p, "name"), "peformer_image", img, "performer_id", Json.num(p, "id", 0),
                            "sub_category_id", Json.csv(videoSubIds(p)).stream().mapToInt(Integer::parseInt).findFirst().orElse(0),
                            "type", "video"));
                }
            } else {
                for (JsonObject s : where(st.subcats, o -> eq(o, "category_id", str(c, "id")))) {
                    subs.add(obj("category_id", Json.num(c, "id", 0), "id", Json.num(s, "id", 0), "name", str(s, "name"),
                            "image", st.image(s, "album"), "peformer_name", "", "peformer_image", "", "performer_id", 0,
                            "sub_category_id", Json.num(s, "id", 0), "type", "audio"));
                }
            }
            cats.add(obj("id", Json.num(c, "id", 0), "name", str(c, "name"), "type", video ? "video" : "audio", "subCategory", subs));
        }
        section(out, "categories", "categories", cats);
        JsonArray subs = new JsonArray();
        for (JsonObject s : where(st.subcats, o -> Json.bool(o, "is_popular"))) {
            List<JsonObject> songs = where(st.approvedSongs(), o -> eq(o, "sub_category_id", str(s, "id")));
            subs.add(obj("id", Json.num(s, "id", 0), "name", str(s, "name"), "image", st.image(s, "album"),
                    "audio", st.songs(page(songs, 0, limit).items, r.user)));
        }
        section(out, "sub-categories", "sub_categories", subs);
        section(out, "trending", "trending", trending(r.user, limit));
        JsonArray history = new JsonArray();
        if (r.user != null) for (JsonObject h : page(recentOf(r.user), 0, limit).items) history.add(st.recentRow(h, r.user));
        section(out, "listening_history", "listening_history", history);
        section(out, "recently_added", "recently_added", st.songs(page(st.approvedSongs(), pg, limit).items, r.user));
        section(out, "language", "language", map(where(st.languages, l -> Json.bool(l, "language_show")), st::language));
        section(out, "performer", "performer", map(page(where(st.performers, p -> Json.bool(p, "show_on_home")), 0, limit).items, st::performer));
        JsonObject groups = obj("list", map(st.whatsapp, w -> {
            JsonObject o = w.deepCopy();
            o.addProperty("wp_image", st.image(w, "whatsapp"));
            return o;
        }), "totalData", st.whatsapp.size());
        section(out, "whatsapp", "Whatsapp", groups).add("whatsapp", groups);
        return reply(true, "Home", out);
    }

    /** A home section: every list key the home Data model has (empty), with this section's own filled in. */
    private static JsonObject section(JsonArray out, String type, String key, JsonElement value) {
        JsonObject d = obj("type", type, "categories", new JsonArray(), "sub_categories", new JsonArray(), "trending", new JsonArray(),
                "listening_history", new JsonArray(), "recently_added", new JsonArray(), "language", new JsonArray(),
                "performer", new JsonArray(), "Whatsapp", obj("list", new JsonArray(), "totalData", 0));
        d.add(key, value);
        out.add(d);
        return d;
    }

    private JsonArray trending(JsonObject user, int limit) {
        long now = System.currentTimeMillis(), day = 86_400_000L;
        JsonArray out = new JsonArray();
        String[] types = {"daily", "weekly", "monthly"};
        long[] spans = {day, 7 * day, 30 * day};
        for (int i = 0; i < 3; i++) {
            JsonObject t = obj("type", types[i], "daily", new JsonArray(), "weekly", new JsonArray(), "monthly", new JsonArray());
            t.add(types[i], st.trending(now - spans[i], user, limit));
            out.add(t);
        }
        return out;
    }

    // ---- catalogue ----

    private Object audioPage(ApiServer.Req r, List<JsonObject> songs) {
        Page p = page(songs, r, 10);
        return reply(true, "Audio list", obj("audioList", st.songs(p.items, r.user), "totalItems", p.total, "totalPages", p.pages));
    }

    private Object languageAudio(ApiServer.Req r) {
        String code = r.need("language_code");
        Page p = page(where(st.approvedSongs(), s -> code.equalsIgnoreCase(str(s, "language"))), r.i("page", 0), 10);
        return reply(true, "Audio list", obj("languageAudioList", st.songs(p.items, r.user), "totalItems", p.total, "total_pages", p.pages));
    }

    private Object subCategories(ApiServer.Req r) {
        String cat = r.need("category_id");
        List<JsonObject> l = where(st.subcats, s -> eq(s, "category_id", cat));
        l.sort(Comparator.comparingInt(s -> Json.num(s, "sequence", 0)));
        return reply(true, "Sub-categories", map(l, s -> st.subcat(s, r.user)));
    }

    private Object musics(ApiServer.Req r) {
        String sub = r.s("sub_category_id");
        List<String> langs = Json.csv(r.s("language"));
        List<JsonObject> l = where(st.approvedSongs(), s -> (sub == null || sub.isBlank() || eq(s, "sub_category_id", sub))
                && (langs.isEmpty() || langs.contains(str(s, "language"))));
        Page p = page(l, r.i("page", 0), 10);
        return obj("status", true, "msg", "Songs", "errcode", "", "data", st.songs(p.items, r.user),
                "page_size", p.limit, "total_count", p.total, "total_pages", p.pages);
    }

    private Object audioDetails(ApiServer.Req r) {
        JsonObject s = byId(st.songs, r.need("audio_id"));
        if (s == null) return fail("No such audio", "404");
        return obj("status", true, "msg", "Audio details", "errcode", "", "data", st.song(s, r.user));
    }

    private Object featuredList(ApiServer.Req r) {
        Page p = page(st.featured, r, 10);
        return reply(true, "Featured lists", obj("featuredList", map(p.items, f -> obj("id", Json.num(f, "id", 0), "name", str(f, "name"),
                "category_id", Json.num(f, "category_id", 0), "image", st.image(f, "featured"), "created_at", State.SEED_TIME,
                "updated_at", State.SEED_TIME)), "totalItems", p.total, "totalPages", p.pages));
    }

    private Object featuredAudio(ApiServer.Req r) {
        JsonObject f = byId(st.featured, r.need("id"));
        if (f == null) return fail("No such featured list", "404");
        List<String> ids = new ArrayList<>();
        f.getAsJsonArray("audio_ids").forEach(e -> ids.add(e.getAsString()));
        List<JsonObject> songs = new ArrayList<>();
        for (String id : ids) {
            JsonObject s = byId(st.songs, id);
            if (s != null) songs.add(s);
        }
        return audioPage(r, songs);
    }

    private List<JsonObject> albums(String search) {
        int video = videoCategoryId();
        return where(st.subcats, s -> Json.num(s, "category_id", 0) != video && matches(str(s, "name"), search));
    }

    private JsonObject albumPage(List<JsonObject> l, ApiServer.Req r) {
        Page p = page(l, r, 10);
        return obj("data", map(p.items, s -> st.subcat(s, r.user)), "total_count", p.total, "total_page", p.pages);
    }

    private Object popularAlbums(ApiServer.Req r) {
        Page p = page(where(albums(null), s -> Json.bool(s, "is_popular")), r, 10);
        return obj("status", true, "msg", "Popular albums", "data", map(p.items, s -> st.subcat(s, null)),
                "total_count", p.total, "total_pages", p.pages);
    }

    private Object moreAlbums(ApiServer.Req r) {
        return obj("status", true, "msg", "Albums", "errcode", "", "data", albumPage(albums(r.s("search")), r));
    }

    private List<JsonObject> searchSongs(String search) {
        return where(st.approvedSongs(), s -> matches(str(s, "title"), search) || matches(str(s, "sanskrit_text"), search)
                || matches(str(byId(st.performers, str(s, "performer_id")), "name"), search));
    }

    private JsonObject songPage(List<JsonObject> l, ApiServer.Req r) {
        Page p = page(l, r, 10);
        return obj("data", st.songs(p.items, r.user), "total_count", p.total, "total_page", p.pages);
    }

    private Object moreSongs(ApiServer.Req r) {
        return obj("status", true, "msg", "Songs", "errcode", "", "data", songPage(searchSongs(r.s("search")), r));
    }

    private Object searchMusic(ApiServer.Req r) {
        String q = r.s("search", "");
        return obj("status", true, "msg", "Search results", "errcode", "", "data", obj(
                "popular_alabum", albumPage(albums(q), r), "musics", songPage(searchSongs(q), r)));
    }

    private Object recentUploads(ApiServer.Req r) {
        return obj("status", true, "msg", "Recently added", "errcode", "", "data", songPage(searchSongs(r.s("search")), r));
    }

    private Object homePerformers(ApiServer.Req r) {
        Page p = page(where(st.performers, o -> Json.bool(o, "show_on_home")), r, 10);
        return reply(true, "Performers", obj("performerList", map(p.items, st::performer), "totalItems", p.total, "totalPages", p.pages));
    }

    private Object performerDetail(ApiServer.Req r) {
        JsonObject p = byId(st.performers, r.need("performer_id"));
        return p == null ? fail("No such performer", "404") : reply(true, "Performer", st.performer(p));
    }

    private Object price(ApiServer.Req r) {
        JsonObject song = byId(st.songs, r.s("audio_id")), sub = byId(st.subcats, r.s("sub_category_id"));
        if (song != null && sub == null) sub = byId(st.subcats, str(song, "sub_category_id"));
        if (song == null && sub == null) return fail("No such audio or sub-category", "404");
        double inr = 0, usd = 0;
        String subId = sub == null ? null : str(sub, "id");
        for (JsonObject s : where(st.songs, o -> eq(o, "sub_category_id", subId))) {
            inr += Json.dbl(s, "audio_INR", 0);
            usd += Json.dbl(s, "audio_USD", 0);
        }
        double subInr = sub == null ? 0 : Json.dbl(sub, "indian_price", 0), subUsd = sub == null ? 0 : Json.dbl(sub, "foreign_price", 0);
        return reply(true, "Price", obj("audio_INR", song == null ? 0 : Json.dbl(song, "audio_INR", 0),
                "audio_USD", song == null ? 0 : Json.dbl(song, "audio_USD", 0), "subcate_INR", subInr, "subcate_USD", subUsd,
                "subcate_INR_save", Math.max(0, inr - subInr), "subcate_USD_save", Math.max(0, usd - subUsd)));
    }

    // ---- listening ----

    private Object signedUrl(ApiServer.Req r) {
        String url = r.s("url", "").trim();
        if (url.isEmpty() || url.equals("null")) return obj("status", false, "msg", "url is required", "errcode", "400", "signedUrl", null);
        String u = st.url(url);
        String key = u.substring(srv.mediaUrl().length());
        int q = key.indexOf('?');
        if (q >= 0) key = key.substring(0, q);
        return obj("status", true, "msg", "Signed url", "errcode", "", "signedUrl", srv.signedUrl(key, r.i("seconds", 3600)));
    }

    private JsonObject song(ApiServer.Req r) {
        JsonObject s = byId(st.songs, r.need("audio_id"));
        if (s == null) throw new ApiServer.HttpError(404, "No such audio");
        return s;
    }

    private Object audioPlayed(ApiServer.Req r) {
        JsonObject s = song(r);
        s.addProperty("no_of_plays", Json.num(s, "no_of_plays", 0) + 1);
        if (!s.has("played_by")) s.add("played_by", new JsonArray());
        JsonArray by = s.getAsJsonArray("played_by");
        if (!by.toString().contains("\"" + r.uid() + "\"")) by.add(r.uid());
        st.plays.add(obj("audio_id", str(s, "id"), "user_id", r.uid(), "at", System.currentTimeMillis()));
        return obj("status", true, "msg", "Play counted");
    }

    private Object complete(JsonObject user, String audioId, String type) {
        if (byId(st.songs, audioId) == null) return obj("status", false, "msg", "No such audio");
        String uid = str(user, "id");
        JsonObject c = st.completions.stream().filter(o -> eq(o, "user_id", uid) && eq(o, "audio_id", audioId)).findFirst().orElse(null);
        if (c == null) st.completions.add(c = obj("user_id", uid, "audio_id", audioId, "created_at", Json.now()));
        c.addProperty(type, true);
        return obj("status", true, "msg", "Completion recorded");
    }

    private Object multiComplete(ApiServer.Req r) {
        if (r.json == null || !r.json.has("audioarr")) return obj("status", false, "msg", "audioarr is required");
        int n = 0;
        for (JsonElement e : r.json.getAsJsonArray("audioarr")) {
            JsonObject a = e.getAsJsonObject();
            String id = str(a, "audio_id");
            if (Json.num(a, "isArdhaCompleted", 0) == 1) complete(r.user, id, "half_audio");
            if (Json.num(a, "isPadaCompleted", 0) == 1) complete(r.user, id, "quarterly_audio");
            if (Json.num(a, "isPurnaCompleted", 0) == 1) complete(r.user, id, "full_audio");
            n++;
        }
        return obj("status", true, "msg", n + " completions recorded");
    }

    private List<JsonObject> recentOf(JsonObject user) {
        List<JsonObject> l = where(st.recent, o -> eq(o, "user_id", str(user, "id")));
        l.sort((a, b) -> Json.num(b, "id", 0) - Json.num(a, "id", 0));
        return l;
    }

    private Object timing(ApiServer.Req r) {
        JsonObject s = song(r);
        String at = r.s("audio_time"), total = r.s("play_time");
        JsonObject t = st.timings.stream().filter(o -> eq(o, "user_id", r.uid()) && eq(o, "audio_id", str(s, "id"))).findFirst().orElse(null);
        if (t == null) st.timings.add(t = obj("id", st.nextId(), "user_id", r.uid(), "audio_id", str(s, "id"), "created_at", Json.now()));
        if (at != null) t.addProperty("audio_time", at);
        if (total != null) t.addProperty("play_time", total);
        int a = Json.num(t, "audio_time", 0), p = Json.num(t, "play_time", 0);
        t.addProperty("percentage", p > 0 ? Math.min(100, a * 100 / p) : 0);
        for (JsonObject row : recentOf(r.user)) if (eq(row, "audio_id", str(s, "id"))) {
            row.addProperty("stop_at", String.valueOf(a));
            row.addProperty("updated_at", Json.now());
        }
        return reply(true, "Timing saved (" + Json.num(t, "percentage", 0) + "%)", obj("id", Json.num(t, "id", 0), "user_id", Json.num(r.user, "id", 0),
                "audio_id", Json.num(s, "id", 0), "image", st.image(s, "song"), "created_at", str(t, "created_at")));
    }

    private Object addRecent(ApiServer.Req r) {
        JsonObject s = song(r);
        st.recent.removeIf(o -> eq(o, "user_id", r.uid()) && eq(o, "audio_id", str(s, "id")));
        String now = Json.now();
        JsonObject row = obj("id", st.nextId(), "user_id", r.uid(), "audio_id", str(s, "id"), "start_at", now, "stop_at", null,
                "created_at", now, "updated_at", now);
        st.recent.add(row);
        return reply(true, "Added to recently played", obj("id", Json.num(row, "id", 0), "user_id", Json.num(r.user, "id", 0),
                "audio_id", str(s, "id"), "start_at", now, "created_at", now, "updated_at", now));
    }

    private Object recentList(ApiServer.Req r) {
        Page p = page(recentOf(r.user), r, 10);
        return obj("status", true, "msg", "Recently played", "errcode", "", "data", obj("data", map(p.items, o -> st.recentRow(o, r.user)),
                "total_count", p.total, "total_page", p.pages));
    }

    private Object playCounts(ApiServer.Req r) {
        String perf = str(r.user, "performer_id");
        List<JsonObject> l = where(st.songs, s -> ((perf != null && eq(s, "performer_id", perf)) || eq(s, "uploaded_by", r.uid()))
                && matches(str(s, "title"), r.s("search")));
        l.sort((a, b) -> Json.num(b, "no_of_plays", 0) - Json.num(a, "no_of_plays", 0));
        return audioPage(r, l);
    }

    private Object download(ApiServer.Req r) {
        JsonObject s = song(r);
        if (Json.num(s, "is_contribute", 0) == 1 && !st.hasAccess(r.user, byId(st.subcats, str(s, "sub_category_id")))) {
            return obj("status", false, "msg", "This audio is not granted to you");
        }
        if (st.downloads.stream().noneMatch(d -> eq(d, "user_id", r.uid()) && eq(d, "audio_id", str(s, "id")))) {
            st.downloads.add(obj("id", st.nextId(), "user_id", r.uid(), "audio_id", str(s, "id"), "created_at", Json.now()));
        }
        return obj("status", true, "msg", "Download recorded");
    }

    private Object downloadList(ApiServer.Req r) {
        JsonArray a = new JsonArray();
        for (JsonObject d : st.downloads) {
            JsonObject s = byId(st.songs, str(d, "audio_id"));
            if (eq(d, "user_id", r.uid()) && s != null) a.add(obj("id", Json.num(d, "id", 0), "audios", st.song(s, r.user)));
        }
        return obj("status", true, "msg", "Downloads", "errcode", "", "data", a);
    }

    private JsonObject bookmark(JsonObject b) {
        return obj("id", Json.num(b, "id", 0), "user_id", Json.num(b, "user_id", 0), "audio_id", str(b, "audio_id"),
                "bookmark_type", str(b, "bookmark_type"), "bookmark_slot_time", str(b, "bookmark_slot_time"),
                "created_at", str(b, "created_at"), "updated_at", str(b, "updated_at"));
    }

    private JsonObject findBookmark(ApiServer.Req r, String audio, String type) {
        return st.bookmarks.stream().filter(b -> eq(b, "user_id", r.uid()) && eq(b, "audio_id", audio)
                && str(b, "bookmark_type", "").equals(type == null ? "" : type.trim())).findFirst().orElse(null);
    }

    private Object getBookmark(ApiServer.Req r) {
        JsonObject b = findBookmark(r, r.need("audio_id"), r.s("bookmark_type"));
        return b == null ? fail("No bookmark", "404") : reply(true, "Bookmark", bookmark(b));
    }

    private Object createBookmark(ApiServer.Req r) {
        JsonObject s = song(r);
        String slot = r.need("bookmark_slot_time");
        try {
            Integer.parseInt(slot);
        } catch (NumberFormatException e) {
            return fail("bookmark_slot_time must be a whole number of seconds", "400");
        }
        JsonObject b = findBookmark(r, str(s, "id"), r.s("bookmark_type"));
        if (b == null) st.bookmarks.add(b = obj("id", st.nextId(), "user_id", r.uid(), "audio_id", str(s, "id"),
                "bookmark_type", r.s("bookmark_type", "").trim(), "bookmark_slot_time", "", "created_at", Json.now()));
        List<String> slots = Json.csv(str(b, "bookmark_slot_time"));
        if (!slots.contains(slot)) slots.add(slot);
        slots.sort(Comparator.comparingInt(Integer::parseInt));
        b.addProperty("bookmark_slot_time", String.join(",", slots));
        b.addProperty("updated_at", Json.now());
        return reply(true, "Bookmark saved", bookmark(b));
    }

    private Object deleteBookmark(ApiServer.Req r) {
        JsonObject b = st.bookmarks.stream().filter(o -> eq(o, "user_id", r.uid()) && eq(o, "id", r.need("bookmark_id"))).findFirst().orElse(null);
        if (b == null) return fail("No such bookmark", "404");
        List<String> slots = Json.csv(str(b, "bookmark_slot_time"));
        String slot = r.s("bookmark_slot_time", "").trim();
        if (slot.isEmpty()) slots.clear();
        else slots.remove(slot);
        b.addProperty("bookmark_slot_time", String.join(",", slots));
        b.addProperty("updated_at", Json.now());
        if (slots.isEmpty()) st.bookmarks.remove(b);
        return reply(true, slots.isEmpty() ? "Bookmark deleted" : "Bookmark slot deleted", bookmark(b));
    }

    private Object shareContribute(ApiServer.Req r) {
        JsonObject s = song(r);
        String type = r.s("type", "");
        st.shares.add(obj("user_id", r.uid(), "audio_id", str(s, "id"), "type", type, "created_at", Json.now()));
        long n = st.shares.stream().filter(o -> eq(o, "audio_id", str(s, "id")) && str(o, "type", "").equals(type)).count();
        s.addProperty("gratitude_count", st.shares.stream().filter(o -> eq(o, "audio_id", str(s, "id"))).count());
        return reply(true, "Share counted", List.of(n));
    }

    private Object guruDakshina(ApiServer.Req r) {
        JsonObject s = song(r);
        JsonObject perf = byId(st.performers, str(s, "performer_id"));
        JsonObject m = obj("id", st.nextId(), "user_id", Json.num(r.user, "id", 0), "audio_id", Json.num(s, "id", 0),
                "to", str(perf, "email", ""), "subject", "Guru Dakshina for " + str(s, "title"), "created_at", Json.now());
        st.messages.add(m);
        return reply(true, "Email sent to " + str(perf, "name", "the performer"), List.of(m));
    }

    private Object iframe(ApiServer.Req r) {
        JsonObject s = song(r);
        String now = Json.now();
        JsonObject o = obj("id", st.nextId(), "audio_id", Json.num(s, "id", 0), "user_id", Json.num(r.user, "id", 0),
                "domain", r.need("domain"), "type", r.s("type", ""), "image", st.image(s, "song"), "status", 0,
                "created_at", obj("val", now), "updated_at", obj("val", now));
        st.iframes.add(o);
        return reply(true, "Embed request received", o);
    }

    // ---- playlists ----

    private JsonObject ownPlaylist(ApiServer.Req r, String id) {
        JsonObject p = byId(st.playlists, id);
        return p != null && eq(p, "user_id", r.uid()) ? p : null;
    }

    private JsonObject playlistItem(JsonObject p) {
        JsonArray items = p.getAsJsonArray("items");
        JsonObject first = items.size() == 0 ? null : byId(st.songs, str(items.get(0).getAsJsonObject(), "audio_id"));
        return obj("id", str(p, "id"), "name", str(p, "name"), "image", first == null ? null : st.image(first, "song"));
    }

    private Object playlists(ApiServer.Req r) {
        List<JsonObject> l = where(st.playlists, p -> eq(p, "user_id", r.uid()));
        Page p = page(l, r, 10);
        return obj("status", true, "msg", "Playlists", "errcode", "", "data", obj("playList", map(p.items, this::playlistItem),
                "totalItems", p.total, "totalPages", p.pages));
    }

    private Object createPlaylist(ApiServer.Req r) {
        String name = r.need("name");
        if (st.playlists.stream().anyMatch(p -> eq(p, "user_id", r.uid()) && name.equalsIgnoreCase(str(p, "name")))) {
            return fail("A playlist with this name already exists", "409");
        }
        JsonObject p = obj("id", st.nextId(), "user_id", r.uid(), "name", name, "items", new JsonArray(), "created_at", Json.now());
        st.playlists.add(p);
        return reply(true, "Playlist created", playlistItem(p));
    }

    private Object renamePlaylist(ApiServer.Req r) {
        JsonObject p = ownPlaylist(r, r.need("playlist_id"));
        if (p == null) return fail("No such playlist", "404");
        p.addProperty("name", r.need("name"));
        return reply(true, "Playlist renamed", playlistItem(p));
    }

    private Object deletePlaylist(ApiServer.Req r) {
        JsonObject p = ownPlaylist(r, r.need("playlist_id"));
        if (p == null) return obj("status", false, "msg", "No such playlist", "errcode", "404");
        st.playlists.remove(p);
        return obj("status", true, "msg", "Playlist deleted", "errcode", "");
    }

    private Object playlistAudio(ApiServer.Req r) {
        JsonObject pl = ownPlaylist(r, r.need("playlist_id"));
        if (pl == null) return fail("No such playlist", "404");
        List<JsonObject> items = new ArrayList<>();
        pl.getAsJsonArray("items").forEach(e -> items.add(e.getAsJsonObject()));
        Page p = page(items, r, 10);
        return obj("status", true, "msg", "Playlist songs", "errcode", "", "data", obj("audioList", map(p.items, it -> {
            JsonObject s = byId(st.songs, str(it, "audio_id"));
            return obj("id", str(it, "id"), "audio_id", str(it, "audio_id"), "playlist_id", str(pl, "id"), "user_id", r.uid(),
                    "audio", s == null ? null : st.song(s, r.user), "created_at", str(it, "created_at"), "updated_at", str(it, "created_at"));
        }), "totalItems", p.total, "totalPages", p.pages));
    }

    private Object addToPlaylist(ApiServer.Req r) {
        JsonObject pl = ownPlaylist(r, r.need("playlist_id"));
        if (pl == null) return obj("status", false, "msg", "No such playlist", "errcode", "404", "data", null);
        JsonObject s = song(r);
        for (JsonElement e : pl.getAsJsonArray("items")) {
            if (eq(e.getAsJsonObject(), "audio_id", str(s, "id"))) {
                return obj("status", false, "msg", "This audio is already in the playlist", "errcode", "409", "data", null);
            }
        }
        String now = Json.now();
        JsonObject it = obj("id", st.nextId(), "audio_id", str(s, "id"), "created_at", now);
        pl.getAsJsonArray("items").add(it);
        return obj("status", true, "msg", "Added to playlist", "errcode", "", "data", obj("id", Json.num(it, "id", 0),
                "audio_id", str(s, "id"), "playlist_id", str(pl, "id"), "user_id", Json.num(r.user, "id", 0), "created_at", now, "updated_at", now));
    }

    private Object removeFromPlaylist(ApiServer.Req r) {
        String id = r.need("id");
        for (JsonObject pl : where(st.playlists, p -> eq(p, "user_id", r.uid()))) {
            JsonArray items = pl.getAsJsonArray("items");
            for (int i = 0; i < items.size(); i++) {
                if (eq(items.get(i).getAsJsonObject(), "id", id)) {
                    items.remove(i);
                    return obj("status", true, "msg", "Removed from playlist", "errcode", "");
                }
            }
        }
        return obj("status", false, "msg", "No such playlist entry", "errcode", "404");
    }

    private Object swapPlaylist(ApiServer.Req r) {
        JsonObject pl = ownPlaylist(r, r.need("playlist_id"));
        if (pl == null) return obj("status", false, "msg", "No such playlist");
        JsonArray items = pl.getAsJsonArray("items");
        String audio = r.need("audio_id");
        for (int i = 0; i < items.size(); i++) {
            if (eq(items.get(i).getAsJsonObject(), "audio_id", audio)) {
                JsonElement it = items.remove(i);
                int to = Math.max(0, Math.min(items.size(), r.i("swapPosition", 0)));
                JsonArray out = new JsonArray();
                for (int j = 0; j < items.size(); j++) {
                    if (j == to) out.add(it);
                    out.add(items.get(j));
                }
                if (to == items.size()) out.add(it);
                pl.add("items", out);
                return obj("status", true, "msg", "Moved to position " + to);
            }
        }
        return obj("status", false, "msg", "This audio is not in the playlist");
    }

    private Object allMusic(ApiServer.Req r) {
        JsonObject pl = r.s("playlist_id") == null ? null : ownPlaylist(r, r.s("playlist_id"));
        Page p = page(searchSongs(r.s("search")), r.i("page", 0), 10);
        JsonArray out = st.songs(p.items, r.user);
        if (pl != null) for (JsonElement e : out) {
            String id = str(e.getAsJsonObject(), "id");
            boolean in = false;
            for (JsonElement it : pl.getAsJsonArray("items")) in |= eq(it.getAsJsonObject(), "audio_id", id);
            e.getAsJsonObject().addProperty("isAdded", in);
        }
        return obj("status", true, "msg", "Songs", "errcode", "", "data", out, "page_size", p.limit, "total_count", p.total, "total_pages", p.pages);
    }

    // ---- payments: a client secret is handed out; only a succeeded update-transaction marks a purchase ----

    private Object payment(ApiServer.Req r) {
        String audio = r.s("audio_id", "").trim(), sub = r.s("sub_category_id", "").trim();
        if (byId(st.songs, audio) == null && byId(st.subcats, sub) == null) return reply(false, "No such audio or sub-category", null);
        if (st.purchased(r.user, audio.isEmpty() ? null : audio, sub.isEmpty() ? null : sub)) return reply(false, "Already purchased", null);
        String id = "pi_" + st.nextId();
        String secret = id + "_secret_" + Long.toHexString(Double.doubleToLongBits(Math.random()));
        st.payments.add(obj("id", id, "client_secret", secret, "user_id", r.uid(), "audio_id", audio, "sub_category_id", sub,
                "amount", r.need("amount"), "currency", r.need("currency"), "status", "requires_payment_method", "created_at", Json.now()));
        return reply(true, "Payment created", secret);
    }

    private Object transaction(ApiServer.Req r) {
        String audio = r.s("audio_id", "").trim(), sub = r.s("sub_category_id", "").trim(), pid = r.s("payment_id", "").trim();
        boolean ok = Boolean.parseBoolean(r.s("payment_status", "false").trim());
        if (ok && pid.isEmpty()) return reply(false, "payment_id is required for a succeeded payment", null);
        JsonObject intent = st.payments.stream().filter(p -> eq(p, "user_id", r.uid()) && eq(p, "id", pid)
                && str(p, "audio_id", "").equals(audio) && str(p, "sub_category_id", "").equals(sub)).findFirst().orElse(null);
        if (ok && intent == null) return reply(false, "No payment " + pid + " was created for this purchase", null);
        if (intent != null) intent.addProperty("status", ok ? "succeeded" : "failed");
        st.transactions.add(obj("id", st.nextId(), "user_id", r.uid(), "audio_id", audio, "sub_category_id", sub,
                "payment_status", ok, "payment_id", pid, "created_at", Json.now()));
        JsonObject subcat = byId(st.subcats, sub);
        if (ok && audio.isEmpty() && subcat != null && !st.grants(subcat).isEmpty() && !st.grants(subcat).contains(r.uid())) {
            subcat.addProperty("temple_user_granted", str(subcat, "temple_user_granted") + "," + r.uid());
        }
        return reply(true, ok ? "Payment succeeded" : "Payment failed", pid);
    }

    // ---- uploads ----

    /** Keeps an uploaded value: data URLs and bare base64 are stored here; outside URLs are served from here. */
    private String stored(String v, String folder) {
        if (v == null || v.isBlank() || v.equals("null")) return null;
        v = v.trim();
        String b64 = v.startsWith("data:") && v.contains(",") ? v.substring(v.indexOf(',') + 1)
                : v.length() > 100 && v.matches("[A-Za-z0-9+/=\\s]+") ? v : null;
        if (b64 == null) return st.url(v);
        byte[] bytes = Base64.getMimeDecoder().decode(b64);
        String key = folder + "/upload-" + st.nextId() + (Media.contentType("", bytes).startsWith("image/jpeg") ? ".jpg"
                : Media.contentType("", bytes).startsWith("audio") ? ".wav" : ".png");
        st.files.put(key, bytes);
        return srv.mediaUrl() + key;
    }

    private JsonObject newSong(ApiServer.Req r) {
        JsonObject s = obj("id", st.nextId(), "title", r.need("title"), "performer_id", r.s("artist_name", ""),
                "category_id", r.s("category_id", ""), "sub_category_id", r.s("sub_category_id", ""), "language", r.s("language", ""),
                "full_audio", stored(r.s("full_audio"), "audios"), "half_audio", stored(r.s("half_audio"), "audios"),
                "quarterly_audio", stored(r.s("quarterly_audio"), "audios"), "image", stored(r.s("image"), "images"),
                "is_agree_terms", r.s("is_agree_terms", "1"), "uploaded_by", r.uid(), "no_of_plays", 0,
                "created_at", Json.now(), "updated_at", Json.now());
        st.songs.add(s);
        return s;
    }

    private Object uploadAudio(ApiServer.Req r) {
        if (!Json.bool(obj("v", r.s("is_agree_terms", "")), "v")) return obj("status", false, "msg", "Please accept the terms", "errcode", "400", "data", null);
        JsonObject s = newSong(r);
        s.addProperty("is_approved", 0);       // community uploads wait for review; my-music shows them
        s.addProperty("is_community", 1);
        return obj("status", true, "msg", "Uploaded; it will be listed once approved", "errcode", "", "data", obj("id", Json.num(s, "id", 0),
                "title", str(s, "title"), "artist_name", str(s, "performer_id"), "genres", "", "is_agree_terms", str(s, "is_agree_terms"),
                "category_id", str(s, "category_id"), "sub_category_id", "", "full_audio", st.url(str(s, "full_audio")),
                "language", str(s, "language"), "user_id", Json.num(r.user, "id", 0), "created_at", str(s, "created_at"), "updated_at", str(s, "updated_at")));
    }

    private Object uploadTempleAudio(ApiServer.Req r) {
        String temple = r.need("temple_id");
        if (!eq(r.user, "temple_id", temple)) return reply(false, "You are not associated with this temple", null);
        JsonObject sub = byId(st.subcats, r.need("sub_category_id"));
        if (sub == null || !eq(sub, "temple_id", temple)) return reply(false, "No such sub-category in this temple", null);
        JsonObject s = newSong(r);
        s.addProperty("temple_id", temple);
        s.addProperty("is_contribute", st.grants(sub).isEmpty() ? 0 : 1);
        s.addProperty("is_audio_collection", Boolean.parseBoolean(r.s("is_audio_collection", "false")));
        JsonObject out = st.song(s, r.user);
        out.addProperty("artist_name", Json.num(s, "performer_id", 0));
        return reply(true, "Uploaded to the temple collection", out);
    }

    private Object myMusic(ApiServer.Req r) {
        List<JsonObject> l = where(st.songs, s -> eq(s, "uploaded_by", r.uid()));
        l.sort((a, b) -> st.created(b).compareTo(st.created(a)));
        Page p = page(l, r.i("page", 0), 10);
        return obj("status", true, "msg", "My uploads", "errcode", "", "data", st.songs(p.items, r.user),
                "page_size", p.limit, "total_count", p.total, "total_pages", p.pages);
    }

    private Object imagePage(ApiServer.Req r, JsonArray all) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : all) if (matches(str(e.getAsJsonObject(), "name"), r.s("search"))) l.add(e.getAsJsonObject());
        Page p = page(l, r, 10);
        return reply(true, "Images", obj("imageList", map(p.items, i -> obj("id", Json.num(i, "id", 0), "name", str(i, "name"),
                "image", st.image(i, "library"), "created_at", State.SEED_TIME, "updated_at", State.SEED_TIME)),
                "totalItems", p.total, "totalPages", p.pages));
    }

    // ---- temples ----

    private Object temples(ApiServer.Req r) {
        String q = r.s("search");
        Page p = page(where(st.temples, t -> matches(str(t, "name"), q) || matches(str(t, "city"), q)), r, 10);
        return reply(true, "Temples", obj("templeList", map(p.items, st::temple), "totalItems", p.total, "totalPages", p.pages));
    }

    private Object templeCategories(ApiServer.Req r) {
        String temple = r.need("temple_id");
        List<JsonObject> l = where(audioCategories(), c -> st.subcats.stream().anyMatch(s -> eq(s, "temple_id", temple) && eq(s, "category_id", str(c, "id"))));
        if (l.isEmpty()) l = audioCategories();  // a temple with no sub-categories yet may start in any category
        return reply(true, "Temple categories", map(l, this::categoryItem));
    }

    private Object createTempleSubCategory(ApiServer.Req r) {
        String temple = r.need("temple_id"), name = r.need("name"), cat = r.need("category_id");
        if (!eq(r.user, "temple_id", temple)) return obj("status", false, "msg", "You are not associated with this temple");
        if (byId(st.categories, cat) == null) return obj("status", false, "msg", "No such category");
        if (st.subcats.stream().anyMatch(s -> eq(s, "temple_id", temple) && name.equalsIgnoreCase(str(s, "name")))) {
            return obj("status", false, "msg", "This sub-category already exists");
        }
        st.subcats.add(obj("id", st.nextId(), "category_id", cat, "name", name, "image", stored(r.s("image"), "images"),
                "temple_id", temple, "temple_user_granted", r.uid(), "uploaded_by", r.uid(), "created_at", Json.now()));
        return obj("status", true, "msg", "Sub-category created");
    }

    // ---- videos ----

    private JsonObject video(JsonObject v, JsonObject user) {
        JsonObject sub = byId(st.subcats, str(v, "subcategory_id"));
        String vid = str(v, "video_id");
        // Public-account videos carry the player-page link the app parses for the id (it strips that literal
        // prefix and asks the video host, app.video.url, for <id>/config); others stream from here directly.
        String url = Json.bool(v, "is_public_account") ? "https://player.vimeo.com/video/" + vid + "?h=" + Integer.toHexString(vid.hashCode())
                : srv.mediaUrl() + "videos/" + vid + ".wav";
        List<String> perm = new ArrayList<>(sub == null ? List.of() : st.grants(sub));
        return obj("id", Json.num(v, "id", 0), "video_id", Json.num(v, "video_id", 0), "video_name", str(v, "video_name"),
                "category_id", Json.num(v, "category_id", 0), "subcategory_id", Json.num(v, "subcategory_id", 0),
                "performer_id", Json.num(v, "performer_id", 0), "folder_id", Json.num(v, "folder_id", 0),
                "thumbnail", st.image(v, "video"), "video_url", url, "is_public_account", Json.bool(v, "is_public_account"),
                "video_category", st.category(byId(st.categories, str(v, "category_id"))),
                "video_performers", st.performer(byId(st.performers, str(v, "performer_id"))),
                "video_subCategory", st.subcat(sub, user), "vimeo_permission", perm, "created_at", st.created(v));
    }

    private Object videoSubcats(ApiServer.Req r) {
        int video = videoCategoryId();
        List<String> ids = Json.csv(r.s("sub_category_id"));
        List<JsonObject> l = where(st.subcats, s -> Json.num(s, "category_id", 0) == video
                && (ids.isEmpty() || ids.contains(str(s, "id"))));
        Page p = page(l, r, 10);
        return reply(true, "Video sub-categories", obj("subcatList", map(p.items, s -> obj("id", Json.num(s, "id", 0),
                "name", str(s, "name"), "image", st.image(s, "album"), "is_temple", Json.num(s, "temple_id", 0) != 0,
                "granted_user", st.grants(s))), "totalItems", p.total, "totalPages", p.pages));
    }

    private Object videoList(ApiServer.Req r) {
        String sub = r.need("subcategory_id");
        Page p = page(where(st.videos, v -> eq(v, "subcategory_id", sub)), r, 10);
        return reply(true, "Videos", obj("videoslist", map(p.items, v -> video(v, r.user)), "totalItems", p.total, "totalPages", p.pages));
    }

    private Object videoPerformers(ApiServer.Req r) {
        Page p = page(videoPerformerIds(), r, 10);
        return reply(true, "Video performers", obj("subcatList", map(p.items, perf -> {
            String img = st.image(perf, "performer");
            return obj("name", str(perf, "name"), "image", img, "peformer_name", str(perf, "name"), "peformer_image", img,
                    "performer_id", Json.num(perf, "id", 0), "sub_category_id", videoSubIds(perf));
        }), "totalItems", p.total, "totalPages", p.pages));
    }

    private JsonObject folder(JsonObject f) {
        JsonArray children = map(where(st.folders, c -> eq(c, "parent_id", str(f, "id"))), this::folder);
        return obj("id", Json.num(f, "id", 0), "folder_name", str(f, "folder_name"), "parent_id", Json.num(f, "parent_id", 0),
                "performer_id", str(f, "performer_id"), "sub_category_id", str(f, "sub_category_id", ""), "sub_folder", children,
                "created_at", State.SEED_TIME, "updated_at", State.SEED_TIME);
    }

    private Object videoFolders(ApiServer.Req r) {
        String perf = r.need("performer_id");
        return reply(true, "Folders", map(where(st.folders, f -> eq(f, "performer_id", perf) && Json.num(f, "parent_id", 0) == 0), this::folder));
    }

    private Object videoDetail(ApiServer.Req r) {
        String id = r.need("video_id");
        JsonObject v = st.videos.stream().filter(o -> eq(o, "id", id) || eq(o, "video_id", id)).findFirst().orElse(null);
        return v == null ? reply(false, "No such video", null) : reply(true, "Video", video(v, r.user));
    }

    /** The video host's config: request.files.progressive[0].url (and the hls cdn entry) stream from this server. */
    static JsonElement videoConfig(ApiServer srv, String id) {
        JsonObject v = srv.state.videos.stream().filter(o -> eq(o, "video_id", id)).findFirst().orElse(null);
        if (v == null) throw new ApiServer.HttpError(404, "Video not found");
        // The progressive and HLS entries both point at this server's two-second WAV tone, with a
        // fixed duration of 2 and mime audio/wav. This differs from Vimeo's player config, whose
        // progressive entries are the host's MP4 renditions and whose HLS CDN entry is a playlist
        // rather than the media file itself.
        String stream = srv.mediaUrl() + "videos/" + id + ".wav";
        return obj("request", obj("files", obj(
                        "progressive", List.of(obj("url", stream, "quality", "360p", "width", 640, "height", 360, "fps", 25, "mime", "audio/wav", "id", id)),
                        "hls", obj("default_cdn", "akfire_interconnect_quic", "cdns", obj("akfire_interconnect_quic", obj("url", stream, "avc_url", stream))))),
                "video", obj("id", Json.num(v, "video_id", 0), "title", str(v, "video_name"), "duration", 2,
                        "thumbs", obj("640", srv.state.image(v, "video"))));
    }
}

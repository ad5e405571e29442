// Stand-in for the app's backend (api-server): a small working replacement of the app's server and of
// the video-config host, on the JDK's HTTP server. It answers every endpoint of app/network/ApiService.kt
// under /production/, the video config under /video/{id}/config, and serves media under /media/.
package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ApiServer {
    static final int NONE = 0, GUEST = 1, USER = 2;   // auth levels: no header, header optional, header required

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    record Route(int auth, Handler handler) {}

    /** Thrown by handlers to answer with an HTTP error and {"status":false,"msg":...}. */
    static final class HttpError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        HttpError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: its parameters (query, form or JSON body), raw body and the signed-in user. */
    static final class Req {
        final String method, path;
        final Map<String, String> p = new HashMap<>();
        JsonObject json;
        byte[] body;
        String token;
        JsonObject user;

        Req(String method, String path) {
            this.method = method;
            this.path = path;
        }

        String s(String k) {
            return p.get(k);
        }

        String s(String k, String def) {
            String v = p.get(k);
            return v == null ? def : v;
        }

        int i(String k, int def) {
            try {
                String v = p.get(k);
                return v == null || v.isBlank() ? def : (int) Double.parseDouble(v.trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        String need(String k) {
            String v = p.get(k);
            if (v == null || v.isBlank()) throw new HttpError(400, k + " is required");
            return v.trim();
        }

        String uid() {
            return Json.str(user, "id");
        }
    }

    private static volatile ApiServer current;
    private final HttpServer http;
    private final ExecutorService pool;
    final State state;
    final Map<String, Route> routes = new HashMap<>();
    private final Map<String, byte[]> generated = new ConcurrentHashMap<>();
    private final java.util.Set<String> withdrawn = ConcurrentHashMap.newKeySet();
    private final byte[] signKey = new byte[32];

    private ApiServer(int port, Path data) throws IOException {
        state = new State(data);
        new java.security.SecureRandom().nextBytes(signKey);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        state.media = mediaUrl();
        Routes.register(this);
        pool = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "api-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts on 127.0.0.1 (port 0: a free port), seeded from the file in -Dapiserver.data. */
    public static ApiServer start(int port) {
        try {
            ApiServer s = new ApiServer(port, Path.of(System.getProperty("apiserver.data", "stubs/api-server/catalog.json")));
            current = s;
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("api-server could not start: " + e, e);
        }
    }

    /** The server started last in this JVM, or null. */
    public static ApiServer current() {
        return current;
    }

    /** Read-only, for tests: a field of the stored user with this e-mail, as text (no such user or field: null). */
    public String userField(String email, String field) {
        synchronized (state) {
            for (JsonObject u : state.users) if (email.equalsIgnoreCase(Json.str(u, "email"))) return Json.str(u, field);
            return null;
        }
    }

    /** For tests: publishes another Android version code, which get-version then answers; returns the one it replaces. */
    public String publishAndroidVersion(String versionCode) {
        synchronized (state) {
            String before = Json.str(state.version, "android_version_code");
            state.version.addProperty("android_version_code", versionCode);
            return before;
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    private String base() {
        return "http://127.0.0.1:" + port();
    }

    public String apiUrl() {
        return base() + "/production/";
    }

    public String videoUrl() {
        return base() + "/video/";
    }

    public String mediaUrl() {
        return base() + "/media/";
    }

    /** Points the app's base URLs (and the media base, for the storage stand-in) at this server. */
    public void pointApp() {
        System.setProperty("app.api.url", apiUrl());
        System.setProperty("app.video.url", videoUrl());
        System.setProperty("app.media.url", mediaUrl());
    }

    /** Read-only, for tests: the statuses of the payments that the user with this e-mail created for an audio, oldest first. */
    public java.util.List<String> paymentsOf(String email, String audioId) {
        synchronized (state) {
            java.util.List<String> out = new java.util.ArrayList<>();
            for (JsonObject u : state.users) {
                if (!email.equalsIgnoreCase(Json.str(u, "email"))) continue;
                for (JsonObject p : state.payments) {
                    if (State.eq(p, "user_id", Json.str(u, "id")) && State.eq(p, "audio_id", audioId)) out.add(Json.str(p, "status"));
                }
            }
            return out;
        }
    }

    /** Stores a file (e.g. from the storage stand-in) so that mediaUrl() + key serves it. */
    public void putFile(String key, byte[] data) {
        state.files.put(key.startsWith("/") ? key.substring(1) : key, data.clone());
    }

    /** Read-only, for tests: the access tokens the server holds for the user with this e-mail (none: empty). */
    public java.util.Set<String> tokensOf(String email) {
        synchronized (state) {
            java.util.Set<String> out = new java.util.HashSet<>();
            for (JsonObject u : state.users) {
                if (!email.equalsIgnoreCase(Json.str(u, "email"))) continue;
                state.tokens.forEach((token, id) -> { if (id.equals(Json.str(u, "id"))) out.add(token); });
            }
            return out;
        }
    }

    /** Withdraws a media key (true) or serves it again (false); while withdrawn it answers 404, as for a deleted file. */
    public void withdrawFile(String key, boolean withdraw) {
        if (withdraw) withdrawn.add(key); else withdrawn.remove(key);
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        if (current == this) current = null;
    }

    public static void main(String[] args) throws InterruptedException {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("api:   " + s.apiUrl());
        System.out.println("video: " + s.videoUrl());
        System.out.println("media: " + s.mediaUrl());
        new CountDownLatch(1).await();
    }

    // ---- routing ----

    void on(String method, String path, int auth, Handler h) {
        routes.put(method + " " + path, new Route(auth, h));
    }

    private void serve(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getRawPath();
            Req r = new Req(ex.getRequestMethod(), path);
            try {
                readParams(ex, r, !path.startsWith("/media/"));
                if (path.startsWith("/media/")) {
                    media(ex, r, URLDecoder.decode(path.substring(7), StandardCharsets.UTF_8));
                } else if (path.startsWith("/video/") && path.endsWith("/config") && r.method.equals("GET")) {
                    String id = URLDecoder.decode(path.substring(7, path.length() - 7), StandardCharsets.UTF_8);
                    JsonElement out;
                    synchronized (state) {
                        out = Routes.videoConfig(this, id);
                    }
                    send(ex, 200, out);
                } else if (path.startsWith("/production/")) {
                    Route route = routes.get(r.method + " " + path.substring(12));
                    if (route == null) throw new HttpError(404, "No such endpoint: " + r.method + " " + path);
                    Object out;
                    synchronized (state) {
                        r.user = auth(ex, route.auth(), r);
                        out = route.handler().handle(r);
                    }
                    send(ex, 200, Json.tree(out));
                } else {
                    throw new HttpError(404, "Not found");
                }
            } catch (HttpError e) {
                send(ex, e.code, Json.obj("status", false, "msg", e.getMessage(), "errcode", String.valueOf(e.code)));
            } catch (IllegalArgumentException | com.google.gson.JsonParseException e) {
                send(ex, 400, Json.obj("status", false, "msg", "Bad request: " + e.getMessage(), "errcode", "400"));
            } catch (Exception e) {
                send(ex, 500, Json.obj("status", false, "msg", "Server error: " + e, "errcode", "500"));
            }
        }
    }

    /** The app sends the raw token in Authorization; "Bearer <token>" is taken too. */
    private JsonObject auth(HttpExchange ex, int level, Req r) {
        if (level == NONE) return null;
        String token = ex.getRequestHeaders().getFirst("Authorization");
        token = token == null ? "" : token.trim();
        if (token.regionMatches(true, 0, "Bearer ", 0, 7)) token = token.substring(7).trim();
        if (token.isEmpty() || token.equals("null")) {
            if (level == GUEST) return null;
            throw new HttpError(401, "Please log in to continue.");
        }
        JsonObject u = state.userByToken(token);
        if (u == null) throw new HttpError(401, "Your session has expired. Please log in again.");
        r.token = token;
        return u;
    }

    private static void readParams(HttpExchange ex, Req r, boolean parseBody) throws IOException {
        parseForm(ex.getRequestURI().getRawQuery(), r.p);
        try (InputStream in = ex.getRequestBody()) {
            r.body = in.readAllBytes();
        }
        if (!parseBody) return;
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        String text = new String(r.body, StandardCharsets.UTF_8);
        if (type.contains("application/x-www-form-urlencoded")) {
            parseForm(text, r.p);
        } else if (type.contains("json") && !text.isBlank()) {
            JsonElement e = JsonParser.parseString(text);
            if (e.isJsonObject()) {
                r.json = e.getAsJsonObject();
                r.json.entrySet().forEach(en -> {
                    if (en.getValue().isJsonPrimitive()) r.p.put(en.getKey(), en.getValue().getAsString());
                });
            }
        }
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, JsonElement body) throws IOException {
        byte[] b = Json.GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, b.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(b);
        }
    }

    // ---- media ----

    /** A URL for a media key that this server serves, valid for the given seconds. */
    String signedUrl(String key, long seconds) {
        long expires = System.currentTimeMillis() / 1000 + Math.max(60, seconds);
        return mediaUrl() + key + "?expires=" + expires + "&signature=" + sign(key + ":" + expires);
    }

    private String sign(String s) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(signKey, "HmacSHA256"));
            StringBuilder sb = new StringBuilder();
            for (byte b : mac.doFinal(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Bytes for a key: a stored upload, else a generated PNG (images) or WAV (audio, video). */
    byte[] mediaBytes(String key) {
        byte[] b = state.files.get(key);
        if (b != null) return b;
        // A key with no stored upload always gets generated bytes, so a .jpg, .webp or .gif key
        // serves a PNG and an .mp3 or .mp4 key serves a WAV tone. A real file store instead
        // answers 404 for a key it does not hold, and otherwise serves the file in its own format.
        return generated.computeIfAbsent(key, k -> Media.isImage(k) ? Media.png(k) : Media.wav(k));
    }

    private void media(HttpExchange ex, Req r, String key) throws IOException {
        if (r.method.equals("PUT") || r.method.equals("POST")) {
            putFile(key, r.body);
            send(ex, 200, Json.obj("status", true, "msg", "Stored", "url", mediaUrl() + key));
            return;
        }
        if (key.isEmpty() || withdrawn.contains(key)) throw new HttpError(404, "Not found");
        String sig = r.s("signature");
        if (sig != null) {
            long expires = r.i("expires", 0);
            if (!sig.equals(sign(key + ":" + r.s("expires"))) || expires < System.currentTimeMillis() / 1000) {
                throw new HttpError(403, "Signature invalid or expired");
            }
        }
        byte[] b = mediaBytes(key);
        int from = 0, to = b.length - 1, code = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=")) {
            String[] p = range.substring(6).split("-", 2);
            from = p[0].isEmpty() ? 0 : Integer.parseInt(p[0].trim());
            if (p.length > 1 && !p[1].isBlank()) to = Math.min(to, Integer.parseInt(p[1].trim()));
            if (from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + b.length);
                ex.sendResponseHeaders(416, -1);
                return;
            }
            code = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + b.length);
        }
        ex.getResponseHeaders().set("Content-Type", Media.contentType(key, b));
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        int len = to - from + 1;
        boolean head = r.method.equals("HEAD");
        ex.sendResponseHeaders(code, head ? -1 : len);
        if (!head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(b, from, len);
            }
        }
    }
}

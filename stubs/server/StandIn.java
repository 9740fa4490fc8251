package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * STAND-IN for the app's HTTP backend (the real one can't be had): an in-process server on
 * 127.0.0.1 that answers the app's calls from state kept in memory.
 *
 * <ul>
 * <li>{@code GET|POST /kaoyan/api/APIService.aspx[/]}: reads {@code method}, {@code v} and {@code req}
 * from the query or from multipart parts, parses {@code req} (the JSON text RequestParams makes)
 * and hands a {@link Call} to the handler registered for {@code method}. The answer is always
 * HTTP 200 with a JSON body. A non-empty UserAuthKey that belongs to no user gets errCode "100"
 * before any handler runs; an unknown method gets Result "false", errCode "1".</li>
 * <li>{@code GET /files/...}: the files under stubs/server/files (images, playlists, handouts...);
 * the site's pages {@code /agreement/...} (privacy policy, user agreement) are files/agreement.</li>
 * <li>Other paths: handlers registered with {@link #path} (invoice platform, signalling...).</li>
 * </ul>
 *
 * How a helper adds an area: write {@code stubs/server/<Area>Handlers.java} (package server) with
 * {@code public static void register(StandIn server)} that calls
 * {@code server.method("Some.Method.Name", call -> ...)} for each method string, and list the area
 * in {@link #AREAS} if its name is not there yet. Seed data goes in {@code stubs/server/data/<area>.json}: a
 * JSON object of named collections (arrays); all seed files are merged into one state, so
 * {@code server.list("users")} sees every file's "users". Handlers compute the answer from
 * {@code call} (request fields) and the state, and build it with {@link Call#ok()} /
 * {@link Call#fail(String)} / {@link Call#relogin()}; {@link #url(String)} gives this server's
 * own URL for hosts and file links.
 *
 * Start: {@code StandIn server = StandIn.start();} then
 * {@code System.setProperty("kaoyan.server", server.url(""))} points the app at it.
 */
public class StandIn {

    /** Areas whose {@code <Area>Handlers} class is registered when present. */
    static final String[] AREAS = {"Start", "Account", "Home", "Order", "HomeOrder", "Course", "Player", "CoursePlayer",
            "Live", "Exam", "Tiku", "ExamTiku", "Qa"};

    /** Answers one APIService.aspx call. */
    public interface Handler {
        JsonObject handle(Call call) throws Exception;
    }

    /** Answers a request on any other path; returns the body text (JSON). */
    public interface PathHandler {
        String handle(HttpExchange exchange, Map<String, String> query, Map<String, String> parts) throws Exception;
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer http;
    private final File dataDir;
    private final Map<String, Handler> methods = new ConcurrentHashMap<>();
    private final Map<String, PathHandler> paths = new ConcurrentHashMap<>();
    private final Map<String, JsonArray> state = new ConcurrentHashMap<>();
    private final Map<String, byte[]> keptFiles = new ConcurrentHashMap<>();
    private int nextId = 100000;

    private StandIn(HttpServer http, File dataDir) {
        this.http = http;
        this.dataDir = dataDir;
    }

    /**
     * Starts on a free port of 127.0.0.1, seeded from stubs/server/data (or the directory named by
     * the system property kaoyan.server.data), with every area's handlers registered.
     */
    public static StandIn start() throws IOException {
        File dir = new File(System.getProperty("kaoyan.server.data", "stubs/server"));
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        final StandIn server = new StandIn(http, dir);
        server.seed();
        for (String area : AREAS) {
            try {
                Class.forName("server." + area + "Handlers").getMethod("register", StandIn.class).invoke(null, server);
            } catch (ClassNotFoundException absent) {
                // that area has no handlers yet
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot register " + area + "Handlers", e);
            }
        }
        http.createContext("/", server::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    /** This server's URL for a path, e.g. url("/files/a.png"); url("") is the root without a slash. */
    public String url(String path) {
        return "http://127.0.0.1:" + http.getAddress().getPort() + path;
    }

    /** This server's host and port, for answers that carry a bare host (video lines...). */
    public String host() {
        return "127.0.0.1:" + http.getAddress().getPort();
    }

    /** Registers the handler of one method string; a second handler for it is refused. */
    public void method(String name, Handler handler) {
        if (methods.putIfAbsent(name, handler) != null) {
            throw new IllegalStateException("two handlers for " + name);
        }
    }

    /** Registers a handler for every request whose path starts with prefix. */
    public void path(String prefix, PathHandler handler) {
        paths.put(prefix, handler);
    }

    /** Keeps data served at /files/ + path before the files on disk (uploaded objects, images). */
    public void putFile(String path, byte[] data) {
        keptFiles.put(path, data);
    }

    /** A collection of the state; created empty when no seed has it. */
    public synchronized JsonArray list(String name) {
        return state.computeIfAbsent(name, k -> new JsonArray());
    }

    /** The first object of a collection whose field equals value (compared as text), or null. */
    public synchronized JsonObject find(String collection, String field, Object value) {
        for (JsonElement e : list(collection)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(String.valueOf(value))) {
                return o;
            }
        }
        return null;
    }

    /** A new id, unique within this server. */
    public synchronized int newId() {
        return nextId++;
    }

    /** The user whose AuthKey is key, or null. */
    public JsonObject userByAuthKey(String key) {
        return key == null || key.isEmpty() ? null : find("users", "AuthKey", key);
    }

    private void seed() throws IOException {
        File[] files = new File(dataDir, "data").listFiles((d, name) -> name.endsWith(".json"));
        if (files == null) {
            return;
        }
        for (File f : files) {
            try (Reader r = new InputStreamReader(Files.newInputStream(f.toPath()), StandardCharsets.UTF_8)) {
                JsonObject o = new JsonParser().parse(r).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                    list(e.getKey()).addAll(e.getValue().getAsJsonArray());
                }
            }
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/agreement/")) {
            path = "/files" + path;
        }
        String body;
        String type = "application/json; charset=utf-8";
        try {
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            Map<String, String> parts = readParts(exchange);
            if (path.startsWith("/kaoyan/api/APIService.aspx")) {
                body = GSON.toJson(dispatch(query, parts));
            } else if (path.startsWith("/files/") && keptFiles.containsKey(path.substring("/files/".length()))) {
                send(exchange, 200, fileType(path), keptFiles.get(path.substring("/files/".length())));
                return;
            } else if (path.startsWith("/files/")) {
                File file = new File(new File(dataDir, "files"), path.substring("/files/".length()));
                if (!file.isFile() || !file.getCanonicalPath().startsWith(new File(dataDir, "files").getCanonicalPath())) {
                    send(exchange, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                send(exchange, 200, fileType(file.getName()), Files.readAllBytes(file.toPath()));
                return;
            } else {
                PathHandler handler = null;
                for (Map.Entry<String, PathHandler> e : paths.entrySet()) {
                    if (path.startsWith(e.getKey())) {
                        handler = e.getValue();
                    }
                }
                if (handler == null) {
                    send(exchange, 404, "text/plain", "no such path".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                synchronized (this) {
                    body = handler.handle(exchange, query, parts);
                }
            }
        } catch (Exception e) {
            JsonObject fail = new JsonObject();
            fail.addProperty("Result", "false");
            fail.addProperty("errCode", "1");
            fail.addProperty("errMsg", "stand-in: " + e);
            body = GSON.toJson(fail);
        }
        send(exchange, 200, type, body.getBytes(StandardCharsets.UTF_8));
    }

    /** One call at a time, so handlers may change the state without locks of their own. */
    private synchronized JsonObject dispatch(Map<String, String> query, Map<String, String> parts) throws Exception {
        Map<String, String> values = new HashMap<>(query);
        values.putAll(parts);
        String name = values.get("method");
        Call call = new Call(this, name, values, parseReq(values.get("req")), parts);
        String authKey = call.str("UserAuthKey");
        if (!authKey.isEmpty() && userByAuthKey(authKey) == null) {
            return call.relogin();
        }
        Handler handler = name == null ? null : methods.get(name);
        if (handler == null) {
            return call.fail("stand-in has no method " + name);
        }
        return handler.handle(call);
    }

    private static JsonObject parseReq(String req) {
        if (req == null || req.trim().isEmpty()) {
            return new JsonObject();
        }
        JsonElement e = new JsonParser().parse(req);
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** Query values; '+' stays '+', as the app's client encodes a space as %20. */
    static Map<String, String> parseQuery(String raw) throws IOException {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null) {
            return out;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(decode(k), decode(v));
        }
        return out;
    }

    private static String decode(String s) throws IOException {
        return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
    }

    /** The text parts of a multipart/form-data body, by name; empty for any other body. */
    static Map<String, String> readParts(HttpExchange exchange) throws IOException {
        Map<String, String> out = new LinkedHashMap<>();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(exchange.getRequestBody());
        // Path handlers read a raw body (an uploaded object) from here.
        exchange.setAttribute("body", body);
        if (type == null || !type.startsWith("multipart/") || !type.contains("boundary=")) {
            return out;
        }
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "").trim();
        // ISO-8859-1 keeps one char per byte, so part values can be re-read as UTF-8.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) {
                continue;
            }
            String head = part.substring(0, headEnd);
            int nameAt = head.indexOf("name=\"");
            if (nameAt < 0) {
                continue;
            }
            String name = head.substring(nameAt + 6, head.indexOf('"', nameAt + 6));
            String value = part.substring(headEnd + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            out.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return out;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static String fileType(String name) {
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".jpg")) return "image/jpeg";
        if (name.endsWith(".m3u8")) return "application/vnd.apple.mpegurl";
        if (name.endsWith(".pdf")) return "application/pdf";
        if (name.endsWith(".json")) return "application/json";
        if (name.endsWith(".html")) return "text/html; charset=utf-8";
        return "application/octet-stream";
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

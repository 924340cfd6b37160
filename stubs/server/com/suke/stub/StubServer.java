package com.suke.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the shop's backend server (tests and the start command only): JDK HttpServer on
 * 127.0.0.1, data from stubs/server/seed.json kept in memory, every answer in the app's envelope
 * {"code","message","data"}. Each area registers its endpoints in a class of its own in package
 * com.suke.stub.routes that implements StubRoutes; all of them are found and registered at start.
 */
public class StubServer {

    public static final String TOKEN_HEADER = "Authorization";
    public static final String SEED = "stubs/server/seed.json";

    /** An answer; returned data becomes the envelope's data. */
    public interface Handler {
        Object handle(Request request) throws ApiException;
    }

    /** Ends a request with an envelope carrying this code and message. */
    public static class ApiException extends Exception {
        public final int code;

        public ApiException(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** An answer sent as an HTML page instead of the envelope (the web pages the app loads). */
    public static class Html {
        public final String text;

        public Html(String text) {
            this.text = text;
        }
    }

    public static class Request {
        public String method;
        public String path;
        public String token;
        public Map<String, String> query = new LinkedHashMap<>();
        public Map<String, String> pathParams = new LinkedHashMap<>();
        public String body;
        /** The device the token belongs to; null on public routes without a valid token. */
        public JsonObject device;

        public String param(String name) {
            return pathParams.containsKey(name) ? pathParams.get(name) : query.get(name);
        }

        public JsonObject json() {
            return body == null || body.isEmpty() ? new JsonObject() : new JsonParser().parse(body).getAsJsonObject();
        }

        public <T> T body(Class<T> type) {
            return GSON.fromJson(body, type);
        }
    }

    private static class Route {
        String method;
        String[] segments;
        Handler handler;
        boolean open;
    }

    public static final Gson GSON = new Gson();

    public final JsonObject db;
    /** Every request that reached a route, newest last. */
    public final List<Request> requests = Collections.synchronizedList(new ArrayList<>());
    private final List<Route> routes = new ArrayList<>();
    private final AtomicLong ids = new AtomicLong(System.currentTimeMillis());
    private HttpServer http;

    public StubServer() throws IOException {
        db = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8))
                .getAsJsonObject();
        for (StubRoutes routes : findRoutes()) {
            routes.register(this);
        }
    }

    /** Registers an endpoint that needs a device token; "{name}" segments are path parameters. */
    public void route(String method, String path, Handler handler) {
        add(method, path, handler, false);
    }

    /** Registers an endpoint that answers without a token (sign-in and the like). */
    public void publicRoute(String method, String path, Handler handler) {
        add(method, path, handler, true);
    }

    private void add(String method, String path, Handler handler, boolean open) {
        Route route = new Route();
        route.method = method;
        route.segments = trim(path).split("/");
        route.handler = handler;
        route.open = open;
        routes.add(route);
    }

    /** Starts on a free loopback port; returns the base URL, e.g. http://127.0.0.1:40123/. */
    public String start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::serve);
        http.start();
        return baseUrl();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Run first by stop(), e.g. by a test to settle the client's calls still in flight. */
    public Runnable onStop;

    public void stop() {
        if (onStop != null) {
            onStop.run();
        }
        http.stop(0);
    }

    // ---- data helpers for the route classes

    public JsonArray table(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    public List<JsonObject> where(String table, String field, String value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : table(table)) {
            JsonElement v = row.getAsJsonObject().get(field);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) {
                rows.add(row.getAsJsonObject());
            }
        }
        return rows;
    }

    public JsonObject find(String table, String id) {
        List<JsonObject> rows = where(table, "id", id);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public String newId() {
        return String.valueOf(ids.incrementAndGet());
    }

    public static String text(JsonObject row, String field) {
        JsonElement v = row.get(field);
        return v == null || v.isJsonNull() ? null : v.getAsString();
    }

    // ---- serving

    private void serve(HttpExchange exchange) throws IOException {
        Request request = new Request();
        request.method = exchange.getRequestMethod();
        request.path = trim(exchange.getRequestURI().getPath());
        request.token = exchange.getRequestHeaders().getFirst(TOKEN_HEADER);
        parseQuery(exchange.getRequestURI().getRawQuery(), request.query);
        try (InputStream in = exchange.getRequestBody()) {
            request.body = new String(readAll(in), StandardCharsets.UTF_8);
        }
        if (request.token != null) {
            List<JsonObject> devices = where("devices", "token", request.token);
            request.device = devices.isEmpty() ? null : devices.get(0);
        }
        int status = 200;
        JsonObject envelope;
        Html page = null;
        Route route = match(request);
        if (route == null) {
            status = 404;
            envelope = envelope(404, "接口不存在：" + request.method + " /" + request.path, null);
        } else if (!route.open && request.device == null) {
            envelope = envelope(401, "登录已失效，请重新登录", null);
        } else {
            requests.add(request);
            try {
                Object data;
                synchronized (db) {
                    data = route.handler.handle(request);
                }
                page = data instanceof Html ? (Html) data : null;
                envelope = envelope(200, "成功", data);
            } catch (ApiException e) {
                envelope = envelope(e.code, e.getMessage(), null);
            } catch (RuntimeException e) {
                envelope = envelope(500, "服务器内部错误：" + e, null);
            }
        }
        byte[] bytes = (page != null ? page.text : GSON.toJson(envelope)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", (page != null ? "text/html" : "application/json") + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject envelope(int code, String message, Object data) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("message", message);
        envelope.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return envelope;
    }

    private Route match(Request request) {
        String[] parts = request.path.split("/");
        for (Route route : routes) {
            if (!route.method.equalsIgnoreCase(request.method) || route.segments.length != parts.length) {
                continue;
            }
            Map<String, String> params = new LinkedHashMap<>();
            boolean same = true;
            for (int i = 0; i < parts.length && same; i++) {
                String segment = route.segments[i];
                if (segment.startsWith("{") && segment.endsWith("}")) {
                    params.put(segment.substring(1, segment.length() - 1), decode(parts[i]));
                } else {
                    same = segment.equals(parts[i]);
                }
            }
            if (same) {
                request.pathParams = params;
                return route;
            }
        }
        return null;
    }

    private static void parseQuery(String raw, Map<String, String> into) {
        if (raw == null) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
            }
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String trim(String path) {
        String p = path.startsWith("/") ? path.substring(1) : path;
        return p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Every StubRoutes class in package com.suke.stub.routes on the class path. */
    private static List<StubRoutes> findRoutes() throws IOException {
        List<StubRoutes> found = new ArrayList<>();
        String pkg = "com.suke.stub.routes";
        URL dir = StubServer.class.getClassLoader().getResource(pkg.replace('.', '/'));
        if (dir == null) {
            return found;
        }
        File[] files;
        try {
            files = new File(dir.toURI()).listFiles();
        } catch (URISyntaxException e) {
            throw new IOException(e);
        }
        List<String> names = new ArrayList<>();
        for (File f : files == null ? new File[0] : files) {
            if (f.getName().endsWith(".class") && !f.getName().contains("$")) {
                names.add(f.getName().substring(0, f.getName().length() - 6));
            }
        }
        Collections.sort(names);
        for (String name : names) {
            try {
                Class<?> type = Class.forName(pkg + "." + name);
                if (StubRoutes.class.isAssignableFrom(type) && !type.isInterface()) {
                    found.add((StubRoutes) type.getDeclaredConstructor().newInstance());
                }
            } catch (ReflectiveOperationException e) {
                throw new IOException(e);
            }
        }
        return found;
    }

    /** The start command: serves until the process ends. */
    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer();
        System.out.println("stub server: " + server.start());
    }
}

package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the app's server (not the real one): one HTTP server on localhost that answers the
 * APIs the app calls. Its state lives in memory, seeded from stubs/server/seed.json; what the app
 * writes is stored there and read back. Each part of the app registers its endpoints with route().
 * Run as a program: java server.StandInServer [port] (default 8765).
 */
public class StandInServer {

    /** One endpoint: reads the request, returns the JSON body of the answer. */
    public interface Handler {
        JsonElement handle(Request request) throws Exception;
    }

    /** A request: its path, query and form (or JSON) parameters, and its raw body. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, String> headers = new LinkedHashMap<>();
        public final byte[] body;

        Request(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            path = path(exchange);
            exchange.getRequestHeaders().forEach((name, values) -> headers.put(name.toLowerCase(), values.get(0)));
            body = readAll(exchange.getRequestBody());
            parseForm(exchange.getRequestURI().getRawQuery());
            String type = headers.getOrDefault("content-type", "");
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8));
            } else if (type.startsWith("application/json") && body.length > 0) {
                JsonElement json = GSON.fromJson(new String(body, StandardCharsets.UTF_8), JsonElement.class);
                if (json.isJsonObject()) json.getAsJsonObject().entrySet().forEach(e -> params.put(e.getKey(),
                        e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString()));
            }
        }

        private void parseForm(String form) throws IOException {
            if (form == null || form.isEmpty()) return;
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        public String param(String name, String fallback) {
            return params.getOrDefault(name, fallback);
        }

        public int intParam(String name, int fallback) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
        }
    }

    public static final Gson GSON = new Gson();

    /** The state: the seed data, changed by what the app writes. */
    public final JsonObject data;
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final HttpServer http;

    public StandInServer(int port) throws IOException {
        String seed = new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8);
        data = GSON.fromJson(seed, JsonObject.class);
        java.util.regex.Matcher image = java.util.regex.Pattern.compile("/[\\w/.-]+\\.(png|jpe?g|gif)").matcher(seed);
        while (image.find()) images.add(image.group());
        placeholder = Files.readAllBytes(Paths.get("stubs/server/placeholder.png"));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
    }

    /** Starts a server on a free port (0) or the given one, with every part's endpoints. */
    public static StandInServer start(int port) throws IOException {
        StandInServer server = new StandInServer(port);
        StatisticsApi.register(server);
        ShellApi.register(server);
        SpecialApi.register(server);
        BurstApi.register(server);
        DiscloseApi.register(server);
        NewsApi.register(server);
        NewsCreatorApi.register(server);
        NewsVodApi.register(server);
        server.http.start();
        return server;
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** A web page: answers the request with HTML. */
    public interface Page {
        String html(Request request) throws Exception;
    }

    private final Map<String, Page> pages = new LinkedHashMap<>();

    /** Uploaded files by the path they are served under. */
    public final Map<String, byte[]> files = new java.util.concurrent.ConcurrentHashMap<>();

    /** The image paths the seed names (covers, logos, avatars): each served as stubs/server/placeholder.png, a plain placeholder (missing art). */
    private final java.util.Set<String> images = new java.util.HashSet<>();
    private final byte[] placeholder;

    public void page(String path, Page page) {
        pages.put(path, page);
    }

    /** The base URL the app takes as TMServerConfig.BASE_URL (no trailing "/"). */
    public String url() {
        return "http://localhost:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /**
     * The request's path with repeated slashes taken as one ("//uploads/a.jpg" is "/uploads/a.jpg"), as web servers
     * commonly do; taken from the request line as sent, where URI.getPath() reads "//uploads" as a host.
     */
    static String path(HttpExchange exchange) {
        return java.net.URI.create(exchange.getRequestURI().toString().replaceAll("/{2,}", "/")).getPath();
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = path(exchange);
        Page page = pages.get(path);
        if (page != null) {
            byte[] html;
            try {
                html = page.html(new Request(exchange)).getBytes(StandardCharsets.UTF_8);
            } catch (Exception e) {
                html = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            }
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, html.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(html);
            }
            return;
        }
        byte[] file = files.get(path);
        if (file == null && images.contains(path)) file = placeholder;
        if (file != null) {
            String type = file == placeholder ? "image/png" : java.net.URLConnection.guessContentTypeFromName(path);
            exchange.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
            // A range "bytes=from-[to]" is answered with that part (206), as file servers do.
            String range = exchange.getRequestHeaders().getFirst("Range");
            int from = 0;
            int to = file.length - 1;
            if (range != null && range.startsWith("bytes=")) {
                String[] bounds = range.substring(6).split("-", -1);
                from = Integer.parseInt(bounds[0]);
                if (!bounds[1].isEmpty()) to = Math.min(to, Integer.parseInt(bounds[1]));
                exactHeader(exchange, "Content-Range", "bytes " + from + "-" + to + "/" + file.length);
            }
            exactHeader(exchange, "Content-Length", String.valueOf(to - from + 1));
            exchange.sendResponseHeaders(range != null ? 206 : 200, to - from + 1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(file, from, to - from + 1);
            }
            return;
        }
        int status = 200;
        JsonElement body;
        try {
            Handler handler = routes.get(path);
            if (handler == null) {
                status = 404;
                body = envelope(404, "no such api: " + path, null);
            } else {
                synchronized (this) {
                    body = handler.handle(new Request(exchange));
                }
            }
        } catch (Exception e) {
            status = 500;
            body = envelope(500, String.valueOf(e), null);
        }
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * HttpServer writes header names as "Content-length"; web servers send "Content-Length", and a
     * client that looks a header up by that spelling (the app's download library) needs it so.
     * Needs --add-opens jdk.httpserver/com.sun.net.httpserver=ALL-UNNAMED; without it, left out.
     */
    @SuppressWarnings("unchecked")
    private static void exactHeader(HttpExchange exchange, String name, String value) {
        try {
            java.lang.reflect.Field map = com.sun.net.httpserver.Headers.class.getDeclaredField("map");
            map.setAccessible(true);
            ((Map<String, java.util.List<String>>) map.get(exchange.getResponseHeaders())).put(name, java.util.Collections.singletonList(value));
        } catch (ReflectiveOperationException | RuntimeException e) {
            // the normalized header alone
        }
    }

    /** The envelope the app's callbacks read: code, msg (and message), data. */
    public static JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("msg", msg);
        envelope.addProperty("message", msg);
        envelope.add("data", data);
        return envelope;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("Stand-in server on " + server.url());
    }
}

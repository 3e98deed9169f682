package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import java.io.IOException;
import java.net.InetAddress;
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
 * Run as a program: java server.StandInServer [port] (default 8765). The HTTP layer is okhttp's MockWebServer,
 * which hands on a request's path as sent ("//uploads/a.jpg" too).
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

        Request(RecordedRequest request) throws IOException {
            method = request.getMethod();
            path = path(request.getPath());
            request.getHeaders().names().forEach(name -> headers.put(name.toLowerCase(), request.getHeader(name)));
            body = request.getBody().readByteArray();
            int query = request.getPath().indexOf('?');
            parseForm(query < 0 ? null : request.getPath().substring(query + 1));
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
    private final MockWebServer http = new MockWebServer();
    private final int port;
    /** MockWebServer logs every request; kept here so that its level stays. */
    private static final java.util.logging.Logger HTTP_LOG = java.util.logging.Logger.getLogger(MockWebServer.class.getName());

    public StandInServer(int port) throws IOException {
        String seed = new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8);
        data = GSON.fromJson(seed, JsonObject.class);
        java.util.regex.Matcher image = java.util.regex.Pattern.compile("/[\\w/.-]+\\.(png|jpe?g|gif)").matcher(seed);
        while (image.find()) images.add(image.group());
        placeholder = Files.readAllBytes(Paths.get("stubs/server/placeholder.png"));
        this.port = port;
        HTTP_LOG.setLevel(java.util.logging.Level.WARNING);
        http.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Each answer carries the time it was sent, as web servers' do (the disclose part takes it as the server's clock).
                return serve(request).setHeader("Date", okhttp3.internal.http.HttpDate.format(new java.util.Date()));
            }
        });
    }

    /** Starts a server on a free port (0) or the given one, with every part's endpoints. */
    public static StandInServer start(int port) throws IOException {
        // MockWebServer lets a socket on port 0 bind without SO_REUSEADDR; the next server on its port (each
        // test class's) then can't bind while that one's connections wait out TIME_WAIT. So a free port is taken first.
        if (port == 0) {
            try (java.net.ServerSocket free = new java.net.ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
                port = free.getLocalPort();
            }
        }
        StandInServer server = new StandInServer(port);
        StatisticsApi.register(server);
        ShellApi.register(server);
        SpecialApi.register(server);
        BurstApi.register(server);
        DiscloseApi.register(server);
        NewsApi.register(server);
        NewsCreatorApi.register(server);
        NewsVodApi.register(server);
        server.http.start(InetAddress.getLoopbackAddress(), server.port);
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
        return "http://localhost:" + http.getPort();
    }

    public void stop() throws IOException {
        http.shutdown();
    }

    /**
     * The request's path with repeated slashes taken as one ("//uploads/a.jpg" is "/uploads/a.jpg"), as web servers
     * commonly do; taken from the request line's target as sent, where URI.getPath() reads "//uploads" as a host.
     */
    static String path(String target) {
        return java.net.URI.create(target.replaceAll("/{2,}", "/")).getPath();
    }

    private MockResponse serve(RecordedRequest recorded) {
        String path = path(recorded.getPath());
        Page page = pages.get(path);
        if (page != null) {
            String html;
            try {
                html = page.html(new Request(recorded));
            } catch (Exception e) {
                html = String.valueOf(e);
            }
            return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(html);
        }
        byte[] file = files.get(path);
        if (file == null && images.contains(path)) file = placeholder;
        if (file != null) {
            String type = file == placeholder ? "image/png" : java.net.URLConnection.guessContentTypeFromName(path);
            MockResponse response = new MockResponse().setHeader("Content-Type", type != null ? type : "application/octet-stream");
            // A range "bytes=from-[to]" is answered with that part (206), as file servers do.
            String range = recorded.getHeader("Range");
            int from = 0;
            int to = file.length - 1;
            if (range != null && range.startsWith("bytes=")) {
                String[] bounds = range.substring(6).split("-", -1);
                from = Integer.parseInt(bounds[0]);
                if (!bounds[1].isEmpty()) to = Math.min(to, Integer.parseInt(bounds[1]));
                response.setHeader("Content-Range", "bytes " + from + "-" + to + "/" + file.length);
            }
            // setBody sends the length as "Content-Length", the spelling the app's download library looks up.
            return response.setResponseCode(range != null ? 206 : 200).setBody(new Buffer().write(file, from, to - from + 1));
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
                    body = handler.handle(new Request(recorded));
                }
            }
        } catch (Exception e) {
            status = 500;
            body = envelope(500, String.valueOf(e), null);
        }
        return new MockResponse().setResponseCode(status).setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(GSON.toJson(body));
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

    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("Stand-in server on " + server.url());
    }
}

// Stands in for the app's backend and sign-in servers: one loopback HTTP server, in-memory state seeded from seed.json.
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {

    /** Running servers by asked port, in the system properties so that every class loader sees them. */
    private static final String RUNNING = "stubs.backend.running.";

    /** The traffic pixel's page events (their query parameters), in the order they came, from every server of this class loader. */
    public static final List<Map<String, String>> PAGE_EVENTS = new CopyOnWriteArrayList<>();

    /** The events that Mixpanel sent, in the order they came, from every server of this class loader. */
    public static final List<JsonObject> MIXPANEL_EVENTS = new CopyOnWriteArrayList<>();

    final JsonObject state;
    final Tokens tokens = new Tokens();
    private final List<Route> routes = new ArrayList<>();
    private final HttpServer server;

    /**
     * Starts the server on the loopback port once per JVM (0 picks a free port); later calls, from any
     * class loader, find it running. Returns the port it listens on.
     */
    public static int start(int port) throws IOException {
        Properties registry = System.getProperties();
        synchronized (registry) {
            String running = registry.getProperty(RUNNING + port);
            if (running == null) {
                running = String.valueOf(new BackendServer(port).port());
                registry.setProperty(RUNNING + port, running);
            }
            return Integer.parseInt(running);
        }
    }

    /** The start command: {@code java stubs.backend.BackendServer <port>}. */
    public static void main(String[] args) throws IOException {
        System.out.println("Backend on http://localhost:" + start(Integer.parseInt(args[0])));
    }

    BackendServer(int port) throws IOException {
        try (InputStream seed = BackendServer.class.getResourceAsStream("/stubs/backend/seed.json")) {
            state = JsonParser.parseReader(new InputStreamReader(seed, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        new SsoRoutes(this).register();
        new ShopperRoutes(this).register();
        new PaymentsRoutes(this).register();
        route("GET", "/pageEvents.aspx", call -> {
            PAGE_EVENTS.add(call.query);
            return Reply.empty(200);
        });
        // Mixpanel's calls: events, people and groups come as a base64 "data" form field holding a JSON array
        for (String path : new String[] {"/track", "/engage", "/groups"}) {
            route("POST", path, call -> {
                String data = new String(Base64.getDecoder().decode(call.form().get("data")), StandardCharsets.UTF_8);
                // Only /track bodies are kept; people and group updates posted to /engage and
                // /groups are decoded and dropped, where Mixpanel applies them to its profiles.
                if (path.equals("/track")) JsonParser.parseString(data).getAsJsonArray().forEach(event -> MIXPANEL_EVENTS.add(event.getAsJsonObject()));
                return new Reply(200, "1".getBytes(StandardCharsets.UTF_8), "text/plain");
            });
        }
        // Answers an empty object, where Mixpanel's decide endpoint gives the SDK its project
        // settings, such as in-app notifications and experiment variants.
        route("GET", "/decide", call -> Reply.ok(new JsonObject()));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "backend-stand-in");
            thread.setDaemon(true);
            return thread;
        }));
        server.createContext("/", this::handle);
        server.start();
    }

    int port() { return server.getAddress().getPort(); }

    void stop() { server.stop(0); }

    interface Handler { Reply handle(Call call); }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile(path.replaceAll("\\{(\\w+)}", "(?<$1>[^/]+)"));
            this.handler = handler;
        }
    }

    /** Paths name their parts as {name}, for example /businesses/{business}/orders. */
    void route(String method, String path, Handler handler) { routes.add(new Route(method, path, handler)); }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = dispatch(new Call(exchange));
        } catch (RuntimeException e) {
            reply = Reply.error(400, e.toString());
        }
        byte[] bytes = reply.body == null ? new byte[0] : reply.body;
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        reply.headers.forEach((name, value) -> exchange.getResponseHeaders().set(name, value));
        exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Reply dispatch(Call call) {
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher matcher = route.pattern.matcher(call.path);
            if (!matcher.matches()) continue;
            pathKnown = true;
            if (route.method.equals(call.method)) {
                call.pathParts = matcher;
                synchronized (state) {
                    return route.handler.handle(call);
                }
            }
        }
        if (pathKnown) return Reply.error(405, "Method not allowed");
        String accept = call.header("Accept");
        if (call.method.equals("GET") && accept != null && accept.contains("text/html")) {
            // the web pages the app opens in web views (editor, account, legal, help)
            String page = "<html><head><title>" + escape(call.path) + "</title></head><body><h1>" + escape(call.path) + "</h1></body></html>";
            return new Reply(200, page.getBytes(StandardCharsets.UTF_8), "text/html");
        }
        return Reply.error(404, "No such endpoint " + call.path);
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("'", "&#39;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** One request: method, path, path parts, query, headers and body. */
    static final class Call {
        final String method;
        final String path;
        final Map<String, String> query;
        final byte[] body;
        private final HttpExchange exchange;
        Matcher pathParts;

        Call(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath();
            query = form(exchange.getRequestURI().getRawQuery());
            try (InputStream in = exchange.getRequestBody()) {
                body = in.readAllBytes();
            }
        }

        String part(String name) { return pathParts.group(name); }

        String header(String name) { return exchange.getRequestHeaders().getFirst(name); }

        String text() { return new String(body, StandardCharsets.UTF_8); }

        JsonElement json() { return body.length == 0 ? new JsonObject() : JsonParser.parseString(text()); }

        Map<String, String> form() { return form(text()); }

        /** The token of the Authorization header, whatever its scheme ("sso-jwt", "Bearer"). */
        String token() {
            String authorization = header("Authorization");
            if (authorization == null || authorization.isBlank()) return null;
            String[] words = authorization.trim().split("\\s+");
            return words[words.length - 1];
        }

        String baseUrl() { return "http://localhost:" + exchange.getLocalAddress().getPort(); }

        private static Map<String, String> form(String encoded) {
            Map<String, String> values = new LinkedHashMap<>();
            if (encoded == null || encoded.isEmpty()) return values;
            for (String pair : encoded.split("&")) {
                int equals = pair.indexOf('=');
                String key = URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), StandardCharsets.UTF_8);
                String value = equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8);
                values.putIfAbsent(key, value);
            }
            return values;
        }
    }

    /** An answer: status, body and its content type. */
    static final class Reply {
        final int status;
        final byte[] body;
        final String contentType;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, byte[] body, String contentType) {
            this.status = status;
            this.body = body;
            this.contentType = contentType;
        }

        static Reply redirect(String location, String cookie) {
            Reply reply = empty(302);
            reply.headers.put("Location", location);
            reply.headers.put("Set-Cookie", cookie);
            return reply;
        }

        static Reply json(int status, JsonElement body) {
            return new Reply(status, body == null ? null : body.toString().getBytes(StandardCharsets.UTF_8), "application/json");
        }

        static Reply ok(JsonElement body) { return json(200, body); }

        static Reply empty(int status) { return new Reply(status, null, "application/json"); }

        static Reply error(int status, String message) {
            JsonObject body = new JsonObject();
            body.addProperty("code", status);
            body.addProperty("message", message);
            return json(status, body);
        }
    }
}

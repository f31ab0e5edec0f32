/*
 * BackendStub: a small working stand-in for the app's backend, which this machine cannot reach.
 * It is not part of the app. It serves, on 127.0.0.1 and an ephemeral port, the three services
 * the code names (pointed here by the system property "royaltv.backend", see ApiClient.url):
 *  - the content API (JSON POSTs): categories, channels-multiple, movies, series, media-details,
 *    episodes, answered from stubs/catalogue.json by the ids in the request body;
 *  - the update check: GET latest-version answers {"version": <catalogue version>};
 *  - the licence endpoints, which ALWAYS refuse: activate answers 403 {"error":"100"}, and the
 *    subscription check (api/api_box_v1.php) answers {"status":101}.
 * Run it alone with: java -cp <gson.jar>:<classes> stubs.BackendStub [port]
 */
package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;

public final class BackendStub {
    private final HttpServer server;
    private final JsonObject catalogue;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private volatile boolean failAll;

    private BackendStub(int port) throws IOException {
        this.catalogue = loadCatalogue();
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        this.server.createContext("/", this::handle);
        this.server.setExecutor(Executors.newCachedThreadPool());
        this.server.start();
    }

    /** Starts a stand-in on 127.0.0.1 and a free port; it sets no property itself. */
    public static BackendStub start() {
        try {
            return new BackendStub(0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws IOException {
        BackendStub stub = new BackendStub(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("BackendStub on " + stub.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** "METHOD path?query body" of each request seen, in order. */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** While set, every request answers 500. */
    public void failAll(boolean fail) {
        this.failAll = fail;
    }

    public void stop() {
        server.stop(0);
    }

    /** The catalogue the stand-in answers from (stubs/catalogue.json). */
    public static JsonObject loadCatalogue() throws IOException {
        InputStream in = BackendStub.class.getResourceAsStream("/stubs/catalogue.json");
        byte[] bytes = in != null ? readAll(in) : Files.readAllBytes(Paths.get("stubs", "catalogue.json"));
        return JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream stream = in) {
            return stream.readAllBytes();
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        requests.add(exchange.getRequestMethod() + " " + path + (query != null ? "?" + query : "") + " " + body);
        try {
            if (failAll) {
                send(exchange, 500, message("Server error"));
                return;
            }
            JsonObject request = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
            switch (path) {
                case "/activate":
                    send(exchange, 403, json("error", "100"));
                    return;
                case "/api/api_box_v1.php":
                    JsonObject refused = new JsonObject();
                    refused.addProperty("status", 101);
                    send(exchange, 200, refused);
                    return;
                case "/latest-version":
                    send(exchange, 200, json("version", catalogue.get("version").getAsString()));
                    return;
                case "/categories":
                    String type = text(request, "cat_type");
                    send(exchange, 200, filter("categories", "type", "all".equals(type) || type == null ? null : Collections.singleton(type)));
                    return;
                case "/channels-multiple":
                    send(exchange, 200, filter("channels", "category_id", ids(request.get("cat_ids"))));
                    return;
                case "/movies":
                case "/series":
                    send(exchange, 200, filter(path.substring(1), "category_id", ids(request.get("cat_id"))));
                    return;
                case "/media-details":
                    JsonElement details = catalogue.getAsJsonObject("details").get(String.valueOf(text(request, "media_id")));
                    send(exchange, details != null ? 200 : 404, details != null ? details : message("Media not found"));
                    return;
                case "/episodes":
                    JsonElement episodes = catalogue.getAsJsonObject("episodes").get(String.valueOf(text(request, "series_id")));
                    send(exchange, episodes != null ? 200 : 404, episodes != null ? episodes : message("Series not found"));
                    return;
                default:
                    send(exchange, 404, message("Unknown path " + path));
            }
        } catch (RuntimeException e) {
            send(exchange, 400, message("Bad request: " + e.getMessage()));
        }
    }

    /** The catalogue list's entries whose field is one of values (all of them for null). */
    private JsonArray filter(String list, String field, Set<String> values) {
        JsonArray result = new JsonArray();
        for (JsonElement item : catalogue.getAsJsonArray(list)) {
            if (values == null || values.contains(item.getAsJsonObject().get(field).getAsString())) {
                result.add(item);
            }
        }
        return result;
    }

    /** Ids given as a JSON array, a single value or a comma-separated string. */
    private static Set<String> ids(JsonElement value) {
        Set<String> ids = new HashSet<>();
        if (value == null || value.isJsonNull()) {
            return ids;
        }
        if (value.isJsonArray()) {
            for (JsonElement id : value.getAsJsonArray()) {
                ids.add(id.getAsString().trim());
            }
        } else {
            for (String id : value.getAsString().split(",")) {
                ids.add(id.trim());
            }
        }
        return ids;
    }

    private static String text(JsonObject request, String key) {
        JsonElement value = request.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static JsonObject json(String key, String value) {
        JsonObject object = new JsonObject();
        object.addProperty(key, value);
        return object;
    }

    private static JsonObject message(String text) {
        return json("message", text);
    }

    private static void send(HttpExchange exchange, int status, JsonElement answer) throws IOException {
        byte[] bytes = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

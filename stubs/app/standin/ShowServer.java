/*
 * Stand-in for the app's server (not part of this repository): a small HTTP server on 127.0.0.1
 * and a free port that answers from stubs/server-data.json under AppConfig.basePath.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * data.php?pkg=P gives the settings; script.php?ctr=list&type=getCat the categories;
 * script.php?ctr=list[&type=cat&query=NAME]&page=N page N of all shows or of one category's;
 * play/ID redirects to media/ID.mp4, which is a small file; img/NAME is the file stubs/img/NAME.
 * Anything else is 404.
 */
public class ShowServer {
    public static final int PAGE_SIZE = 12;

    private final HttpServer http;
    private final String basePath;
    /** The settings that data.php serves; a run may change them before the app asks. */
    public final JsonObject settings;
    private final JsonArray categories;
    private final JsonArray shows;
    /** The headers of the last request to data.php or script.php. */
    public volatile Headers lastHeaders;

    public ShowServer(String basePath) throws IOException {
        this.basePath = "/" + basePath;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        String text = new String(Files.readAllBytes(Paths.get("stubs/server-data.json")), StandardCharsets.UTF_8);
        JsonObject data = new JsonParser().parse(text.replace("{server}", baseUrl() + basePath)).getAsJsonObject();
        settings = data.getAsJsonObject("settings");
        categories = data.getAsJsonArray("categories");
        shows = data.getAsJsonArray("shows");
        http.createContext(this.basePath, this::handle);
        http.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(basePath.length());
        Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        if (path.equals("data.php") && query.containsKey("pkg")) {
            lastHeaders = exchange.getRequestHeaders();
            send(exchange, 200, "application/json", settings.toString());
        } else if (path.equals("script.php") && "list".equals(query.get("ctr"))) {
            lastHeaders = exchange.getRequestHeaders();
            JsonElement answer = "getCat".equals(query.get("type")) ? categories : page(query);
            send(exchange, 200, "application/json", answer.toString());
        } else if (path.startsWith("play/")) {
            exchange.getResponseHeaders().set("Location", baseUrl() + basePath.substring(1) + "media/" + path.substring(5) + ".mp4");
            send(exchange, 302, "text/plain", "");
        } else if (path.startsWith("media/")) {
            send(exchange, 200, "video/mp4", "stand-in media " + path);
        } else if (path.startsWith("img/") && Files.isRegularFile(Paths.get("stubs", path))) {
            send(exchange, 200, "image/png", Files.readAllBytes(Paths.get("stubs", path)));
        } else {
            send(exchange, 404, "text/plain", "not found");
        }
    }

    /** Page N (from 1) of the shows, of one category when type is "cat"; [] past the last page. */
    private JsonArray page(Map<String, String> query) {
        JsonArray selected = new JsonArray();
        for (JsonElement show : shows) {
            if (!"cat".equals(query.get("type"))
                    || show.getAsJsonObject().get("category").getAsString().equals(query.get("query"))) {
                selected.add(show);
            }
        }
        int page = Integer.parseInt(query.getOrDefault("page", "1"));
        JsonArray result = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < Math.min(selected.size(), page * PAGE_SIZE); i++) {
            result.add(selected.get(i));
        }
        return result;
    }

    private static Map<String, String> parse(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] parts = pair.split("=", 2);
                query.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                        parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        send(exchange, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

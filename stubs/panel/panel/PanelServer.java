/*
 * Runs an HTTP server on a random loopback port and points the JVM's http.proxyHost and
 * http.proxyPort at it, so any plain-HTTP request the app makes lands in handle. There,
 * player_api.php is answered with JSON built from stubs/panel-data.json, image URLs found in that
 * data get generated PNGs, and other paths are checked as movie or episode stream URLs. start must
 * run before the app's requests; stop closes the server and clears the proxy properties.
 */
package panel;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import javax.imageio.ImageIO;

/**
 * Test stand-in for the IPTV panel. Answers player_api.php, the movie/series stream paths and the
 * image URLs from stubs/panel-data.json. It is reached through the JVM proxy properties, so the
 * request line holds the absolute URL and Host: the host the app meant.
 */
public class PanelServer {

    private final HttpServer server;
    private final JsonObject data;
    private final Set<String> images = new HashSet<>();

    private PanelServer(HttpServer server, JsonObject data) {
        this.server = server;
        this.data = data;
        collectImages(data);
    }

    public static PanelServer start() {
        try {
            String json = new String(Files.readAllBytes(Paths.get(System.getProperty("user.dir"), "stubs", "panel-data.json")), StandardCharsets.UTF_8);
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            PanelServer panel = new PanelServer(http, new JsonParser().parse(json).getAsJsonObject());
            http.createContext("/", panel::handle);
            http.start();
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(panel.port()));
            return panel;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String host = exchange.getRequestHeaders().getFirst("Host");
            String path = exchange.getRequestURI().getPath();
            if (path.equals("/player_api.php")) {
                api(exchange, host, query(exchange.getRequestURI().getRawQuery()));
            } else if (images.contains("http://" + host + path)) {
                image(exchange, host + path);
            } else {
                stream(exchange, path.split("/"));
            }
        } finally {
            exchange.close();
        }
    }

    private void api(HttpExchange exchange, String host, Map<String, String> q) throws IOException {
        JsonObject account = account(q.get("username"), q.get("password"));
        String action = q.get("action");
        if (action == null) {
            send(exchange, 200, account == null ? authFailed() : login(account, host));
            return;
        }
        if (account == null || !"Active".equals(account.get("status").getAsString())) {
            send(exchange, 401, authFailed());
            return;
        }
        JsonElement body;
        switch (action) {
            case "get_vod_categories":
                body = data.get("movie_categories");
                break;
            case "get_series_categories":
                body = data.get("series_categories");
                break;
            case "get_vod_streams":
            case "get_series":
                boolean vod = action.equals("get_vod_streams");
                JsonArray items = new JsonArray();
                String categoryId = q.get("category_id");
                for (JsonElement e : data.getAsJsonArray(vod ? "movies" : "series")) {
                    JsonObject item = e.getAsJsonObject();
                    if (categoryId == null || categoryId.equals(item.get("category_id").getAsString())) {
                        items.add(vod ? vodStream(item, items.size() + 1) : series(item, items.size() + 1));
                    }
                }
                body = items;
                break;
            case "get_vod_info":
                body = vodInfo(find("movies", "stream_id", q.get("vod_id")));
                break;
            case "get_series_info":
                body = seriesInfo(find("series", "series_id", q.get("series_id")));
                break;
            default:
                body = new JsonArray();
        }
        send(exchange, 200, body);
    }

    private JsonObject login(JsonObject account, String host) {
        JsonObject user = account.deepCopy();
        user.addProperty("auth", 1);
        String[] hostPort = host.split(":");
        JsonObject serverInfo = data.getAsJsonObject("server").deepCopy();
        serverInfo.addProperty("url", hostPort[0]);
        serverInfo.addProperty("port", hostPort.length > 1 ? hostPort[1] : "80");
        serverInfo.addProperty("server_protocol", "http");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone(serverInfo.get("timezone").getAsString()));
        long now = System.currentTimeMillis();
        serverInfo.addProperty("timestamp_now", now / 1000);
        serverInfo.addProperty("time_now", format.format(new Date(now)));
        JsonObject body = new JsonObject();
        body.add("user_info", user);
        body.add("server_info", serverInfo);
        return body;
    }

    private static JsonObject authFailed() {
        JsonObject user = new JsonObject();
        user.addProperty("auth", 0);
        JsonObject body = new JsonObject();
        body.add("user_info", user);
        return body;
    }

    private JsonObject vodStream(JsonObject movie, int num) {
        JsonObject item = movieData(movie);
        item.addProperty("num", num);
        item.addProperty("stream_type", "movie");
        item.add("stream_icon", movie.get("stream_icon"));
        item.add("rating", movie.get("rating"));
        item.addProperty("rating_5based", fiveBased(movie));
        return item;
    }

    private static JsonObject movieData(JsonObject movie) {
        JsonObject item = new JsonObject();
        for (String key : Arrays.asList("stream_id", "name", "added", "category_id", "container_extension")) {
            item.add(key, movie.get(key));
        }
        item.addProperty("custom_sid", "");
        item.addProperty("direct_source", "");
        return item;
    }

    private JsonObject series(JsonObject series, int num) {
        JsonObject item = series.deepCopy();
        item.remove("seasons");
        item.addProperty("num", num);
        item.addProperty("rating_5based", fiveBased(series));
        return item;
    }

    // A missing id is answered as such panels answer it: 200 with empty arrays in place of the objects.
    private JsonObject vodInfo(JsonObject movie) {
        JsonObject body = new JsonObject();
        if (movie == null) {
            body.add("info", new JsonArray());
            body.add("movie_data", new JsonArray());
            return body;
        }
        JsonObject info = withDuration(movie.getAsJsonObject("info"));
        info.add("movie_image", movie.get("stream_icon"));
        info.add("rating", movie.get("rating"));
        body.add("info", info);
        body.add("movie_data", movieData(movie));
        return body;
    }

    private JsonObject seriesInfo(JsonObject series) {
        JsonObject body = new JsonObject();
        JsonArray seasons = new JsonArray();
        JsonObject episodes = new JsonObject();
        body.add("seasons", seasons);
        if (series == null) {
            body.add("info", new JsonArray());
            body.add("episodes", new JsonArray());
            return body;
        }
        body.add("info", series(series, 1));
        body.getAsJsonObject("info").remove("num");
        body.add("episodes", episodes);
        for (JsonElement s : series.getAsJsonArray("seasons")) {
            JsonObject season = s.getAsJsonObject();
            int number = season.get("season_number").getAsInt();
            JsonArray list = new JsonArray();
            for (JsonElement e : season.getAsJsonArray("episodes")) {
                JsonObject episode = e.getAsJsonObject().deepCopy();
                episode.add("info", withDuration(episode.getAsJsonObject("info")));
                episode.addProperty("season", number);
                episode.addProperty("custom_sid", "");
                episode.addProperty("direct_source", "");
                list.add(episode);
            }
            JsonObject entry = season.deepCopy();
            entry.remove("episodes");
            entry.addProperty("episode_count", list.size());
            entry.add("cover", series.get("cover"));
            seasons.add(entry);
            episodes.add(String.valueOf(number), list);
        }
        return body;
    }

    private static JsonObject withDuration(JsonObject info) {
        JsonObject copy = info.deepCopy();
        int secs = info.get("duration_secs").getAsInt();
        copy.addProperty("duration", String.format("%02d:%02d:%02d", secs / 3600, secs / 60 % 60, secs % 60));
        return copy;
    }

    private static double fiveBased(JsonObject item) {
        return Math.round(Double.parseDouble(item.get("rating").getAsString()) * 5) / 10.0;
    }

    private JsonObject account(String username, String password) {
        for (JsonElement e : data.getAsJsonArray("accounts")) {
            JsonObject account = e.getAsJsonObject();
            if (account.get("username").getAsString().equals(username) && account.get("password").getAsString().equals(password)) {
                return account;
            }
        }
        return null;
    }

    private JsonObject find(String list, String key, String id) {
        for (JsonElement e : data.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** /movie/{user}/{pass}/{stream_id}.{ext} and /series/{user}/{pass}/{episode_id}.{ext}. */
    private void stream(HttpExchange exchange, String[] parts) throws IOException {
        JsonObject account = parts.length == 5 ? account(parts[2], parts[3]) : null;
        int dot = parts.length == 5 ? parts[4].lastIndexOf('.') : -1;
        if (account == null || dot < 0 || !"Active".equals(account.get("status").getAsString())) {
            send(exchange, 404, null);
            return;
        }
        String id = parts[4].substring(0, dot);
        String ext = parts[4].substring(dot + 1);
        boolean found = false;
        if (parts[1].equals("movie")) {
            JsonObject movie = find("movies", "stream_id", id);
            found = movie != null && movie.get("container_extension").getAsString().equals(ext);
        } else if (parts[1].equals("series")) {
            for (JsonElement s : data.getAsJsonArray("series")) {
                for (JsonElement season : s.getAsJsonObject().getAsJsonArray("seasons")) {
                    for (JsonElement e : season.getAsJsonObject().getAsJsonArray("episodes")) {
                        JsonObject episode = e.getAsJsonObject();
                        found |= episode.get("id").getAsString().equals(id) && episode.get("container_extension").getAsString().equals(ext);
                    }
                }
            }
        }
        if (!found) {
            send(exchange, 404, null);
            return;
        }
        // One MPEG-TS packet: the sync byte, then stuffing.
        byte[] packet = new byte[188];
        Arrays.fill(packet, (byte) 0xFF);
        packet[0] = 0x47;
        send(exchange, "video/mp2t", packet);
    }

    private void image(HttpExchange exchange, String url) throws IOException {
        System.setProperty("java.awt.headless", "true");
        // Each image URL gets a 16×16 single-colour PNG whose hue comes from the URL's hash, not
        // the picture a real image host would return.
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((url.hashCode() & 0xFFFF) / 65535f, 0.6f, 0.8f);
        for (int y = 0; y < 16; y++) {
            for (int x = 0; x < 16; x++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        send(exchange, "image/png", out.toByteArray());
    }

    private void collectImages(JsonElement e) {
        if (e.isJsonObject()) {
            e.getAsJsonObject().entrySet().forEach(entry -> collectImages(entry.getValue()));
        } else if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(this::collectImages);
        } else if (e.isJsonPrimitive() && e.getAsString().startsWith("http://images.example/")) {
            images.add(e.getAsString());
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                q.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return q;
    }

    private static void send(HttpExchange exchange, int code, JsonElement body) throws IOException {
        if (body == null) {
            exchange.sendResponseHeaders(code, -1);
            return;
        }
        byte[] bytes = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void send(HttpExchange exchange, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

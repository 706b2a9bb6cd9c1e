// Stand-in for the news podcast server (the "news_service" server address that the security
// library hands news_service/network/NewsNetConfig): a small HTTP server on loopback serving what
// the news code calls: POST NewsReporter/api/v1/getNews (news_service/network/NewsApi) answers the
// news items of the requested categories, and each item's link is an audio file that this server
// serves too (GET audio/<id>), which AudioDownloadService downloads and NewsPodcastPlaybackService
// plays. It holds only the items a run gives it (title, category, audio bytes); an item given
// without a category (an intro or outro clip) is part of every answer. A request must carry the
// auth header NewsNetworkManager builds: md5(api key + timestamp), with the api key this server
// was given.
package example.news;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Executors;

public class NewsReporterServer implements AutoCloseable {
    private final HttpServer server;
    private final String apiKey;
    private final List<Map<String, Object>> items = new ArrayList<>();
    private final Map<String, byte[]> audio = new HashMap<>();
    private final Map<String, String> audioTypes = new HashMap<>();
    private final Gson gson = new Gson();

    /** Starts on the given loopback port (0: a free one); requests must be signed with apiKey. */
    public NewsReporterServer(int port, String apiKey) throws IOException {
        this.apiKey = apiKey;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/NewsReporter/api/v1/getNews", this::getNews);
        server.createContext("/audio/", this::audio);
        // One thread per exchange, so a player holding a slow audio stream does not block others.
        server.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "news-reporter-server");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
    }

    /** The server address that NewsNetConfig.getServerUrl should answer. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /**
     * Adds a news item of a category (null: part of every answer) whose audio is the given bytes
     * of the given MIME type; it is stamped with the current UTC time. Returns its id.
     */
    public synchronized long addNews(Integer categoryId, String title, byte[] bytes, String mimeType) {
        long id = items.size() + 1;
        String name = id + (mimeType.contains("mpeg") ? ".mp3" : ".wav");
        audio.put(name, bytes);
        audioTypes.put(name, mimeType);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", id);
        item.put("title", title);
        item.put("link", baseUrl() + "audio/" + name);
        item.put("categoryId", categoryId == null ? null : String.valueOf(categoryId));
        item.put("createTime", format.format(new Date()));
        items.add(item);
        return id;
    }

    private void getNews(HttpExchange exchange) throws IOException {
        String timestamp = exchange.getRequestHeaders().getFirst("timestamp");
        if (!"POST".equals(exchange.getRequestMethod())) {
            answer(exchange, 405, "text/plain", "Method Not Allowed".getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (timestamp == null || !md5(apiKey + timestamp).equals(exchange.getRequestHeaders().getFirst("auth"))) {
            answer(exchange, 401, "text/plain", "Bad auth".getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject param = gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
        List<String> categories = new ArrayList<>();
        if (param != null && param.has("categoryIdList")) {
            param.getAsJsonArray("categoryIdList").forEach(c -> categories.add(c.getAsString()));
        }
        List<Map<String, Object>> news = new ArrayList<>();
        Map<String, Object> data = new LinkedHashMap<>();
        synchronized (this) {
            for (Map<String, Object> item : items) {
                Object category = item.get("categoryId");
                if (category == null || categories.contains(category)) news.add(item);
            }
            data.put("version", items.size());
        }
        data.put("news", news);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", "200");
        body.put("data", data);
        body.put("msg", "success");
        answer(exchange, 200, "application/json", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private void audio(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/audio/".length());
        byte[] bytes;
        String type;
        synchronized (this) {
            bytes = audio.get(name);
            type = audioTypes.get(name);
        }
        if (bytes == null) {
            answer(exchange, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String range = exchange.getRequestHeaders().getFirst("Range");
        int from = 0;
        if (range != null && range.startsWith("bytes=")) {
            from = Integer.parseInt(range.substring(6, range.indexOf('-')));
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (bytes.length - 1) + "/" + bytes.length);
        }
        byte[] part = Arrays.copyOfRange(bytes, Math.min(from, bytes.length), bytes.length);
        answer(exchange, range == null ? 200 : 206, type, part);
    }

    private static void answer(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String md5(String source) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(source.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}

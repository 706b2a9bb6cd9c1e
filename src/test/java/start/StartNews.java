package start;

import android.app.Application;

import com.taltato.generate.NewsCategorysModel;
import com.taltato.generate.NewsHostApi;
import com.taltato.generate.NtEarNativeApi;
import com.taltato.security.sdk.SecurityConfig;
import com.taltato.standin.NewsPlaybackHost;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.media3.common.Player;
import example.news.NewsReporterServer;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

/**
 * The start command's news option (README: -Dstart.news). Before the start it starts the news
 * server stand-in with the given items (title, the server's category id, audio file), points the
 * news module at it (-Dnews_service.server) and plays the phone's side of news playback
 * (NewsPlaybackHost); after the start it plays Dart's side of a new user who agrees to the privacy
 * policy and saves the given categories (Dart's indices, 0 business to 6 technology) and listens
 * to NewsFlutterApi.playStatusChanged; after the Dart call it lets the app run and prints what
 * Dart heard and what the news session plays.
 */
final class StartNews {
    private final NewsPlaybackHost phone;
    private final List<Long> categories = new ArrayList<>();
    private final List<Object> heard = Collections.synchronizedList(new ArrayList<>());

    private StartNews(Application app, JSONObject json) throws Exception {
        NewsReporterServer server = new NewsReporterServer(0, "");
        JSONArray items = json.getJSONArray("items");
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            String audio = item.getString("audio");
            server.addNews(item.has("category") ? item.getInt("category") : null, item.getString("title"),
                    Files.readAllBytes(Paths.get(audio)), audio.endsWith(".mp3") ? "audio/mpeg" : "audio/wav");
        }
        System.setProperty(SecurityConfig.NEWS_SERVER, server.baseUrl());
        JSONArray saved = json.getJSONArray("categories");
        for (int i = 0; i < saved.length(); i++) categories.add(saved.getLong(i));
        phone = new NewsPlaybackHost(app);
        System.out.println("== news server stand-in at " + server.baseUrl() + " with " + items.length() + " items");
    }

    static StartNews before(Application app) throws Exception {
        String json = System.getProperty("start.news", "");
        return json.isEmpty() ? null : new StartNews(app, new JSONObject(json));
    }

    void afterStart() {
        BinaryMessenger dart = FlutterEngineCache.getInstance().get("main").getDartExecutor().getDartSideMessenger();
        new BasicMessageChannel<>(dart, "dev.flutter.pigeon.news.NewsFlutterApi.playStatusChanged", NewsPlaybackHost.dartCodec)
                .setMessageHandler((message, reply) -> {
                    heard.add(((List<?>) message).get(0));
                    reply.reply(new ArrayList<>());
                });
        send(dart, "nt_ear.NtEarNativeApi.setPreviewMode", NtEarNativeApi.Companion.getCodec(), true);
        send(dart, "nt_ear.NtEarNativeApi.setPreviewMode", NtEarNativeApi.Companion.getCodec(), false);
        send(dart, "news.NewsHostApi.save", NewsHostApi.Companion.getCodec(), new NewsCategorysModel(categories));
        phone.run(3000, () -> false);
        System.out.println("== news: Dart agreed to the privacy policy and saved categories " + categories);
    }

    void afterCall() {
        phone.run(6000, () -> !heard.isEmpty());
        for (Object info : heard) System.out.println("== news: Dart heard playStatusChanged " + info);
        if (heard.isEmpty()) System.out.println("== news: Dart heard nothing");
        Player player = phone.getPlayer();
        if (player == null || player.getCurrentMediaItem() == null) {
            System.out.println("== news session: nothing to play");
        } else {
            System.out.println("== news session: " + (player.isPlaying() ? "playing" : "not playing") + " \""
                    + player.getCurrentMediaItem().mediaMetadata.title + "\" (item " + (player.getCurrentMediaItemIndex() + 1)
                    + " of " + player.getMediaItemCount() + ")");
        }
    }

    private static void send(BinaryMessenger dart, String channel, MessageCodec<Object> codec, Object arg) {
        new BasicMessageChannel<>(dart, "dev.flutter.pigeon." + channel, codec).send(Collections.singletonList(arg));
    }
}

/*
 * Collects play events in a PlayEventStore and uploads them as one gzip-compressed JSON document
 * in an HTTP POST. recordEvent feeds the store. sendEvents2 reads the stored events and has
 * buildPayload wrap them in a top-level object whose data array is filled by writeEvent, which
 * calls writeEventIds, writeContainerIds and writeTrackInfo for nested objects. The store is
 * shared by all calls and is emptied only after the server answers 200, so a failed upload leaves
 * its events for the next attempt. The user agent and tokens come from the ClientInfo given at
 * construction.
 */
package com.apple.android.music.playback.reporting;

import android.util.Base64;
import android.util.JsonWriter;

import com.apple.android.music.playback.engine.ClientInfo;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

final class PlayActivityReporter {
    /**
     * Fixed flush interval of 90 seconds, exposed only through getFlushIntervalMillis.
     */
    private static final long FLUSH_INTERVAL_MS = 90000;
    private final PlayEventStore store;
    private final ClientInfo clientInfo;

    PlayActivityReporter(ClientInfo clientInfo) {
        this.clientInfo = clientInfo;
        store = new PlayEventStore(clientInfo);
    }

    long getFlushIntervalMillis() {
        return FLUSH_INTERVAL_MS;
    }

    boolean shouldReport(PlayEvent event) {
        // Events of type 1 are always reported, events of type 0 only with end reason 3.
        return event.eventType == 1 || (event.eventType == 0 && (event.endReasonType == 3));
    }

    /**
     * Hands a play event to the event store.
     */
    void recordEvent(PlayEvent event) {

        // Null events are ignored and never reach the store.
        if (event == null)
            return;

        String.format("Recording play activity event: %s", event);
        store.addEvent(event);
    }


    /**
     * Gets the stored events and uploads them to the server.
     */
    void sendEvents2() {
        List<PlayEvent> events = store.getEvents();
        // Nothing is sent when the store returns null or an empty list, and no connection is
        // opened in that case.
        if (events != null && !events.isEmpty()) {
            String.format("Sending %d play activity events", events.size());
            OutputStream os = null;
            HttpURLConnection conn = null;
            try {
                // The payload is built before the connection is opened, so a serialization failure
                // skips the request and keeps the events.
                byte[] payload = buildPayload(events, clientInfo);
                URL url = new URL("https://play-activity.example/play");
                conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("POST");
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                conn.setRequestProperty("User-Agent", clientInfo.getUserAgent());
                conn.setRequestProperty("Content-Type", "application/json");
                conn.setRequestProperty("Content-Encoding", "gzip");
                conn.addRequestProperty("Authorization", "Bearer " + clientInfo.getDeveloperToken());
                conn.addRequestProperty("X-Apple-Music-User-Token", clientInfo.getUserToken());
                conn.setDoOutput(true);
                conn.setDoInput(false);
                // Fixed-length mode sends a Content-Length equal to the compressed size, so
                // exactly payload.length bytes must be written next.
                conn.setFixedLengthStreamingMode(payload.length);

                os = conn.getOutputStream();
                os.write(payload);
                os.close();

                // getResponseCode waits for the reply or the 10 s read timeout; a timeout throws
                // into the catch, so the events stay stored.
                final int responseCode = conn.getResponseCode();
                String message = "sendEvents() responseCode: " + responseCode;
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    // Only a 200 clears the store; any other status, including other 2xx codes,
                    // keeps the events for the next send.
                    store.clearEvents();
                }
            } catch (Exception e) {
            } finally {
                // The success path has already closed the stream; closing it again here covers an
                // exception thrown during the write.
                if (os != null) {
                    try {
                        os.close();
                    } catch (IOException e) {
                    }
                }
                if (conn != null) {
                    try {
                        conn.disconnect();
                    } catch (Exception e) {
                    }
                }
            }
        }
    }


    void close() {
        store.close();
    }

    /**
     * Produces the gzip-compressed UTF-8 JSON body: a top-level object with fixed client_id and
     * event_type strings and a data array holding one object per event, in list order.
     */
    private static byte[] buildPayload(List<PlayEvent> events, ClientInfo clientInfo) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        GZIPOutputStream gzos = new GZIPOutputStream(baos);
        JsonWriter writer = new JsonWriter(new OutputStreamWriter(new BufferedOutputStream(gzos), "UTF-8"));

        writer.beginObject();
        writer.name("client_id").value("ANDROID");
        writer.name("event_type").value("SDK_PLAY");
        // data array
        writer.name("data");
        writer.beginArray();
        for (PlayEvent event : events)
            writeEvent(writer, event, clientInfo);
        writer.endArray();
        writer.endObject();
        // OutputStreamWriter and BufferedOutputStream both buffer, so flush must push all JSON
        // into the gzip stream before finish writes the gzip trailer; close then releases the
        // chain, and toByteArray returns a complete gzip stream.
        writer.flush();
        gzos.finish();
        writer.close();
        return baos.toByteArray();
    }

    /**
     * Serializes a play activity event into a JSON stream.
     *
     * @param writer The json writer we write to
     * @param event  The JSON fields will be filled in from this object
     */
    private static void writeEvent(JsonWriter writer, PlayEvent event, ClientInfo clientInfo) throws IOException {
        // Writes one event object whose fields depend on the event type: type 1 adds
        // event-reason-hint-type and omits end position and end reason, and every other type does
        // the reverse.
        writer.beginObject();
        writer.name("event-type").value(event.eventType);
        // Event Ids
        writer.name("ids");
        writeEventIds(writer, event);
        // Container ids
        if (event.containerType != 0) {
            // The container-ids object appears only for a nonzero container type.
            writer.name("container-ids");
            writeContainerIds(writer, event);
        }
        // Reason hint only for event type 1
        if (event.eventType == 1) {
            writer.name("event-reason-hint-type").value(event.eventReasonHintType);
        }

        writer.name("container-type").value(event.containerType);
        writer.name("device-name").value("");
        // Duration is left out when it is zero or negative.
        if (event.mediaDurationMillis > 0)
            writer.name("media-duration-in-milliseconds").value(event.mediaDurationMillis);
        if (event.eventType != 1) {
            writer.name("end-position-in-milliseconds").value(event.endPositionMillis);
            writer.name("end-reason-type").value(event.endReasonType);
        }
        writer.name("feature-name").value(event.featureName);
        writer.name("media-type").value(event.mediaType);
        // The event's age is computed at serialization time, not at recording time: an event
        // stamped at 1,000 ms and serialized at 6,000 ms reports 5,000, so a retried upload
        // reports a larger value.
        writer.name("milliseconds-since-play").value(System.currentTimeMillis() - event.eventTimeMillis);
        writer.name("offline").value(event.offline);
        writer.name("source-type").value(0L);
        writer.name("start-position-in-milliseconds").value(event.startPositionMillis);
        writer.name("type").value(event.itemType);
        // Converts the stored millisecond offset to seconds, e.g. 3,600,000 ms becomes 3600.
        writer.name("utc-offset-in-seconds").value(event.utcOffsetMillis / 1000);
        writer.name("sb-enabled").value(true);
        writer.name("persistent-id").value(event.persistentId.toString());
        if (event.recoData != null)
            writer.name("reco-data").value(event.recoData);
        // A null or empty track-info map leaves the key out instead of writing an empty object.
        if (event.trackInfo != null && !event.trackInfo.isEmpty()) {
            writer.name("track-info");
            writeTrackInfo(writer, event);
        }
        // The raw bytes are Base64-encoded with Android's DEFAULT flags, which insert line breaks
        // into the output.
        if (event.timedMetadata != null)
            writer.name("timed-metadata").value(Base64.encodeToString(event.timedMetadata, Base64.DEFAULT));

        // build-version carries the same user-agent string that is sent as the User-Agent header.
        writer.name("build-version").value(clientInfo.getUserAgent());
        writer.name("private-enabled").value(event.privateEnabled);
        writer.name("bundle-id").value(event.bundleId);
        writer.name("bundle-version").value(event.bundleVersion);
        writer.name("developer-token").value(clientInfo.getDeveloperToken());
        writer.name("user-token").value(clientInfo.getUserToken());

        writer.endObject();
    }

    /**
     * Writes the ids object. Container type 1 yields only radio-adam-id, and item type 8 yields
     * only auc-adam-id. Every other item gets purchased, subscription and cloud ids when each is
     * nonzero, plus show-adam-id for item type 11. For example, item type 11 with adam id 5,
     * purchased id 0 and cloud id 9 writes show-adam-id 5, subscription-adam-id 5 and cloud-id 9.
     */
    private static void writeEventIds(JsonWriter writer, PlayEvent event) throws IOException {
        Long adamId = event.subscriptionAdamId;
        Long cloudId = event.cloudId;

        writer.beginObject();
        // For station containers, report the adam id as "radio-adam-id"
        if (event.containerType == 1) {
            writer.name("radio-adam-id").value(adamId);
        } else {
            if (event.itemType == 8)
                writer.name("auc-adam-id").value(adamId);
            else {
                // Item type 11 also reports the adam id as "show-adam-id"
                if (event.itemType == 11)
                    writer.name("show-adam-id").value(adamId);
                if (event.purchasedAdamId != 0) {
                    writer.name("purchased-adam-id").value(event.purchasedAdamId);
                }
                if (adamId != 0)
                    writer.name("subscription-adam-id").value(adamId);
                if (cloudId != 0)
                    writer.name("cloud-id").value(cloudId);
            }
        }
        writer.endObject();
    }

    /**
     * Writes the container-ids object for types 1 to 5, and any other type yields an empty object.
     * Type 1 always writes station-id. Type 2 prefers the cloud playlist id and falls back to the
     * global id only when the cloud id is 0. Type 3 writes each id only when it is set. Types 4
     * and 5 write containerAdamId under different keys.
     */
    private static void writeContainerIds(JsonWriter writer, PlayEvent event) throws IOException {
        writer.beginObject();
        switch (event.containerType) {
            case 1:
                writer.name("station-id").value(event.stationId);
                if (event.stationHash != null) {
                    writer.name("station-hash").value(event.stationHash);
                }
                break;
            case 2:
                if (event.cloudPlaylistId != 0)
                    writer.name("cloud-playlist-id").value(event.cloudPlaylistId);
                else
                    writer.name("global-playlist-id").value(event.globalPlaylistId);
                if (event.playlistVersionHash != null && !event.playlistVersionHash.isEmpty())
                    writer.name("playlist-version-hash").value(event.playlistVersionHash);
                break;
            case 3:
                if (event.containerAdamId != 0)
                    writer.name("album-adam-id").value(event.containerAdamId);
                if (event.cloudAlbumId != null)
                    writer.name("cloud-album-id").value(event.cloudAlbumId);
                break;
            case 4:
                writer.name("artist-adam-id").value(event.containerAdamId);
                break;
            case 5:
                writer.name("season-id").value(event.containerAdamId);
                break;
        }
        writer.endObject();
    }

    /**
     * Copies the map into a flat JSON object, using each key's toString as the name and following
     * the map's iteration order. Strings, numbers and booleans are written as themselves; null and
     * any other value type, such as a nested list or map, become JSON null.
     */
    private static void writeTrackInfo(JsonWriter writer, PlayEvent event) throws IOException {
        Map map = event.trackInfo;
        writer.beginObject();
        for (Object key : map.keySet()) {
            writer.name(key.toString());
            Object value = map.get(key);
            if (value == null)
                writer.nullValue();
            else if (value instanceof String) {
                writer.value((String) value);
            } else if (value instanceof Number) {
                writer.value((Number) value);
            } else if (value instanceof Boolean)
                writer.value((boolean) value);
            else
                writer.nullValue();
        }
        writer.endObject();
    }
}

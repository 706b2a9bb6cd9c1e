/*
 * Requests playback assets for one numeric item id by POSTing a JSON body to a fixed web-playback
 * endpoint with the client's authorization and locale headers. A 200 reply is parsed into a
 * PlaybackResponse. response is never null: it starts as a placeholder, and an HTTP error or an
 * exception each replace it with a response whose items are null and whose status names the
 * failure.
 */
package com.apple.android.music.playback.network;

import android.util.JsonWriter;
import android.util.Log;

import com.apple.android.music.playback.engine.ClientInfo;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPInputStream;

public class WebPlaybackRequest {
    private static String SALABLE_ADAM_ID_KEY = "salableAdamId";
    private long adamId;
    private ClientInfo provider;
    private PlaybackResponse response;

    public WebPlaybackRequest(ClientInfo clientInfo, long adamIdentifier) {
        this.provider = clientInfo;
        this.adamId = adamIdentifier;
        // Placeholder, so calling getResponse before execute returns an object with status "NO
        // INFO" rather than null.
        this.response = new PlaybackResponse(null, "NO INFO", "Response is not set yet.");
    }

    public void execute() {
        StringWriter stringWriter = new StringWriter();
        JsonWriter jsonWriter = new JsonWriter(stringWriter);
        InputStream inputStream = null;
        try {
            jsonWriter.beginObject();
            // The id is written as a JSON number, for example {"salableAdamId":123}.
            jsonWriter.name(SALABLE_ADAM_ID_KEY).value(this.adamId);
            jsonWriter.endObject();
            HttpURLConnection urlConnection = (HttpURLConnection) new URL("https://play.itunes.apple.com/WebObjects/MZPlay.woa/wa/webPlayback").openConnection();
            urlConnection.setDoOutput(true);
            urlConnection.setRequestMethod("POST");
            urlConnection.addRequestProperty("Accept", "application/json");
            urlConnection.addRequestProperty("Accept-Encoding", "deflate, gzip");
            urlConnection.addRequestProperty("Content-Type", "application/json");
            urlConnection.addRequestProperty("Authorization", "Bearer " + this.provider.getAuthorizationToken());
            urlConnection.addRequestProperty("X-Apple-Music-User-Token", this.provider.getMusicUserToken());
            urlConnection.addRequestProperty("Accept-Language", this.provider.getLanguage());
            urlConnection.addRequestProperty("User-Agent", this.provider.getUserAgent());
            urlConnection.addRequestProperty("X-Apple-Store-Front", this.provider.getStorefront());
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(urlConnection.getOutputStream());
            outputStreamWriter.write(stringWriter.toString());
            jsonWriter.close();
            outputStreamWriter.close();
            urlConnection.connect();
            // Any other status goes into the status string; for example, 401 gives "HTTPE ERROR:
            // 401".
            if (urlConnection.getResponseCode() == 200) {
                inputStream = urlConnection.getInputStream();
                String encoding = urlConnection.getContentEncoding();
                // Gzip bodies are decompressed before parsing; other encodings reach the parser
                // unchanged.
                if (encoding != null && encoding.equals("gzip")) {
                    inputStream = new GZIPInputStream(inputStream);
                }
                this.response = PlaybackResponseParser.parse(inputStream);
            } else {
                this.response = new PlaybackResponse(null, "HTTPE ERROR: " + urlConnection.getResponseCode(), "HTTP ERROR");
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
            this.response = new PlaybackResponse(null, "REQUEST EXCEPTION", e.getMessage());
        } finally {
            // Closed in finally so the stream is released whether parsing succeeds or throws;
            // closing a GZIPInputStream wrapper also closes the stream beneath it.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e2) {
                    Log.getStackTraceString(e2);
                }
            }
        }
    }

    public PlaybackResponse getResponse() {
        return this.response;
    }
}

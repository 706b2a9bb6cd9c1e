/*
 * Sends one license request: the challenge bytes, item identifier, URI and user-initiated flag are
 * wrapped in a JSON object, then POSTed to the license URL. The request carries the client's
 * authorization, user token, language, user agent and storefront headers, and the reply is parsed
 * into a LicenseResponse. send must run before getResponse, which returns null until then and
 * stays null if an IOException occurs.
 */
package com.apple.android.music.playback.network;

import android.util.Base64;
import android.util.JsonWriter;

import com.apple.android.music.playback.engine.ClientInfo;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPInputStream;

public class LicenseRequest {
    private String adamId;
    private byte[] challenge;
    private String licenseUrl;
    private ClientInfo provider;
    private LicenseResponse response;
    private boolean userInitiated;
    private String uri;

    public LicenseRequest(ClientInfo clientInfo, String adamIdentifier, String serverUri, byte[] spcData, String serverUrl, boolean isUserInitiated) {
        this.provider = clientInfo;
        this.adamId = adamIdentifier;
        this.uri = serverUri;
        this.challenge = spcData;
        this.licenseUrl = serverUrl;
        this.userInitiated = isUserInitiated;
        this.response = null;
    }

    public void send() {
        StringWriter stringWriter = new StringWriter();
        JsonWriter jsonWriter = new JsonWriter(stringWriter);
        try {
            jsonWriter.beginObject();
            jsonWriter.name("key-system").value("com.apple.fps");
            jsonWriter.name("isLibrary").value(false);
            // Flag 2 is Base64.NO_WRAP, so the encoded challenge is a single line with no newlines
            // inside the JSON string.
            jsonWriter.name("challenge").value(Base64.encodeToString(this.challenge, 2));
            jsonWriter.name("adamId").value(this.adamId);
            jsonWriter.name("uri").value(this.uri);
            jsonWriter.name("user-initiated").value(this.userInitiated);
            // The JSON must be complete at this point, because stringWriter.toString below is
            // written as the whole request body.
            jsonWriter.endObject();
            HttpURLConnection urlConnection = (HttpURLConnection) new URL(this.licenseUrl).openConnection();
            urlConnection.setDoOutput(true);
            urlConnection.setRequestMethod("POST");
            urlConnection.addRequestProperty("Accept", "*/*");
            // Because gzip is accepted, a gzip Content-Encoding is unwrapped below; any other
            // encoding is handed to the parser as received.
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
            // Only a 200 reply is parsed. Any other status yields a LicenseResponse built from
            // null, -1 and the status code, so callers can tell an HTTP failure from a request
            // that never completed, which leaves null.
            if (urlConnection.getResponseCode() == 200) {
                InputStream inputStream = urlConnection.getInputStream();
                String encoding = urlConnection.getContentEncoding();
                if (encoding != null && encoding.equals("gzip")) {
                    inputStream = new GZIPInputStream(inputStream);
                }
                this.response = LicenseResponseParser.parse(inputStream);
                inputStream.close();
            } else {
                this.response = new LicenseResponse(null, -1, urlConnection.getResponseCode());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public LicenseResponse getResponse() {
        return this.response;
    }
}

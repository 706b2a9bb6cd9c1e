/*
 * Obtains a certificate byte array by trying, in order, the copy already in memory, a file in the
 * client's data directory, and then an HTTP GET to the configured URL. load decides the order.
 * download writes a successful result back to the cache file through saveToCache, so a later
 * loader can skip the network. The certificate field is the only shared state: null means "not yet
 * obtained", and every failing step resets it to null so that the next step still runs. Callers
 * must call load before getCertificate, which otherwise returns null.
 */
package com.apple.android.music.playback.network;

import android.util.Log;

import com.apple.android.music.playback.engine.ClientInfo;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

public class FpsCertificateLoader {
    /**
     * Null until a load step succeeds, and set back to null by any read or download failure;
     * hasCertificate tests exactly this.
     */
    private byte[] certificate;
    private ClientInfo provider;
    private String url;

    public FpsCertificateLoader(ClientInfo clientInfo, String serverUrl) {
        this.provider = clientInfo;
        this.url = serverUrl;
        this.certificate = null;
    }

    /**
     * Stops at the first source that leaves certificate non-null, so calling load again after a
     * success does no I/O.
     */
    public void load() {
        if (!hasCertificate()) {
            loadFromCache();
            if (!hasCertificate()) {
                download();
            }
        }
    }

    public byte[] getCertificate() {
        return this.certificate;
    }

    /**
     * All failures are swallowed here: any caught exception leaves certificate null, and nothing
     * is cached.
     */
    private void download() {
        try {
            HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(this.url).openConnection();
            httpURLConnection.setRequestMethod("GET");
            httpURLConnection.setUseCaches(false);
            httpURLConnection.addRequestProperty("Accept", "*/*");
            httpURLConnection.addRequestProperty("Accept-Encoding", "identity");
            httpURLConnection.addRequestProperty("Accept-Language", this.provider.getLanguage());
            httpURLConnection.addRequestProperty("User-Agent", this.provider.getUserAgent());
            httpURLConnection.addRequestProperty("X-Apple-Store-Front", this.provider.getStorefront());
            httpURLConnection.connect();
            // A non-200 status leaves certificate unchanged, which is null here because load only
            // downloads when it is null, so nothing is cached.
            if (httpURLConnection.getResponseCode() == 200) {
                int contentLength = httpURLConnection.getContentLength();
                // With an unknown (-1) or zero length the array is not allocated and the loop
                // below exits at once, so certificate stays null.
                if (contentLength > 0) {
                    this.certificate = new byte[contentLength];
                }
                InputStream bufferedInputStream = new BufferedInputStream(httpURLConnection.getInputStream());
                int bytesRead = 0;
                while (true) {
                    int i = 0 + bytesRead;
                    // Loops because one read may return fewer bytes than requested; for example,
                    // 1200 bytes arriving as 800 then 400 move the offset 0, 800, 1200, and the
                    // loop ends.
                    if (i >= contentLength) {
                        break;
                    }
                    int n = bufferedInputStream.read(this.certificate, i, contentLength - i);
                    if (n < 0) {
                        // A stream that ends before contentLength bytes counts as a failure, so a
                        // truncated certificate is neither kept nor cached.
                        throw new IOException("Unexpected end of stream");
                    }
                    bytesRead += n;
                }
                bufferedInputStream.close();
            }
        } catch (MalformedURLException e) {
            String str = "HTTP Malformed URL Exception: " + Log.getStackTraceString(e);
            this.certificate = null;
        } catch (ProtocolException e2) {
            String str2 = "HTTP Protocol Exception: " + Log.getStackTraceString(e2);
            this.certificate = null;
        } catch (IOException e3) {
            String str3 = "HTTP IOException: " + Log.getStackTraceString(e3);
            this.certificate = null;
        }
        // Only a fully read body reaches this point as non-null, so saveToCache never writes a
        // partial download.
        if (this.certificate != null) {
            saveToCache();
        }
    }

    /**
     * Sizes the buffer from the file length and fills it with a single read; if the file is
     * missing, certificate stays null and load falls through to download.
     */
    private void loadFromCache() {
        File dataFile = new File(this.provider.getDataDirectory(), "fps-prod.crt");
        if (dataFile.exists()) {
            this.certificate = new byte[(int) dataFile.length()];
            FileInputStream fileInputStream = null;
            BufferedInputStream bufferedInputStream = null;
            try {
                fileInputStream = new FileInputStream(dataFile);
                bufferedInputStream = new BufferedInputStream(fileInputStream);
                bufferedInputStream.read(this.certificate, 0, this.certificate.length);
            } catch (FileNotFoundException e) {
                String str = "File not found Exception: " + Log.getStackTraceString(e);
                this.certificate = null;
            } catch (IOException e2) {
                String str2 = "File IOException: " + Log.getStackTraceString(e2);
                this.certificate = null;
            } finally {
                try {
                    if (fileInputStream != null) {
                        fileInputStream.close();
                    }
                    if (bufferedInputStream != null) {
                        bufferedInputStream.close();
                    }
                } catch (IOException e3) {
                    String str3 = "File IOException when releasing resource: " + Log.getStackTraceString(e3);
                    e3.printStackTrace();
                }
            }
        }
    }

    /**
     * Replaces the cache file with the current certificate. Write errors are ignored, so the
     * in-memory certificate still serves this loader.
     */
    private void saveToCache() {
        File file = new File(this.provider.getDataDirectory(), "fps-prod.crt");
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file, false);
            fileOutputStream.write(this.certificate);
            fileOutputStream.close();
        } catch (FileNotFoundException e) {
            String str = "File not found Exception: " + Log.getStackTraceString(e);
        } catch (IOException e2) {
            String str2 = "File IOException: " + Log.getStackTraceString(e2);
        }
    }

    private boolean hasCertificate() {
        return this.certificate != null;
    }
}

// Stand-in for the Spotify Android SDK (app-remote and auth AARs, not served by the Maven registry here),
// written from the calls that com.taltato.spotify makes.
// connect() needs the Spotify app (package com.spotify.music) on the phone: without it the listener
// gets CouldNotFindSpotifyApp, as the real SDK answers; with it, the remote drives the player kept in
// PlayerApi.
package com.spotify.android.appremote.api;

import android.content.Context;
import android.content.pm.PackageManager;

import com.spotify.android.appremote.api.error.CouldNotFindSpotifyApp;

public class SpotifyAppRemote {
    public static final String SPOTIFY_PACKAGE = "com.spotify.music";

    private final PlayerApi playerApi = new PlayerApi();
    private boolean connected = true;

    public static void connect(Context context, ConnectionParams params, Connector.ConnectionListener listener) {
        try {
            context.getPackageManager().getPackageInfo(SPOTIFY_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            listener.onFailure(new CouldNotFindSpotifyApp("Spotify app is not installed"));
            return;
        }
        // The listener is called before connect returns and params go unread, so no authorization
        // is asked, unlike the asynchronous SDK.
        listener.onConnected(new SpotifyAppRemote());
    }

    public static void disconnect(SpotifyAppRemote remote) {
        if (remote != null) remote.connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    public PlayerApi getPlayerApi() {
        return playerApi;
    }
}

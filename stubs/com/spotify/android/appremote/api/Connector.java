// Stand-in for the Spotify Android SDK (app-remote and auth AARs, not served by the Maven registry here),
// written from the calls that com.taltato.spotify makes.
package com.spotify.android.appremote.api;

public interface Connector {
    interface ConnectionListener {
        void onConnected(SpotifyAppRemote spotifyAppRemote);

        void onFailure(Throwable error);
    }
}

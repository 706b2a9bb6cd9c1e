// Stand-in for the Spotify Android SDK (app-remote and auth AARs, not served by the Maven registry here),
// written from the calls that com.taltato.spotify makes.
package com.spotify.android.appremote.api.error;

public class CouldNotFindSpotifyApp extends RuntimeException {
    public CouldNotFindSpotifyApp() {
    }

    public CouldNotFindSpotifyApp(String message) {
        super(message);
    }
}

// Stand-in for the Spotify Android SDK (app-remote and auth AARs, not served by the Maven registry here),
// written from the calls that com.taltato.spotify makes.
package com.spotify.android.appremote.api.error;

public class AuthenticationFailedException extends RuntimeException {
    public AuthenticationFailedException() {
    }

    public AuthenticationFailedException(String message) {
        super(message);
    }
}

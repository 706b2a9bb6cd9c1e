// Stand-in for the Spotify Android SDK (app-remote and auth AARs, not served by the Maven registry here),
// written from the calls that com.taltato.spotify makes.
package com.spotify.protocol.types;

public class ImageUri {
    public final String raw;

    public ImageUri(String raw) {
        this.raw = raw;
    }
}

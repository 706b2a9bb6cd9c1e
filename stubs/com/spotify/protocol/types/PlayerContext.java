// Stand-in for the Spotify Android SDK (app-remote and auth AARs, not served by the Maven registry here),
// written from the calls that com.taltato.spotify makes.
package com.spotify.protocol.types;

public class PlayerContext {
    public final String uri;
    public final String title;
    public final String subtitle;
    public final String type;

    public PlayerContext(String uri, String title, String subtitle, String type) {
        this.uri = uri;
        this.title = title;
        this.subtitle = subtitle;
        this.type = type;
    }
}

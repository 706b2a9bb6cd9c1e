// Stand-in for the Spotify Android SDK (app-remote and auth AARs, not served by the Maven registry here),
// written from the calls that com.taltato.spotify makes.
package com.spotify.protocol.types;

public class Artist {
    public final String name;
    public final String uri;

    public Artist(String name, String uri) {
        this.name = name;
        this.uri = uri;
    }
}

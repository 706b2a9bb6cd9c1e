// Stand-in for the Spotify Android SDK (app-remote and auth AARs, not served by the Maven registry here),
// written from the calls that com.taltato.spotify makes.
package com.spotify.protocol.types;

/**
 * Has no playbackOptions or playbackRestrictions fields, unlike the SDK's PlayerState.
 */
public class PlayerState {
    public final Track track;
    public final boolean isPaused;
    public final double playbackSpeed;
    public final long playbackPosition;

    public PlayerState(Track track, boolean isPaused, double playbackSpeed, long playbackPosition) {
        this.track = track;
        this.isPaused = isPaused;
        this.playbackSpeed = playbackSpeed;
        this.playbackPosition = playbackPosition;
    }
}

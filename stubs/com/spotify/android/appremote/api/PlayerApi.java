// Stand-in for the Spotify Android SDK (app-remote and auth AARs, not served by the Maven registry here),
// written from the calls that com.taltato.spotify makes.
// The Spotify app's player as the app remote sees it: it keeps the playing track, pause state and
// position, and pushes each change to its subscribers.
package com.spotify.android.appremote.api;

import com.spotify.protocol.client.CallResult;
import com.spotify.protocol.client.Subscription;
import com.spotify.protocol.types.Album;
import com.spotify.protocol.types.Artist;
import com.spotify.protocol.types.Empty;
import com.spotify.protocol.types.ImageUri;
import com.spotify.protocol.types.PlayerContext;
import com.spotify.protocol.types.PlayerState;
import com.spotify.protocol.types.Track;

import java.util.Collections;

public class PlayerApi {
    private Track track;
    private boolean paused = true;
    private long position;
    private final Subscription<PlayerState> stateSubscription = new Subscription<>();
    private final Subscription<PlayerContext> contextSubscription = new Subscription<>();

    public CallResult<Empty> play(String uri) {
        Artist artist = new Artist("Spotify", "spotify:artist:0");
        // Every track gets the same made-up artist, album and 180-second length, and its URI as
        // its name.
        track = new Track(artist, Collections.singletonList(artist), new Album("Spotify", "spotify:album:0"),
                180_000L, uri, uri, new ImageUri(null), false, false);
        paused = false;
        position = 0;
        contextSubscription.deliverEvent(new PlayerContext(uri, uri, "", "playlist"));
        return changed();
    }

    public CallResult<Empty> pause() {
        paused = true;
        return changed();
    }

    public CallResult<Empty> resume() {
        if (track == null) return failed();
        paused = false;
        return changed();
    }

    public CallResult<Empty> seekToRelativePosition(long milliseconds) {
        if (track == null) return failed();
        position = Math.max(0, Math.min(track.duration, position + milliseconds));
        return changed();
    }

    public CallResult<PlayerState> getPlayerState() {
        CallResult<PlayerState> result = new CallResult<>();
        if (track == null) result.deliverError(new IllegalStateException("nothing is playing"));
        else result.deliverResult(state());
        return result;
    }

    public Subscription<PlayerState> subscribeToPlayerState() {
        return stateSubscription;
    }

    public Subscription<PlayerContext> subscribeToPlayerContext() {
        return contextSubscription;
    }

    private PlayerState state() {
        // The position stays where play or a seek left it; unlike the app's, it does not advance
        // while playing.
        return new PlayerState(track, paused, paused ? 0.0 : 1.0, position);
    }

    private CallResult<Empty> changed() {
        if (track != null) stateSubscription.deliverEvent(state());
        CallResult<Empty> result = new CallResult<>();
        result.deliverResult(new Empty());
        return result;
    }

    private CallResult<Empty> failed() {
        CallResult<Empty> result = new CallResult<>();
        result.deliverError(new IllegalStateException("nothing is playing"));
        return result;
    }
}

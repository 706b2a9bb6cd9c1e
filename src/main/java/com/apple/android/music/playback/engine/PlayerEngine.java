/*
 * Drives media playback by wrapping a player object built from a fixed renderer array and feeding
 * it a QueueMediaSource built over a PlaybackQueue. Player, queue, lease, caption and metadata
 * callbacks become numbered messages on eventHandler, and handleMessage fans those messages out to
 * the registered listeners. Public calls such as play, seekToPosition and skipToRelativeIndex act
 * on the player when it is active; while it is idle they update the queue directly and leave the
 * rest to preparePlayer. Index, item, window and seek fields are shared between these paths.
 * Positions are saved per queue item id through PlaybackPositionStore on pause, stop and release,
 * and restoreState loads one back for the next preparation.
 */
package com.apple.android.music.playback.engine;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Surface;

import com.a.a.a.a.e;
import com.a.a.a.f_2;
import com.a.a.a.g.m;
import com.a.a.a.g.n;
import com.a.a.a.i.c;
import com.a.a.a.i.d;
import com.a.a.a.j_2;
import com.a.a.a.r;
import com.a.a.a.s;
import com.a.a.a.v;
import com.apple.android.music.playback.PlaybackLeaseManager;
import com.apple.android.music.playback.engine.loader.MediaLoaderFactory;
import com.apple.android.music.playback.engine.metadata.MetadataCollector;
import com.apple.android.music.playback.engine.source.CachingSourceFactory;
import com.apple.android.music.playback.engine.source.LeaseManager;
import com.apple.android.music.playback.engine.source.MediaAssetLoader;
import com.apple.android.music.playback.engine.source.MediaCache;
import com.apple.android.music.playback.engine.source.QueueMediaSource;
import com.apple.android.music.playback.engine.store.MediaItemStore;
import com.apple.android.music.playback.engine.store.MediaItemStoreMonitor;
import com.apple.android.music.playback.engine.text.Caption;
import com.apple.android.music.playback.engine.text.CaptionCollector;
import com.apple.android.music.playback.model.AudioRendererException;
import com.apple.android.music.playback.model.EngineErrorException;
import com.apple.android.music.playback.model.ErrorConditionException;
import com.apple.android.music.playback.model.FatalPlaybackException;
import com.apple.android.music.playback.model.MediaPlayerException;
import com.apple.android.music.playback.model.NetworkUnavailableException;
import com.apple.android.music.playback.model.PlayerMediaItem;
import com.apple.android.music.playback.model.PlayerQueueItem;
import com.apple.android.music.playback.model.TrackInfo;
import com.apple.android.music.playback.queue.PlaybackQueue;
import com.apple.android.music.playback.queue.PlaybackQueueItemProvider;
import com.apple.android.music.playback.queue.QueueSerializer;
import com.apple.android.music.playback.renderer.MetadataFrameRenderer;
import com.apple.android.music.playback.renderer.drm.DrmConfig;
import com.apple.android.music.playback.renderer.video.PlaybackVideoRenderer;
import com.apple.android.music.playback.reporting.PlaybackEventReport;
import com.apple.android.music.playback.util.MessageUtils;
import com.apple.android.music.renderer.audio.AudioRendererFactory;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Implements the engine contract and the queue, lease, caption and metadata listener interfaces on
 * one object. It is also the Handler.Callback for eventHandler, playbackHandler and
 * metadataHandler, so handleMessage receives messages posted to any of them.
 */
final class PlayerEngine implements Handler.Callback, e, com.a.a.a.l.f, r.a_2, PlaybackEngine, LeaseManager.Listener, CaptionCollector.Listener, MetadataCollector.Listener, PlaybackQueue.QueueListener {
    private MetadataListener metadataListener;
    private Handler metadataHandler;
    private ItemLoadListener itemLoadListener;
    /**
     * Last exception posted as message 3, kept so the same message is not posted twice in a row.
     */
    private Exception lastError;
    private final ClientInfo clientInfo;
    /**
     * CopyOnWriteArraySet lets handleMessage iterate while listeners are added from another
     * thread, without a ConcurrentModificationException.
     */
    private final Set<PlaybackEngine.Listener> listeners;
    private final CaptionCollector captionCollector;
    private final MetadataCollector metadataCollector;
    private final LeaseManager leaseManager;
    private final Handler eventHandler;
    private final UUID drmSchemeUuid;
    /**
     * Fixed at construction, so the two counts below, computed once from it, always match the
     * number of renderers that setVolume and setSurface select, and their message arrays are
     * filled exactly.
     */
    private final s[] renderers;
    private final int audioRendererCount;
    private final int videoRendererCount;
    private final com.a.a.a.i.b trackSelector;
    private final com.a.a.a.e_2 player;
    private final Handler playbackHandler;
    /**
     * Both mirror the last values seen in the player state callback; they are volatile because
     * getters read them from caller threads.
     */
    private volatile boolean playWhenReady;
    private volatile int playbackState;
    private float volume;
    /**
     * Seek requested while no window exists, or -1 for none; preparePlayer applies it and always
     * clears it.
     */
    private long pendingSeekPosition;
    /**
     * Start and target of a seek in progress, posted with message 14 and again with 15 by C(),
     * after which both return to -1.
     */
    private long seekFromPosition;
    private long seekTargetPosition;
    /**
     * Position loaded by restoreState for the current queue item; the next preparePlayer without a
     * pending seek uses it once and resets it to -1.
     */
    private long savedPlaybackPosition;
    private Surface surface;
    private int videoWidth;
    private int videoHeight;
    private float pixelWidthHeightRatio;
    private final Set<TrackInfo> availableTracks;
    /**
     * Index reported by the player, -1 when none; when it is -1 or the player state is 1,
     * navigation uses the queue's own current index instead.
     */
    private volatile int currentIndex;
    private volatile int windowCount;
    private volatile long currentQueueItemId;
    private volatile PlayerQueueItem currentItem;
    private volatile boolean currentWindowSeekable;
    private volatile boolean currentWindowDynamic;
    /**
     * Passed to the player at the end of preparePlayer and on insertion type 7 in
     * onPlaybackQueueUpdated, deciding whether a freshly prepared queue starts playing.
     */
    private boolean playWhenQueuePrepared;
    /**
     * Position attached to message 10 when an item stops; -1 when unknown. Callers assign it
     * before notifyItemChanged because that method reads it at call time.
     */
    private long lastPosition;
    private final MediaCache mediaCache;
    private final MediaItemStore itemStore;
    private final MediaAssetLoader assetLoader;
    private final MediaItemStoreMonitor storeMonitor;
    private final MediaLoaderFactory loaderFactory;
    private final PlaybackQueue playbackQueue;

    PlayerEngine(ClientInfo host, Handler handler) {
        // Initialization runs first because the DRM configuration and renderers below depend on
        // the context being set up.
        EngineInitializer.initialize(host.getContext());
        this.clientInfo = host;
        this.listeners = new CopyOnWriteArraySet<>();
        this.captionCollector = new CaptionCollector();
        this.metadataCollector = new MetadataCollector();
        this.metadataCollector.setListener(this);
        this.leaseManager = new PlaybackLeaseManager(host, this);
        this.captionCollector.addListener(this);
        // Created before the renderers because they are handed this handler and post their
        // callbacks to it.
        this.eventHandler = new Handler(handler.getLooper(), this);
        this.drmSchemeUuid = AudioRendererFactory.getInstance().configure(DrmConfig.fromContext(host.getContext()), host.getContext()).getDrmSchemeUuid();
        this.renderers = createRenderers(host.getContext(), this.eventHandler, this, this, this.captionCollector, this.metadataCollector, this.drmSchemeUuid);
        this.audioRendererCount = countAudioRenderers(this.renderers);
        this.videoRendererCount = countVideoRenderers(this.renderers);
        this.trackSelector = new com.a.a.a.i.b();
        this.player = createPlayer(this.renderers, this.eventHandler.getLooper(), this.trackSelector, new EngineLoadControl(this, host));
        // Messages on this handler run on the looper the player returns, not on the caller's
        // looper, but still reach handleMessage through this.
        this.playbackHandler = new Handler(this.player.a(), this);
        this.playWhenReady = this.player.c();
        this.playbackState = this.player.b();
        this.volume = 1.0f;
        this.pendingSeekPosition = -1;
        this.seekFromPosition = -1;
        this.seekTargetPosition = -1;
        this.savedPlaybackPosition = -1;
        this.surface = null;
        this.videoWidth = 0;
        this.videoHeight = 0;
        this.pixelWidthHeightRatio = 0.0f;
        this.availableTracks = Collections.synchronizedSet(new LinkedHashSet<>());
        this.currentIndex = -1;
        this.windowCount = 0;
        this.currentQueueItemId = -1;
        this.currentItem = null;
        this.currentWindowSeekable = false;
        this.currentWindowDynamic = false;
        this.playWhenQueuePrepared = false;
        this.lastPosition = -1;
        this.mediaCache = new MediaCache(host.getContext());
        this.itemStore = new MediaItemStore(host);
        this.assetLoader = new MediaAssetLoader(host, this.itemStore, new CachingSourceFactory(host, this.mediaCache), this.leaseManager, this);
        this.storeMonitor = new MediaItemStoreMonitor(this.itemStore);
        this.loaderFactory = new MediaLoaderFactory(host, this.storeMonitor, this.itemStore, this.mediaCache);
        // The queue receives both the player-looper handler and the caller's handler, and its
        // listener and caption registrations follow so that it exists before any callback can
        // reach it.
        this.playbackQueue = new QueueSerializer(host, this.itemStore, this.playbackHandler, handler);
        this.playbackQueue.addListener(this);
        this.captionCollector.addListener((CaptionCollector.Listener) this.playbackQueue);
        // Registered last, once every field a player callback touches has been assigned.
        this.player.a(this);
    }

    @Override
    public void restoreState() {
        // The queue is restored before reading its index so the saved position belongs to the
        // restored current item; the position itself is applied later by preparePlayer.
        this.playbackQueue.restore();
        int currentIndex = this.playbackQueue.getCurrentIndex();
        long playbackQueueId = this.playbackQueue.getItemIdAt(currentIndex);
        this.savedPlaybackPosition = PlaybackPositionStore.loadPosition(this.clientInfo, playbackQueueId);
    }

    @Override
    public void prepare(PlaybackQueueItemProvider queueProvider, int startWindowIndex, boolean startPlayback) {
        String.format("prepare: queueProvider = %s, playWhenReady = %b", new Object[]{queueProvider, Boolean.valueOf(startPlayback)});
        this.pendingSeekPosition = -1;
        this.playWhenQueuePrepared = startPlayback;
        this.playbackQueue.insertProvider(queueProvider, startWindowIndex);
    }

    @Override
    public void play() {
        // With windows loaded, only the play flag is set, and only if not already playing; with
        // none loaded, the queue is prepared with autoplay, but only when at least one provider
        // exists, so an empty queue makes play a no-op.
        if (this.windowCount > 0) {
            if (!this.playWhenReady) {
                this.player.a(true);
            }
        } else if (this.playbackQueue.getProviderCount() > 0) {
            this.playWhenQueuePrepared = true;
            preparePlayer();
        }
    }

    @Override
    public void pause() {
        // Pausing does nothing when already paused or nothing is loaded; the position is stored
        // only for seekable, non-dynamic windows.
        if (this.playWhenReady && this.windowCount > 0) {
            this.player.a(false);
            if (isSeekable()) {
                PlaybackPositionStore.savePosition(this.clientInfo, this.currentQueueItemId, this.player.j());
            }
        }
    }

    @Override
    public void stop() {
        this.pendingSeekPosition = -1;
        // The position is captured before the player call so that message 10 and the saved
        // position both carry the value from before stopping.
        this.lastPosition = getCurrentPosition();
        notifyItemChanged(this.currentItem);
        this.player.e();
        if (isSeekable()) {
            PlaybackPositionStore.savePosition(this.clientInfo, this.currentQueueItemId, this.lastPosition);
            this.savedPlaybackPosition = this.lastPosition;
        }
    }

    @Override
    public void seekToPosition(long positionMs) {
        long oldPositionMs;
        String.format("seekToPosition: %d", new Object[]{Long.valueOf(positionMs)});
        // Seekable windows are sought at once; with no windows the request waits in
        // pendingSeekPosition; with windows that are not seekable the call is ignored.
        if (isSeekable()) {
            // Clamped to zero and the value the player reports as duration: with a duration of
            // 180000, a request of 200000 becomes 180000 and -500 becomes 0.
            long newPositionMs = Math.max(0, Math.min(positionMs, this.player.i()));
            oldPositionMs = this.player.j();
            this.seekFromPosition = oldPositionMs;
            this.seekTargetPosition = newPositionMs;
            // Message 14 goes out before the player is told to seek; C() later posts message 15
            // with the same pair.
            this.eventHandler.obtainMessage(14, Pair.create(Long.valueOf(oldPositionMs), Long.valueOf(this.seekTargetPosition))).sendToTarget();
            this.player.a(newPositionMs);
        } else if (this.windowCount == 0) {
            this.pendingSeekPosition = positionMs;
        }
    }

    @Override
    public void skipToRelativeIndex(int offset) {
        // A zero offset returns at once, since it cannot change the item.
        if (offset != 0) {
            int oldIndex;
            boolean useExoPlayer = false;
            // The player is used only when it has reported an index and its state is not 1 (logged
            // as IDLE); otherwise only the queue is moved.
            if (this.currentIndex != -1 && this.playbackState != 1) {
                useExoPlayer = true;
            }
            if (useExoPlayer) {
                oldIndex = this.currentIndex;
            } else {
                oldIndex = this.playbackQueue.getCurrentIndex();
            }
            // Example: old index 3 and offset -1 give normalizeIndex(2); if item 2 is not
            // available, the search goes backwards from there, and forwards for a positive offset.
            int newIndex = this.playbackQueue.normalizeIndex(oldIndex + offset);
            if (!this.playbackQueue.isAvailableAt(newIndex)) {
                if (offset > 0) {
                    newIndex = this.playbackQueue.getNextPlayableIndex(newIndex);
                } else {
                    newIndex = this.playbackQueue.getPreviousPlayableIndex(newIndex);
                }
            }
            // Nothing happens if the search returns -1 or lands back on the old index.
            if (newIndex != oldIndex && newIndex != -1) {
                if (useExoPlayer) {
                    this.lastPosition = getCurrentPosition();
                    this.player.b(newIndex);
                } else {
                    // In the idle path the engine does the bookkeeping setCurrentIndex would
                    // otherwise do, posting message 4 for the index change and message 6 with the
                    // item list itself.
                    this.playbackQueue.setCurrentIndex(newIndex);
                    this.currentQueueItemId = this.playbackQueue.getItemIdAt(newIndex);
                    this.currentItem = this.playbackQueue.getItemAt(newIndex);
                    this.eventHandler.obtainMessage(4, oldIndex, newIndex).sendToTarget();
                    this.eventHandler.obtainMessage(6, this.playbackQueue.getItems()).sendToTarget();
                }
                this.pendingSeekPosition = -1;
            }
        }
    }

    /**
     * Same selection as skipToRelativeIndex, but with an absolute target; the search direction
     * comes from comparing the target with the current index.
     */
    public void setPlaybackIndex(int index) {
        String.format("setPlaybackIndex: %d", new Object[]{Integer.valueOf(index)});
        int oldIndex;
        boolean useExoPlayer = false;
        if (this.currentIndex != -1 && this.playbackState != 1) {
            useExoPlayer = true;
        }
        if (useExoPlayer) {
            oldIndex = this.currentIndex;
        } else {
            oldIndex = this.playbackQueue.getCurrentIndex();
        }
        int newIndex = this.playbackQueue.normalizeIndex(index);
        if (!this.playbackQueue.isAvailableAt(newIndex)) {
            // search in the direction of the requested move
            int direction = index - oldIndex;
            // When the target equals the current index the direction is zero and no search runs,
            // so an unavailable target stays as normalized.
            if (direction > 0) {
                newIndex = this.playbackQueue.getNextPlayableIndex(newIndex);
            } else if (direction < 0) {
                newIndex = this.playbackQueue.getPreviousPlayableIndex(newIndex);
            }
        }
        if (newIndex != oldIndex && newIndex != -1) {
            if (useExoPlayer) {
                this.lastPosition = getCurrentPosition();
                this.player.b(newIndex);
            } else {
                this.playbackQueue.setCurrentIndex(newIndex);
                this.currentQueueItemId = this.playbackQueue.getItemIdAt(newIndex);
                this.currentItem = this.playbackQueue.getItemAt(newIndex);
                this.eventHandler.obtainMessage(4, oldIndex, newIndex).sendToTarget();
                this.eventHandler.obtainMessage(6, this.playbackQueue.getItems()).sendToTarget();
            }
            this.pendingSeekPosition = -1;
        }
    }

    @Override
    public void setPlaybackQueueId(long itemId) {
        // Ids not found in the queue are ignored.
        int newIndex = this.playbackQueue.indexOfId(itemId);
        if (newIndex != -1) {
            setPlaybackIndex(newIndex);
        }
    }

    @Override
    public void addQueueItemProvider(PlaybackQueueItemProvider queueProvider, int queueIndex) {
        this.playbackQueue.insertProvider(queueProvider, queueIndex);
    }

    @Override
    public void addQueueItem(long id) {
        this.playbackQueue.addItem(id);
    }

    @Override
    public void addQueueItemRange(long id, long seedId, int addFlags) {
        this.playbackQueue.addRange(id, seedId, addFlags);
    }

    @Override
    public void setRepeatMode(int newRepeatMode) {
        // The mode is applied to both the queue and the player only when the queue allows it;
        // otherwise the call is ignored.
        if (canSetRepeatMode()) {
            this.playbackQueue.setRepeatMode(newRepeatMode);
            // toExoRepeatMode passes 1 and 2 through and maps any other value to 0, so the queue
            // may hold a mode the player sees as 0.
            this.player.a(toExoRepeatMode(newRepeatMode));
        }
    }

    @Override
    public void setShuffleMode(int newShuffleMode) {
        if (canSetShuffleMode()) {
            this.playbackQueue.setShuffleMode(newShuffleMode);
            // The player receives true only for shuffle mode 1; any other mode turns shuffle off
            // there.
            this.player.b(newShuffleMode == 1);
        }
    }

    @Override
    public void setVolume(float volume) {
        // Stored before messages are built; each renderer whose o() returns 1 gets a message of
        // type 2 carrying the value as a Float.
        this.volume = volume;
        Float valueOf = Float.valueOf(volume);
        com.a.a.a.e_2.b[] messages = new com.a.a.a.e_2.b[this.audioRendererCount];
        int count = 0;
        for (s renderer : this.renderers) {
            if (renderer.o() == 1) {
                messages[count] = new com.a.a.a.e_2.b(renderer, 2, valueOf);
                count++;
            }
        }
        this.player.a(messages);
    }

    @Override
    public void setSurface(Surface videoSurface) {
        int count = 0;
        s[] rendererArray = this.renderers;
        com.a.a.a.e_2.b[] messages = new com.a.a.a.e_2.b[this.videoRendererCount];
        int length = rendererArray.length;
        int i = 0;
        while (i < length) {
            s renderer = rendererArray[i];
            // Each renderer whose o() returns 2 gets a message of type 1 carrying the surface.
            if (renderer.o() == 2) {
                messages[count] = new com.a.a.a.e_2.b(renderer, 1, videoSurface);
                count++;
            }
            i++;
        }
        // The first surface, or the same one again, goes through a(messages); replacing a
        // different existing surface goes through b(messages).
        if (this.surface == null || this.surface == videoSurface) {
            this.player.a(messages);
        } else {
            this.player.b(messages);
        }
        this.surface = videoSurface;
    }

    @Override
    public void setMetadataListener(MetadataListener listener, Handler handler) {
        // Pending metadata messages on the old handler are removed so frames meant for the
        // previous listener are not delivered afterwards.
        if (this.metadataHandler != null) {
            this.metadataHandler.removeMessages(17);
        }
        this.metadataListener = listener;
        if (listener == null) {
            this.metadataHandler = null;
        } else if (handler == null) {
            // Without a handler the caller's looper is used, falling back to eventHandler's looper
            // when the calling thread has none; a supplied handler only lends its looper, and this
            // object stays the callback.
            if (Looper.myLooper() == null) {
                handler = new Handler(this.eventHandler.getLooper(), this);
            } else {
                handler = new Handler(Looper.myLooper(), this);
            }
            this.metadataHandler = handler;
        } else {
            this.metadataHandler = new Handler(handler.getLooper(), this);
        }
    }

    @Override
    public void selectTrack(TrackInfo track) {
        d.a_2 info = this.trackSelector.a();
        if (info != null) {
            int rendererIndex = -1;
            // Finds the first renderer whose type c(i) is 3, the same type updateTrackInfos lists
            // tracks for.
            for (int i = 0; i < this.player.o(); i++) {
                if (3 == this.player.c(i)) {
                    rendererIndex = i;
                    break;
                }
            }
            // A non-null track is selected by matching its id against the format ids of that
            // renderer's groups; a null track takes the branch at the end of the method instead.
            if (track != null) {
                int trackType = track.getType();
                int trackId = track.getId();
                if (rendererIndex == -1) {
                    String.format("No renderer found for track type %d", new Object[]{Integer.valueOf(trackType)});
                    return;
                }
                n groups = info.a(rendererIndex);
                int groupIndex = findTrackGroupIndex(groups, trackId);
                // An unmatched id leaves the selection unchanged.
                if (groupIndex >= 0) {
                    this.trackSelector.b(rendererIndex, false);
                    this.trackSelector.a(rendererIndex, groups, new d.b(new c.a_2(), groupIndex, 0));
                }
                return;
            }
            this.trackSelector.b(rendererIndex, true);
        }
    }

    @Override
    public void setItemLoadListener(ItemLoadListener listener) {
        this.itemLoadListener = listener;
    }

    @Override
    public void moveCurrentItem(int insertIndex) {
        // The player's index is preferred; the queue's index is used when the player has none.
        int oldIndex = this.currentIndex != -1 ? this.currentIndex : this.playbackQueue.getCurrentIndex();
        this.playbackQueue.moveItem(oldIndex, insertIndex);
    }

    /**
     * Returns the index of the first group holding a format whose id parses to trackId, not the
     * track's position within the group; -1 when there is no match.
     */
    private int findTrackGroupIndex(n groups, int trackId) {
        for (int i = 0; i < groups.b; i++) {
            m group = groups.a(i);
            for (int j = 0; j < group.a; j++) {
                // Track ids are parsed from the format id; a format id that is not a number is
                // skipped.
                try {
                    if (trackId == Integer.parseInt(group.a(j).a)) {
                        return i;
                    }
                } catch (NumberFormatException e) {
                }
            }
        }
        return -1;
    }

    @Override
    public void reportPlaybackEvent(PlaybackEventReport report, int reason) {
        this.playbackQueue.reportPlayback(report, reason);
    }

    @Override
    public int getPlaybackState() {
        // Collapses the raw state and play flag through toPlaybackState, so callers see only 0, 1
        // or 2.
        return toPlaybackState(this.playbackState, this.playWhenReady);
    }

    @Override
    public long getCurrentPosition() {
        // Returns -1 when nothing is loaded, when the window is dynamic, when the player reports
        // Long.MIN_VALUE + 1, or when the player throws IndexOutOfBoundsException.
        if (this.windowCount == 0) {
            return -1;
        }
        if (this.currentWindowDynamic) {
            return -1;
        }
        try {
            long currentPositionMs = this.player.j();
            if (currentPositionMs != -9223372036854775807L) {
                return currentPositionMs;
            }
        } catch (IndexOutOfBoundsException e) {
        }
        return -1;
    }

    @Override
    public long getBufferedPosition() {
        // Follows the same -1 rules as getCurrentPosition, applied to the buffered position.
        if (this.windowCount == 0) {
            return -1;
        }
        if (this.currentWindowDynamic) {
            return -1;
        }
        try {
            long bufferedPositionMs = this.player.k();
            if (bufferedPositionMs != -9223372036854775807L) {
                return bufferedPositionMs;
            }
        } catch (IndexOutOfBoundsException e) {
        }
        return -1;
    }

    @Override
    public long getDuration() {
        long durationMs = -9223372036854775807L;
        // Gated on currentIndex rather than windowCount, so an item chosen before loading can
        // still report a duration from its metadata.
        if (this.currentIndex < 0) {
            return -1;
        }
        if (this.currentWindowDynamic) {
            return -1;
        }
        try {
            if (this.windowCount > 0) {
                durationMs = this.player.i();
            }
            // When the player has no duration, because no windows exist or it reports
            // Long.MIN_VALUE + 1, the current item's own duration is returned, or -1 without an
            // item.
            if (durationMs != -9223372036854775807L) {
                return durationMs;
            }
            PlayerQueueItem item = getCurrentItem();
            if (item != null) {
                return item.getItem().getDuration();
            }
            return -1;
        } catch (IndexOutOfBoundsException e) {
            PlayerQueueItem item = getCurrentItem();
            if (item != null) {
                return item.getItem().getDuration();
            }
            return -1;
        }
    }

    @Override
    public PlayerQueueItem getCurrentItem() {
        return this.currentItem;
    }

    @Override
    public String getCurrentItemTitle() {
        // These three getters pass currentIndex straight to the queue, so they use -1 when the
        // player has reported no index.
        return this.playbackQueue.getTitleAt(this.currentIndex);
    }

    @Override
    public int getCurrentItemType() {
        return this.playbackQueue.getItemTypeAt(this.currentIndex);
    }

    @Override
    public int getCurrentItemState() {
        return this.playbackQueue.getItemStateAt(this.currentIndex);
    }

    @Override
    public int getCurrentIndex() {
        return this.currentIndex;
    }

    @Override
    public int getWindowCount() {
        return this.windowCount;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public PlayerQueueItem getItemAtIndex(int index) {
        return this.playbackQueue.getItemAt(index);
    }

    @Override
    public List<PlayerQueueItem> getQueueItems() {
        return this.playbackQueue.getItems();
    }

    @Override
    public float getPlaybackSpeed() {
        // Returns 0 unless windows exist, the state is 2 or 3 and playback is requested; only then
        // is the player's speed value read.
        if (this.windowCount == 0) {
            return 0.0f;
        }
        if ((this.playbackState != 3 && this.playbackState != 2) || !this.playWhenReady) {
            return 0.0f;
        }
        return this.player.d().b;
    }

    @Override
    public boolean isBuffering() {
        return this.playbackState == 2;
    }

    @Override
    public boolean isCurrentWindowDynamic() {
        return this.currentWindowDynamic;
    }

    @Override
    public int getRepeatMode() {
        return this.playbackQueue.getRepeatMode();
    }

    @Override
    public int getShuffleMode() {
        return this.playbackQueue.getShuffleMode();
    }

    @Override
    public int getNextIndex() {
        // Searches from the player's index when known, otherwise from the queue's; -1 means there
        // is no next playable item, which skipToNextOnError relies on.
        if (this.currentIndex != -1) {
            return this.playbackQueue.getNextPlayableIndex(this.currentIndex);
        }
        return this.playbackQueue.getNextPlayableIndex(this.playbackQueue.getCurrentIndex());
    }

    @Override
    public int getPreviousIndex() {
        if (this.currentIndex != -1) {
            return this.playbackQueue.getPreviousPlayableIndex(this.currentIndex);
        }
        return this.playbackQueue.getPreviousPlayableIndex(this.playbackQueue.getCurrentIndex());
    }

    @Override
    public boolean isSeekable() {
        // A dynamic window is never treated as seekable, even when the player reports it as
        // seekable.
        return this.currentWindowSeekable && !this.currentWindowDynamic;
    }

    @Override
    public boolean canSetRepeatMode() {
        return this.playbackQueue.canSetRepeatMode();
    }

    @Override
    public boolean canSetShuffleMode() {
        return this.playbackQueue.canSetShuffleMode();
    }

    @Override
    public boolean isPlayableAt(int queueIndex) {
        return this.playbackQueue.isPlayableAt(queueIndex);
    }

    @Override
    public boolean isQueueEmpty() {
        return this.playbackQueue.isEmpty();
    }

    @Override
    public void addListener(PlaybackEngine.Listener listener) {
        this.listeners.add(listener);
    }

    @Override
    public void release() {
        // The position is saved before the player calls below; a queue item id of -1 is skipped so
        // no entry is written without an item.
        this.lastPosition = getCurrentPosition();
        if (this.currentQueueItemId != -1 && isSeekable()) {
            PlaybackPositionStore.savePosition(this.clientInfo, this.currentQueueItemId, this.lastPosition);
        }
        notifyItemChanged(this.currentItem);
        this.player.e();
        this.player.f();
        this.storeMonitor.release();
        this.playbackQueue.shutdown();
        this.mediaCache.release();
        // Messages still queued on eventHandler are removed so no listener callback runs after
        // release.
        this.eventHandler.removeCallbacksAndMessages(null);
        AudioRendererFactory.getInstance();
    }

    @Override
    public void a(v timeline, Object manifest) {
        Object[] objArr = new Object[2];
        objArr[0] = Integer.valueOf(timeline.a());
        objArr[1] = Integer.valueOf(timeline.b());
        String.format("onTimelineChanged: windowCount = %d, periodCount = %d", objArr);
        // The index is updated before windowCount changes; reason -1 means the update runs only if
        // the index actually differs.
        updateCurrentIndex(timeline, -1);
        this.windowCount = timeline.a();
        // Both flags are false when the timeline's c() is true; otherwise they take the player's
        // current values.
        this.currentWindowSeekable = !timeline.c() && this.player.m();
        this.currentWindowDynamic = !timeline.c() && this.player.l();
        // Message 2 reaches listeners as onPlayerPrepared, and is posted only when windows exist
        // and an item is current.
        if (this.windowCount != 0 && this.currentItem != null) {
            this.eventHandler.obtainMessage(2).sendToTarget();
        }
    }

    @Override
    public void a(n trackGroups, com.a.a.a.i.f trackSelections) {
        long currentPositionMs = getCurrentPosition();
        // lastPosition only grows here, so a position read during a track change never lowers the
        // value a later stop reports.
        if (currentPositionMs > this.lastPosition) {
            this.lastPosition = currentPositionMs;
        }
        updateTrackInfos();
    }

    @Override
    public void a(boolean playWhenReady, int state) {
        String.format("onPlayerStateChanged: playWhenReady = %b, state = %s", new Object[]{Boolean.valueOf(playWhenReady), stateToString(state)});
        // Reaching state 3 while playing clears lastError, so an error with the same message can
        // be reported again later.
        if (playWhenReady && state == 3) {
            this.lastError = null;
        }
        if (this.playWhenReady != playWhenReady || this.playbackState != state) {
            // State 4 is handled once: the stopped item is reported with its final position,
            // lastPosition is cleared, and the player's e() is called. Listeners receive no state
            // message for it.
            if (state == 4) {
                if (this.playbackState != state) {
                    this.lastPosition = getCurrentPosition();
                    notifyItemChanged(this.currentItem);
                    this.lastPosition = -1;
                    this.player.e();
                }
            } else {
                int oldPlaybackState = toPlaybackState(this.playbackState, this.playWhenReady);
                int newPlaybackState = toPlaybackState(state, playWhenReady);
                if (oldPlaybackState != newPlaybackState) {
                    // Example: moving from state 3 to 2 while playing maps 1 to 1, so no state
                    // message is sent, but message 5 with arg1 1 reports that buffering started.
                    this.eventHandler.obtainMessage(1, oldPlaybackState, newPlaybackState).sendToTarget();
                }
                if ((this.playbackState == 2 || state == 2) && this.playbackState != state) {
                    this.eventHandler.obtainMessage(5, state == 2 ? 1 : 0, 0).sendToTarget();
                }
                // State 1 empties the window fields; if the stored state is still 4, message 18
                // follows and resetQueue runs on the event handler.
                if (state == 1) {
                    this.windowCount = 0;
                    this.currentWindowSeekable = false;
                    this.currentWindowDynamic = false;
                    if (this.playbackState == 4) {
                        this.eventHandler.sendEmptyMessage(18);
                    }
                }
            }
            // Stored last because the comparisons above need the previous values.
            this.playWhenReady = playWhenReady;
            this.playbackState = state;
        }
    }

    @Override
    public void a(com.a.a.a.d_2 error) {
        Exception exception;
        int errorCode = 1;
        // The switch picks the exception and the error code carried by MediaPlayerException; type
        // 0 keeps code 1.
        switch (error.a) {
            case 0:
                exception = error.a();
                // Matching the exception chain while playing re-prepares with autoplay and returns
                // without reporting an error.
                if (isBehindLiveWindow(exception) && this.playWhenReady) {
                    this.playWhenQueuePrepared = true;
                    preparePlayer();
                    return;
                }
                // Every other type 0 error skips ahead unless it is a NetworkUnavailableException,
                // but the error is still reported below.
                if (exception == null || !(exception instanceof NetworkUnavailableException)) {
                    skipToNextOnError();
                }
                break;
            case 1://ExoPlaybackException.TYPE_RENDERER
                exception = error.b();
                if (exception instanceof EngineErrorException) {
                    this.eventHandler.obtainMessage(19, exception.getMessage()).sendToTarget();
                    errorCode = 2;
                } else {
                    if (exception instanceof AudioRendererException) {
                        AudioRendererException rendererException = (AudioRendererException) exception;
                        String.format("onPlayerError AudioRendererException errorCode %s", new Object[]{rendererException.getErrorCode()});
                    }
                    // Renderer errors use code 2 for EngineErrorException, which also posts
                    // message 19 for DRM logging, and code 0 otherwise.
                    errorCode = 0;
                }
                PlayerQueueItem currentItem = getCurrentItem();
                if (currentItem != null) {
                    PlayerMediaItem mediaItem = currentItem.getItem();
                    // The failing item is removed from the item store before the skip.
                    String.format("onPlayerError after trying removed  is %s with title %s", new Object[]{this.itemStore.removeItem(mediaItem), mediaItem.getTitle()});
                }
                skipToNextOnError();
                break;
            case 2:
                // Type 2 errors are reported with code 0 but do not skip to another item.
                exception = error.c();
                errorCode = 0;
                break;
            default:
                // Unknown types leave the exception null, so nothing is posted.
                exception = null;
                errorCode = 0;
                break;
        }
        // The same error is reported only once in a row: an exception whose message equals the
        // last one reported is not posted again. lastError is cleared once playback is ready while
        // playing, and again on every queue change. Null messages are compared as equal to each
        // other.
        if (exception != null && (this.lastError == null || !TextUtils.equals(this.lastError.getMessage(), exception.getMessage()))) {
            this.eventHandler.obtainMessage(3, new MediaPlayerException(errorCode, exception)).sendToTarget();
            this.lastError = exception;
        }
    }

    @Override
    public void h(int reason) {
        String.format("onPositionDiscontinuity: %d", new Object[]{Integer.valueOf(reason)});
        // Reason 0 forces the index update even when the index is unchanged, so the item-change
        // and queue messages go out again.
        updateCurrentIndex(this.player.p(), reason);
    }

    // Called once a seek has been processed; reports the resolved seek to the listeners.
    @Override
    public void C() {
        if (this.seekTargetPosition != -1) {
            this.eventHandler.obtainMessage(15, Pair.create(Long.valueOf(this.seekFromPosition), Long.valueOf(this.seekTargetPosition))).sendToTarget();
        }
        // All three seek fields are cleared even when no target was set, so a pending seek never
        // outlives a finished seek.
        this.pendingSeekPosition = -1;
        this.seekFromPosition = -1;
        this.seekTargetPosition = -1;
    }

    @Override
    public void onPlaybackQueueChanged(PlaybackQueue queue, int insertionType) {
        String.format("onPlaybackQueueChanged() insertionType: %d", new Object[]{Integer.valueOf(insertionType)});
        // The outgoing item is reported with its position before the player is rebuilt, and
        // lastError is cleared last so the new queue can report errors afresh.
        this.lastPosition = getCurrentPosition();
        notifyItemChanged(this.currentItem);
        preparePlayer();
        this.eventHandler.obtainMessage(6, queue.getItems()).sendToTarget();
        this.lastError = null;
    }

    @Override
    public void onPlaybackQueueUpdated(PlaybackQueue queue, int insertionType) {
        int queueIndex = queue.getCurrentIndex();
        long queueId = queue.getItemIdAt(queueIndex);
        String.format("onPlaybackQueueUpdated() insertionType: %d queueIndex: %d queueId: %d", new Object[]{Integer.valueOf(insertionType), Integer.valueOf(queueIndex), Long.valueOf(queueId)});
        // Three cases: no current item clears the player state; insertion type 7 only records the
        // id and applies the autoplay flag; otherwise the player is moved when the id changed and
        // the index lies within the loaded windows.
        if (queueIndex == -1) {
            this.currentItem = null;
            this.player.e();
            updateCurrentIndex(v.a, -1);
        } else if (insertionType == 7) {
            this.currentQueueItemId = queueId;
            this.player.a(this.playWhenQueuePrepared);
        } else if (queueId != this.currentQueueItemId && queueIndex >= 0 && queueIndex < this.windowCount) {
            this.player.b(queueIndex);
        }
        this.eventHandler.obtainMessage(6, queue.getItems()).sendToTarget();
    }

    @Override
    public void onPlaybackQueueItemsAdded(PlaybackQueue queue, int insertStart, int insertEnd, int insertionType) {
        // Message 7 carries the insertion type as its object and the start and end as arguments.
        this.eventHandler.obtainMessage(7, insertStart, insertEnd, Integer.valueOf(insertionType)).sendToTarget();
    }

    @Override
    public void onRepeatModeChanged(PlaybackQueue queue, int mode) {
        this.eventHandler.obtainMessage(8, mode, 0).sendToTarget();
    }

    @Override
    public void onShuffleModeChanged(PlaybackQueue queue, int mode) {
        this.eventHandler.obtainMessage(9, mode, 0).sendToTarget();
    }

    @Override
    public void onItemMetadataUpdated(PlaybackQueue queue, PlayerQueueItem queueItem) {
        // Updates for items other than the current one are dropped.
        if (queueItem.getPlaybackQueueId() == this.currentQueueItemId) {
            this.eventHandler.obtainMessage(12, queueItem).sendToTarget();
        }
    }

    @Override
    public void onProviderError(PlaybackQueue queue, PlaybackQueueItemProvider queueProvider, Exception ex) {
        // Provider and queue errors are always reported with error code 3.
        this.eventHandler.obtainMessage(3, new MediaPlayerException(3, ex)).sendToTarget();
    }

    @Override
    public void onPlaybackQueueError(PlaybackQueue queue, Exception ex) {
        this.eventHandler.obtainMessage(3, new MediaPlayerException(3, ex)).sendToTarget();
    }

    @Override
    public void a(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        // Only a change in width or height posts message 13; a new pixel ratio with the same size
        // is neither stored nor reported.
        if (width != this.videoWidth || height != this.videoHeight) {
            this.videoWidth = width;
            this.videoHeight = height;
            this.pixelWidthHeightRatio = pixelWidthHeightRatio;
            this.eventHandler.obtainMessage(13, width, height, Float.valueOf(pixelWidthHeightRatio)).sendToTarget();
        }
    }

    @Override
    public void a(com.a.a.a.b.e counters) {
        // Resets the stored size to 0 by 0 with ratio 1.0, which posts message 13 only if a
        // nonzero size was known.
        a(0, 0, 0, 1.0f);
    }

    @Override
    public void onCaptions(List<Caption> captions) {
        this.eventHandler.obtainMessage(11, captions).sendToTarget();
    }

    @Override
    public void onMetadata(List<Object> frames) {
        // Frames go to metadataHandler, which is set whenever a listener is set.
        if (this.metadataListener != null) {
            this.metadataHandler.obtainMessage(17, frames).sendToTarget();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Messages 1 to 16 each call one listener method for every registered listener; 17 to 19
        // are handled here; other codes return false so the handler treats them as unhandled.
        switch (msg.what) {
            case 1:
                for (PlaybackEngine.Listener listener : this.listeners) {
                    listener.onPlaybackStateChanged(this, msg.arg1, msg.arg2);
                }
                return true;
            case 2:
                for (PlaybackEngine.Listener listener : this.listeners) {
                    listener.onPlayerPrepared(this);
                }
                return true;
            case 3: {
                MediaPlayerException playerException = (MediaPlayerException) msg.obj;
                for (PlaybackEngine.Listener listener : this.listeners) {
                    listener.onPlaybackError(this, playerException);
                }
                // Listeners see the error before stop runs, and only a FatalPlaybackException
                // cause stops playback.
                if (playerException.getCause() instanceof FatalPlaybackException) {
                    stop();
                }
                return true;
            }
            case 4:
                for (PlaybackEngine.Listener listener : this.listeners) {
                    listener.onCurrentItemChanged(this, msg.arg1, msg.arg2);
                }
                return true;
            case 5:
                for (PlaybackEngine.Listener listener : this.listeners) {
                    listener.onBufferingStateChanged(this, msg.arg1 == 1);
                }
                return true;
            case 6: {
                List viewModels = (List) msg.obj;
                for (PlaybackEngine.Listener listener : this.listeners) {
                    listener.onPlaybackQueueChanged(this, viewModels);
                }
                return true;
            }
            case 7:
                for (PlaybackEngine.Listener listener : this.listeners) {
                    listener.onPlaybackQueueItemsAdded(this, ((Integer) msg.obj).intValue(), msg.arg1, msg.arg2);
                }
                return true;
            case 8:
                for (PlaybackEngine.Listener listener : this.listeners) {
                    listener.onRepeatModeChanged(this, msg.arg1);
                }
                return true;
            case 9:
                for (PlaybackEngine.Listener listener : this.listeners) {
                    listener.onShuffleModeChanged(this, msg.arg1);
                }
                return true;
            case 10:
                for (PlaybackEngine.Listener listener : this.listeners) {
                    // The position was packed into the message by notifyItemChanged with
                    // MessageUtils.putLong and is read back the same way.
                    listener.onItemPlaybackStopped(this, (PlayerQueueItem) msg.obj, MessageUtils.getLong(msg));
                }
                return true;
            case 11:
                for (PlaybackEngine.Listener listener : this.listeners) {
                    listener.onCaptionsChanged(this, (List) msg.obj);
                }
                return true;
            case 12:
                for (PlaybackEngine.Listener listener : this.listeners) {
                    listener.onItemMetadataUpdated(this, (PlayerQueueItem) msg.obj);
                }
                return true;
            case 13:
                for (PlaybackEngine.Listener listener : this.listeners) {
                    listener.onVideoSizeChanged(this, msg.arg1, msg.arg2, ((Float) msg.obj).floatValue());
                }
                return true;
            case 14: {
                Pair seekCandidate = (Pair) msg.obj;
                for (PlaybackEngine.Listener listener : this.listeners) {
                    listener.onSeekStarted(this, ((Long) seekCandidate.first).longValue(), ((Long) seekCandidate.second).longValue());
                }
                return true;
            }
            case 15: {
                Pair candidateSeekResolved = (Pair) msg.obj;
                for (PlaybackEngine.Listener listener : this.listeners) {
                    listener.onSeekCompleted(this, ((Long) candidateSeekResolved.first).longValue(), ((Long) candidateSeekResolved.second).longValue());
                }
                return true;
            }
            case 16: {
                Set tracksAvailable = (Set) msg.obj;
                for (PlaybackEngine.Listener listener : this.listeners) {
                    listener.onTracksChanged(this, tracksAvailable);
                }
                return true;
            }
            case 17:
                if (this.metadataListener != null) {
                    Object obj = msg.obj;
                }
                return true;
            case 18:
                // Posted when the player reaches state 1 straight after state 4.
                resetQueue();
                return true;
            case 19: {
                String message = (String) msg.obj;
                Object[] objArr = new Object[3];
                objArr[0] = this.clientInfo.getFairPlaySubscriptionStatus();
                objArr[1] = this.leaseManager.getLeaseInfo();
                objArr[2] = message;
                String.format("Report DRM Error: FairPlay Subscription %s, Current Lease Information: %s, Error Message: %s", objArr);
                return true;
            }
            default:
                return false;
        }
    }

    /**
     * Rebuilds the player's source from the queue's current index, so every caller must have set
     * that index first.
     */
    private void preparePlayer() {
        int startIndex = this.playbackQueue.getCurrentIndex();
        String.format("preparePlayer() startIndex: %d playWhenQueuePrepared: %b playbackState: %d", new Object[]{Integer.valueOf(startIndex), Boolean.valueOf(this.playWhenQueuePrepared), Integer.valueOf(this.playbackState)});
        // The video size is reset first so that listeners see 0 by 0 until the new item reports
        // its size.
        a(0, 0, 0, 1.0f);
        if (startIndex == -1) {
            this.currentItem = null;
            // With no current item the player is only called when its state is not already 1; the
            // index is then cleared through an empty timeline.
            if (this.playbackState != 1) {
                this.player.e();
                updateCurrentIndex(v.a, -1);
            }
        } else {
            // Window fields are emptied until a timeline callback fills them, so getters report -1
            // and seeks are deferred meanwhile.
            this.windowCount = 0;
            this.currentWindowSeekable = false;
            this.currentWindowDynamic = false;
            String.format("preparePlayer() pendingSeekPosition: %d savedPlaybackPosition: %d", new Object[]{Long.valueOf(this.pendingSeekPosition), Long.valueOf(this.savedPlaybackPosition)});
            this.player.a(new QueueMediaSource(this.playbackQueue, this.loaderFactory, this.itemStore, this.assetLoader, this.leaseManager, this.itemLoadListener, this.clientInfo));
            // Start position priority: pending seek, then saved position, then the start of a
            // nonzero index. Example: pending 30000 at index 2 seeks to 30000 in item 2 and posts
            // message 14; an index of 0 with neither needs no seek call.
            if (this.pendingSeekPosition != -1) {
                this.seekFromPosition = this.player.j();
                this.seekTargetPosition = this.pendingSeekPosition;
                this.eventHandler.obtainMessage(14, Pair.create(Long.valueOf(this.seekFromPosition), Long.valueOf(this.seekTargetPosition))).sendToTarget();
                this.player.a(startIndex, this.pendingSeekPosition);
            } else if (this.savedPlaybackPosition != -1) {
                this.player.a(startIndex, this.savedPlaybackPosition);
                this.savedPlaybackPosition = -1;
            } else if (startIndex > 0) {
                this.player.b(startIndex);
            }
            this.player.a(this.playWhenQueuePrepared);
        }
        // Cleared on both paths so a pending seek is applied at most once.
        this.pendingSeekPosition = -1;
    }

    private void updateCurrentIndex(v timeline, int reason) {
        int pendingIndex;
        // An index is read from the player only when the timeline is absent or its c() is false;
        // otherwise -1 is used, clearing the current item.
        if (timeline == null || !timeline.c()) {
            pendingIndex = this.player.h();
        } else {
            pendingIndex = -1;
        }
        setCurrentIndex(pendingIndex, reason == 0);
    }

    private void setCurrentIndex(int index, boolean force) {
        // Runs when the index changes or when forced. The previous item is reported as stopped
        // only when moving to a real index, and lastPosition is reset last because
        // notifyItemChanged reads it.
        if (this.currentIndex != index || force) {
            int oldIndex = this.currentIndex;
            if (-1 != index) {
                notifyItemChanged(this.playbackQueue.getItemAt(oldIndex));
            }
            this.currentIndex = index;
            this.playbackQueue.setCurrentIndex(this.currentIndex);
            this.currentQueueItemId = this.playbackQueue.getItemIdAt(this.currentIndex);
            this.currentItem = this.playbackQueue.getItemAt(this.currentIndex);
            this.eventHandler.obtainMessage(4, oldIndex, this.currentIndex).sendToTarget();
            this.eventHandler.obtainMessage(6, this.playbackQueue.getItems()).sendToTarget();
            this.lastPosition = -1;
        }
    }

    private void notifyItemChanged(PlayerQueueItem queueItem) {
        // Null items are skipped, which keeps stop, release and queue changes silent when nothing
        // is current.
        if (queueItem != null) {
            Message message = this.eventHandler.obtainMessage(10, queueItem);
            MessageUtils.putLong(message, this.lastPosition);
            message.sendToTarget();
        }
    }

    private void resetQueue() {
        // Goes back to the queue's start index without autoplay; with no start index only the
        // current index is cleared.
        int startIndex = this.playbackQueue.getStartIndex();
        String.format("resetQueue() startIndex: %d", new Object[]{Integer.valueOf(startIndex)});
        if (startIndex != -1) {
            this.playbackQueue.setCurrentIndex(startIndex);
            this.playWhenQueuePrepared = false;
            preparePlayer();
            return;
        }
        updateCurrentIndex(v.a, -1);
    }

    private static TrackInfo createTrackInfo(int rendererType, j_2 format) {
        int type;
        // Renderer types 1 and 2 map directly; type 3 becomes 3 for the three listed CEA mime
        // types and 4 for any other mime type.
        switch (rendererType) {
            case 1:
                type = 1;
                break;
            case 2:
                type = 2;
                break;
            case 3:
                String mimeType = format.f;
                if ("application/cea-608".equals(mimeType) || "application/cea-708".equals(mimeType) || "application/x-mp4-cea-608".equals(mimeType)) {
                    type = 3;
                } else {
                    type = 4;
                }
                break;
            default:
                type = -1;
                break;
        }
        if (type == -1) {
            return null;
        }
        // The track id must parse from the format id; any failure returns null and the track is
        // left out.
        try {
            return new TrackInfo(type, Integer.parseInt(format.a), format.y);
        } catch (Exception e) {
            return null;
        }
    }

    private void updateTrackInfos() {
        // The set is cleared and refilled under its own lock so a reader holding the same lock
        // never sees it half built.
        synchronized (this.availableTracks) {
            this.availableTracks.clear();
            d.a_2 info = this.trackSelector.a();
            if (info != null) {
                for (int rendererIndex = 0; rendererIndex < info.a; rendererIndex++) {
                    int rendererType = this.player.c(rendererIndex);
                    // Only renderers of type 3 contribute, so every listed track has type 3 or 4.
                    if (rendererType == 3) {
                        n trackGroups = info.a(rendererIndex);
                        for (int groupIndex = 0; groupIndex < trackGroups.b; groupIndex++) {
                            m group = trackGroups.a(groupIndex);
                            for (int trackIndex = 0; trackIndex < group.a; trackIndex++) {
                                TrackInfo trackInfo = createTrackInfo(rendererType, group.a(trackIndex));
                                if (trackInfo != null) {
                                    this.availableTracks.add(trackInfo);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Message 16 carries the set object itself, which later calls clear and refill.
        this.eventHandler.obtainMessage(16, this.availableTracks).sendToTarget();
    }

    private static s[] createRenderers(Context context, Handler eventHandler, e audioRendererEventListener, com.a.a.a.l.f videoRendererEventListener, com.a.a.a.f.f textRendererOutput, com.a.a.a.h.j metadataRendererOutput, UUID drmScheme) {
        com.a.a.a.e.c codecSelector = com.a.a.a.e.c.a;
        com.a.a.a.a.j codecAudioRenderer = new com.a.a.a.a.j(codecSelector, eventHandler, audioRendererEventListener);
        PlaybackVideoRenderer videoRenderer = new PlaybackVideoRenderer(context, codecSelector, 0L, eventHandler, videoRendererEventListener, -1);
        // The renderer order fixes the indices that c(i) and o() are matched against elsewhere:
        // factory audio, codec audio, video, the renderer fed by textRendererOutput, and metadata.
        return new s[]{AudioRendererFactory.getInstance().withDrmScheme(drmScheme).createRenderer(eventHandler, audioRendererEventListener, context), codecAudioRenderer, videoRenderer, new com.a.a.a.f.g(textRendererOutput, eventHandler.getLooper()), new MetadataFrameRenderer(metadataRendererOutput, eventHandler.getLooper())};
    }

    private static com.a.a.a.e_2 createPlayer(s[] renderers, Looper lpr, com.a.a.a.i.b trackSelector, com.a.a.a.m loadControl) {
        return f_2.a(renderers, trackSelector, loadControl, lpr);
    }

    private static String stateToString(int state) {
        // Used only for the state log in the player state callback; unknown values give an empty
        // string.
        switch (state) {
            case 1:
                return "IDLE";
            case 2:
                return "BUFFERING";
            case 3:
                return "READY";
            case 4:
                return "ENDED";
            default:
                return "";
        }
    }

    // True when the error chain contains the source exception after which the player is prepared again.
    private static boolean isBehindLiveWindow(Throwable throwable) {
        Throwable t = throwable;
        while (t != null) {
            if (t instanceof com.a.a.a.g.b_2) {
                return true;
            }
            t = t.getCause();
        }
        return false;
    }

    @Override
    public void onLeaseError(int errorCode, String itemId) {
        // Code 3770 becomes error code 6 carrying the item id as user info; every other code
        // becomes error code 0 with the id in its message.
        if (errorCode == 3770) {
            MediaPlayerException ex = new MediaPlayerException(6, new ErrorConditionException("ERROR 3770 acquiring playback lease code: for item " + itemId, errorCode));
            ex.addUserInfo("itemId", itemId);
            this.eventHandler.obtainMessage(3, ex).sendToTarget();
            return;
        }
        this.eventHandler.obtainMessage(3, new MediaPlayerException(0, new ErrorConditionException("ERROR MSG: " + itemId, errorCode))).sendToTarget();
    }

    private void skipToNextOnError() {
        // Does nothing when there is no next playable item; otherwise it moves ahead and
        // re-prepares with autoplay.
        if (getNextIndex() != -1) {
            skipToRelativeIndex(1);
            this.playWhenQueuePrepared = true;
            preparePlayer();
        }
    }

    private static int toPlaybackState(int state, boolean playWhenReady) {
        // States 2, 3 and 4 give 1 when playback is requested and 2 when not; any other state
        // gives 0. Example: state 4 while paused gives 2.
        switch (state) {
            case 2:
            case 3:
            case 4:
                return playWhenReady ? 1 : 2;
            default:
                return 0;
        }
    }

    /**
     * Values other than 1 and 2, including 0, map to 0.
     */
    private static int toExoRepeatMode(int repeatMode) {
        switch (repeatMode) {
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return 0;
        }
    }

    /**
     * Both counters count renderers by the value of o(): 2 here and 1 below, the same tests
     * setSurface and setVolume apply.
     */
    private static int countVideoRenderers(s[] renderers) {
        int result = 0;
        for (s renderer : renderers) {
            if (renderer.o() == 2) {
                result++;
            }
        }
        return result;
    }

    private static int countAudioRenderers(s[] renderers) {
        int result = 0;
        for (s renderer : renderers) {
            if (renderer.o() == 1) {
                result++;
            }
        }
        return result;
    }

    @Override
    public void onPlaybackQueueRestored(PlaybackQueue queue) {
    }
}

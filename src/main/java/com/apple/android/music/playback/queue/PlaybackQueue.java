package com.apple.android.music.playback.queue;

import android.database.sqlite.SQLiteDatabase;

import com.apple.android.music.playback.model.PlayerQueueItem;
import com.apple.android.music.playback.reporting.PlaybackEventReport;

import java.util.List;

/**
 * Interface for objects that provide a playback queue.
 */
public interface PlaybackQueue {

    /**
     * Callbacks for changes to the queue, registered with addListener and removed with
     * removeListener.
     */
    public interface QueueListener {
        void onQueueLoaded(PlaybackQueue queue);

        void onItemLoaded(PlaybackQueue queue, int position);

        void onItemAdded(PlaybackQueue queue, PlayerQueueItem description);

        void onItemRemoved(PlaybackQueue queue, int position);

        void onRangeChanged(PlaybackQueue queue, int start, int count, int stopReason);

        void onCurrentIndexChanged(PlaybackQueue queue, int index);

        void onProviderFailed(PlaybackQueue queue, PlaybackQueueItemProvider provider,
                              Exception error);

        void onStateChanged(PlaybackQueue queue, int state);

        void onError(PlaybackQueue queue, Exception ex);
    }

    /**
     * Release any resources held by the queue.
     */
    void shutdown();

    void addItem(long itemId);

    void addRange(long startId, long count, int window);

    void clear();

    int getPreviousIndex();

    int findIndex(long itemId);

    int getNextIndex(int index);

    int getSize();

    int getRelativeIndex(int offsetIndex);

    int getLocalIndex(int offsetIndex);

    int getOffsetIndex(int localIndex);

    int getGroupIndex(int localIndex);

    int getAdjustedIndex(int position);

    void moveItem(int fromQueueIndex, int toQueueIndex);

    int getCurrentIndex();

    void setCurrentIndex(int index);

    void addListener(QueueListener listener);

    void removeListener(QueueListener listener);

    SQLiteDatabase getDatabase();

    PlayerQueueItem getItemAt(int offsetIndex);

    boolean isRemovable(int index);

    void removeAt(int offsetIndex);

    long getItemIdAt(int listIndex);

    String getTitleAt(int offsetIndex);

    int getCapacity();

    boolean isEmpty();

    List<PlayerQueueItem> getItems();

    int getProviderCount();

    /**
     * Insert a new provider into the queue at the specified index. This method
     * is used to insert items where the zero point of the provider will be
     * the specified queue index.
     *
     * @param provider The PlaybackQueueItemProvider instance to insert into
     *                 the queue.
     * @param queueIndex The index of the zero point relative to the queue where
     *                   the new provider's zero point will make its position.
     */
    void insertProvider(PlaybackQueueItemProvider provider, int queueIndex);

    boolean isShuffled();

    boolean isRepeating();

    void setRepeatMode(int mode);

    void reportPlayback(PlaybackEventReport report, int playerState);

    int indexOfId(long id);

    boolean isPlayableAt(int offsetIndex);
}

package com.apple.android.music.playback.queue;

import android.os.Handler;
import android.os.Parcelable;

import com.apple.android.music.playback.engine.ClientInfo;
import com.apple.android.music.playback.model.PlayerMediaItem;
import com.apple.android.music.playback.reporting.PlaybackEventReport;

import java.io.Externalizable;
import java.io.IOException;
import java.util.concurrent.ExecutorService;

/**
 * Interface for objects that provide lists of items to the {@link PlaybackQueue}.
 */
public interface PlaybackQueueItemProvider extends Parcelable, Externalizable {
    /**
     * Listener interface for {@link PlaybackQueueItemProvider}
     * events.
     */
    public static interface ProviderListener {
        /**
         * This event is fired immediately after the provider has finished loading
         * its items.
         *
         * @param provider The calling provider instance
         */
        void onLoaded(PlaybackQueueItemProvider provider);

        /**
         * This event is fired in the event that an exception was encountered
         * while loading items in the provider.
         *
         * @param provider The calling provider instance
         * @param ex The exception that occurred
         */
        void onLoadFailed(PlaybackQueueItemProvider provider, IOException ex);

        /**
         * This event is fired when the queue provider has been fully consumed.
         *
         * @param provider The calling provider instance.
         */
        void onFinished(PlaybackQueueItemProvider provider);

        /**
         * This event is fired when the relative position in the queue for the specified
         * provider has changed.
         *
         * @param provider The calling provider instance
         * @param newIndex The new index value in the queue
         */
        void onPositionChanged(PlaybackQueueItemProvider provider, int newIndex);
    }

    /**
     * Attach the provider to a queue and start loading its items.
     */
    void attach(
            PlaybackQueue queue,
            ClientInfo context,
            ExecutorService executor,
            Handler handler,
            ProviderListener listener);

    /**
     * Obtain the current locally-held items in the provider.
     *
     * @return The current count of items locally held by the provider instance.
     */
    int getCount();

    /**
     * Obtain an item of the provider.
     *
     * @param position The index of the item to retrieve.
     * @return The MediaItem instance at the specified position or null if the position
     *         is out of range for the provider.
     */
    PlayerMediaItem getItem(int position);

    /**
     * The base provider returns false for every instance.
     */
    boolean isUserEditable();

    /**
     * The base provider returns true for every index.
     */
    boolean isItemPlayable(int i);

    /**
     * Obtain the item identifier if applicable for the queue provider instance.
     *
     * @return The identifier associated with the provider instance.
     */
    String getItemId();

    /**
     * Obtain the ID type if applicable for the queue provider.
     *
     * @return The type of the identifier for the provider. This value may be undefined.
     */
    int getIdType();

    /**
     * Obtain the current queue position for this provider.
     *
     * @return A queue position index value.
     */
    int getPosition();

    /**
     * Update the the current queue position for this provider.
     *
     * @param position The new index position of in the PlaybackQueue instance.
     */
    void setPosition(int position);

    /**
     * The initial position for the provider. This value corresponds to the relative
     * position in the provider that will represent the first playable item in the queue.
     *
     * @return The offset position from the zero point of the provider.
     */
    int getStartIndex();

    /**
     * Obtain the current shuffle mode setting for this provider.
     *
     * @return The shuffle mode value.
     */
    int getShuffleMode();

    /**
     * Update the current shuffle mode setting for this provider.
     *
     * @param mode The new shuffle mode value.
     */
    void setShuffleMode(int mode);

    /**
     * Obtain the relative index in the provider which represents the provider's end of queue
     * position.
     *
     * @return The index within the provider corresponding to the end of queue position.
     */
    int getLastIndex();

    /**
     * Release all resources held by this provider and notify the provider of its
     * removal from the playback queue.
     */
    void release(boolean release);

    /**
     * Fill in the appropriate fields in the specified PlaybackEventReport
     * for the item specified by the provider.
     *
     * @param report A PlaybackEventReport instance to populate.
     * @param itemIndex The index of the item to report in the provider.
     */
    void fillReport(PlaybackEventReport report, int itemIndex);
}

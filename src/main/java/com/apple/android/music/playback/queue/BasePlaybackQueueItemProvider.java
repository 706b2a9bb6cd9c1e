/*
 * Abstract base for queue item providers that holds the position, start, last-index and shuffle
 * state plus three report strings, and serializes them in one fixed field order through a Parcel
 * or through Externalizable. attach stores the queue, client context and executor, binds a new
 * Handler with this object as callback to the looper of the given handler, and submits a LoadTask
 * that runs the subclass's loadItems on the executor. Outcomes come back to the looper thread as
 * messages whose what codes handleMessage maps to listener callbacks. fillReport copies item and
 * provider data into a PlaybackEventReport, turning internal type codes into report codes through
 * three static tables.
 */
package com.apple.android.music.playback.queue;

import android.os.Handler;
import android.os.Message;
import android.os.Parcel;

import com.apple.android.music.playback.engine.ClientInfo;
import com.apple.android.music.playback.model.PlayerMediaItem;
import com.apple.android.music.playback.reporting.PlaybackEventReport;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.concurrent.ExecutorService;

/**
 * Base class for {@link PlaybackQueueItemProvider} implementations
 *
 */
public abstract class BasePlaybackQueueItemProvider implements Handler.Callback, PlaybackQueueItemProvider {
    private static final long serialVersionUID = 4L;

    /**
     * Null until attach; subclasses use it to reach the queue item store.
     */
    protected PlaybackQueue queue;

    protected ClientInfo context;

    protected ExecutorService executor;

    /**
     * Created in attach, so it is null before attach and any message a subclass sends earlier
     * would fail.
     */
    protected Handler handler;

    /**
     * Set in attach and cleared by release, which makes later messages do nothing.
     */
    protected ProviderListener listener;

    protected int shuffleMode;

    /**
     * -1 unless a subclass or deserialization sets another value.
     */
    protected int startIndex;

    protected int lastIndex;

    protected int position;

    protected String playbackId;

    protected String sessionId;

    protected String referrer;

    protected BasePlaybackQueueItemProvider() {
        // -1 is the start index given to providers built without one.
        this(-1);
    }

    protected BasePlaybackQueueItemProvider(int startIndex) {
        this.startIndex = startIndex;
        shuffleMode = 0;
        lastIndex = -1;
        position = -1;
    }

    /**
     * Reads fields in the order writeToParcel writes them; a subclass must read its own fields
     * only after this constructor returns.
     */
    protected BasePlaybackQueueItemProvider(Parcel parcel) {
        position = parcel.readInt();
        startIndex = parcel.readInt();
        shuffleMode = parcel.readInt();
        lastIndex = parcel.readInt();
        playbackId = parcel.readString();
        sessionId = parcel.readString();
        referrer = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public void attach(PlaybackQueue queue, ClientInfo context, ExecutorService executor,
            Handler handler, ProviderListener listener) {
        this.queue = queue;
        this.context = context;
        // Only the looper of the given handler is used, so messages sent to this.handler go to
        // handleMessage here on that looper's thread and not to the given handler's callback; the
        // given handler must be non-null.
        this.handler = new Handler(handler.getLooper(), this);
        this.listener = listener;
        this.executor = executor;
        // Loading starts as soon as the provider is attached; the fields above are assigned first
        // because LoadTask needs handler, and subclass loads use queue and context.
        this.executor.submit(new LoadTask());
    }

    @Override
    public int getStartIndex() {
        return startIndex;
    }

    @Override
    public int getShuffleMode() {
        return shuffleMode;
    }

    @Override
    public int getLastIndex() {
        return lastIndex;
    }

    @Override
    public final void setPosition(int newPosition) {
        position = newPosition;
    }

    @Override
    public void setShuffleMode(int mode) {
        shuffleMode = mode;
    }

    @Override
    public void release(boolean persist) {
        // Queued messages that arrive after this are still handled, but the null checks in
        // handleMessage drop them.
        listener = null;
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        // This order must match readExternal, writeToParcel and the Parcel constructor; subclasses
        // append their fields after it.
        out.writeInt(position);
        out.writeInt(startIndex);
        out.writeInt(shuffleMode);
        out.writeInt(lastIndex);
        // writeObject keeps a null string null when read back.
        out.writeObject(playbackId);
        out.writeObject(sessionId);
        out.writeObject(referrer);
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        position = in.readInt();
        startIndex = in.readInt();
        shuffleMode = in.readInt();
        lastIndex = in.readInt();
        playbackId = (String)in.readObject();
        sessionId = (String)in.readObject();
        referrer = (String)in.readObject();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(position);
        dest.writeInt(startIndex);
        dest.writeInt(shuffleMode);
        dest.writeInt(lastIndex);
        dest.writeString(playbackId);
        dest.writeString(sessionId);
        dest.writeString(referrer);
    }

    @Override
    public boolean handleMessage(Message msg) {
        boolean handled = false;
        switch (msg.what) {
            case 1:
                if (listener != null) listener.onLoaded(this);
                handled = true;
                break;

            case 2:
                if (listener != null) listener.onLoadFailed(this, (IOException)msg.obj);
                handled = true;
                break;

            case 3:
                if (listener != null) listener.onFinished(this);
                handled = true;
                break;

            case 4:
                if (listener != null) listener.onPositionChanged(this, msg.arg1);
                handled = true;
                break;
        }
        return handled;
    }

    @Override
    public void fillReport(PlaybackEventReport report, int itemIndex) {
        PlayerMediaItem item = getItem(itemIndex);
        if (item == null) return;

        report.setPlaybackId(playbackId);
        report.setDuration(item.getDuration());
        report.setSessionId(sessionId);
        int idType = getIdType();
        report.setReferrer(referrer);

        // Only store id type 1 is parsed as a number; Long.parseLong throws NumberFormatException
        // if that id is not numeric.
        if (item.getStoreIdType() == 1) {
            report.setStoreId(Long.parseLong(item.getStoreId()));
        }

        report.setContainerType(toReportType(idType));
        report.setMediaType(toMediaTypeCode(item.getType()));
        report.setContentFlag(toReportFlag(item.getType()));
    }

    @Override
    public boolean isItemPlayable(int index) {
        return true;
    }

    @Override
    public boolean isUserEditable() {
        return false;
    }

    /**
     * Maps the provider's id type to a report container code: 1 gives 3 and 3 gives 1, 0, 2 and 4
     * map to themselves, and any other value gives 0.
     */
    private static int toReportType(int idType) {
        switch (idType) {
            case 0:
                return 0;
            case 1:
                return 3;
            case 2:
                return 2;
            case 3:
                return 1;
            case 4:
                return 4;
            default:
                return 0;
        }
    }

    /**
     * Maps the item type to a media type code: 3 gives 10, 4 gives 11, 5 and 6 both give 8, and
     * anything else gives 1.
     */
    private static int toMediaTypeCode(int type) {
        switch (type) {
            case 3:
                return 10;
            case 4:
                return 11;
            case 5:
            case 6:
                return 8;
            default:
                return 1;
        }
    }

    /**
     * Flag is 1 for item types 2, 3, 4, 6 and 7, and 0 for all others.
     */
    private static int toReportFlag(int type) {
        switch (type) {
            case 2:
            case 3:
            case 4:
            case 6:
            case 7:
                return 1;
            default:
                return 0;
        }
    }

    /**
     * Runs on the executor thread; an implementation sends message 1 when done and throws
     * IOException to have message 2 posted.
     */
    protected abstract void loadItems() throws IOException;

    /**
     * Background loader task for the items in the provider.
     */
    protected final class LoadTask implements Runnable {
        @Override
        public void run() {
            try {
                loadItems();
            } catch (IOException ex) {
                // Posting to the handler moves the failure callback onto the looper thread instead
                // of the executor thread.
                handler.obtainMessage(2, ex).sendToTarget();
            }
        }
    }
}

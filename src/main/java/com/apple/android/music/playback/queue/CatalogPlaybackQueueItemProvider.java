/*
 * Loads a provider's media items for one or more catalog ids, first from rows saved in the queue's
 * QueueItemStore and otherwise from the catalog web API. loadItems runs on the executor. On a
 * network load it builds a URL from the storefront, a path segment chosen by container or item
 * type and the comma-joined ids, parses the JSON body into a map, and builds the items list from
 * it. It then submits a RefreshTask that stores that list and swaps in a database cursor. getCount
 * and getItem read the cursor when present, else the list, and persistItems does that swap under
 * the same lock. Serialization adds only the ids and the two type codes to the base fields, so
 * loaded data is rebuilt by loading again.
 */
package com.apple.android.music.playback.queue;

import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.apple.android.music.playback.model.PlayerMediaItem;
import com.apple.android.music.playback.model.MediaItemCursorMapper;
import com.apple.android.music.playback.model.NetworkUnavailableException;
import com.apple.android.music.playback.model.PlaybackItem;
import com.apple.android.music.playback.model.QueueMediaItem;
import com.apple.android.music.playback.queue.db.QueueItemStore;
import com.apple.android.music.playback.reporting.PlaybackEventReport;
import com.apple.android.music.playback.util.PlaybackJsonParser;
import com.apple.android.music.playback.util.StorefrontResolver;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Queue item provider that loads items from the Apple Music API.
 */

public final class CatalogPlaybackQueueItemProvider extends BasePlaybackQueueItemProvider {
    private static final long serialVersionUID = 1L;

    /**
     * Parcel recreation goes through the private Parcel constructor, which first reads the base
     * fields.
     */
    public static final Parcelable.Creator<CatalogPlaybackQueueItemProvider> CREATOR = new Parcelable.Creator<CatalogPlaybackQueueItemProvider>() {
        @Override
        public CatalogPlaybackQueueItemProvider createFromParcel(Parcel in) {
            return new CatalogPlaybackQueueItemProvider(in);
        }

        @Override
        public CatalogPlaybackQueueItemProvider[] newArray(int size) {
            return new CatalogPlaybackQueueItemProvider[size];
        }
    };

    private static final Uri catalogUri = Uri.parse("https://api.music.apple.com/v1/catalog/");

    /**
     * Set by the Builder or by deserialization; loadItems rejects a null or empty array.
     */
    private String[] ids;

    /**
     * Used only when containerType is 0, to pick the path segment for plain items.
     */
    private int itemType = 0;

    private int containerType = 0;

    // Loaded data

    private volatile Cursor cursor;

    /**
     * Items from the network response; set to null after persistItems stores them and a cursor
     * takes over.
     */
    private volatile List<QueueMediaItem> items;

    /**
     * Only a single-id load sets this from the response; loads with several ids reset it to 0.
     */
    private volatile int idType = 0;

    private volatile String itemId = null;

    /**
     * Public no-arg constructor used for Externalizable restoring; ids stays null until
     * readExternal runs.
     */
    public CatalogPlaybackQueueItemProvider() {
        itemType = 0;
        containerType = 0;
    }

    private CatalogPlaybackQueueItemProvider(Parcel parcel) {
        super(parcel);
        // writeToParcel puts the count first so the array can be sized here before readStringArray
        // fills it.
        int idCount = parcel.readInt();
        ids = new String[idCount];
        parcel.readStringArray(ids);
        containerType = parcel.readInt();
        itemType = parcel.readInt();
    }

    private CatalogPlaybackQueueItemProvider(Builder builder) {
        ids = builder.ids;
        containerType = builder.containerType;
        itemType = builder.itemType;
        shuffleMode = builder.shuffleMode;
        // The implicit base constructor has already set position and lastIndex to -1; these two
        // lines replace its defaults with the Builder's values.
        startIndex = builder.startItemIndex;
    }

    @Override
    public int getCount() {
        // Shares the lock with persistItems, so a count never mixes the old list with the new
        // cursor.
        synchronized (this) {
            if (cursor != null) {
                return cursor.getCount();
            } else if (items != null) {
                return items.size();
            } else {
                return 0;
            }
        }
    }

    @Override
    public PlayerMediaItem getItem(int index) {
        synchronized (this) {
            // moveToPosition changes the shared cursor's position, so moving and mapping must both
            // happen under the lock.
            if (cursor != null && index >= 0 && index < cursor.getCount()) {
                cursor.moveToPosition(index);
                return MediaItemCursorMapper.fromCursor(cursor);
            } else if (items != null && index >= 0 && index < items.size()) {
                return items.get(index);
            } else {
                return null;
            }
        }
    }

    @Override
    public String getItemId() {
        return itemId;
    }

    @Override
    public int getIdType() {
        return idType;
    }

    @Override
    public void fillReport(PlaybackEventReport report, int index) {
        super.fillReport(report, index);

        PlayerMediaItem item = getItem(index);
        if (item != null) {
            String id = getItemId();
            // Id type 2 is reported as a string container id; other types parse the id as a
            // number, which throws NumberFormatException if it is not numeric.
            if (getIdType() == 2) {
                report.setContainerStringId(id);
            } else if (id != null) {
                report.setContainerId(Long.parseLong(id));
            }

            String internalId = item.getSubscriptionStoreId();
            if (internalId != null) {
                report.setSubscriptionStoreId(Long.parseLong(internalId));
            }
        }
    }

    @Override
    public void release(boolean persist) {
        super.release(persist);

        // The field still points at the closed cursor afterwards.
        if (cursor != null) {
            cursor.close();
        }

        // With persist unset and a queue attached, the rows this provider stored are removed.
        if (!persist && queue != null) {
            QueueItemStore itemStore = new QueueItemStore(queue);
            itemStore.delete(this);
        }
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        super.writeExternal(out);
        // The array is written as one object; a null array is read back as null.
        out.writeObject(ids);
        out.writeInt(containerType);
        out.writeInt(itemType);
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        super.readExternal(in);
        ids = (String[])in.readObject();
        containerType = in.readInt();
        itemType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The length goes before the array to match the Parcel constructor; this needs ids to be
        // non-null.
        dest.writeInt(ids.length);
        dest.writeStringArray(ids);
        dest.writeInt(containerType);
        dest.writeInt(itemType);
    }

    @Override
    protected void loadItems() throws IOException {
        if (ids == null || ids.length == 0) {
            throw new IOException(new IllegalArgumentException("Subscription item ids cannot be empty"));
        }
        QueueItemStore itemStore = new QueueItemStore(queue);
        // Rows stored by an earlier persistItems let the load finish without any network request.
        cursor = itemStore.query(this);
        if (cursor.getCount() == 0) {
            // An empty cursor is closed and cleared so getCount and getItem use the list instead.
            cursor.close();
            cursor = null;
        } else {
            handler.sendEmptyMessage(1);
            return;
        }
        if (!context.isNetworkReachable()) {
            throw new NetworkUnavailableException("Network is unreachable with current settings");
        }
        String storeFront = StorefrontResolver.getStorefrontId(context);
        if (storeFront == null) {
            throw new IOException(new IllegalStateException("User store front identifier cannot be null"));
        }
        HttpURLConnection urlConnection = null;
        try {
            urlConnection = openConnection2(storeFront);
            int statusCode = urlConnection.getResponseCode();
            // Any status outside 200–299 throws an IOException with no message; the connection is
            // closed before the exception is rethrown, while a success leaves it open for reading
            // the body.
            if (statusCode < 200 || statusCode > 299) {
                throw new IOException();
            }
        } catch (IOException ex) {
            closeConnection(urlConnection);
            throw ex;
        }

        Map<String, PlaybackItem> itemsMap = Collections.emptyMap();
        InputStream inputStream = null;
        try {
            inputStream = urlConnection.getInputStream();
            itemsMap = PlaybackJsonParser.parseData(inputStream);
        } catch (IOException ex) {
            throw ex;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
            // The connection is closed after the body is read, whether parsing succeeded or threw.
            closeConnection(urlConnection);
        }

        // With one id, the provider takes its id type, id and items from that entry; if the map
        // lacks it, items stays as it was, so the count is 0 on a first load.
        if (ids.length == 1) {
            PlaybackItem playbackItem = itemsMap.get(ids[0]);
            if (playbackItem != null) {
                idType = playbackItem.getIdType();
                itemId = playbackItem.getId();
                items = playbackItem.getItems();
            }
        } else {
            // With several ids, items are joined in ids order and ids missing from the map are
            // skipped; for example ids {a, b} with only b in the map gives just b's items.
            idType = 0;
            itemId = null;
            items = new ArrayList<>(ids.length);
            for (String id : ids) {
                PlaybackItem playbackItem = itemsMap.get(id);
                if (playbackItem != null) {
                    items.addAll(playbackItem.getItems());
                }
            }
        }
        if (items != null && !items.isEmpty()) {
            // Storing runs on the executor, so the loaded message below can be handled before the
            // cursor replaces the list.
            executor.submit(new RefreshTask());
        }
        // Loading is signalled even when the response produced no items.
        handler.sendEmptyMessage(1);
    }

    void persistItems() {
        if (items != null && !items.isEmpty()) {
            QueueItemStore itemStore = new QueueItemStore(queue);
            // A result of 0 leaves the in-memory list in use; any other result switches readers to
            // a fresh cursor over the stored rows.
            int result = itemStore.insert(this, items);
            if (result != 0) {
                synchronized (this) {
                    cursor = itemStore.query(this);
                    items = null;
                }
            }
        }
    }

    private void closeConnection(HttpURLConnection urlConnection) {
        if (urlConnection == null) {
            return;
        }
        try {
            // Errors from disconnect are ignored so they cannot replace the exception being
            // thrown.
            urlConnection.disconnect();
        } catch (Exception e) {
        }
    }

    private HttpURLConnection openConnection2(String storeFront) throws IOException {
        // Joins ids with commas and no trailing comma, for example {"1","2"} gives "1,2".
        StringBuilder idBuilder = new StringBuilder();
        for (int i = 0; i < ids.length; i++) {
            idBuilder.append(ids[i]);
            if (i < ids.length - 1) {
                idBuilder.append(',');
            }
        }

        // The path is the catalog base, the storefront, then an optional type segment; for example
        // container type 1 with storefront "us" adds "us/albums" and then the ids query parameter,
        // which Uri.Builder encodes.
        Uri.Builder uriBuilder = catalogUri.buildUpon();
        uriBuilder.appendPath(storeFront);
        // Container type 0 means plain items, whose path depends on the item type
        switch (containerType) {
            // Item type 0 and unknown item types add no segment, as do container types other than
            // 1 and 2.
            case 0: switch (itemType) {
                case 0:
                    break;
                case 1:
                    uriBuilder.appendPath("songs");
                    break;
                case 2:
                    uriBuilder.appendPath("music-videos");
                    break;
            }
                break;
            case 1:
                uriBuilder.appendPath("albums");
                break;
            case 2:
                uriBuilder.appendPath("playlists");
                break;
            default:
                break;
        }
        uriBuilder.appendQueryParameter("ids", idBuilder.toString());

        HttpURLConnection urlConnection = (HttpURLConnection)new URL(uriBuilder.build().toString()).openConnection();
        // Connect and read each time out after 10 seconds, and the timeouts surface as IOException
        // in loadItems.
        urlConnection.setConnectTimeout(10000);
        urlConnection.setReadTimeout(10000);
        urlConnection.setRequestProperty("Accept", "*/*");
        urlConnection.setRequestProperty("User-Agent", context.getUserAgent());
        // The bearer token comes from the client context on every request.
        urlConnection.addRequestProperty("Authorization", "Bearer " + context.getAuthorizationToken());
        // Connecting here means connection failures are thrown inside the try block in loadItems,
        // which closes the connection.
        urlConnection.connect();
        return urlConnection;
    }

    /**
     * Builder class for loader provider instances.
     */
    public static final class Builder {
        String[] ids;

        int containerType;

        int itemType;

        int shuffleMode;

        int startItemIndex;

        public Builder() {
            shuffleMode = 0;
            // -1 matches the base class's default start index.
            startItemIndex = -1;
        }

        public Builder items(int itemType, String... items) {
            this.containerType = 0;
            this.itemType = itemType;
            this.ids = items;
            return this;
        }

        public Builder containers(int containerType, String... containers) {
            this.containerType = containerType;
            this.itemType = 0;
            this.ids = containers;
            return this;
        }

        public Builder startItemIndex(int index) {
            startItemIndex = index;
            return this;
        }

        public Builder shuffleMode(int shuffleMode) {
            this.shuffleMode = shuffleMode;
            return this;
        }

        public PlaybackQueueItemProvider build() {
            return new CatalogPlaybackQueueItemProvider(this);
        }
    }

    /**
     * Runnable task to persist the current loaded items in the queue store.
     */
    private final class RefreshTask implements Runnable {
        @Override
        public void run() {
            persistItems();
        }
    }
}

/*
 * Saves and restores playback queue state as two files in the client's queue directory, one for
 * items and one for properties. Each is an object stream that starts with a version int of 1,
 * followed by whatever the QueueSerializer writes. AtomicFile is used so a failed write leaves the
 * earlier file in place. restore reads items and then properties and reports the outcome to the
 * serializer. The two save methods are independent and do nothing when the directory is missing or
 * cannot be written.
 */
package com.apple.android.music.playback.queue;

import android.util.AtomicFile;

import com.apple.android.music.playback.engine.ClientInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Class for controlling access to the storage for playback queues.
 *
 */
final class PlaybackQueueStorage {
    private final ClientInfo context;

    private final QueueSerializer serializer;

    PlaybackQueueStorage(ClientInfo context, QueueSerializer serializer) {
        this.context = context;
        this.serializer = serializer;
    }

    /**
     * An IOException or ClassNotFoundException from either file goes to onRestoreFailed, and
     * onRestoreFinished is then not called.
     */
    void restore() {
        File storageDir = context.getQueueDirectory();
        if (storageDir != null && storageDir.canRead()) {
            try {
                readItems(storageDir);
                readProperties(storageDir);
                serializer.onRestoreFinished();
            } catch (IOException ex) {
                serializer.onRestoreFailed(ex);
            } catch (ClassNotFoundException ex) {
                serializer.onRestoreFailed(ex);
            }
        } else {
            FileNotFoundException ex = new FileNotFoundException("Invalid directory for playback queue storage");
            // A missing or unreadable directory is reported as a finished restore with nothing
            // read.
            serializer.onRestoreFinished();
        }
    }

    void saveProperties() {
        File storageDir = context.getQueueDirectory();
        if (storageDir != null && storageDir.canWrite()) {
            // startWrite writes into a new file that finishWrite commits in place of the old one,
            // and failWrite drops it so the previous properties survive.
            AtomicFile file = new AtomicFile(new File(storageDir, "queue_properties"));
            FileOutputStream fileStream = null;
            ObjectOutputStream objectStream = null;
            try {
                fileStream = file.startWrite();
                objectStream = new ObjectOutputStream(fileStream);
                // Version header that readProperties checks before handing the stream to the
                // serializer.
                objectStream.writeInt(1);
                serializer.writeProperties(objectStream);
                // Flushing pushes the object stream's buffered bytes into the file stream before
                // finishWrite commits it.
                objectStream.flush();
                file.finishWrite(fileStream);
            } catch (IOException ex) {
                // The failure is not reported to the caller, and saved state stays at its previous
                // contents.
                file.failWrite(fileStream);
            }
        }
    }

    void saveItems() {
        File storageDir = context.getQueueDirectory();
        if (storageDir != null && storageDir.canWrite()) {
            // Same atomic write scheme as saveProperties, for the items file.
            AtomicFile file = new AtomicFile(new File(storageDir, "queue_items"));
            FileOutputStream fileStream = null;
            ObjectOutputStream objectStream = null;
            try {
                fileStream = file.startWrite();
                objectStream = new ObjectOutputStream(fileStream);
                objectStream.writeInt(1);
                serializer.writeItems(objectStream);
                objectStream.flush();
                file.finishWrite(fileStream);
            } catch (IOException ex) {
                file.failWrite(fileStream);
            }
        }
    }

    private void readItems(File storageDir) throws IOException, ClassNotFoundException {
        AtomicFile file = new AtomicFile(new File(storageDir, "queue_items"));
        ObjectInputStream objectStream = null;
        try {
            // openRead throws FileNotFoundException when the file is absent, which restore turns
            // into onRestoreFailed.
            objectStream = new ObjectInputStream(file.openRead());
            int version = objectStream.readInt();
            // A version other than 1 is reported to the serializer without throwing, so restore
            // still goes on to read the properties file.
            if (version != 1) {
                serializer.onRestoreFailed(new IllegalStateException());
            } else {
                serializer.readItems(objectStream);
            }
        } catch (IOException ex) {
            throw ex;
        } catch (ClassNotFoundException ex) {
            throw ex;
        } finally {
            if (objectStream != null) {
                // Errors while closing are ignored so they cannot hide an exception from reading.
                try {
                    objectStream.close();
                } catch (IOException e) {

                }
            }
        }
    }

    private void readProperties(File storageDir) throws IOException {
        AtomicFile file = new AtomicFile(new File(storageDir, "queue_properties"));
        ObjectInputStream objectStream = null;
        try {
            objectStream = new ObjectInputStream(file.openRead());
            int version = objectStream.readInt();
            // Same version check as readItems, applied to the properties file.
            if (version != 1) {
                serializer.onRestoreFailed(new IllegalStateException());
            } else {
                serializer.readProperties(objectStream);
            }
        } catch (IOException ex) {
            throw ex;
        } finally {
            if (objectStream != null) {
                try {
                    objectStream.close();
                } catch (IOException e) {
                }
            }
        }
    }
}

package com.taltato.base.view

import android.app.backup.BackupAgent
import android.app.backup.BackupDataInput
import android.app.backup.BackupDataOutput
import android.os.ParcelFileDescriptor
import com.taltato.base.util.Logger
import java.io.File

/**
 * Backs up nothing and discards any file the restore delivers.
 */
class NothingWidgetBackupAgent : BackupAgent() {
    // Backup and restore do nothing; restored files are deleted.
    
    override fun onCreate() {
        super.onCreate()
        Logger.i("Widget BackupAgent onCreate")
    }

    override fun onBackup(
        oldState: ParcelFileDescriptor?,
        data: BackupDataOutput?,
        newState: ParcelFileDescriptor?
    ) {
    }

    override fun onRestore(data: BackupDataInput?, appVersionCode: Int, newState: ParcelFileDescriptor?) {
    }

    override fun onRestoreFile(
        data: ParcelFileDescriptor?,
        size: Long,
        destination: File?,
        type: Int,
        mode: Long,
        mtime: Long
    ) {
        Logger.i("Widget BackupAgent onRestoreFile")
        // The default handling reads the data from the pipe and writes the file, which is then
        // removed; a failed delete is not logged.
        super.onRestoreFile(data, size, destination, type, mode, mtime)
        if (destination != null && destination.delete()) {
            Logger.i("Widget BackupAgent onRestoreFile delete file")
        }
    }
}

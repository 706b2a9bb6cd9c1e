/*
 * Dumps recent DropBoxManager entries for a fixed list of system tags into a text file.
 * captureByType walks each tag's entries newer than five minutes ago, adding a timestamp line and
 * a capped text excerpt per entry. It then stores the result in its LogData under DROPBOX and
 * writes dropbox.txt into the log path that BaseCapture set up.
 */
package com.bratefen.issue.core.logcapture

import android.annotation.SuppressLint
import android.content.Context
import android.os.DropBoxManager
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Minutes subtracted from now to get the start time; getNextEntry only returns entries after that
 * time.
 */
private const val ROLL_AMOUNT = 5
/**
 * Cap passed to getText for each entry, so long entries are cut short.
 */
private const val MAX_BYTES = 500

/**
 * Reads the entries for each tag in SYSTEM_TAGS, stores them under LogField.DROPBOX in logData and
 * writes that to dropbox.txt in mLogPath.
 */
internal class DropBoxCapture(context: Context) : BaseCapture(context) {
    @SuppressLint("MissingPermission")
    override fun captureByType(context: Context, logType: LogType) {
        val dropbox = context.getSystemService(Context.DROPBOX_SERVICE) as DropBoxManager
        val sdf = SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.getDefault())
        val cal = Calendar.getInstance().apply {
            add(Calendar.MINUTE, -ROLL_AMOUNT)
        }
        val endTime = cal.timeInMillis
        sdf.format(cal.time)

        val other = mutableListOf<String>()

        other.addAll(SYSTEM_TAGS)

        val out = StringBuilder()

        if (other.isNotEmpty()) {
            other.forEach { tag ->
                var entry = dropbox.getNextEntry(tag, endTime)
                if (entry == null) {
                    return@forEach
                }
                // Each pass asks for the next entry after the current entry's timestamp, so a
                // tag's entries are walked in time order until getNextEntry returns null.
                while (entry != null) {
                    val timeMillis = entry.timeMillis
                    // cal is reused only to format this entry's time; endTime was already taken
                    // from it.
                    cal.timeInMillis = timeMillis
                    out.append('@').append(sdf.format(cal.time)).append('\n')

                    // getText returns null for entries not stored as text; those get a "Not Text!"
                    // line instead.
                    entry.getText(MAX_BYTES)?.let {
                        out.append("Text: ").append(it).append('\n')
                    } ?: out.append("Not Text!").append('\n')

                    // Each entry is closed before the next one is fetched.
                    entry.close()
                    entry = dropbox.getNextEntry(tag, timeMillis)
                }
            }
        }
        // The DROPBOX key is replaced on each call, and writeText overwrites any earlier
        // dropbox.txt.
        logData.add(LogField.DROPBOX.name, out.toString())
        File(mLogPath).mkdirs()
        File(mLogPath, "dropbox.txt").writeText(logData.getData().toString())
    }

    override fun needCapture(context: Context, logType: LogType): Boolean {
        return super.needCapture(context, logType)
    }

    /**
     * A fresh LogData comes with each DropBoxCapture, and getCapture builds a new instance per
     * run.
     */
    private var logData = LogData()

    companion object {
        private val SYSTEM_TAGS = arrayOf(
            "system_app_anr",
            "system_app_wtf",
            "system_app_crash",
            "system_server_anr",
            "system_server_wtf",
            "system_server_crash",
            "BATTERY_DISCHARGE_INFO",
            "SYSTEM_RECOVERY_LOG",
            "SYSTEM_BOOT",
            "SYSTEM_LAST_KMSG",
            "APANIC_CONSOLE",
            "APANIC_THREADS",
            "SYSTEM_RESTART",
            "SYSTEM_TOMBSTONE",
            "data_app_strictmode"
        );
    }
}

/*
 * Three steps run in order. First the write-settings check, then a MediaStore audio row marked
 * IS_RINGTONE with the file's bytes copied into it. Last, RingtoneManager points the default
 * ringtone at that row. Every path ends in a SetRingtoneResult; thrown exceptions are logged and
 * mapped to FAILED.
 */
package com.taltato.nt_ear

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.webkit.MimeTypeMap
import com.taltato.link.bluetooth.sdk.util.Logger
import java.io.File

/**
 * Makes an audio file the phone's default ringtone: the file is copied into MediaStore's
 * Ringtones and its uri set as the default, which needs the "modify system settings" permission.
 */
object RingtoneSaveUtil {

    /**
     * Without the write-settings permission nothing is copied: the settings page for it is opened
     * from [activity] (when there is one) and [SetRingtoneResult.NEED_WRITE_SETTINGS] is returned.
     */
    fun setAsDefaultRingtone(
        context: Context,
        path: String,
        name: String?,
        activity: Activity?
    ): SetRingtoneResult {
        // The settings page is only opened, not waited for. The caller has to call again once the
        // user has granted the permission.
        if (!Settings.System.canWrite(context)) {
            Logger.i("setAsDefaultRingtone needs WRITE_SETTINGS")
            activity?.let {
                try {
                    it.startActivity(
                        Intent(
                            Settings.ACTION_MANAGE_WRITE_SETTINGS,
                            Uri.parse("package:${context.packageName}")
                        )
                    )
                } catch (e: Exception) {
                    Logger.e("setAsDefaultRingtone can't open settings ${e.message}")
                }
            }
            return SetRingtoneResult.NEED_WRITE_SETTINGS
        }
        val file = File(path)
        if (!file.isFile) {
            Logger.i("setAsDefaultRingtone file not found $path")
            return SetRingtoneResult.FAILED
        }
        val displayName = if (name.isNullOrEmpty()) file.name else name
        val mimeType = MimeTypeMap.getSingleton()
            .getMimeTypeFromExtension(file.extension.lowercase()) ?: "audio/*"
        val values = ContentValues().apply {
            put(MediaStore.Audio.Media.DISPLAY_NAME, displayName)
            // TITLE drops the last extension: "bell.mp3" gives "bell", and a name with no dot
            // stays whole.
            put(MediaStore.Audio.Media.TITLE, displayName.substringBeforeLast('.'))
            put(MediaStore.Audio.Media.MIME_TYPE, mimeType)
            put(MediaStore.Audio.Media.IS_RINGTONE, true)
            // RELATIVE_PATH exists only from Android 10; older versions get no folder set here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Audio.Media.RELATIVE_PATH, Environment.DIRECTORY_RINGTONES)
            }
        }
        val resolver = context.contentResolver
        return try {
            // A null uri or a null output stream returns FAILED from inside the try, without
            // reaching RingtoneManager.
            val uri = resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values)
                ?: return SetRingtoneResult.FAILED
            resolver.openOutputStream(uri)?.use { out ->
                file.inputStream().use { it.copyTo(out) }
            } ?: return SetRingtoneResult.FAILED
            // This write to system settings relies on the permission checked at the start. If it
            // throws, the catch answers FAILED.
            RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, uri)
            SetRingtoneResult.SUCCESS
        } catch (e: Exception) {
            Logger.e("setAsDefaultRingtone failed ${e.message}")
            SetRingtoneResult.FAILED
        }
    }
}

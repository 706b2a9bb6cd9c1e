/*
 * Inserts a new MediaStore image row, streams the file's bytes into that row's uri, and returns
 * whether this worked. On Android 10 and later the row is published at the end by clearing
 * IS_PENDING. Any failure after the insert deletes the row.
 */
package com.taltato.nt_ear

import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import com.taltato.link.bluetooth.sdk.util.Logger
import java.io.File

/**
 * Copies an image file into the phone's gallery (Pictures) through MediaStore.
 */
object GalleryImageSaveUtil {

    /**
     * Returns true when the file was copied; a missing file or any failure answers false. With no
     * [name] the file's own name is used.
     */
    fun saveImageFileToGallery(context: Context, path: String, name: String?): Boolean {
        val file = File(path)
        if (!file.isFile) {
            Logger.i("saveImageFileToGallery file not found $path")
            return false
        }
        val displayName = if (name.isNullOrEmpty()) file.name else name
        val extension = file.extension.lowercase()
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: "image/*"
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, displayName)
            put(MediaStore.Images.Media.MIME_TYPE, mimeType)
            // On Android 10 and later the row is filed under Pictures and marked pending, hidden
            // from other apps until the update below clears the flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                put(MediaStore.Images.Media.IS_PENDING, 1)
            }
        }
        val resolver = context.contentResolver
        val uri = try {
            resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        } catch (e: Exception) {
            Logger.e("saveImageFileToGallery insert failed ${e.message}")
            null
        } ?: return false
        return try {
            resolver.openOutputStream(uri)?.use { out ->
                file.inputStream().use { it.copyTo(out) }
            } ?: throw IllegalStateException("no output stream for $uri")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                resolver.update(uri, ContentValues().apply {
                    put(MediaStore.Images.Media.IS_PENDING, 0)
                }, null, null)
            }
            true
        } catch (e: Exception) {
            Logger.e("saveImageFileToGallery copy failed ${e.message}")
            // Removes the half-written row so no empty image stays in the gallery.
            resolver.delete(uri, null, null)
            false
        }
    }
}

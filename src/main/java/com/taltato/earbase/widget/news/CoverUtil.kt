/*
 * Decodes a cover image and scales it down so that its longer side is at most 512 px, keeping the
 * aspect ratio.
 */
package com.taltato.earbase.widget.news

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.taltato.base.util.Logger

/** Cover pictures of the news widget. */
object CoverUtil {

    /** Longest side of a cover sent on, in pixels. */
    private const val COVER_SIZE = 512

    /** Reads the cover at [uri] (content or file) into a bitmap of at most [COVER_SIZE] pixels. */
    fun convertJuanzhou(context: Context, uri: Uri): Bitmap? {
        return try {
            // A missing stream, or data that BitmapFactory cannot decode, gives null.
            val bitmap = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
                ?: return null
            val longest = maxOf(bitmap.width, bitmap.height)
            if (longest <= COVER_SIZE) {
                bitmap
            } else {
                // Example: a 2048×1024 cover gives scale 0.25 and comes out at 512×256; sizes are
                // cut to whole pixels.
                val scale = COVER_SIZE.toFloat() / longest
                Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), true)
            }
        } catch (e: Exception) {
            Logger.w("NothingX-News-Widget cover $uri not readable: ${e.message}")
            null
        }
    }
}

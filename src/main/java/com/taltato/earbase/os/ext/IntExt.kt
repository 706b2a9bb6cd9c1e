/*
 * Two bitmap helpers: one writes a Bitmap to a file as PNG and logs when it creates the file, and
 * one turns a drawable resource id into a Bitmap using the application from AppGlobals.
 */
package com.taltato.earbase.os.ext

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.VectorDrawable
import android.util.Log
import androidx.core.content.ContextCompat
import com.taltato.base.util.AppGlobals
import com.taltato.base.util.Logger
import com.taltato.log.FileLog
import java.io.File
import java.io.FileOutputStream
import java.util.Date

private const val QUALITY = 100

/**
 * Creates any missing parent directories, then writes the PNG. Any exception is only printed, and
 * outFile is returned either way, so the result does not show whether the write succeeded.
 */
fun Bitmap.toFile(outFile: File): File {
    try {
        outFile.parentFile?.mkdirs()
        if (!outFile.exists()) { // if file exists, override it
            val tag = Logger.TAG
            val depth = Logger.depth
            if (Logger.isCanLogger(true)) {
                val msg = "toFile ${outFile.absolutePath}"
                if (msg.isNotEmpty()) {
                    val (traceTag, traceInfo) = Logger.getTrace(depth)
                    FileLog.print(Log.INFO, Logger.sdf.format(Date()), tag, "$msg $traceInfo")
                    if (Logger.isDebug) {
                        Log.i(tag + traceTag, "$msg $traceInfo")
                    }
                }
            }
            outFile.createNewFile()
        }
        FileOutputStream(outFile).use { out ->
            compress(Bitmap.CompressFormat.PNG,
                QUALITY,
                out)
            // PNG is a lossless format, the compression factor (100) is ignored
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return outFile
}

fun Int.toBitmap(): Bitmap? {
    // Id 0 returns null without a lookup, and null is also returned when AppGlobals has no
    // application.
    if (this == 0) return null
    val application = AppGlobals.get() ?: return null
    val drawable = ContextCompat.getDrawable(application, this)
    if (drawable is BitmapDrawable) {
        val bitmapDrawable = AppGlobals.get()!!.resources
        return BitmapFactory.decodeResource(bitmapDrawable, this)
    } else if (drawable is VectorDrawable) {
        // A vector drawable is rasterized at its intrinsic size, so a 24x24 vector gives a 24x24
        // ARGB_8888 bitmap.
        val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    } else {
        // Any other drawable type, such as a shape drawable, gives null.
        return null
    }
}

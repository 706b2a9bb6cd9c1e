/*
 * Turns drawables and bitmaps into size-bounded outputs: a bitmap capped at the app icon
 * dimension, a square toolbar icon with a transparent margin, or PNG bytes. convertDrawable and
 * bitmapCompressByteArray read app_icon_size through AppGlobals, so the application context must
 * already be available; createToolbarIcon takes its Resources from the caller.
 */
package com.taltato.magicbutton.util

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.taltato.base.util.AppGlobals
import com.taltato.ear.R
import java.io.ByteArrayOutputStream
import kotlin.math.min

object BitmapUtils {

    fun convertDrawable(drawable: Drawable, downScale: Boolean): Bitmap {
        // A BitmapDrawable hands back its own backing bitmap, so callers must not recycle the
        // result when downScale is false or the bitmap already fits.
        val bitmap = if (drawable is BitmapDrawable) {
            drawable.bitmap
        } else {
            val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            bitmap
        }
        if (!downScale) {
            return bitmap
        }
        val context = AppGlobals.get()!!
        val iconSize = context.resources.getDimensionPixelSize(R.dimen.app_icon_size)
        if (bitmap.height <= iconSize && bitmap.width <= iconSize) {
            return bitmap
        }
        // Scale the longer side down to iconSize, keeping the aspect ratio
        val width: Int
        val height: Int
        // With iconSize 128, a 512x256 bitmap takes the else branch: width 128, height 256*128/512
        // = 64; a square bitmap also lands in the else branch.
        if (bitmap.height > bitmap.width) {
            height = iconSize
            width = (bitmap.width.toFloat() * iconSize / bitmap.height).toInt()
        } else {
            width = iconSize
            height = (bitmap.height.toFloat() * iconSize / bitmap.width).toInt()
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, false)
    }
    /**
     * 创建工具栏图标
     */
    fun createToolbarIcon(resources: Resources, icon: Bitmap): Bitmap {
        val marginSize = resources.getDimensionPixelSize(R.dimen.margin_small)
        val iconSize = resources.getDimensionPixelSize(R.dimen.toolbar_icon_size)
        // The margin sits on both sides, e.g. margin 8 and icon 24 give a 40x40 bitmap with the
        // icon drawn at (8, 8).
        val size = marginSize + iconSize + marginSize

        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

        val scaledIcon = Bitmap.createScaledBitmap(icon, iconSize, iconSize, false)
        canvas.drawBitmap(scaledIcon, marginSize.toFloat(), marginSize.toFloat(), null)

        return bitmap
    }
    fun bitmapCompressByteArray(bitmap: Bitmap?): ByteArray {
        bitmap?.let {
            if (!bitmap.isRecycled) {
                val application = AppGlobals.get()!!
                val iconSize = application.resources.getDimensionPixelSize(R.dimen.app_icon_size)
                // Each side is capped on its own, so with iconSize 128 a 300x100 bitmap becomes
                // 128x100; filtering is on here, unlike the other scaling calls.
                val scaledBitmap = Bitmap.createScaledBitmap(it, min(iconSize, it.width), min(iconSize, it.height), true)

                val byteArrayOutputStream = ByteArrayOutputStream()
                scaledBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
                val byteArray = byteArrayOutputStream.toByteArray()
                // createScaledBitmap can return the input itself when the size is unchanged, so
                // only a new copy is recycled and the caller's bitmap stays usable.
                if (scaledBitmap !== it) {
                    scaledBitmap.recycle()
                }
                return byteArray
            }
        }
        // Reached when the bitmap is null or already recycled.
        return "".toByteArray()
    }
}

/*
 * Produces icon bitmaps. One function turns any drawable into a bitmap, optionally shrunk to fit
 * the app icon dimension. The other scales an icon to the toolbar icon size and places it in a
 * transparent square padded by a small margin on every side.
 */
package com.taltato.link.media.util

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.taltato.ear.R

object BitmapUtils {

    fun convertDrawable(resources: Resources, drawable: Drawable, downScale: Boolean): Bitmap {
        // A BitmapDrawable's own bitmap is returned as is rather than redrawn; other drawables are
        // drawn at their intrinsic size into a new ARGB_8888 bitmap.
        val bm = if (drawable is BitmapDrawable) {
            drawable.bitmap
        } else {
            val bitmap = Bitmap.createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888,
            )
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            bitmap
        }

        if (downScale) {
            val bitmapSize = resources.getDimensionPixelSize(R.dimen.app_icon_size)
            // resize is necessary
            if (bm.height > bitmapSize || bm.width > bitmapSize) {
                val originalHeight = bm.height
                val originalWidth = bm.width
                val height: Int
                val width: Int
                // The longer side becomes the target and the other side is scaled to keep the
                // aspect ratio; for example, 200 wide by 100 high with target 48 gives 48 by 24,
                // and a square image takes the else branch to become 48 by 48.
                if (originalHeight > originalWidth) {
                    height = bitmapSize
                    width = (originalWidth.toFloat() * bitmapSize / originalHeight).toInt()
                } else {
                    width = bitmapSize
                    height = (originalHeight.toFloat() * bitmapSize / originalWidth).toInt()
                }
                return Bitmap.createScaledBitmap(bm, width, height, false)!!
            }
        }
        return bm
    }

    fun createToolbarIcon(resources: Resources, icon: Bitmap): Bitmap {
        val margin = resources.getDimensionPixelSize(R.dimen.margin_small)
        val iconSize = resources.getDimensionPixelSize(R.dimen.toolbar_icon_size)
        // For example, icon size 24 and margin 4 give a 32 by 32 bitmap with the icon drawn at
        // offset 4,4.
        val size = iconSize + margin * 2
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        val scaledIcon = Bitmap.createScaledBitmap(icon,
            iconSize, iconSize, false)
        canvas.drawBitmap(scaledIcon, margin.toFloat(), margin.toFloat(), null)
        return bitmap
    }
}

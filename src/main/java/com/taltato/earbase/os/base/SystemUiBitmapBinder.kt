/*
 * Supplies earbud images through IDeviceBitmap, but because Nothing? admits only null, the left,
 * case and default getters always return null and only rightImage can yield a Bitmap.
 */
package com.taltato.earbase.os.base

import android.graphics.Bitmap
import com.taltato.earbase.os.ext.toBitmap
import com.taltato.os.device.IDeviceBitmap

class SystemUiBitmapBinder(
    private val leftImage: Nothing?,
    private val rightImage: Int?,
    private val caseImage: Nothing?,
    private val osDisconnectedImage: Nothing?,
) : IDeviceBitmap.Stub() {

    override fun getLeftBitmap(): Bitmap? {
        return leftImage?.toBitmap()
    }

    override fun getRightBitmap(): Bitmap? {
        return rightImage?.toBitmap()
    }

    override fun getCaseBitmap(): Bitmap? {
        return caseImage?.toBitmap()
    }

    override fun getDefaultBitmap(): Bitmap? {
        return osDisconnectedImage?.toBitmap()
    }
}

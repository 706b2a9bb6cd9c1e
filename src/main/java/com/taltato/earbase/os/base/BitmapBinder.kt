/*
 * Serves earbud images through the IDeviceBitmap binder interface from four stored Int values;
 * each getter converts its value with toBitmap on every call, and the binder itself keeps no
 * Bitmap between calls.
 */
package com.taltato.earbase.os.base

import android.graphics.Bitmap
import com.taltato.earbase.os.ext.toBitmap
import com.taltato.os.device.IDeviceBitmap

class BitmapBinder(
    private val leftImage: Int,
    private val rightImage: Int,
    private val caseImage: Int,
    private val osDisconnectedImage: Int,
) : IDeviceBitmap.Stub() {
    override fun getLeftBitmap(): Bitmap? {
        return leftImage.toBitmap()
    }

    override fun getRightBitmap(): Bitmap? {
        return rightImage.toBitmap()
    }

    override fun getCaseBitmap(): Bitmap? {
        return caseImage.toBitmap()
    }

    /**
     * The default image comes from osDisconnectedImage, not from any left, right or case value.
     */
    override fun getDefaultBitmap(): Bitmap? {
        return osDisconnectedImage.toBitmap()
    }
}

/*
 * Turns text into a barcode image with ZXing: encode produces a BitMatrix of set and unset
 * modules, and createBitmap paints each module as one ARGB pixel, with encodeBitmap chaining the
 * two.
 */
package io.mimi.sdk.core.util

import android.graphics.Bitmap
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix

object BarcodeEncoder {
    fun encodeBitmap(
        contents: String,
        format: BarcodeFormat,
        width: Int,
        height: Int,
        contrastLow: Int? = null,
        contrastHigh: Int? = null,
        hintMap: Map<EncodeHintType, Any?>? = null
    ): Bitmap =
        createBitmap(
            encode(contents, format, width, height, hintMap),
            contrastLow,
            contrastHigh,
        )

    fun encode(
        contents: String,
        format: BarcodeFormat,
        width: Int,
        height: Int,
        hintMap: Map<EncodeHintType, Any?>? = null
    ): BitMatrix = try {
        MultiFormatWriter().encode(contents, format, width, height, hintMap)
    } catch (we: WriterException) {
        // WriterException is rethrown unchanged so the generic catch below does not wrap it a
        // second time.
        throw we
    } catch (e: Exception) {
        // Trap any exceptions the writers might leak.
        throw WriterException(e)
    }

    fun createBitmap(
        matrix: BitMatrix,
        contrastLow: Int? = null,
        contrastHigh: Int? = null,
    ): Bitmap {
        val width = matrix.width
        val height = matrix.height
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            val offset = y * width
            for (x in 0 until width) {
                // Set modules take contrastLow, falling back to opaque black, and unset ones take
                // contrastHigh, falling back to opaque white; pixels are laid out row by row, so
                // (x, y) lands at index y * width + x.
                pixels[offset + x] = if (matrix[x, y]) contrastLow ?: BLACK else contrastHigh ?: WHITE
            }
        }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        return bitmap
    }

    private const val WHITE = 0xFFFFFFFF.toInt()
    private const val BLACK = 0xFF000000.toInt()
}

/*
 * Turns an EQ profile into QR text and back. parameterBuilder packs the version, the
 * length-prefixed profile name and device name, and the EQ packet. compress deflates those bytes
 * and Base64-encodes them. deCompress reverses both steps and rejects other versions and codes
 * without bands. decodeQRCode first reads the text out of a picture with ZXing, then hands it to
 * deCompress.
 */
package com.taltato.earbase.equalizer.qrcode

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.taltato.base.util.Logger
import com.taltato.core.entity.EQEntity
import com.taltato.device.IOTDeviceManager
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.util.zip.Deflater
import java.util.zip.Inflater

/**
 * The shared EQ profile in a QR code: (version, profile name, device name, EQ payload) packed,
 * deflated and Base64-encoded. The device name is empty in codes of devices that do not identify
 * themselves (and in old codes).
 */
object QRCodeUtil {

    private const val VERSION = 1
    private const val BUFFER = 1024

    /** The bytes of a profile: (name, packed bytes). */
    fun parameterBuilder(fileName: String, eqEntity: EQEntity?, deviceName: String?): Pair<String, ByteArray> {
        val name = fileName.toByteArray()
        val device = (deviceName ?: "").toByteArray()
        // A null entity packs the bands of a fresh EQEntity.
        val eq = (eqEntity ?: EQEntity()).obtainDataPacket()
        // Lengths are 2-byte big-endian shorts; profile "Rock" with no device and a 20-byte EQ
        // packet takes 1 + 2 + 4 + 2 + 0 + 20 = 29 bytes.
        val buffer = ByteBuffer.allocate(1 + 2 + name.size + 2 + device.size + eq.size)
        buffer.put(VERSION.toByte())
        buffer.putShort(name.size.toShort()).put(name)
        buffer.putShort(device.size.toShort()).put(device)
        buffer.put(eq)
        return fileName to buffer.array()
    }

    /** QR text of packed bytes. */
    fun compress(byteArray: ByteArray): String {
        val deflater = Deflater(Deflater.BEST_COMPRESSION)
        deflater.setInput(byteArray)
        deflater.finish()
        val out = ByteArrayOutputStream()
        val chunk = ByteArray(BUFFER)
        while (!deflater.finished()) {
            // Each pass writes what deflate produced into chunk; finish() above lets the loop end
            // once all input is flushed.
            out.write(chunk, 0, deflater.deflate(chunk))
        }
        deflater.end()
        // NO_WRAP keeps the text on one line for the QR code.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
    }

    /** (profile name, EQ, device name or null) of QR text; null when it is not a profile code. */
    fun deCompress(content: String?): Triple<String, EQEntity, String?>? {
        if (content.isNullOrEmpty()) return null
        return try {
            val inflater = Inflater()
            inflater.setInput(Base64.decode(content, Base64.NO_WRAP))
            val out = ByteArrayOutputStream()
            val chunk = ByteArray(BUFFER)
            while (!inflater.finished()) {
                val count = inflater.inflate(chunk)
                // Stops on truncated or dictionary-based data, which would otherwise spin with no
                // output.
                if (count == 0 && (inflater.needsInput() || inflater.needsDictionary())) break
                out.write(chunk, 0, count)
            }
            inflater.end()
            val buffer = ByteBuffer.wrap(out.toByteArray())
            // Any read past the end of the inflated bytes throws BufferUnderflowException, which
            // the catch turns into null.
            if (buffer.get().toInt() != VERSION) return null
            val name = ByteArray(buffer.short.toInt()).also { buffer.get(it) }
            val device = ByteArray(buffer.short.toInt()).also { buffer.get(it) }
            val eq = ByteArray(buffer.remaining()).also { buffer.get(it) }
            val entity = EQEntity(eq)
            // A code that inflates but yields no bands is not taken as a profile.
            if (entity.eqList.isEmpty()) return null
            Triple(String(name), entity, String(device).ifEmpty { null })
        } catch (e: Exception) {
            Logger.w("QRCodeUtil not a profile code: ${e.message}")
            null
        }
    }

    /** Reads the QR code in the picture at [uri] and unpacks it. */
    fun decodeQRCode(context: Context?, uri: Uri?): Triple<String, EQEntity, String?>? {
        if (context == null || uri == null) return null
        return try {
            // A missing stream or an image that cannot be decoded returns null before any QR read.
            val bitmap = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } ?: return null
            val pixels = IntArray(bitmap.width * bitmap.height)
            // ARGB pixels row by row, with a stride equal to the width, as RGBLuminanceSource
            // expects.
            bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
            val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
            // decode throws when no code is found, which ends in the catch.
            val text = MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(source))).text
            deCompress(text)
        } catch (e: Exception) {
            Logger.w("QRCodeUtil no QR code in $uri: ${e.message}")
            null
        }
    }

    /** Codes of products with the EQ explorer carry the device name, and must match it. */
    fun needDeviceIdentifierInQr(productId: String?): Boolean =
        IOTDeviceManager.getProductByProductId(productId)?.isSupportExplore() == true
}

/*
 * Handles sticker images in two independent ways. One function loads a sticker file from the
 * calling app's private files directory as a Drawable. The other calls the cardservice sticker
 * permission provider through a ContentResolver to request read access to a sticker URI. The
 * object keeps no state between calls.
 */
package com.taltato.cardservice.sharewidget.sticker

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import com.taltato.cardservice.sharewidget.sticker.StickerPermissionConstants.Companion.KEY_CHECK_URI
import com.taltato.cardservice.sharewidget.sticker.StickerPermissionConstants.Companion.KEY_MODE_FLAGS
import com.taltato.cardservice.sharewidget.sticker.StickerPermissionConstants.Companion.KEY_RESULT
import com.taltato.cardservice.sharewidget.sticker.StickerPermissionConstants.Companion.METHOD_GRANT_PERMISSION
import java.io.File

object StickerResourceHelper{
    private const val TAG = "StickerResourceHelper"
    private const val PKG_NAME_CARDSERVICE = "com.taltato.cardservice"
    private const val STICKER_DIR = "stickers"
    private const val STICKER_PERMISSION_AUTHORITY = "com.taltato.cardservice.sharewidget.stickerPermissionProvider"

    /**
     * Returns null when it runs inside the cardservice package itself, when the file is missing or
     * when decoding throws; for example, filename "a.png" resolves to filesDir/stickers/a.png.
     */
    fun getLocalSticker(context: Context,filename: String?): Drawable?{
        if (PKG_NAME_CARDSERVICE == context.packageName){
            return null
        }
        val stickerFile = File(context.filesDir, STICKER_DIR + File.separator + filename)
        return if (stickerFile.exists()){
            runCatching {
                val bitmap = BitmapFactory.decodeFile(stickerFile.absolutePath)
                BitmapDrawable(context.resources, bitmap)
            }.getOrNull()
        } else null
    }

    /**
     * cardservice 检查sticker uri授权，决定是否执行grantUriPermission操作
     */
    fun grantStickerUriPermission(context: Context, uri: String) {
        // runCatching catches any exception, such as a missing provider or a failed call, and only
        // logs it, so the caller never gets an error.
        kotlin.runCatching {
            val bundle = Bundle().apply {
                putString(KEY_CHECK_URI, uri)
                // Only read access is requested, passed as an Int flag under KEY_MODE_FLAGS.
                putInt(KEY_MODE_FLAGS, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            // With an unstable client, a crash in the provider's process does not bring this
            // process down. use closes the client afterwards, and a null client skips the call.
            context.applicationContext.contentResolver.acquireUnstableContentProviderClient(
                    STICKER_PERMISSION_AUTHORITY
            )?.use { client ->
                client.call(METHOD_GRANT_PERMISSION, null, bundle)?.run {
                    // If the reply has no result key, the result reads as false and is logged as a
                    // warning. A null reply logs nothing.
                    if (!getBoolean(KEY_RESULT)) Log.w(
                            TAG,
                            "grantStickerUriPermission result: $this, uri: $uri"
                    )
                }
            }
        }.onFailure { t ->
            Log.e(TAG, "grantStickerUriPermission error: ${t.message}")
        }
    }

}

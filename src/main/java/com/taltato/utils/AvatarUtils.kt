/*
 * Chooses and decodes an avatar bitmap for the signed-in user to match the current light, dark or
 * extra-dark UI mode. getDefaultAvatar resolves the user, then takes one of two paths: for version
 * 1 or later it reads a mode-specific Uri from the user's extra bundle and hands it to
 * createDynamicThemeBitmap, and for older versions it picks the avatarWhite or avatar Uri and
 * hands it to createFixedBitmap. Both decoders read through the content resolver and return null
 * on any failure. The UI mode is read once to pick the Uri and again inside
 * createDynamicThemeBitmap to pick the background color.
 */
package com.taltato.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable

import androidx.core.content.ContextCompat

import com.taltato.account.AccountServiceManager
import com.taltato.account.service.manager.R
import com.taltato.user.center.data.service.User

object AvatarUtils {
    private const val TAG: String = "AvatarUtils"

    /**
     * Returns null when there is no user, the user is not logged in, a version 1+ user has no
     * extra bundle, or the chosen Uri is absent or cannot be decoded. There is no fallback between
     * the light and dark Uris, so in DARK mode a bundle holding only the light Uri yields null.
     */
    fun getDefaultAvatar(context: Context, user: User? = null): Bitmap? {
        LogUtils.d(TAG, "getDefaultAvatar")
        // An explicit user argument wins, and the account service is only asked when the argument
        // is null.
        val curUser =
            user ?: AccountServiceManager.getAccountService(context).getUserFromProvider()
        if (curUser != null && curUser.login) {
            LogUtils.d(TAG, "getDefaultAvatar: version ${curUser.version}")
            // Any version of 1 or higher takes the bundle path, and 0 or below takes the
            // fixed-field path.
            if (curUser.version >= UserVersion.USER_VERSION_1) {
                // A missing bundle returns null at once and does not fall back to the fixed avatar
                // fields.
                val extraBundle = curUser.extraBundle ?: return null
                val uiMode = context.getCurrentUiMode()
                when (uiMode) {
                    UiMode.LIGHT -> {
                        val avatarUri =
                            extraBundle.parcelableCompat<Uri>(UserVersion.URI_AVATAR_DYNAMIC_LIGHT)
                        LogUtils.d(TAG, "getAvatar: avatarUri $avatarUri")
                        avatarUri?.let {
                            return createDynamicThemeBitmap(context, it)
                        }
                    }

                    // DARK and EXTRA_DARK share the dark Uri, so they differ only by the
                    // background color painted in createDynamicThemeBitmap.
                    UiMode.DARK,
                    UiMode.EXTRA_DARK,
                        -> {
                        val avatarUri =
                            extraBundle.parcelableCompat<Uri>(UserVersion.URI_AVATAR_DYNAMIC_DARK)
                        LogUtils.d(TAG, "getAvatar: avatarUri $avatarUri")
                        avatarUri?.let {
                            return createDynamicThemeBitmap(context, it)
                        }
                    }
                }
            } else {
                val uiMode = context.getCurrentUiMode()
                when (uiMode) {
                    UiMode.LIGHT -> {
                        // Light mode uses avatarWhite, and both dark modes use avatar.
                        curUser.avatarWhite?.let {
                            return createFixedBitmap(context, it)
                        }
                    }

                    UiMode.DARK,
                    UiMode.EXTRA_DARK,
                        -> {
                        curUser.avatar?.let {
                            return createFixedBitmap(context, it)
                        }
                    }
                }
            }
        } else {
            LogUtils.d(TAG, "getAvatar: user null or !login")
        }
        return null
    }

    /**
     * Decodes the image unchanged, with no background added; use closes the stream even when
     * decoding throws.
     */
    fun createFixedBitmap(context: Context, uri: Uri): Bitmap? {
        LogUtils.d(TAG, "createFixedBitmap")
        return try {
            context.contentResolver.openInputStream(uri)?.use {
                BitmapFactory.decodeStream(it)
            }
        } catch (e: Exception) {
            LogUtils.d(TAG, "createDynamicThemeBitmap error: ${e.message}")
            null
        }
    }

    /**
     * Decodes the Uri, then copies the result onto a new ARGB_8888 bitmap of the same size that is
     * first filled with a color chosen by UI mode.
     */
    fun createDynamicThemeBitmap(context: Context, uri: Uri): Bitmap? {
        val bitmap = try {
            context.contentResolver.openInputStream(uri)?.use {
                BitmapFactory.decodeStream(it)
            }
        } catch (e: Exception) {
            LogUtils.d(TAG, "createDynamicThemeBitmap error: ${e.message}")
            return null
        } ?: run {
            LogUtils.d(TAG, "createDynamicThemeBitmap: bitmap null")
            return null
        }

        // 创建一个与源图片相同大小的可变Bitmap
        val roundedBitmap = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)

        // 创建Canvas
        val canvas = Canvas(roundedBitmap)

        val uiMode = context.getCurrentUiMode()
        // Unlike the Uri choice, EXTRA_DARK gets its own color here.
        val color = when (uiMode) {
            UiMode.LIGHT -> {
                R.color.avatar_textview_background_light
            }

            UiMode.DARK -> {
                R.color.avatar_textview_background_dark
            }

            UiMode.EXTRA_DARK -> {
                R.color.avatar_textview_background_extra_dark
            }
        }
        // The fill must come before the avatar is drawn, so the color shows only through
        // transparent pixels; reversing the two steps would hide the avatar.
        canvas.drawColor(ContextCompat.getColor(context, color))

        // 绘制原始的Bitmap到画布上
        canvas.drawBitmap(bitmap, 0F, 0F, null)

        return roundedBitmap
    }

    /**
     * Before API 33 the untyped lookup is followed by a safe cast, so a value of another type
     * gives null instead of an exception.
     */
    private inline fun <reified T : Parcelable> Bundle.parcelableCompat(key: String): T? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getParcelable(key, T::class.java)
        } else {
            @Suppress("DEPRECATION")
            getParcelable(key) as? T
        }
    }

    /**
     * The when expressions above are exhaustive over these three values, so adding one means
     * updating each of them.
     */
    enum class UiMode {
        DARK, LIGHT, EXTRA_DARK
    }
}

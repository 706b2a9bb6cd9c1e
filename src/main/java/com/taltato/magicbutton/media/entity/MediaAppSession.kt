/*
 * Models one media app as a row for a multi-type binding adapter: package, label, an optional
 * compat session token, plus observable app icon, cover art and collect flag that layouts read.
 * The secondary constructors turn a framework MediaSession.Token into a compat token and set
 * isActive only when a token was given. The PackageItemInfo constructor also builds the
 * ComponentName and loads the icon. The companion's binding adapters turn the observable fields
 * into ImageView content, and setActiveApp can attach a token later.
 */
package com.taltato.magicbutton.media.entity

import android.content.ComponentName
import android.content.pm.PackageItemInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.media.session.MediaSession
import android.support.v4.media.session.MediaSessionCompat
import android.util.Log
import android.widget.ImageView

import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableField

import com.taltato.base.adapter.CommonBindingMoreType
import com.taltato.ear.R
import com.taltato.magicbutton.util.BitmapUtils

import kotlin.jvm.JvmStatic

class MediaAppSession(
    val packageName: String,
    val appName: String,
    var sessionToken: MediaSessionCompat.Token?
) :
    CommonBindingMoreType {
    /**
     * When non-null, this takes priority over appName in disPlayName.
     */
    var mediaName: String? = null
    var supportsAuto: Boolean = false
    var supportsAutomotive: Boolean = false
    var componentName: ComponentName? = null
    /**
     * Only the secondary constructors set this from a token. The primary constructor leaves it
     * false even when given a token.
     */
    var isActive = false
    val appIcon = ObservableField<Bitmap>()

    //这里是音乐封面
    val musicIcon = ObservableField<Bitmap>()
    val isCollect = ObservableField(false)

    val disPlayName: String
        get() {
            // Example: with mediaName null and appName "Player" the result is "Player". With
            // mediaName "Radio" it is "Radio".
            return mediaName ?: appName
        }

    companion object {
        fun getAPPName(
            packageInfo: PackageItemInfo,
            packageManager: PackageManager
        ): String {
            return packageInfo.loadLabel(packageManager).toString()
        }

        fun getMediaSession(token: MediaSession.Token?): MediaSessionCompat.Token? {
            // A null framework token yields null, so callers get no compat token and isActive
            // stays false.
            return token?.let {
                MediaSessionCompat.Token.fromToken(token)
            }
        }

        /**
         * There are two "collect" adapters. Data binding picks between them by the bound
         * expression's type, a plain Boolean or an ObservableField<Boolean>.
         */
        @JvmStatic
        @BindingAdapter("collect")
        fun collectIv(imageView: ImageView, select: Boolean) {
            if (select) {
                imageView.setImageResource(R.drawable.magic_collect)
            } else {
                imageView.setImageResource(R.drawable.magic_uncollect)
            }
        }

        @JvmStatic
        @BindingAdapter("collect")
        fun collectIv(imageView: ImageView, select: ObservableField<Boolean>) {
            // Comparing with true makes a null value in the field show the uncollected drawable.
            if (select.get() == true) {
                imageView.setImageResource(R.drawable.magic_collect)
            } else {
                imageView.setImageResource(R.drawable.magic_uncollect)
            }
        }

        /**
         * Uses the first non-null of cover art, then app icon, then a built-in drawable. By
         * default data binding applies this only when a layout sets both attributes.
         */
        @JvmStatic
        @BindingAdapter("music_icon", "app_icon")
        fun appIconIv(imageView: ImageView, musicIcon: ObservableField<Bitmap>, appIcon: ObservableField<Bitmap>) {
            if (musicIcon.get() != null) {
                imageView.setImageBitmap(musicIcon.get())
            } else if (appIcon.get() != null) {
                imageView.setImageBitmap(appIcon.get())
            } else {
                imageView.setImageResource(R.drawable.app_splash_icon_night)
            }
        }

        @JvmStatic
        @BindingAdapter("bitmap_icon")
        fun appIconIv(imageView: ImageView, bitmap: Bitmap?) {
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap)
            } else {
                imageView.setImageResource(R.drawable.app_splash_icon_night)
            }
        }
    }

    constructor(packageName: String, appName: String, token: MediaSession.Token?) : this(
        packageName,
        appName,
        getMediaSession(token)
    ) {
        token?.apply {
            isActive = true
        }
    }

    constructor(
        packageInfo: PackageItemInfo,
        packageManager: PackageManager,
        token: MediaSession.Token?
    ) : this(
        packageInfo.packageName,
        getAPPName(packageInfo, packageManager),
        getMediaSession(token)
    ) {
        // The class name comes from packageInfo.name, so the component points at that specific
        // item in the package.
        componentName = ComponentName(packageInfo.packageName, packageInfo.name)
        token?.apply {
            isActive = true
        }
        // If loading fails, appIcon stays unset and the binding adapters show the built-in
        // drawable.
        try {
            appIcon.set(
                BitmapUtils.convertDrawable(
                    packageInfo.loadIcon(
                        packageManager
                    ), true
                )
            )
        } catch (e: PackageManager.NameNotFoundException) {
            Log.w("MediaAppDetails", "package name not found" + packageInfo.packageName)
        }
    }

    /**
     * This marks the app active whatever token is passed, null included, and replaces any earlier
     * token.
     */
    fun setActiveApp(token: MediaSessionCompat.Token?) {
        this.sessionToken = token
        isActive = true
    }

    fun setCollectApp(collect: Boolean) {
        isCollect.set(collect)
    }

    override val itemViewType: Int
        get() = 0
}

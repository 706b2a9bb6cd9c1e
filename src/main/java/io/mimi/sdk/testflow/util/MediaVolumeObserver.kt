/*
 * Reports media volume as a (current, max) pair to a single listener, once right away on start and
 * again whenever the content observer fires on the main thread. start must run before
 * notifyListener or check, because it sets the lateinit volume provider that they read. stop
 * unregisters the observer and clears the listener, after which a check only logs.
 */
package io.mimi.sdk.testflow.util

import android.content.Context
import android.database.ContentObserver
import android.os.Handler
import android.os.Looper
import android.provider.Settings

import io.mimi.sdk.core.util.Log
import io.mimi.sdk.testflow.shared.volume.MediaVolumeProvider
import io.mimi.sdk.testflow.shared.volume.MediaVolumeProviderImpl
import io.mimi.sdk.testflow.shared.volume.AudioManagerWrapperImpl

public class MediaVolumeObserver(private val ctx: Context) {

    private val log by Log

    private lateinit var mediaVolumeProvider: MediaVolumeProvider
    private var listener: ((currentVolume: Int, max: Int) -> Unit)? = null
    private val contentObserver =
        object : ContentObserver(Handler(Looper.getMainLooper())) {
            override fun onChange(selfChange: Boolean) {
                notifyListener()
            }
        }

    public fun start(listener: (currentVolume: Int, max: Int) -> Unit) {
        log.i("START")
        this.mediaVolumeProvider = MediaVolumeProviderImpl(AudioManagerWrapperImpl(ctx))
        this.listener = listener
        notifyListener()
        // Because descendants are included under the Settings.System root, a change to any system
        // setting, not only volume, triggers a fresh read.
        ctx.contentResolver.registerContentObserver(
            Settings.System.CONTENT_URI,
            true,
            contentObserver
        )
    }

    public fun stop() {
        log.i("STOP")
        ctx.contentResolver.unregisterContentObserver(contentObserver)
        listener = null
    }

    internal fun notifyListener() {
        val (curr, max) = mediaVolumeProvider.currentAndMaxVolume
        log.i("onMediaVolumeChanged(curr: $curr, max: $max)")
        this.listener?.invoke(curr, max)
    }

    internal fun check() {
        notifyListener()
    }
}

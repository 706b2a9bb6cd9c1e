/*
 * Watches music-volume setting changes and output-route changes, and reports both through action
 * with the fixed arguments (1, 1) rather than the real stream or level. register installs a
 * ContentObserver over Settings.System and an AudioOutputCallback on the main looper. unRegister
 * removes both.
 */
package com.taltato.link.media.browser

import android.content.Context
import android.database.ContentObserver
import android.media.AudioManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import com.taltato.link.media.XMediaLog

class VolumeChangeObserver(
    val context: Context,
    val handler: Handler?,
    val action: (streamType: Int, newVolume: Int) -> Unit
) : IVolumeChangeReceiver() {
    var audioManager: AudioManager? = null
    var volumeChangeObserver: ContentObserver? = null

    val callback = AudioOutputCallback {
        XMediaLog.i("onChange $it")
        // Only three routes trigger action; Speaker_removed reaches the empty branch, so losing
        // the built-in speaker is not reported.
        when (it) {
            "A2DP_added", "A2DP_removed", "Speaker_added" -> {
                action(1, 1)
            }

            else -> {}
        }
    }

    override fun register() {
        // Guard against registering twice; unRegister clears the observer, so a later register
        // registers again.
        if (volumeChangeObserver == null) {
            volumeChangeObserver = object : ContentObserver(handler) {
                override fun onChange(selfChange: Boolean, uris: Collection<Uri>, flags: Int) {
                    super.onChange(selfChange, uris, flags)
                    // The test runs on the string form of the whole URI collection. One matching
                    // URI in a batch is enough, and the batch triggers action only once.
                    if (uris.toString().contains("volume_music")) {
                        XMediaLog.i("onChange ${selfChange} ${uris} ${flags}")
                        action(1, 1)
                    }
                }
            }
            audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            audioManager?.let {
                // With notifyForDescendants set to true, the observer also hears changes to
                // individual settings, whose URIs sit below CONTENT_URI.
                volumeChangeObserver?.let { obs ->
                    context.contentResolver.registerContentObserver(
                        Settings.System.CONTENT_URI, true,
                        obs
                    )
                }
                it.registerAudioDeviceCallback(callback, Handler(Looper.getMainLooper()))
            }
        }

    }

    override fun unRegister() {
        volumeChangeObserver?.let {
            context.contentResolver.unregisterContentObserver(it)
        }
        volumeChangeObserver = null
        // audioManager is null until register runs, so calling unRegister first skips this step.
        audioManager?.unregisterAudioDeviceCallback(callback)
    }
}

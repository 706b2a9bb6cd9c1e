/*
 * Listens for the volume-changed broadcast and passes music-stream changes to callback with the
 * real stream type and new level. register creates and registers a single BroadcastReceiver and
 * does nothing if one already exists. unRegister unregisters the receiver and clears it, so
 * register can run again.
 */
package com.taltato.link.media.browser

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import com.taltato.link.media.XMediaLog

class VolumeChangeReceiver(
    val context: Context,
    val callback: (streamType: Int, newVolume: Int) -> Unit
) : IVolumeChangeReceiver() {
    companion object {
        const val VOLUME_ACTION = "android.media.VOLUME_CHANGED_ACTION"
    }
    private var receiver: BroadcastReceiver? = null
    /**
     * These hold the last reported level and stream, with -1 meaning none yet. They survive
     * unRegister, so after re-registering, a first broadcast at the old level is still dropped.
     */
    private var mNewVolume = -1
    private var mStreamType = -1

    override fun register() {
        if (receiver != null) return

        receiver = object : BroadcastReceiver() {
            override fun onReceive(ctx: Context, intent: Intent) {
                val action = intent.action
                if (VOLUME_ACTION != action) return
                // -1 stands for a missing extra. A missing stream type fails the STREAM_MUSIC
                // check below, and a missing level is caught by the next test.
                val streamType = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1)
                val newVolume = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_VALUE", -1)
                if (streamType != AudioManager.STREAM_MUSIC) return
                if (newVolume == -1) {
                    XMediaLog.i("Invalid volume intent extras")
                    return
                }
                // Repeated broadcasts at the same level are dropped. For example, music levels 5,
                // 5, 6 reach callback only for 5 and 6.
                if (mNewVolume == newVolume && mStreamType == streamType) {
                    XMediaLog.i("same Volume ignore it")
                    return
                }
                XMediaLog.i("VolumeChangeReceiver streamType $streamType newVolume $newVolume")
                mNewVolume = newVolume
                mStreamType = streamType
                callback(streamType, newVolume)
            }
        }

        val filter = IntentFilter(VOLUME_ACTION)
        context.registerReceiver(receiver, filter)
    }

    override fun unRegister() {
        receiver?.let {
            context.unregisterReceiver(it)
            receiver = null
        }

    }
}

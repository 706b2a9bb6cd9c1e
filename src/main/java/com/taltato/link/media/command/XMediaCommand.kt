/*
 * Turns transport commands into paired press-and-release media key events sent through the system
 * AudioManager, and volume commands into one-step changes of the music stream with the system
 * volume UI shown. The AudioManager is fetched once at construction and shared by every method.
 * After release clears it, each command does nothing and both volume getters return 0. The two
 * new-volume helpers only compute a target level from the current and maximum music volume; they
 * do not change it.
 */
package com.taltato.link.media.command

import android.content.Context
import android.media.AudioManager
import android.view.KeyEvent
import com.taltato.link.media.XController

class XMediaCommand(context: Context) : XController {

    /**
     * Nullable so release can drop it; every use goes through a safe call.
     */
    private var mAudioManager: AudioManager? = null

    init {
        mAudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
    }

    override fun play(useCommand: Boolean) {
        // A full key press needs a down event and then an up event, sent in that order; pause,
        // previous, next and stop repeat the same pair pattern.
        val down = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY)
        val up = KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PLAY)
        mAudioManager?.dispatchMediaKeyEvent(down)
        mAudioManager?.dispatchMediaKeyEvent(up)
    }

    override fun pause(useCommand: Boolean) {
        val down = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PAUSE)
        val up = KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PAUSE)
        mAudioManager?.dispatchMediaKeyEvent(down)
        mAudioManager?.dispatchMediaKeyEvent(up)
    }

    override fun previous(useCommand: Boolean) {
        val down = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PREVIOUS)
        val up = KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PREVIOUS)
        mAudioManager?.dispatchMediaKeyEvent(down)
        mAudioManager?.dispatchMediaKeyEvent(up)
    }

    override fun next(useCommand: Boolean) {
        val down = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT)
        val up = KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_NEXT)
        mAudioManager?.dispatchMediaKeyEvent(down)
        mAudioManager?.dispatchMediaKeyEvent(up)
    }

    override fun stop(useCommand: Boolean) {
        val down = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_STOP)
        val up = KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_STOP)
        mAudioManager?.dispatchMediaKeyEvent(down)
        mAudioManager?.dispatchMediaKeyEvent(up)
    }

    override fun volumeUp(useCommand: Boolean) {
        mAudioManager?.adjustStreamVolume(
            AudioManager.STREAM_MUSIC,
            AudioManager.ADJUST_RAISE,
            AudioManager.FLAG_SHOW_UI
        )
    }

    fun getUpNewVolume(): Int {
        val max = getSteamMaxVolume()
        val now = getSteamVolume()
        // The step is one fifteenth of the maximum, rounded down by integer division; for example,
        // max 30 gives step 2, so current 29 yields 31, which is clamped to 30.
        val step = max / 15
        val addVolume = now + step;
        if (addVolume >= max) {
            return max
        }
        return addVolume
    }

    override fun volumeDown(useCommand: Boolean) {
        mAudioManager?.adjustStreamVolume(
            AudioManager.STREAM_MUSIC,
            AudioManager.ADJUST_LOWER,
            AudioManager.FLAG_SHOW_UI
        )
    }

    fun getDownNewVolume(): Int {
        val max = getSteamMaxVolume()
        val now = getSteamVolume()
        val step = max / 15
        // With max 30 and current 1, step 2 gives -1, which is clamped to 0.
        val addVolume = now - step;
        if (addVolume < 0) {
            return 0
        }
        return addVolume
    }

    fun getSteamVolume(): Int {
        return mAudioManager?.getStreamVolume(AudioManager.STREAM_MUSIC) ?: 0
    }

    fun getSteamMaxVolume(): Int {
        return mAudioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC) ?: 0
    }


    fun release() {
        mAudioManager = null
    }
}

/*
 * Binds a seek bar to the media volume. Construction sizes it to the volume range and installs an
 * internal listener that wraps the caller's. A volume observer runs only while the view is
 * attached to a window.
 */
package io.mimi.sdk.testflow.shared

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar
import io.mimi.sdk.testflow.shared.volume.AudioManagerWrapperImpl
import io.mimi.sdk.testflow.shared.volume.MediaVolumeProviderImpl
import io.mimi.sdk.testflow.util.MediaVolumeObserver

/**
 * The seek bar of the volume adjustment step and dialog; its progress is the phone's media volume
 * step. Moving it sets the media volume, and while shown it follows changes made elsewhere.
 */
class VolumeAdjustmentSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ThumbColorableSeekBar(context, attrs, defStyleAttr) {

    private val mediaVolume = MediaVolumeProviderImpl(AudioManagerWrapperImpl(context))
    private val volumeObserver = MediaVolumeObserver(context)
    /**
     * The caller's listener; the superclass only holds the internal listener, which forwards to
     * this one.
     */
    private var changeListener: OnSeekBarChangeListener? = null

    init {
        max = mediaVolume.maxVolume
        // Progress counts volume steps, for example 7 of 15, not a percentage.
        progress = mediaVolume.currentVolume
        // The user's moves set the media volume before the listener set by callers hears of them.
        super.setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags write the volume. Progress set in code, for example by the
                // observer, does not write it back, which avoids a feedback loop.
                if (fromUser) mediaVolume.setVolume(progress)
                changeListener?.onProgressChanged(seekBar, progress, fromUser)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                changeListener?.onStartTrackingTouch(seekBar)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                changeListener?.onStopTrackingTouch(seekBar)
            }
        })
    }

    /**
     * The volume is set first; the progress callback that follows has fromUser false, so the
     * volume is not set twice.
     */
    fun setVolumeProgress(volume: Int) {
        mediaVolume.setVolume(volume)
        progress = volume
    }

    /**
     * Overridden so callers cannot replace the internal listener; passing null only stops
     * forwarding.
     */
    override fun setOnSeekBarChangeListener(listener: OnSeekBarChangeListener?) {
        changeListener = listener
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // While attached, volume changes made elsewhere move the bar; the observer's second value
        // is ignored.
        volumeObserver.start { currentVolume, _ -> progress = currentVolume }
    }

    override fun onDetachedFromWindow() {
        volumeObserver.stop()
        super.onDetachedFromWindow()
    }
}

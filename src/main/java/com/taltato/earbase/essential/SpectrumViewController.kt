/*
 * Applies bar sizes and timing from resources to a SpectrumView, then feeds it the latest volume.
 * updateVolumeLevel only stores the level and starts recording on the first positive one. While
 * recording, a runnable posted on the view adds lastVolumeLevel every UPDATE_MS ms. stopRecord
 * halts both the view's clock and this sampling loop.
 */
package com.taltato.earbase.essential

import com.taltato.ear.R

class SpectrumViewController(val view: SpectrumView) {

    init {
        view.maxVolumeHalfHeight =
            view.context.resources.getDimension(R.dimen.spectrum_bar_max_half_height)
        view.minVolumeHalfHeight =
            view.context.resources.getDimension(R.dimen.spectrum_bar_min_half_height)
        view.volumeSegmentations =
            view.context.resources.getInteger(R.integer.spectrum_segmentation_count)
        view.largeAnimationDuration =
            view.context.resources.getInteger(R.integer.spectrum_full_size_ms).toLong()
        view.perPixelMs = view.context.resources.getInteger(R.integer.spectrum_per_pixel_ms)
            .toFloat()
        view.barRadius = view.context.resources.getDimension(R.dimen.spectrum_bar_radius)
        view.barWidth = view.context.resources.getDimension(R.dimen.spectrum_bar_width)
    }

    /**
     * Read by the runnable on each tick to decide whether to post itself again.
     */
    @Volatile
    var isRecording = false

    var lastVolumeLevel = 0

    /**
     * Samples at a fixed rate regardless of how often levels arrive, so an unchanged level repeats
     * as new bars.
     */
    private var addVolumeToViewRunnable = object : Runnable {
        override fun run() {
            view.addVolumeData(lastVolumeLevel)
            if (isRecording) {
                view.postDelayed(this, UPDATE_MS)
            }
        }
    }

    fun startRecord() {
        if (isRecording) {
            return
        }
        isRecording = true
        view.startRecord()
        // Runs once directly so the first bar is added at once rather than after 50 ms.
        addVolumeToViewRunnable.run()
    }

    fun stopRecord() {
        if (!isRecording) {
            return
        }
        isRecording = false
        view.stopRecord()
        // Drops the pending post so no bar is added after stopping.
        view.removeCallbacks(addVolumeToViewRunnable)
        view.invalidate()
    }

    fun updateVolumeLevel(recordDB: Int) {
        lastVolumeLevel = recordDB
        // Zero or negative levels never start recording, and nothing here stops recording on its
        // own.
        if (!isRecording && recordDB > 0) {
            startRecord()
        }
    }

    fun clearVolumeLevel() {
        view.clearRecordData()
    }

    companion object {
        const val UPDATE_MS: Long = 50
    }
}

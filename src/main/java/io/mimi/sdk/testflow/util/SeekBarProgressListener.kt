/*
 * Forwards each progress change and its from-user flag to the given lambda, while start and stop
 * tracking touches do nothing; being open, subclasses can override those callbacks.
 */
package io.mimi.sdk.testflow.util

import android.widget.SeekBar

/**
 * Generic [SeekBar.OnSeekBarChangeListener] with a method that handles only progress
 * changes.
 */
open class SeekBarProgressListener(
    private val onProgress: (progress: Int, fromUser: Boolean) -> Unit
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        onProgress(progress, fromUser)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}
    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}

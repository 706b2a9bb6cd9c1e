package io.mimi.sdk.testflow.shared

import android.content.Context
import android.util.AttributeSet

/**
 * The seek bar of the volume adjustment step and dialog; its progress is a phone volume step.
 */
class VolumeAdjustmentSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ThumbColorableSeekBar(context, attrs, defStyleAttr) {

    fun setVolumeProgress(volume: Int) {
        progress = volume
    }
}

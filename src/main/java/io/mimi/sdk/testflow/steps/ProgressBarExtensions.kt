/*
 * Animates a progress bar toward a fraction scaled to a whole percentage.
 */
package io.mimi.sdk.testflow.steps

import android.animation.ObjectAnimator
import android.widget.ProgressBar
import kotlin.math.roundToInt

private const val PROGRESS_ANIMATION_DURATION_MS = 150L

internal fun ProgressBar.setAnimatedProgress(value: Float) {
    // Scales and rounds, so 0.456 becomes 46.
    val progress = (value * 100).roundToInt()
    // The animator drives the bar's "progress" property from its current value over 150 ms.
    ObjectAnimator.ofInt(this, "progress", progress)
        .setDuration(PROGRESS_ANIMATION_DURATION_MS)
        .start()
}

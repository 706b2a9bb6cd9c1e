/*
 * Holds process-wide helpers whose only shared state is processIsKill: a CRC32 checksum over a
 * byte range and three builders for a ValueAnimator. Each builder creates, configures and starts
 * the animator, then returns it so the caller can keep it and cancel it. The builders differ only
 * in value type and in whether an interpolator and start and end callbacks are attached. All of
 * them deliver values through an update listener.
 */
package com.taltato.base.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import java.util.zip.CRC32

/** Small shared helpers: CRC32 of firmware blocks and the value animators of the UI. */
object Utils {
    private const val DEFAULT_DURATION = 300L

    /**
     * Set by screens opened from the launcher (widget config) to tell whether the process was
     * started for them alone: 0 means it was not killed and restarted for this screen.
     */
    @Volatile
    var processIsKill: Int = 0
        private set

    fun setProcessIsKill(value: Int) {
        processIsKill = value
    }

    /** CRC32 of [length] bytes of [data] from [offset]. */
    fun obtainCrc32(data: ByteArray, offset: Int = 0, length: Int = data.size - offset): Long {
        // CRC32.update throws when offset or length reaches outside data. With the default length,
        // offset 4 on a 10-byte array checksums the last 6 bytes. The result is the unsigned
        // 32-bit value held in a Long.
        val crc32 = CRC32()
        crc32.update(data, offset, length)
        return crc32.value
    }

    /** Runs [action] with each animated value from [values] over [duration] ms. */
    fun valueAnimatorStartByFloat(
        values: FloatArray,
        duration: Long = DEFAULT_DURATION,
        action: (Float) -> Unit
    ): ValueAnimator {
        val animator = ValueAnimator.ofFloat(*values)
        animator.duration = duration
        // The cast holds because ofFloat only produces Float animated values.
        animator.addUpdateListener { action(it.animatedValue as Float) }
        // start needs a thread with a Looper, normally the main thread, and the update callbacks
        // then arrive on that thread.
        animator.start()
        return animator
    }

    /**
     * Runs [update] with each animated value from [values] over [duration] ms, with [start] and
     * [end] called when the animation starts and ends; [interpolator] null keeps the default.
     */
    fun valueAnimatorStartByFloat2(
        values: FloatArray,
        duration: Long,
        interpolator: TimeInterpolator?,
        update: (Float) -> Unit,
        start: () -> Unit,
        end: () -> Unit
    ): ValueAnimator {
        val animator = ValueAnimator.ofFloat(*values)
        animator.duration = duration
        interpolator?.let { animator.interpolator = it }
        animator.addUpdateListener { update(it.animatedValue as Float) }
        // AnimatorListenerAdapter also gets onAnimationEnd after a cancel, so end runs whether the
        // animation finishes or is cancelled.
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                start()
            }

            override fun onAnimationEnd(animation: Animator) {
                end()
            }
        })
        animator.start()
        return animator
    }

    /** Runs [action] with each animated value from [values] over [duration] ms. */
    fun valueAnimatorStartByInt(
        values: IntArray,
        duration: Long = DEFAULT_DURATION,
        action: (Int) -> Unit
    ): ValueAnimator {
        val animator = ValueAnimator.ofInt(*values)
        animator.duration = duration
        // The cast holds because ofInt only produces Int animated values.
        animator.addUpdateListener { action(it.animatedValue as Int) }
        animator.start()
        return animator
    }
}

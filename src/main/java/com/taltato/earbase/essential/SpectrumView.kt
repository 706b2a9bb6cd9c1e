/*
 * Draws a scrolling meter of volume bars, newest at the right edge, drifting left as they age.
 * Each VolumeData stores a level and a time on a recording clock that pauses between stopRecord
 * and startRecord, with startTimeOffset carrying time across pauses. While playing,
 * updateBreathingLight runs every UPDATE_DURATION ms. It recomputes each bar's offset and height,
 * drops bars past the content width, and invalidates so onDraw paints them as rounded rects
 * centred vertically. startRecord must come first, because addVolumeData ignores levels while not
 * playing.
 */
package com.taltato.earbase.essential

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import com.google.android.material.math.MathUtils
import kotlin.math.max
import kotlin.math.min

class SpectrumView constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private val outlinePaint: Paint

    /**
     * Total ms recorded in earlier sessions. For example, a 3000 ms session then stop gives 3000,
     * and a level arriving 100 ms into the next session gets time 3100.
     */
    private var startTimeOffset = 0L
    private var startRecordTimeStamp = 0L
    private var isPlaying = false
    /**
     * Stays true from startRecord until the first level arrives. Until then the clock has no base,
     * so stopRecord adds nothing.
     */
    private var isStartRecordFirstVolume = false

    init {
        outlinePaint = Paint()
        outlinePaint.color = Color.BLACK
        outlinePaint.style = Paint.Style.FILL_AND_STROKE
        outlinePaint.xfermode = null
    }

    /**
     * Kept newest first, because addVolumeData inserts at index 0.
     */
    var volumeDataList = ArrayList<VolumeData>()
    var maxVolumeHalfHeight = 320f
    var minVolumeHalfHeight = 200f
    var volumeSegmentations = 16
    var barWidth = 10f
    var minDB = 40
    var maxDB = 100
    var barRadius = 30f
    var rect = RectF()
    /**
     * Age in ms per pixel of leftward shift; with 4, a 400 ms old bar sits 100 px from the right.
     */
    var perPixelMs = 4f
    var largeAnimationDuration = 1L

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()
        // The origin is moved to mid-height, so a bar's height is a half-height drawn both up and
        // down.
        canvas.translate(0f, (height / 2).toFloat())
        for (volumeData in volumeDataList) {
            rect.top = -volumeData.height
            rect.bottom = volumeData.height
            rect.left = width - volumeData.offsetX + paddingStart - paddingEnd
            rect.right = width - (volumeData.offsetX + barWidth) + paddingStart - paddingEnd
            // Bars with any edge outside the view are skipped but stay in the list.
            if (rect.left < 0 || rect.right > width) {
                continue
            }
            canvas.drawRoundRect(rect, barRadius, barRadius, outlinePaint)

        }
        canvas.restore()
    }

    fun isPlaying(): Boolean {
        return isPlaying
    }

    /**
     * Only sets the flag: no refresh loop is posted and the clock base is not reset, unlike
     * startRecord.
     */
    fun setPlaying(playing: Boolean) {
        isPlaying = playing
    }

    fun addVolumeData(level: Int) {
        if (!isPlaying) {
            return
        }
        if (isStartRecordFirstVolume) {
            startRecordTimeStamp = SystemClock.elapsedRealtime()
            isStartRecordFirstVolume = false
        }
        val volumeData =
            VolumeData(level, SystemClock.elapsedRealtime() - startRecordTimeStamp + startTimeOffset)
        volumeDataList.add(0, volumeData)

    }

    fun startRecord() {
        // The guard stops a second self-posting refresh loop from starting.
        if (isPlaying) {
            return
        }
        isPlaying = true
        isStartRecordFirstVolume = true
        updateBreathingLight()
    }

    fun stopRecord() {
        if (!isPlaying) {
            return
        }
        isPlaying = false
        if (!isStartRecordFirstVolume) {
            startTimeOffset += (SystemClock.elapsedRealtime() - startRecordTimeStamp)
        }
    }

    fun clearRecordData() {
        startTimeOffset = 0
        volumeDataList.clear()
    }

    /**
     * The loop ends by itself on the first tick after isPlaying turns false.
     */
    private fun updateBreathingLight() {
        if (!isPlaying) {
            return
        }
        var currentUpdateTime = SystemClock.elapsedRealtime() - startRecordTimeStamp
        currentUpdateTime += startTimeOffset
        // Before the first level of a session, time is frozen at startTimeOffset.
        if (isStartRecordFirstVolume) {
            currentUpdateTime = startTimeOffset
        }
        for (volumeData in volumeDataList) {
            volumeData.updateOffset(
                currentUpdateTime, volumeSegmentations,
                minVolumeHalfHeight, maxVolumeHalfHeight,
                minDB, maxDB,
                perPixelMs,
                largeAnimationDuration
            )
        }
        // Removed bars stop being updated, which keeps the list bounded.
        volumeDataList.removeIf {
            it.offsetX > width - paddingStart - paddingEnd
        }
        invalidate()
        postDelayed({
            updateBreathingLight()
        }, UPDATE_DURATION)
    }

    class VolumeData(var level: Int, var time: Long) {
        var height = 0f
        var offsetX = 0f
        fun updateOffset(
            updateTime: Long,
            volumeSegmentations: Int,
            minVolumeHalfHeight: Float,
            maxVolumeHalfHeight: Float,
            minDB: Int,
            maxDB: Int,
            perPixelMs: Float,
            largeAnimationDuration: Long
        ) {
            val offset = (updateTime - this.time).toFloat()
            offsetX = (offset / perPixelMs)
            this.height = MathUtils.lerp(
                0f, maxVolumeHalfHeight - minVolumeHalfHeight,
                min(
                    max(0f, (level.toFloat() - minDB) / (maxDB - minDB)),
                    1f
                )
            )
            // Snap the height down to a segment step, then grow it in over largeAnimationDuration
            val halfWidth = maxVolumeHalfHeight - minVolumeHalfHeight
            val segmentationOffset =
                (halfWidth / (volumeSegmentations - 1))
            // With defaults (min 200, max 320, 16 segments) the step is 8. Level 70 on 40..100
            // gives 0.5, so 60, snapped to 56, giving 256. Levels below minDB give 200 and levels
            // above maxDB give 320 before the grow-in scale.
            height -= height % segmentationOffset
            height += minVolumeHalfHeight
            // A bar of age 0 has zero height. With the default duration of 1 ms, a bar reaches
            // full height after 1 ms.
            val segmentationSize = min(offset / largeAnimationDuration, 1f)
            this.height *= segmentationSize
        }
    }

    companion object {
        const val UPDATE_DURATION = 8L
    }

    constructor(context: Context) : this(context, null) {}
}

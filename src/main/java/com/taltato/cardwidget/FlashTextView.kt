/*
 * Blinks a TextView by switching its alpha between the value captured at construction and a
 * settable dark alpha: even epoch seconds are dark and odd seconds use the original alpha. A
 * main-looper FlashHandler fires each tick about 100 ms after the wall-clock second turns, and
 * each tick queues the next, so the chain runs until startFlash or stopFlash clears the queue.
 * Attaching or becoming visible starts it. Detaching or any other visibility stops it and restores
 * the original alpha. Time or time-zone broadcasts restart it to realign with the new clock.
 */
package com.taltato.cardwidget

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.TextView

import com.taltato.commBase.utils.ConfigBroadcastManager

import java.time.Duration
import java.util.Calendar

class FlashTextView : TextView {

    companion object {
        private const val TAG = "FlashTextView"
        private const val NEXT_FLASH = 1001
        /**
         * Milliseconds added past each second boundary so the parity check reads the new second.
         */
        private const val CORRECT_DELTA = 100
    }

    private var darkAlpha: Float? = null
    private var originalAlpha: Float? = null
    private lateinit var flashHandler: Handler
    private fun getInstantCalendar(): Calendar {
        return Calendar.getInstance()
    }

    constructor(context: Context) : super(context) {
        init()
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int = 0, defStyleRes: Int = 0) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        init()
    }

    private fun calcNextFlashDelay(): Long {
        val delta: Long = CORRECT_DELTA.toLong()
        // E.g. with a remainder of 950 ms: 1000 - 950 + 100 = 150 ms, landing 100 ms into the next
        // second.
        return (1000 - System.currentTimeMillis() % 1000) + delta
    }

    private fun init() {
        // Captured after the superclass constructor has run, so an alpha set in XML is kept; later
        // setAlpha calls do not update it.
        originalAlpha = alpha
        val mainLooper = Looper.getMainLooper()
        flashHandler = FlashHandler(mainLooper)
    }

    private fun calcFlashStartUpDelay(): Long {
        return kotlin.runCatching {
            val instantCal: Calendar = getInstantCalendar().clone() as Calendar
            val reportedTime = instantCal.toInstant()
            val zonedNow = reportedTime.atZone(instantCal.timeZone.toZoneId())
            val nextSecond = zonedNow.plusSeconds(1).withNano(0)
            // E.g. at 12:00:00.300 the next whole second is 700 ms away, plus 100 gives 800; any
            // exception is logged and yields 0, firing the first tick at once.
            Duration.between(reportedTime, nextSecond.toInstant()).toMillis() + CORRECT_DELTA
        }.onFailure { e ->
            Log.e(TAG, "calcFlashStartUpDelay error: ${e.message}")
        }.getOrNull() ?: 0L
    }

    private fun changeAlpha(show: Boolean) {
        setAlpha(
            if (show) originalAlpha!!
            else darkAlpha ?: 0f
        )
    }


    private fun startFlash() {
        // Clearing the queue first keeps repeated starts from stacking parallel tick chains.
        flashHandler.removeCallbacksAndMessages(null)
        val nextFlash = Message.obtain()
        nextFlash.what = NEXT_FLASH
        flashHandler.sendMessageDelayed(nextFlash, calcFlashStartUpDelay())
    }

    private fun stopFlash() {
        flashHandler.removeCallbacksAndMessages(null)
        originalAlpha?.let { setAlpha(it) }
        changeAlpha(true)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startFlash()
        registerReceiver()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopFlash()
        ConfigBroadcastManager.removeReceiver(context, timeChangedReceiver)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Skips calls that arrive before init() has created the handler.
        if (!::flashHandler.isInitialized) return
        if (visibility == VISIBLE && isAttachedToWindow) startFlash()
        else stopFlash()
    }

    private fun registerReceiver() {
        ConfigBroadcastManager.addReceiver(
            context, timeChangedReceiver, listOf(Intent.ACTION_TIME_CHANGED, Intent.ACTION_TIMEZONE_CHANGED)
        )
    }

    private val timeChangedReceiver = object : ConfigBroadcastManager.IConfigBroadcastListener {
        override fun onBroadcastReceive(intent: Intent) {
            // Checks only visibility, not whether the view is attached.
            if (visibility == VISIBLE) startFlash()
        }
    }

    fun setFlashDarkAlpha(alpha: Float) {
        darkAlpha = alpha
    }

    inner class FlashHandler(_looper: Looper) : Handler(_looper) {
        override fun handleMessage(msg: Message) {
            if (msg.what == NEXT_FLASH) {
                changeAlpha(!isEvenSecondForPresent())
                startNextFlash()
            }
        }

        private fun isEvenSecondForPresent(): Boolean {
            val instantCal: Calendar = getInstantCalendar().clone() as Calendar
            val timeStamp = instantCal.toInstant()
            return timeStamp.epochSecond % 2 == 0L
        }

        private fun startNextFlash() {
            val nextFlash = Message.obtain()
            nextFlash.what = NEXT_FLASH
            flashHandler.sendMessageDelayed(nextFlash, calcNextFlashDelay())
        }
    }


}

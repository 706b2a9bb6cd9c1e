/*
 * Shows a battery level as percentage text with a label, a normal or low progress bar, a charging
 * icon and a connecting spinner. setLabel and setConnected store state and then call update.
 * update decides what is visible from the stored Battery, the connected flag and whether the label
 * shows without data. With no Battery, update schedules delayed messages on a main-looper handler
 * to stop the spinner or hide the views. onMeasure picks the percent format that the next update
 * uses.
 */
package com.taltato.base.wiget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import com.taltato.base.model.Battery
import com.taltato.base.router.RouterFactory
import com.taltato.base.util.LOGD
import com.taltato.base.util.ext.isUiModeNight
import com.taltato.ear.R
import com.taltato.ear.databinding.ViewBatteryBinding
import java.text.DecimalFormat
import java.util.Locale

class BatteryView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {

    private val binding: ViewBatteryBinding = DataBindingUtil
        .inflate(LayoutInflater.from(context), R.layout.view_battery, this, true)
    /**
     * Shown alone in tvBattery when there is no data and mDefaultShow is true; otherwise it is
     * placed beside the percentage.
     */
    private var mLabel: String = ""
    private var mDefaultShow = false
    /**
     * Delayed hide and auto-close run on the main looper. update() cancels a pending auto-close
     * and a pending hide.
     */
    private val mainHandler = Handler(Looper.getMainLooper()) {
        when (it.what) {
            // AUTO_CLOSE only stops the spinner. HIDE also hides the bar, the charging icon and
            // the text, but leaves pbBatteryLow as it is.
            WHAT_AUTO_CLOSE -> {
                binding.pbConnecting.isInvisible = true
                binding.pbConnecting.stop()
            }

            WHAT_HIDE -> {
                binding.pbBattery.isInvisible = true
                binding.ivCharging.isInvisible = true
                binding.tvBattery.isInvisible = true
                binding.pbConnecting.isInvisible = true
                binding.pbConnecting.stop()
            }

            else -> Unit
        }
        true
    }
    private var mBattery: Battery? = null
    private var mConnected = false
    private var decimalFormat: DecimalFormat = DecimalFormat("0%")

    /**
     * With defaultShow the label is written at once. update then redraws from the stored Battery,
     * so a label change also refreshes the percentage text.
     */
    fun setLabel(label: String, defaultShow: Boolean, isEarOne: Boolean = false) {
        mLabel = label
        mDefaultShow = defaultShow
        if (defaultShow) {
            binding.tvBattery.text = label
        }
        update(mBattery, isEarOne = isEarOne)
    }

    /**
     * Disconnecting drops the stored Battery, which sends update into its no-data branch.
     * Connecting keeps any Battery already stored.
     */
    fun setConnected(connected: Boolean, isEarOne: Boolean = false) {
        mConnected = connected
        if (!connected) {
            mBattery = null
        }
        update(mBattery, isEarOne = isEarOne)
    }

    /**
     * Maps the app theme: 1 is night, 0 is day, 2 follows the system night mode, and any other
     * value is day.
     */
    private fun isUiNight():Boolean{
        return when(RouterFactory.appRouter.getTheme()){
            1->{
                true
            }
            0->{
                false
            }
            2 ->{
                isUiModeNight(context)
            }
            else->{
                false
            }
        }
    }

    @Synchronized
    fun update(battery: Battery?, isEarOne: Boolean = false) {
        // Cancels any pending stop or hide so an earlier schedule cannot undo the state drawn
        // below.
        mainHandler.removeMessages(WHAT_AUTO_CLOSE)
        mainHandler.removeMessages(WHAT_HIDE)
        mBattery = battery
        if (battery == null) {
            // With no data and a default label, the label replaces the percentage and the bars and
            // icon go invisible. If connected, the spinner runs for AUTO_CLOSE_DELAY (7500 ms)
            // before the handler stops it.
            if (mDefaultShow) {
                binding.tvBattery.text = mLabel
                binding.pbBattery.isInvisible = true
                binding.pbBatteryLow.isInvisible = true
                binding.ivCharging.isInvisible = true
                if (mConnected) {
                    binding.pbConnecting.start()
                    binding.pbConnecting.isVisible = true
                    mainHandler.sendEmptyMessageDelayed(
                        WHAT_AUTO_CLOSE,
                        AUTO_CLOSE_DELAY
                    )
                } else {
                    binding.pbConnecting.isInvisible = true
                    binding.pbConnecting.stop()
                }
                LOGD("home battery is null gone")
            } else {
                // With no data and no default label, a connected view keeps its current state for
                // HIDE_DELAY (1000 ms) and is then hidden. A disconnected view is hidden at once.
                if (mConnected) {
                    mainHandler.sendEmptyMessageDelayed(
                        WHAT_HIDE,
                        HIDE_DELAY
                    )
                } else {
                    binding.pbBattery.isInvisible = true
                    binding.pbBatteryLow.isInvisible = true
                    binding.ivCharging.isInvisible = true
                    binding.tvBattery.isInvisible = true
                    binding.pbConnecting.isInvisible = true
                    binding.pbConnecting.stop()
                }
                LOGD("home battery is null gone")
            }
        } else {
            // Level 85 becomes 0.85, which formats as 85%. With label L the text is "85% L"
            // left-to-right or "L 85%" right-to-left, and trim() drops the space when the label is
            // empty.
            val percentage = battery.battery.toFloat() / 100
           var batteryText = if (this.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
          "$mLabel ${decimalFormat.format(percentage)}"
        } else {
          "${decimalFormat.format(percentage)} $mLabel"
        }

            binding.tvBattery.text = batteryText.trim()

            // Levels up to BATTERY_LOW (10) use pbBatteryLow and make pbBattery INVISIBLE. From 11
            // upward the low bar is GONE and pbBattery shows. setProgress animates either bar.
            if (battery.battery <= BATTERY_LOW) {
                binding.pbBatteryLow.isVisible = true
                binding.pbBattery.isInvisible = true
                binding.pbBatteryLow.setProgress(battery.battery, true)
            } else {
                binding.pbBatteryLow.isGone = true
                binding.pbBattery.isVisible = true
                binding.pbBattery.setProgress(battery.battery, true)
            }

            binding.pbConnecting.isGone = true
            binding.pbConnecting.stop()
            binding.tvBattery.isVisible = true
            // Charging at exactly 100 shows the full icon, and any lower level shows the charging
            // icon. When not charging, the icon is hidden but keeps its space.
            if (battery.isRecharging) {
                if (battery.battery == BATTERY_FULL) {
                    binding.ivCharging.setImageResource(R.drawable.ic_battery_charged_full)
                } else {
                    binding.ivCharging.setImageResource(R.drawable.ic_battry_charging)
                }
                binding.ivCharging.isVisible = true
            } else {
                binding.ivCharging.isInvisible = true
            }
            LOGD("home battery pbConnecting:${binding.pbConnecting.visibility},pbBattery:${binding.pbBattery.visibility},pbBatteryLow:${binding.pbBatteryLow.visibility}")
        }
        // Runs in both branches, so the description is refreshed even when no Battery is passed.
        binding.pbBattery.contentDescription =
            String.format(
                context.getString(
                    R.string.home_battery_progress,
                    battery?.battery
                )
            )
    }

    /**
     * The format is chosen after measuring, once the layout direction is resolved, and it applies
     * from the next update call. In right-to-left layouts Hebrew (he or iw) keeps 0%, while other
     * languages put the sign first, so 0.85 becomes %85.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (this.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            val language = Locale.getDefault().language
            LOGD("battery view onMeasure language:$language")
            decimalFormat =
                if(language.startsWith("he", ignoreCase = true) ||language.startsWith("iw", ignoreCase = true))
                DecimalFormat("0%") else DecimalFormat("%0")
        } else {
            decimalFormat = DecimalFormat("0%")
        }
    }

    companion object {
        private const val BATTERY_FULL = 100
        private const val BATTERY_LOW = 10
        private const val BATTERY_MIDDLE = 30

        /**
         * Delays are in milliseconds, so AUTO_CLOSE_DELAY is 15 × 500 = 7500. The WHAT codes tell
         * the handler's two messages apart.
         */
        private const val HIDE_DELAY = 1000L
        private const val WHAT_HIDE = 1002
        private const val AUTO_CLOSE_DELAY = 15 * 500L
        private const val WHAT_AUTO_CLOSE = 1001
    }
}

/*
 * Shows a battery reading as a percentage label, a colour-tinted level indicator and a charging
 * icon. When there is no reading, it shows a plain label, a progress animation or nothing instead.
 * showLabel and setConnected both end in updateBattery, which redraws from the stored label,
 * labelVisible, connected and battery fields. Each redraw first cancels messages 1001 and 1002 on
 * a main-looper handler served by BatteryHandler, then may queue one of them again. As a result,
 * only the delayed message for the latest state stays pending.
 */
package com.taltato.smart.tws.widget

import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.core.feature.tws.binding.ViewBatteryBinding
import app.core.feature.tws.widget.BatteryHandler
import com.taltato.smart.protocol.model.DeviceBattery
import com.taltato.smart.tws.R

class BatteryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {
    companion object {
        private const val DEFAULT_STATE = 0
    }

    /**
     * Inflated and attached to this layout during construction, so the child views exist before
     * any update call.
     */
    private val binding: ViewBatteryBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.view_battery,
        this,
        true
    )
    private var label = ""
    /**
     * Built on the main looper, so messages 1001 and 1002 are handled by BatteryHandler on the
     * main thread.
     */
    private val handler =
        Handler(Looper.getMainLooper(), BatteryHandler(this))

    private var labelVisible = false
    private var connected = false
    /**
     * The last reading passed to updateBattery, kept so that showLabel and setConnected can redraw
     * with it.
     */
    private var battery: DeviceBattery.Battery? = null

    /**
     * The text is written immediately only when visible is true. In every case the stored reading
     * is then redrawn, which can write the label again or prefix it to the percentage.
     */
    fun showLabel(label: String, visible: Boolean) {
        this.label = label
        labelVisible = visible
        if (visible) {
            binding.labBattery.text = label
        }
        updateBattery(battery)
    }

    /**
     * Synchronized on the view, so two callers cannot interleave the cancel, store and redraw
     * steps.
     */
    @Synchronized
    fun updateBattery(battery: DeviceBattery.Battery?) {
        handler.removeMessages(1001)
        handler.removeMessages(1002)
        this.battery = battery
        // A null reading splits into four cases by labelVisible and connected. Label shown and
        // connected: animate the progress bar and queue 1001 after 7.5 s. Label shown and
        // disconnected: stop the animation. Label hidden and connected: queue 1002 after 1 s
        // without touching any view. Label hidden and disconnected: hide all four views.
        if (battery == null) {
            if (labelVisible) {
                binding.labBattery.text = label
                binding.ivBattery.visibility = INVISIBLE
                binding.ivCharge.visibility = INVISIBLE
                if (connected) {
                    binding.labBattery.setTextColor(ContextCompat.getColor(context, R.color.text_primary))
                    binding.progressBar.animateProgressBar()
                    binding.progressBar.visibility = VISIBLE
                    handler.sendEmptyMessageDelayed(1001, 7500L)
                } else {
                    binding.labBattery.setTextColor(ContextCompat.getColor(context, R.color.text_hint))
                    binding.progressBar.visibility = INVISIBLE
                    binding.progressBar.stopScheduler()
                }
            } else {
                if (connected) {
                    handler.sendEmptyMessageDelayed(1002, 1000L)
                } else {
                    binding.ivBattery.visibility = INVISIBLE
                    binding.ivCharge.visibility = INVISIBLE
                    binding.labBattery.visibility = INVISIBLE
                    binding.progressBar.visibility = INVISIBLE
                    binding.progressBar.stopScheduler()
                }
            }
            binding.labBattery.setTextColor(ContextCompat.getColor(context, R.color.text_hint))
        } else {
            binding.labBattery.setTextColor(ContextCompat.getColor(context, R.color.text_primary))
            // The label text and the level come from the same value; for example, label "L" with
            // battery 45 gives "L 45%".
            binding.labBattery.text = "$label ${battery.battery}%"
            // The animated setProgress overload exists only from API 24 (N) onward; older versions
            // set the level without animation.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                binding.ivBattery.setProgress(battery.battery, true)
            } else {
                binding.ivBattery.setProgress(battery.battery)
            }
            // The thresholds are inclusive: 10 and below is red, 11 to 30 is yellow, and above 30
            // is green. For example, 30 gives yellow and 31 gives green.
            val batteryColor = when {
                battery.battery <= 10 -> {
                    R.color.nt_red_700
                }
                battery.battery <= 30 -> {
                    R.color.nt_yellow_700
                }
                else -> {
                    R.color.nt_green_500
                }
            }
            binding.ivBattery.progressTintList =
                ColorStateList.valueOf(ContextCompat.getColor(context, batteryColor))
            // A real reading always stops the waiting animation and shows the label and level,
            // whatever labelVisible and connected are.
            binding.progressBar.visibility = INVISIBLE
            binding.progressBar.stopScheduler()
            binding.labBattery.visibility = VISIBLE
            binding.ivBattery.visibility = VISIBLE
            // The charging icon appears only while recharging. It uses the full icon at exactly
            // 100 and the charging icon at any other level.
            if (battery.isRecharging) {
                if (battery.battery == 100) {
                    binding.ivCharge.setImageResource(R.drawable.ic_charged_full)
                } else {
                    binding.ivCharge.setImageResource(R.drawable.ic_charging)
                }
                binding.ivCharge.visibility = VISIBLE
            } else {
                binding.ivCharge.visibility = INVISIBLE
            }
        }
    }

    /**
     * Redraws with the stored reading, so with a null reading this switches between the animated
     * case and the stopped or hidden cases.
     */
    fun setConnected(connected: Boolean) {
        this.connected = connected
        updateBattery(battery)
    }
}

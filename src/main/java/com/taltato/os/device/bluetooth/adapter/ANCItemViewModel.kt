/*
 * Holds the state of a noise-control list row and two data-binding adapters that push that state
 * into a NoiseControlView. The first adapter runs only when configNoiseTab, configNoiseLevelView
 * and configClickListener are all bound, and it sets up the tabs, the level views and the click
 * listener. The second adapter runs when selectTab or selectLevel is bound, logs the pair and then
 * selects the matching tab and level on the view.
 */
package com.taltato.os.device.bluetooth.adapter

import android.util.Log
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableField
import com.taltato.ear.R
import com.taltato.earbase.anc.NoiseControlClickListener
import com.taltato.earbase.anc.NoiseControlView
import com.taltato.log.FileLog
import com.taltato.log.Logger
import java.util.Date

class ANCItemViewModel(order: Int) : NormalItemViewModel(order) {
    /**
     * The diff callback in BluetoothDetailAdapter compares this layout id to tell row kinds apart,
     * so it must differ from other item layouts.
     */
    override val itemViewType: Int get() {
        return R.layout.os_detail_anc_item
    }

    /**
     * Both arrays are empty until a caller assigns them, and they reach the view unchanged through
     * notifyAncView.
     */
    var tabNoiseArray: Array<Triple<Int, Int, Int>> = arrayOf()
    var tabLevelArray: Array<Pair<Int, Int>> = arrayOf()
    /**
     * Both selections start at 0, and each holds an index passed to selectNoiseTab or
     * selectLevelTab.
     */
    var selectTab = ObservableField<Int>(0)
    var selectLevel = ObservableField<Int>(0)

    companion object {
        @BindingAdapter(
            value = ["configNoiseTab", "configNoiseLevelView", "configClickListener"],
            requireAll = true
        )
        @JvmStatic
        fun notifyAncView(
            view: NoiseControlView,
            tabNoiseArray: Array<Triple<Int, Int, Int>>,
            tabLevelArray: Array<Pair<Int, Int>>,
            listener: NoiseControlClickListener
        ) {
            view.configNoiseTab(tabNoiseArray)
            view.configNoiseLevelView(tabLevelArray)
            view.setNoiseControlClickListener(listener)
        }

        @BindingAdapter(
            value = ["selectTab", "selectLevel"],
            requireAll = true
        )
        @JvmStatic
        fun selectTab(
            view: NoiseControlView,
            tab: ObservableField<Int>,
            level: ObservableField<Int>
        ) {
            val logger: Logger = com.taltato.base.util.Logger
            val tag = logger.TAG
            val depth = logger.depth
            // The message is written only when isCanLogger(true) allows it: at info level to the
            // file log, and to logcat as well in debug builds.
            if (logger.isCanLogger(true)) {
                val message = "NoiseControlView selectTab ${tab.get()} ${level.get()}"
                if (message.isNotEmpty()) {
                    val (traceTag, traceInfo) = logger.getTrace(depth)
                    val time = logger.sdf.format(Date())
                    // 4 is the info log level
                    FileLog.print(4, time, tag, "$message $traceInfo")
                    if (logger.isDebug) {
                        Log.i(tag + traceTag, "$message $traceInfo")
                    }
                }
            }
            // An unset field falls back to index 0, so a null value selects the first tab or
            // level.
            view.selectNoiseTab(tab.get() ?: 0)
            view.selectLevelTab(level.get() ?: 0)
        }
    }
}

/*
 * Turns the card's info JSON into host lifecycle hooks. simulate records which of the resumed,
 * stopped and configuration-changed keys are present. If any of them is present, or a refresh
 * period is given, it registers itself with the collector on the main thread. After that the host
 * calls the lifecycle methods, and each configured one is forwarded to the action handler as a
 * refresh with a reason string. The flags are set only inside simulate, so the gated callbacks do
 * nothing if they arrive earlier.
 */
package com.taltato.xhost.cardparser.parser.scheduler

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import com.taltato.xhost.cardparser.CardView
import com.taltato.xhost.cardparser.ext.getOrDefault
import com.taltato.xhost.cardparser.mirror.XViewInteractionHandler
import com.taltato.xhost.cardparser.parser.IActionHandler
import com.taltato.xhost.cardparser.parser.IHostViewLifeCycleCallback
import com.taltato.xhost.cardparser.parser.IInfoCollector
import com.taltato.xhost.cardparser.parser.ISimulator

import org.json.JSONObject

class SimulatedScheduler(
    val infoJson: JSONObject?,
    val actionHandler: IActionHandler,
) : ISimulator, IHostViewLifeCycleCallback {

    private var hasConfigResumeCallback = false
    private var hasConfigStopCallback = false
    private var hasConfigOnConfigCallback = false

    override suspend fun simulate(
        content: View,
        hostView: ViewGroup,
        colorResources: CardView.ColorResources?,
        handler: XViewInteractionHandler?,
        collector: IInfoCollector?
    ) {
        infoJson ?: return
        hasConfigResumeCallback = infoJson.has("on_view_resumed")
        hasConfigStopCallback = infoJson.has("on_view_stopped")
        hasConfigOnConfigCallback = infoJson.has("on_configuration_changed")

        // 额外注册周期更新监听
        val periodMinute: Int = infoJson.getOrDefault("update_period_minute", -1)
        // With only update_period_minute 5 in the JSON, all three flags are false but 5 > -1, so
        // registration still happens; a missing period reads as -1 and, with no flags, returns
        // without registering.
        if (!hasConfigResumeCallback
            && !hasConfigStopCallback
            && !hasConfigOnConfigCallback
            && periodMinute <= -1
        ) {
            return
        }
        executeOnMain {
            collector?.registerHostViewLifeCycleCallback(this, periodMinute)
        }
    }

    override fun onHostViewResumed() {
        if (hasConfigResumeCallback) {
            actionHandler.onActionRefresh("onHostViewResumed")
        }
    }

    override fun onHostViewStopped() {
        if (hasConfigStopCallback) {
            actionHandler.onActionRefresh("onHostViewStopped")
        }
    }

    /**
     * Unlike the other callbacks, this one is not gated by a flag.
     */
    override fun onHostViewPeriodTimeUp() {
        actionHandler.onActionRefresh("onPeriodRefresh")
    }

    override fun onHostConfigChanged(newConfig: Configuration) {
        if (hasConfigOnConfigCallback) {
            actionHandler.onActionRefresh("onConfigChanged", Bundle().apply {
                putParcelable("host_new_config", newConfig)
            })
        }
    }
}

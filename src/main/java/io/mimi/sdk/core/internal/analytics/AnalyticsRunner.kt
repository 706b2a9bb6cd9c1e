package io.mimi.sdk.core.internal.analytics

import com.mixpanel.android.mpmetrics.MixpanelAPI
import io.mimi.sdk.core.util.Log

/**
 * Sends events to Mixpanel while [analyticsEnabledCheck] allows it; while it does not, events are
 * dropped and Mixpanel is kept opted out. The Mixpanel client is only created on the first event
 * that may be sent.
 */
internal class AnalyticsRunner(
    private val analyticsEnvironment: AnalyticsEnvironment,
    private val analyticsEnabledCheck: () -> Boolean,
    private val mixpanelApiFactory: MixpanelApiFactory,
) {
    private val log by Log

    private val mixpanelClient = lazy {
        mixpanelApiFactory.getInstance(analyticsEnvironment, optOutTrackingDefault = true)
    }
    private val mixpanel: MixpanelAPI by mixpanelClient

    /**
     * Starts the timer of [finishEventName]; the finish event is sent with the elapsed time.
     */
    fun timeEvent(finishEventName: String) {
        runIfEnabled { timeEvent(finishEventName) }
    }

    fun track(eventName: String, properties: Map<String, Any>) {
        runIfEnabled {
            log.d("Tracking $eventName: $properties")
            trackMap(eventName, properties)
        }
    }

    private fun runIfEnabled(block: MixpanelAPI.() -> Unit) {
        if (!analyticsEnabledCheck()) {
            if (mixpanelClient.isInitialized() && !mixpanel.hasOptedOutTracking()) mixpanel.optOutTracking()
            return
        }
        try {
            mixpanel.apply {
                if (hasOptedOutTracking()) optInTracking()
                block()
            }
        } catch (e: Exception) {
            log.w("Analytics event not sent.", e)
        }
    }
}

/*
 * Builds Mixpanel clients for the analytics environment. getInstance picks the token that matches
 * the environment. It passes that token, the caller's opt-out default and the automatic-events
 * flag fixed at construction to MixpanelAPI.getInstance. Library logging is switched off on each
 * returned client.
 */
package io.mimi.sdk.core.internal.analytics

import android.content.Context

import com.mixpanel.android.mpmetrics.MixpanelAPI

import io.mimi.sdk.core.util.Log

private const val MIXPANEL_DEV_TOKEN = "MIXPANEL_DEV_TOKEN_PLACEHOLDER"
private const val MIXPANEL_PROD_TOKEN = "MIXPANEL_PROD_TOKEN_PLACEHOLDER"

internal class MixpanelApiFactoryImpl(
    private val context: Context,
    private val mixpanelDevToken: String = MIXPANEL_DEV_TOKEN,
    private val mixpanelProdToken: String = MIXPANEL_PROD_TOKEN,
    private val trackAutomaticEvents: Boolean
) : MixpanelApiFactory {

    private val log by Log

    override fun getInstance(analyticsEnvironment: AnalyticsEnvironment, optOutTrackingDefault: Boolean): MixpanelAPI {
        log.d("Requesting MixpanelAPI instance with: optOutTrackingDefault: $optOutTrackingDefault and trackAutomaticEvents: $trackAutomaticEvents ")
        return MixpanelAPI.getInstance(
            context,
            getMixpanelToken(analyticsEnvironment),
            optOutTrackingDefault,
            trackAutomaticEvents
        ).apply { setEnableLogging(false) }
    }

    private fun getMixpanelToken(analyticsEnvironment: AnalyticsEnvironment): String {
        // This is an exhaustive when over the enum, so adding an environment fails to compile
        // until it is mapped to a token here.
        return when (analyticsEnvironment) {
            AnalyticsEnvironment.DEVELOPMENT -> {
                mixpanelDevToken
            }
            AnalyticsEnvironment.PRODUCTION -> {
                mixpanelProdToken
            }
        }
    }


}

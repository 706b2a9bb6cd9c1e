/*
 * Abstraction for creating a Mixpanel client for a given analytics environment and opt-out
 * default.
 */
package io.mimi.sdk.core.internal.analytics

import com.mixpanel.android.mpmetrics.MixpanelAPI

internal interface MixpanelApiFactory {
    fun getInstance(analyticsEnvironment: AnalyticsEnvironment, optOutTrackingDefault: Boolean): MixpanelAPI
}

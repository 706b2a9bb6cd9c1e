/*
 * An analytics event with a fixed default name; overriding eventName changes what is reported for
 * this instance only.
 */
package io.mimi.sdk.testflow.analytics

import io.mimi.sdk.core.internal.analytics.TrackingEvent

data class TestSetupPhoneMayNotBeSupportedViewExplainerEvent(
    override val eventName: String = "Test Setup Phone May Not Be Supported View Explainer",
    override val properties: Map<String, Any>
) : TrackingEvent

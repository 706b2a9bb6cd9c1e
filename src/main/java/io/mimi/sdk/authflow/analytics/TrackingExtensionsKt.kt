@file:JvmName("TrackingExtensionsKt")

package io.mimi.sdk.authflow.analytics

import io.mimi.sdk.core.internal.analytics.withSdkProperties

/**
 * Tags a property map with this module's identifier before sending.
 */
fun Map<String, Any>.withAuthModuleProperties(): Map<String, Any> {
    return this.withSdkProperties(module = "io.mimi.sdk.authflow")
}

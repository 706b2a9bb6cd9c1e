/*
 * Prepares auth-module analytics properties by dropping null values and then adding SDK properties
 * tagged with this module's package.
 */
@file:JvmName("TrackingExtensionsKt")

package io.mimi.sdk.authflow.analytics

import io.mimi.sdk.core.internal.analytics.withSdkProperties

@Suppress("UNCHECKED_CAST")
fun Map<String, *>?.withAuthModuleProperties(): Map<String, Any> {
    return (this.orEmpty().filterValues { it != null } as Map<String, Any>).withSdkProperties(packageName = "io.mimi.sdk.authflow")
}

/**
 * Plain-function form of the extension, exposed under a separate JVM name.
 */
@JvmName("withAuthModulePropertiesOf")
fun withAuthModuleProperties(properties: Map<String, Any>): Map<String, Any> = properties.withAuthModuleProperties()

/*
 * Builds the property maps of profile events: it drops null values, adds this module's SDK
 * properties and, when asked, the test type's enum name.
 */
package io.mimi.sdk.profile.analytics

import io.mimi.sdk.core.internal.analytics.withSdkProperties
import io.mimi.sdk.testflow.activity.TestType
import io.mimi.sdk.testflow.analytics.TrackingConstants

/**
 * Tags a profile event with the SDK properties of this module; null values are left out.
 */
internal fun Map<String, Any?>?.withProfileModuleProperties(): Map<String, Any> {
    // The cast holds because every null value has just been removed; a null receiver gives an
    // empty map.
    @Suppress("UNCHECKED_CAST")
    val present = orEmpty().filterValues { it != null } as Map<String, Any>
    return present.withSdkProperties(packageName = "io.mimi.sdk.profile")
}

@JvmName("profileModulePropertiesWith")
internal fun withProfileModuleProperties(additionalAttributes: Map<String, Any?>): Map<String, Any> =
    additionalAttributes.withProfileModuleProperties()

/**
 * JvmName gives this overload its own JVM signature, since both withTestTypeProperty overloads
 * erase to the same Map parameter.
 */
@JvmName("withTestTypePropertyOfNullables")
internal fun Map<String, Any?>.withTestTypeProperty(testType: TestType): Map<String, Any?> =
    this + (TrackingConstants.TRACKING_PROPERTY_TEST_TYPE to testType.name)

internal fun Map<String, Any>.withTestTypeProperty(testType: TestType): Map<String, Any> =
    this + (TrackingConstants.TRACKING_PROPERTY_TEST_TYPE to testType.name)

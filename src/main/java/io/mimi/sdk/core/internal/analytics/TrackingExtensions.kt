/*
 * Extension helpers that add standard property groups (SDK, application and user) to a possibly
 * null event-property map. Each call returns a new map, so the helpers can be chained. Every group
 * goes through withExtraProperties, where the added pairs override existing keys.
 */
package io.mimi.sdk.core.internal.analytics

import io.mimi.sdk.core.model.MimiUser

const val TRACKING_PROPERTY_APP_NAME = "app_name"
const val TRACKING_PROPERTY_APP_ID = "app_id"
const val TRACKING_PROPERTY_USER_AUTHENTICATED = "user_authenticated"
const val TRACKING_PROPERTY_USER_ANONYMOUS = "user_anonymous"

private fun Map<String, Any>?.withExtraProperties(vararg keyValuePair: Pair<String, Any>): Map<String, Any> =
    this.orEmpty() + mapOf(*keyValuePair)

fun Map<String, Any>?.withSdkProperties(
    versionName: String = "11.5.0",
    versionCode: Int = 2243,
    packageName: String
): Map<String, Any> =
    withExtraProperties(
        "sdk_version_string" to versionName,
        "sdk_build_number" to versionCode,
        "sdk_framework_id" to packageName,
        "sdk_framework_name" to packageName.getModuleNameFromPackageName()
    )

/**
 * Takes the last dot-separated segment and uppercases its first letter, so "io.mimi.sdk.core"
 * gives "Core". An empty last segment stays empty.
 */
private fun String.getModuleNameFromPackageName() =
    this.split(".").last().let { if (it.isNotEmpty()) it[0].let { if (it.isLowerCase()) it.titlecase() else it.toString() } + it.substring(1) else it }

fun Map<String, Any>?.withApplicationProperties(
    appInfo: AppInfo
): Map<String, Any> =
    withExtraProperties(
        TRACKING_PROPERTY_APP_NAME to appInfo.appName,
        TRACKING_PROPERTY_APP_ID to appInfo.packageName
    )

/**
 * A null user gives authenticated false and anonymous false. Otherwise anonymous mirrors the
 * user's own flag.
 */
fun Map<String, Any>?.withUserProperties(
    currentMimiUser: MimiUser?
): Map<String, Any> =
    withExtraProperties(
        TRACKING_PROPERTY_USER_AUTHENTICATED to (currentMimiUser != null),
        TRACKING_PROPERTY_USER_ANONYMOUS to (currentMimiUser?.anonymous ?: false)
    )

fun Map<String, Any>?.withCoreModuleProperties(): Map<String, Any> =
    withSdkProperties(packageName = "io.mimi.sdk.core")

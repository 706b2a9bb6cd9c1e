/*
 * Links a required project ID and model ID to an optional Fast Pair ID, name, numeric type and
 * left, right and global image URLs.
 */
package com.taltato.earbase.unknown.entity

data class DeviceMapping(
    val projectId: String,
    val modelId: String,
    val fastPairId: String? = null,
    val deviceName: String? = null,
    val deviceType: Int? = null,
    val leftImageUrl: String? = null,
    val rightImageUrl: String? = null,
    val globalImageUrl: String? = null
)

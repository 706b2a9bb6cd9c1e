/*
 * Key and label values for the preset batch property of fetch events; JvmName puts them in the
 * TrackProfilePresetsFetchUseCaseKt class for Java callers.
 */
@file:JvmName("TrackProfilePresetsFetchUseCaseKt")

package io.mimi.sdk.profile.processing.analytics

const val TRACKING_PROPERTY_NAME_PRESET_BATCH = "preset_batch"

const val RECOMMENDED_PROPERTY_VALUE = "rec"

const val RECOMMENDED_RICH_SOFT_PROPERTY_VALUE = "rec_rich_soft"

const val RECOMMENDED_SOFT_PROPERTY_VALUE = "rec_soft"

const val RECOMMENDED_RICH_PROPERTY_VALUE = "rec_rich"

const val INVALID_PROPERTY_VALUE = "invalid"

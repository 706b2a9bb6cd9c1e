package io.mimi.sdk.profile.results.ptt.audiogram

/**
 * Extension property to get the x-coordinate of a plot point.
 */
internal val Pair<Float, Float>.x: Float get() = first

/**
 * Extension property to get the y-coordinate of a plot point.
 */
internal val Pair<Float, Float>.y: Float get() = second

package io.mimi.sdk.profile.results.ptt

/**
 * Keys under which the per-ear toggle states and the parent state are saved.
 */
private const val BUNDLE_LEFT_EAR_TOGGLE = "BUNDLE_LEFT_EAR_TOGGLE"
private const val BUNDLE_RIGHT_EAR_TOGGLE = "BUNDLE_RIGHT_EAR_TOGGLE"
private const val BUNDLE_SUPERSTATE = "BUNDLE_SUPERSTATE"

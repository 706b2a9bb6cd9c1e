/*
 * Alpha, scale and millisecond timing values for ControlActivity's ear selection animation,
 * transitions and ear-tap debounce.
 */
package com.taltato.ear.two.control

internal const val SCALE_ALPHA_NORMAL = 0.5f

internal const val SCALE_ALPHA_SELECTED = 1f

internal const val TEXT_NORMAL_ALPHA = 0.38f

internal const val SCALE_NORMAL = 0.71f

internal const val SCALE_SELECTED = 1f

internal const val SCALE_DURATION = 200L

internal const val TRANSITION_DURATION = 500L

internal const val CLICK_DELAY_TIME = 700L
